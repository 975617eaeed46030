package model;

/**
 * The book read last and the chapter it was left at.
 */
public class LastReadInfo {
    private final String bookId;
    private final String chapterName;

    public LastReadInfo(String bookId, String chapterName) {
        this.bookId = bookId;
        this.chapterName = chapterName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
