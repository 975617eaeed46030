package model;

/**
 * A place marked in a book: its chapter and the text it starts with.
 */
public class Bookmark {
    private int chapterIndex;
    private String chapterName;
    private String content;
    private int offset;

    public Bookmark(int chapterIndex, String chapterName, String content, int offset) {
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
        this.content = content;
        this.offset = offset;
    }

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
