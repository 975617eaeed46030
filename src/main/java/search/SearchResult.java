package search;

/**
 * A place where the keyword was found: the chapter, the paragraph around it and where that is in
 * the book.
 */
public class SearchResult {
    private final String keyword;
    private final String chapterName;
    private final String content;
    private final int matchOffset;
    private final float progress;
    private final int chapterIndex;
    private final long position;

    public SearchResult(String keyword, String chapterName, String content, int matchOffset, float progress,
                        int chapterIndex, long position) {
        this.keyword = keyword;
        this.chapterName = chapterName;
        this.content = content;
        this.matchOffset = matchOffset;
        this.progress = progress;
        this.chapterIndex = chapterIndex;
        this.position = position;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getChapterName() {
        return chapterName;
    }

    /**
     * The text shown for the result: the paragraph, cut around the match when it is long.
     */
    public String getContent() {
        return content;
    }

    /**
     * True when the content is the whole paragraph; otherwise the match starts at getMatchOffset.
     */
    public boolean isFullTextMatch() {
        return matchOffset < 0;
    }

    public int getMatchOffset() {
        return matchOffset;
    }

    /**
     * Where the result is in the book, from 0 to 1.
     */
    public float getProgress() {
        return progress;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /**
     * The byte offset of the paragraph in its chapter's text.
     */
    public long getPosition() {
        return position;
    }
}
