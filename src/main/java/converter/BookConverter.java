package converter;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;

import book.BookInfo;
import booktype.BookType;

/** The player page's (audio) book from the server's details, and back. */
public class BookConverter {

    public static BookInfo toBookInfo(BookInfoBean bean) {
        BookInfo book = new BookInfo(bean.getBookId(), bean.getBookName(), BookType.AUDIO.getCode());
        book.setCover(bean.getImageUrl());
        return book;
    }

    /** The bean carries no read type; the page knows it as an audiobook. */
    public static BookInfoBean toBookInfoBean(BookInfo book, int readType) {
        BookInfoBean bean = new BookInfoBean();
        bean.setBookId(book.getBookId());
        bean.setBookName(book.getBookName());
        bean.setImageUrl(book.getCover());
        return bean;
    }
}
