package storage;

/**
 * Told when external storage is mounted or taken away.
 */
public interface StorageStateListener {
    void setMounted();

    void setUnmounted();
}
