package ld;

import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.netprotocol.ChapterLastBookEndInfoBean;

import t7.BookInfo;

/**
 * Makes the shelf's book from a recommended one.
 */
public class BookConverter {

    public static BookInfo toShelfBook(ChapterEndInfoBean.RecommendBean recommend) {
        return toShelfBook(recommend, 0);
    }

    /** @param readType 2 for an audiobook, else read as text */
    public static BookInfo toShelfBook(ChapterEndInfoBean.RecommendBean recommend, int readType) {
        BookInfo book = new BookInfo();
        book.bookId = recommend.getBookId();
        book.bookName = recommend.getBookName();
        book.imageUrl = recommend.getBookCoverUrl();
        book.readType = readType;
        return book;
    }

    /** The shelf's book from one the book's end recommends. */
    public static BookInfo toBook(ChapterLastBookEndInfoBean.RecommendBean recommend) {
        BookInfo book = new BookInfo();
        book.bookId = recommend.getBookid();
        book.bookName = recommend.getBookname();
        book.imageUrl = recommend.getImgUrl();
        return book;
    }
}
