package progress;

/** How far one chapter of an audiobook was listened to (key: bookId_chapterId). */
public class ProgressRecord {
    private String key;
    private String bookId;
    private String source;
    private long lastPosition;
    private long playedMillis;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public long getPlayedMillis() {
        return playedMillis;
    }

    public void setPlayedMillis(long playedMillis) {
        this.playedMillis = playedMillis;
    }
}
