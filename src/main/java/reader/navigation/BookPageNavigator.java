/*
 * Steps through a book one chapter at a time and keeps the current chapter's byte content open.
 * Here a page index is a chapter index passed to bookInfo.getChapter. Every move goes through
 * loadPage, which closes the previous content before opening the next. On construction it resumes
 * at the saved chapter, offset and percent, and callers must call release to close the last
 * content.
 */
package reader.navigation;

import android.os.Looper;
import android.text.TextUtils;

import com.talnoria.shucheng.reader.BookInformation;

import chapter.BookChapter;
import content.ByteSource;

/**
 * 取得书籍阅读中的页面内容
 *
 */
public class BookPageNavigator implements PageNavigator {

    private BookInformation bookInfo;
    private int pageTotal;
    private int pageIndex;

    private BookChapter chapter;
    /**
     * Passed as progress to mean "seek by offset", since loadPage uses the percent only when it is
     * above -1.
     */
    protected final int unset = -1;

    private ByteSource readContent;

    public BookPageNavigator(BookInformation bookInfo, int pageTotal) {
        this.bookInfo = bookInfo;
        this.pageTotal = pageTotal;
        loadPage(bookInfo.getProgress().getChapterIndex(),
                bookInfo.getProgress().getOffset(), bookInfo.getProgress().getPercent());
    }

    private void releaseContent() {
        if (readContent != null) {
            readContent.close();
            readContent = null;
        }
    }

    @Override
    public boolean moveNext() {
        if (hasNext()) {
            loadPage(pageIndex + 1, 0, unset);
            return true;
        }
        return false;
    }

    public boolean hasNext() {
        // With pageTotal 5, index 3 can advance and index 4 cannot.
        return pageIndex < pageTotal - 1;
    }

    public void release() {
        releaseContent();
    }

    public boolean hasPrevious() {
        return pageIndex > 0;
    }

    public boolean movePrevious() {
        if (hasPrevious()) {
            loadPage(pageIndex - 1, 0, unset);
            return true;
        }
        return false;
    }

    public String getChapterTitle() {
        return chapter == null ? null : chapter.getTitle();
    }

    public ByteSource getReadContent() {
        // Off the main thread, missing content gets one reload attempt. On the main thread null is
        // returned as is, leaving the I/O to background callers.
        if (readContent == null && Looper.myLooper() != Looper.getMainLooper()) {
            // 如果是在后台线程，要求获取内容，尝试读一次
            loadPage(pageIndex, 0, unset);
        }
        return readContent;
    }

    public int getChapterPageCount() {
        return chapter == null ? 0 : chapter.getPageCount();
    }

    public int getTotalPageCount() {
        return pageTotal;
    }

    public BookChapter getCurrentChapter() {
        return chapter;
    }

    protected int getPageIndex() {
        return pageIndex;
    }

    protected void loadPage(int pageIndex, long pageOffset, float progress) {
        // Negative indices clamp to 0. The old content is closed before the chapter lookup, so a
        // missing chapter or an empty path leaves readContent null.
        this.pageIndex = Math.max(0, pageIndex);
        releaseContent();
        chapter = bookInfo.getChapter(this.pageIndex);
        if (chapter == null) {
            return;
        }
        if (TextUtils.isEmpty(chapter.getPath())) {
            return;
        }
        readContent = chapter.openContent();
        try {
            readContent.open();
            if (progress > -1) {
                // Percent seek: 0.3 of a 10000-byte content seeks to byte 3000.
                readContent.seek((long) (readContent.getSize() * progress), true);
            } else {
                readContent.seek(pageOffset, true);
            }
        } catch (Exception e) {
            // A failed open or seek closes the content, so getReadContent then returns null.
            e.printStackTrace();
            releaseContent();
        }
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }
}
