/*
 * Callback interface: onData receives a path, and onDone takes no arguments.
 */
package app.listener;

public interface LoadListener {
    public abstract void onData(String path);

    public abstract void onDone();
}
