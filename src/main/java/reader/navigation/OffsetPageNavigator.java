/*
 * Pages through a single content file whose pages start at the given byte offsets. No page index
 * is stored: the current page is derived from the content's read position each time, and a move
 * seeks to the neighbouring offset. A failed open leaves content null, which reads as page 0 and
 * makes both moves return false. Chapter title, chapter page count and current chapter carry no
 * value here.
 */
package reader.navigation;

import com.talnoria.shucheng.reader.BookInformation;

import java.io.IOException;

import chapter.BaseChapter;
import chapter.BookChapter;
import content.ByteSource;

/**
 * 在单个内容中按偏移量分页的页面导航器
 */

public class OffsetPageNavigator implements PageNavigator {

    private long[] offsets;
    private ByteSource content;
    private int pageCount;

    public OffsetPageNavigator(BookInformation bookInfo, String path, long[] offsets, long offset) {
        if (offsets == null) {
            // Without offsets there is a single page starting at 0.
            this.offsets = new long[1];
            this.pageCount = 1;
        } else {
            this.offsets = offsets;
            this.pageCount = offsets.length;
        }
        content = new BaseChapter(bookInfo, 0, path).openContent();
        try {
            content.open();
            content.seek(offset, true);
        } catch (IOException e) {
            e.printStackTrace();
            content.close();
            content = null;
        }
    }

    private int currentIndex() {
        if (content == null) {
            return 0;
        }
        long offset = content.getOffset();
        int i = 1;
        // Offsets are read as ascending page starts. With offsets 0, 100, 250, position 120
        // returns 1, and position 300 falls through to the last page.
        for (; i < offsets.length; i++) {
            if (offset < offsets[i]) {
                return i - 1;
            }
        }
        return pageCount - 1;
    }

    @Override
    public boolean moveNext() {
        int index = currentIndex();
        if (content != null && index < pageCount - 1) {
            try {
                content.seek(offsets[index + 1], true);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasNext() {
        return currentIndex() < pageCount - 1;
    }

    @Override
    public void release() {
        if (content != null) {
            content.close();
            content = null;
        }
    }

    @Override
    public boolean hasPrevious() {
        return currentIndex() > 0;
    }

    @Override
    public boolean movePrevious() {
        int index = currentIndex();
        // index is above 0 only when content is non-null, because currentIndex returns 0 for null,
        // so the seek needs no null check.
        if (index > 0) {
            try {
                content.seek(offsets[index - 1], true);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public ByteSource getReadContent() {
        return content;
    }

    @Override
    public String getChapterTitle() {
        return null;
    }

    @Override
    public int getChapterPageCount() {
        return 0;
    }

    @Override
    public int getTotalPageCount() {
        return pageCount;
    }

    @Override
    public BookChapter getCurrentChapter() {
        return null;
    }
}
