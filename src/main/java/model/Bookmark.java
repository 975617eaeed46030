package model;

/**
 * A place marked in a book: its chapter and the text it starts with.
 */
public class Bookmark {
    private int chapterIndex;
    private String chapterName;
    private String content;
    private int offset;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    public int getOffset() {
        return offset;
    }
}
