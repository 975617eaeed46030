package com.talnoria.baselib.net.netprotocol;

/** A book's details as the book API sends them. */
public class BookInfoBean {
    private String bookId;
    private String bookName;
    private String author;
    private String desc;
    private String imageUrl;
    private String category;
    private String lastestChapter;
    private boolean status;
    private int fontTotal;
    private String bookScoreStr;
    private String bookGiftRankDesc;
    private String anchor;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getLastestChapter() {
        return lastestChapter;
    }

    public boolean isStatus() {
        return status;
    }

    public int getFontTotal() {
        return fontTotal;
    }

    public String getBookScoreStr() {
        return bookScoreStr;
    }

    public String getBookGiftRankDesc() {
        return bookGiftRankDesc;
    }

    public String getAnchor() {
        return anchor;
    }
}
