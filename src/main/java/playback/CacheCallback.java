package playback;

/** Stores the player's cached audio entries. */
public interface CacheCallback {
    void save();

    boolean exists(String key);

    String load(String key);

    void close();

    String loadPair(String bookId, String chapterId);
}
