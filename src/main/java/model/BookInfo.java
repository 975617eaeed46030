package model;

/**
 * A book the book store's "continue reading" card offers: id, name, cover and type
 * (booktype.BookType value).
 */
public class BookInfo {
    private final String bookId;
    private final String name;
    private final String coverUrl;
    private final int type;

    public BookInfo(String bookId, String name, String coverUrl, int type) {
        this.bookId = bookId;
        this.name = name;
        this.coverUrl = coverUrl;
        this.type = type;
    }

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getType() {
        return type;
    }
}
