package com.talnoria.subject.view.catalog.helper;

/** What the audio chapter downloader tells the page that listens. */
public interface DownloadListener2 {
    void onDownloadProgress(CatalogItem item);

    void onDownloadError(String taskId, String chapterId, int errorCode);

    void onDownloadChanged(String bookId, String chapterId);
}
