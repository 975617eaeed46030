package loader;

/**
 * Where a picture loaded from a Uri goes.
 */
public interface LoadTarget {
}
