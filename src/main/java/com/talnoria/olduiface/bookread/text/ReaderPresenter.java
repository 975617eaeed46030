package com.talnoria.olduiface.bookread.text;

import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import catalogdata.CatalogInfo;
import catalogstore.BookCatalogStore;

/**
 * The catalog of the online book in the reader: loaded from the server on a worker thread and kept
 * in BookCatalogStore.
 */
public class ReaderPresenter {
    private final String bookId;
    private final AtomicBoolean loading = new AtomicBoolean();

    public ReaderPresenter(String bookId) {
        this.bookId = bookId;
    }

    /** The loaded catalog, or null before it has come. */
    public CatalogInfo getCatalog() {
        return BookCatalogStore.getCatalogInfo(bookId);
    }

    /** Loads the catalog unless it is there. */
    public ReaderPresenter loadCatalog() {
        if (getCatalog() == null) {
            refresh();
        }
        return this;
    }

    /** Loads the catalog again, unless a load is already running. */
    public void refresh() {
        if (loading.compareAndSet(false, true)) {
            new Thread(() -> {
                try {
                    DownloadCatalogHelper.loadChapterList(bookId, 0, 0);
                } finally {
                    loading.set(false);
                }
            }).start();
        }
    }
}
