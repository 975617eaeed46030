package ac;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;

import t7.BookInfo;

/**
 * Makes the shelf's record of a book from the book's detail.
 */
public class ShelfBookFactory {

    public static BookInfo fromBookInfo(BookInfoBean bean) {
        BookInfo book = new BookInfo();
        book.bookId = bean.getBookId();
        book.bookName = bean.getBookName();
        book.author = bean.getAuthor();
        book.imageUrl = bean.getImageUrl();
        return book;
    }
}
