/*
 * Contract for moving through a book's pages: checking and moving forward or back, reading the
 * current content and counts, and releasing resources.
 */
package reader.navigation;

import chapter.BookChapter;
import content.ByteSource;

/**
 * 页面导航器
 *
 */
public interface PageNavigator {

    boolean moveNext();

    boolean hasNext();

    void release();

    boolean hasPrevious();

    boolean movePrevious();

    String getChapterTitle();

    ByteSource getReadContent();

    int getChapterPageCount();

    int getTotalPageCount();

    BookChapter getCurrentChapter();
}
