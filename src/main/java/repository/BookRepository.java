package repository;

import book.BookInfo;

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
}
