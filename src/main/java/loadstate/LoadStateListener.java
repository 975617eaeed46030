package loadstate;

/**
 * Hears a {@link LoadStateHost}'s scrolling state change (1 idle, 2 moving).
 */
public interface LoadStateListener {
    void onLoadStateChanged(LoadStateHost host, int state);
}
