package com.talnoria.baselib.util;

import catalog.CatalogChapter;
import catalogstore.BookCatalogStore;
import catalogdata.CatalogInfo;

/**
 * Tells whether a book is free to read: its loaded catalog has no chapter that needs a permission.
 */
public class FreeBookChecker {

    public static boolean isFree(String bookId) {
        CatalogInfo info = BookCatalogStore.getCatalogInfo(bookId);
        if (info == null) {
            return false;
        }
        for (int i = 0; i < info.getChapterCount(); i++) {
            CatalogChapter chapter = BookCatalogStore.getChapter(bookId, "" + i);
            if (chapter != null && chapter.getFreeType() != 0) {
                return false;
            }
        }
        return true;
    }
}
