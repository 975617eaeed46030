package com.talnoria.shucheng.modularize.bean;

/**
 * A book's first chapter as a card shows it: the book, the chapter's name and its text.
 */
public class BookFirstChapterBean {
    private String bookid;
    private String bookName;
    private String chaptername;
    private String content;

    public String getBookid() {
        return bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChaptername() {
        return chaptername;
    }

    public String getContent() {
        return content;
    }
}
