package com.talnoria.baselib.net.netprotocol;

/** A book's details as the book API sends them. */
public class BookInfoBean {
    private String bookId;
    private String bookName;
    private String author;
    private String desc;
    private String imageUrl;
    private Category category;
    private LastestChapter lastestChapter;
    private boolean status;
    private int fontTotal;
    private String bookScoreStr;
    private String bookGiftRankDesc;
    private String anchor;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public Category getCategory() {
        return category;
    }

    public LastestChapter getLastestChapter() {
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

    /** The category the book is filed under. */
    public static class Category {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The book's newest chapter and when it came out (milliseconds). */
    public static class LastestChapter {
        private String title;
        private long updateDate;

        public String getTitle() {
            return title;
        }

        public long getUpdateDate() {
            return updateDate;
        }
    }
}
