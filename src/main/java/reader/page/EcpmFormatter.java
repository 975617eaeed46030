package reader.page;

/**
 * Where a page is: its chapter, its number in the chapter and the chapter's page count.
 */
public class EcpmFormatter {
    private final int chapterIndex;
    private final int pageIndex;
    private final int pageCount;
    private final String chapterTitle;

    public EcpmFormatter(int chapterIndex, int pageIndex, int pageCount, String chapterTitle) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.chapterTitle = chapterTitle;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }
}
