package t7;

/**
 * A book as the shelf keeps it: enough to list it and to open it again. readType 2 is an
 * audiobook, anything else is read as text.
 */
public class BookInfo {
    public String bookId;
    public String bookName;
    public String author;
    public String imageUrl;
    public int readType;
    public String chapterIndex;
    /** True once the book has been taken off sale. */
    public boolean offShelf;
    /** When the book was put on the shelf (ms). */
    public long shelfTime;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public boolean isOffShelf() {
        return offShelf;
    }
}
