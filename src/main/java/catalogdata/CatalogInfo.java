package catalogdata;

/**
 * What is known of a book's catalog as a whole.
 */
public class CatalogInfo {
    private final int chapterCount;

    public CatalogInfo(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }
}
