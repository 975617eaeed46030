package shelf;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;

import t7.BookInfo;

/**
 * Makes the shelf's entry for a book from its details.
 */
public class ShelfItemFactory {

    public static BookInfo create(BookInfoBean bean, int readType) {
        BookInfo book = new BookInfo();
        if (bean != null) {
            book.bookId = bean.getBookId();
            book.bookName = bean.getBookName();
            book.author = bean.getAuthor();
            book.imageUrl = bean.getImageUrl();
        }
        book.readType = readType;
        return book;
    }
}
