package data;

import android.content.Context;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;

import model.BookInfo;
import t6.BookInfoRequest;

/**
 * The book store's view of the shelf: finds a shelf book, loads any book from the server and
 * opens a book where it was left.
 */
public class BookRepository {

    /** The shelf's copy of the book, or null when it is not on the shelf. */
    public static BookInfo findBook(String bookId) {
        t7.BookInfo book = v7.BookRepository.getBook(bookId);
        return book == null ? null : new BookInfo(book.bookId, book.bookName, book.imageUrl, book.readType);
    }

    /** The book's detail from the server, asked on this thread; null when it failed. */
    public static BookInfo loadBook(String bookId) {
        CommonResponse<BookInfoBean> response = new BookInfoRequest(bookId).getResponse();
        if (response == null || response.getCode() != 100 || response.getData() == null) {
            return null;
        }
        BookInfoBean bean = response.getData();
        return new BookInfo(bean.getBookId(), bean.getBookName(), bean.getImageUrl(), 0);
    }

    public static void openBook(Context context, BookInfo book, String from) {
        t7.BookInfo shelfBook = v7.BookRepository.getBook(book.getBookId());
        if (shelfBook == null) {
            shelfBook = new t7.BookInfo();
            shelfBook.bookId = book.getBookId();
            shelfBook.readType = book.getType();
        }
        v7.BookRepository.openBook(context, shelfBook, from);
    }
}
