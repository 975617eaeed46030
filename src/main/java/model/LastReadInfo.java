package model;

/**
 * The book read last and the chapter it was left at.
 */
public class LastReadInfo {
    private final String bookId;
    private final String chapterName;
    private final int chapterIndex;

    public LastReadInfo(String bookId, String chapterName) {
        this(bookId, chapterName, 0);
    }

    public LastReadInfo(String bookId, String chapterName, int chapterIndex) {
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.chapterIndex = chapterIndex;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getChapterNum() {
        return chapterIndex;
    }

    public int getChapter() {
        return chapterIndex;
    }
}
