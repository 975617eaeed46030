package com.talnoria.subject.view.catalog.helper;

/**
 * One audio chapter in the download queue: which chapter, its URL and how many bytes have come.
 */
public class CatalogItem {
    private final String bookId;
    private final String chapterId;
    private final int chapterNum;
    private final String chapterName;
    private final String url;
    private volatile long downloadedSize;
    private volatile long totalSize;

    public CatalogItem(String bookId, String chapterId, int chapterNum, String chapterName, String url) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterNum = chapterNum;
        this.chapterName = chapterName;
        this.url = url;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getUrl() {
        return url;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    void setSizes(long downloadedSize, long totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
    }

    /** Percent downloaded, 0 while the size is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }
}
