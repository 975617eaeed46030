package book;

/**
 * A book as the app keeps it on the shelf and in history: id, name, type, cover.
 */
public class BookInfo {
    private String bookId;
    private String bookName;
    private int type;
    private String cover;
    private String path;

    public BookInfo() {
    }

    public BookInfo(String bookId, String bookName, int type) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.type = type;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTitle() {
        return bookName;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /** The file of a book kept on the device, or null for a book from the server. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The cover under the name the listening page reads. */
    public String getCoverUrl() {
        return cover;
    }

    /** Where the read-aloud of this book stands. */
    public final PlayInfo playInfo = new PlayInfo();

    /** The read-aloud position: chapter, share of it spoken (0..1), its title and length. */
    public static class PlayInfo {
        public int chapterIndex;
        public float progress;
        public float percent;
        public String label;
        public long currentPosition;
        public long duration;
        public long textLength;
    }
}
