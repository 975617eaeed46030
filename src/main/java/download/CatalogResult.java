package download;

/**
 * A chapter ready to be read: where its text is kept and how to fetch it there.
 */
public class CatalogResult {
    private final String chapterName;
    private final String chapterPath;
    private final Runnable downloader;

    public CatalogResult(String chapterName, String chapterPath, Runnable downloader) {
        this.chapterName = chapterName;
        this.chapterPath = chapterPath;
        this.downloader = downloader;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterPath() {
        return chapterPath;
    }

    /**
     * Fetches the chapter's text to its path.
     */
    public void download() {
        if (downloader != null) {
            downloader.run();
        }
    }
}
