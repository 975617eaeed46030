package cache;

/**
 * How soon a cached API answer is fetched again.
 */
public enum Logger {
    LOW
}
