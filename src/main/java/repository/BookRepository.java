package repository;

import book.BookInfo;
import booktype.BookType;

/**
 * The book being read now.
 */
public class BookRepository {
    private static BookInfo currentBook;

    public static BookInfo getCurrentBook() {
        return currentBook;
    }

    public static void setCurrentBook(BookInfo book) {
        currentBook = book;
    }

    /** True when the book being read is of this type. */
    public static boolean isBookType(BookType type) {
        BookInfo book = currentBook;
        return book != null && book.getType() == type.getTypeId();
    }

    private static final BookRepository INSTANCE = new BookRepository();

    public static BookRepository getInstance() {
        return INSTANCE;
    }

    /** The id of the book being read, or null. */
    public String getCurrentBookId() {
        BookInfo book = currentBook;
        return book == null ? null : book.getBookId();
    }

    /** The book being read when it is the one asked for, else null. */
    public static BookInfo getBook(String bookId) {
        BookInfo book = currentBook;
        return book != null && bookId != null && bookId.equals(book.getBookId()) ? book : null;
    }
}
