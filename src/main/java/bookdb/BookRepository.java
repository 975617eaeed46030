package bookdb;

import book.BookInfo;

/** The shelf ({@link v7.BookRepository}) as the listen player page reads and fills it. */
public class BookRepository {

    public static boolean isInShelf(String bookId) {
        return v7.BookRepository.isInShelf(bookId);
    }

    /** The shelf's book, or null when it isn't on the shelf. */
    public static BookInfo getBookInfo(String bookId) {
        t7.BookInfo shelfBook = v7.BookRepository.getBook(bookId);
        if (shelfBook == null) {
            return null;
        }
        BookInfo book = new BookInfo(shelfBook.bookId, shelfBook.bookName, shelfBook.readType);
        book.setCover(shelfBook.imageUrl);
        return book;
    }

    /** A null callback hears nothing. */
    public static void addToShelf(BookInfo book, v7.BookRepository.AddShelfCallback callback) {
        t7.BookInfo shelfBook = new t7.BookInfo();
        shelfBook.bookId = book.getBookId();
        shelfBook.bookName = book.getBookName();
        shelfBook.imageUrl = book.getCover();
        shelfBook.readType = book.getType();
        v7.BookRepository.addToShelf(shelfBook, callback != null ? callback : new v7.BookRepository.AddShelfCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private static volatile BookInfo playingBook;

    /** The book read aloud now, or null. */
    public static BookInfo getPlayingBook() {
        return playingBook;
    }

    public static void setPlayingBook(BookInfo book) {
        playingBook = book;
    }

    /** The same book: the one read aloud now. */
    public static BookInfo getCurrentBook() {
        return playingBook;
    }

    /** True when the book is on the shelf. */
    public static boolean contains(String bookId) {
        return getBookInfo(bookId) != null;
    }

    public static BookInfo getBook(String bookId) {
        return getBookInfo(bookId);
    }
}
