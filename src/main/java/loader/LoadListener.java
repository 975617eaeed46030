package loader;

/**
 * Told how loading a picture from a Uri went.
 */
public interface LoadListener {
}
