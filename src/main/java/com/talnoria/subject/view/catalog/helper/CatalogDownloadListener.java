package com.talnoria.subject.view.catalog.helper;

/** What the audio chapter downloader tells the page that listens. */
public interface CatalogDownloadListener {
    void onDownloadProgress(CatalogItem item);

    void onDownloadError(String taskId, String chapterId, int errorCode);

    void onDownloadChanged(String bookId, String chapterId);
}
