package catalog;

/**
 * One row of a book's catalog: the chapter's index, id, name and, for audio, its URL and length.
 */
public class CatalogChapter implements Comparable<CatalogChapter> {
    private String bookId;
    private String chapterId;
    private int chapterIndex;
    private String name;
    private String url;
    private long duration;
    private int freeType;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getIndex() {
        return chapterIndex;
    }

    public int getChapterNum() {
        return chapterIndex;
    }

    public String getName() {
        return name;
    }

    public String getChapterName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The chapter's audio URL, as the listen catalog receives it. */
    public void setChapterUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    /** Catalog order: by chapter index. */
    @Override
    public int compareTo(CatalogChapter other) {
        return Integer.compare(chapterIndex, other.chapterIndex);
    }
}
