package com.talnoria.reader.engine.bean;

/** One entry of the reading history: the book, the chapter reached and when. */
public class HistoryData {
    private String bookId;
    private String bookName;
    private String chapterName;
    private int chapterIndex;
    private String progress;
    private int bookType;
    private long readTime;
    private String timestamp;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
