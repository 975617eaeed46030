package com.talnoria.subject.view.catalog.helper;

import java.io.File;

/**
 * Whether a chapter of an online book can still be read: its text has been downloaded.
 */
public class ChapterStateHelper {

    public static boolean isChapterAvailable(String bookId, String chapterId) {
        return new File(DownloadCatalogHelper.getChapterPath(bookId, chapterId)).isFile();
    }
}
