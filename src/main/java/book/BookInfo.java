package book;

/**
 * A book as the app keeps it on the shelf and in history: id, name, type, cover.
 */
public class BookInfo {
    private String bookId;
    private String bookName;
    private int type;
    private String cover;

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
}
