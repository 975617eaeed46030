package app.cache;

/**
 * Key-value store. In the disk cache, get normalises the key before calling load, while load uses
 * the key exactly as given.
 */
public interface KeyValueStore<K, V> {

    /**
     * Gets the bean object by the given key
     *
     * @param key the bean key
     * @return the bean object if exists, or null if not exists
     */
    V load(K key);

    /**
     * Puts the object into the cache by the given key
     *
     * @param key   the bean key
     * @param value the bean object
     * @return true if put successfully, otherwise false
     */
    boolean put(K key, V value);

    V get(K key);
}
