package textengine;

import android.content.Context;

import admodel.AdItem;
import app.reader.page.TextPage;

import com.talnoria.reader.engine.bean.BookItem;
import com.talnoria.reader.engine.txt.contentinfo.AdConfBean;
import com.talnoria.reader.engine.txt.contentinfo.CanOpenRewardBean;
import com.talnoria.reader.engine.txt.contentinfo.ChapterNoteBean;
import com.talnoria.shucheng.reader.BookInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import content.ByteSource;
import content.PageContent;
import layout.LayoutConfig;
import reader.navigation.OffsetPageNavigator;
import reader.navigation.PageNavigator;
import reader.page.EcpmFormatter;
import reader.page.ReaderEngine;
import reader.page.TextChapter;
import text.TextBlock;
import textsource.FileSource;
import textsource.Paragraph;
import typeset.LayoutItem;
import typeset.LineBreaker;

/**
 * Lays out a book's text into pages, one chapter at a time, and moves through them. The chapters
 * come from the book's catalog loader (a PageNavigator): for a local TXT file they are ranges of
 * the one file, for an online book one downloaded file each. The first paragraph of a chapter is
 * its title.
 */
public class TextEngine implements ReaderEngine {
    protected final Context context;
    protected final BookInformation bookInfo;
    protected PageNavigator navigator;
    protected final List<LayoutItem> pages = new ArrayList<>();
    protected int pageIndex;
    protected int chapterIndex;
    private LineBreaker lineBreaker = new LineBreaker();
    private LayoutConfig config = new LayoutConfig();
    private int width;
    private int height;
    private String layoutKey = "";
    private String title;
    private PageChangeListener pageChangeListener;
    private boolean nightMode;
    private boolean autoScroll;
    private Float scale;
    private int lineCount;
    private long resumeOffset;

    public TextEngine(Context context, BookInformation bookInfo) {
        this.context = context;
        this.bookInfo = bookInfo;
    }

    /**
     * Opens the book's file at the saved position. Runs off the main thread for online books,
     * whose chapters are downloaded on the way.
     */
    public void open(String path) {
        if (path != null) {
            bookInfo.setFilePath(path);
        }
        if (navigator != null) {
            navigator.release();
        }
        navigator = bookInfo.getCatalogLoader();
        chapterIndex = bookInfo.getProgress().getChapterIndex();
        if (navigator instanceof OffsetPageNavigator) {
            // count the chapters before the current one, then come back
            int before = 0;
            while (navigator.movePrevious()) {
                before++;
            }
            for (int i = 0; i < before; i++) {
                navigator.moveNext();
            }
            chapterIndex = before;
        }
        ByteSource source = navigator.getReadContent();
        resumeOffset = source == null ? 0 : source.getOffset();
        layoutChapter();
        pageIndex = pageAt(resumeOffset);
        notifyPage();
    }

    public boolean isOpened() {
        return navigator != null;
    }

    /**
     * Lays the current chapter out again with the current settings.
     */
    private void layoutChapter() {
        pages.clear();
        ByteSource source = navigator == null ? null : navigator.getReadContent();
        if (!(source instanceof FileSource) || width <= 0 || height <= 0) {
            return;
        }
        FileSource file = (FileSource) source;
        long start = 0;
        long end = file.getSize();
        if (navigator instanceof OffsetPageNavigator) {
            if (navigator.movePrevious()) {
                navigator.moveNext();
                start = file.getOffset();
            }
            if (navigator.moveNext()) {
                end = file.getOffset();
                navigator.movePrevious();
            }
        }
        lineBreaker.setConfig(config);
        try {
            file.open();
            file.seek(start, true);
            float textWidth = width - config.getPaddingLeft() - config.getPaddingRight();
            float bottom = height - config.getPaddingBottom();
            LayoutItem page = newPage(start);
            float y = config.getPaddingTop();
            boolean title = true;
            Paragraph paragraph;
            while ((paragraph = file.readParagraph(end)) != null) {
                if (paragraph.getText().trim().isEmpty()) {
                    continue;
                }
                // the lines leave out the paragraph's leading blanks, and a body paragraph's first
                // line starts with a two-character indent
                String text = paragraph.getText();
                int lead = text.indexOf(text.trim()), indent = title ? 0 : 2, taken = 0;
                for (String line : lineBreaker.breakLines(text, textWidth, title)) {
                    long lineOffset = taken <= indent ? paragraph.getOffset() : paragraph.getOffset()
                            + text.substring(0, lead + taken - indent).getBytes(file.getEncoding()).length;
                    float lineHeight = lineBreaker.getLineHeight(title, config);
                    if (y + lineHeight > bottom && page.getLineCount() > 0) {
                        page.setEndPosition(lineOffset);
                        page = newPage(lineOffset);
                        y = config.getPaddingTop();
                    }
                    y += lineHeight;
                    page.addLine(new TextBlock(line, config.getPaddingLeft(),
                            y - lineBreaker.getPaint(title).descent(), paragraph.getOffset(), title));
                    taken += line.length();
                }
                title = false;
            }
            page.setEndPosition(end);
            page.setChapterEnd(true);
            pages.get(0).setTitlePage(true);
            // the navigator finds its place from the source's offset: back to the chapter's start
            file.seek(start, true);
        } catch (IOException e) {
            e.printStackTrace();
            pages.clear();
        }
    }

    private LayoutItem newPage(long position) {
        LayoutItem page = new TextPage(context, config, width, height);
        page.setConfig(config);
        page.prepareText(lineBreaker);
        page.setChapterIndex(chapterIndex);
        page.setPageIndex(pages.size());
        page.setPosition(position);
        pages.add(page);
        return page;
    }

    private int pageAt(long offset) {
        for (int i = pages.size() - 1; i > 0; i--) {
            if (pages.get(i).getPosition() <= offset) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Takes the settings a layout call passes; when they differ from the last ones the chapter is
     * laid out again and the page holding the same text is kept.
     */
    private void applyLayout(LineBreaker lineBreaker, LayoutConfig config, int width, int height) {
        if (lineBreaker != null) {
            this.lineBreaker = lineBreaker;
        }
        if (config != null) {
            this.config = config;
        }
        this.width = width;
        this.height = height;
        String key = width + "x" + height + ":" + this.config.getTextSize() + ":" + this.config.getLineSpacing()
                + ":" + this.config.getTextColor() + ":" + this.config.getBackgroundColor() + ":" + this.lineBreaker;
        if (!key.equals(layoutKey) || pages.isEmpty()) {
            layoutKey = key;
            long position = pages.isEmpty() ? resumeOffset : getOffset();
            layoutChapter();
            pageIndex = pageAt(position);
        }
    }

    private void notifyPage() {
        if (pageChangeListener != null) {
            pageChangeListener.onIndexChanged(pageIndex);
        }
    }

    private LayoutItem currentPage() {
        return pageIndex >= 0 && pageIndex < pages.size() ? pages.get(pageIndex) : null;
    }

    @Override
    public LayoutItem layoutPageAt(LineBreaker lineBreaker, LayoutConfig config, int pageWidth, int pageHeight, int index) {
        applyLayout(lineBreaker, config, pageWidth, pageHeight);
        if (index >= 0 && index < pages.size()) {
            pageIndex = index;
            notifyPage();
        }
        return currentPage();
    }

    @Override
    public LayoutItem layoutPage(LineBreaker lineBreaker, LayoutConfig config, int pageWidth, int pageHeight, int opt, int pageIndex, LayoutItem curItem) {
        return layoutPageAt(lineBreaker, config, pageWidth, pageHeight, pageIndex);
    }

    /**
     * The next page, in the next chapter after a chapter's last page; null at the book's end.
     */
    @Override
    public LayoutItem layoutNextPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean checkPageEnd) {
        applyLayout(lineBreaker, layoutConfig, pageWidth, pageHeight);
        if (pageIndex < pages.size() - 1) {
            pageIndex++;
        } else if (navigator != null && navigator.moveNext()) {
            chapterIndex++;
            layoutChapter();
            pageIndex = 0;
        } else {
            return null;
        }
        notifyPage();
        return currentPage();
    }

    /**
     * The previous page, the last one of the previous chapter before a chapter's first page; null
     * at the book's start.
     */
    @Override
    public LayoutItem layoutPrevPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean relayout) {
        applyLayout(lineBreaker, layoutConfig, pageWidth, pageHeight);
        if (pageIndex > 0) {
            pageIndex--;
        } else if (navigator != null && navigator.movePrevious()) {
            chapterIndex--;
            layoutChapter();
            pageIndex = pages.size() - 1;
        } else {
            return null;
        }
        notifyPage();
        return currentPage();
    }

    @Override
    public LayoutItem layoutPageWithAd(LayoutItem previousItem, LineBreaker lineBreaker, LayoutConfig config,
                                       int width, int opt, int bookState, boolean checkPageEnd, AdItem pageAdItem, float v) {
        return layoutNextPage(lineBreaker, config, width, height, opt, checkPageEnd);
    }

    @Override
    public LayoutItem layoutHeader(LayoutItem item, LineBreaker lineBreaker, LayoutConfig config, int pageWidth, int pageHeight, int pageCount) {
        applyLayout(lineBreaker, config, pageWidth, pageHeight);
        return pages.isEmpty() ? null : pages.get(0);
    }

    @Override
    public PageContent getPageDrawer(int pageIndex, int opt, LayoutConfig config) {
        LayoutItem page = pageIndex >= 0 && pageIndex < pages.size() ? pages.get(pageIndex) : null;
        return page == null ? null : new PageContent(page);
    }

    @Override
    public EcpmFormatter getPageInfo(int curCursor) {
        return new EcpmFormatter(chapterIndex, pageIndex, pages.size(), getCurrentTitle());
    }

    /**
     * Moves to the chapter and the page holding offset in it.
     */
    @Override
    public long seekOffset(int chapterIndex, long offset, boolean bmOffset) {
        if (navigator == null) {
            return 0;
        }
        while (this.chapterIndex < chapterIndex && navigator.moveNext()) {
            this.chapterIndex++;
        }
        while (this.chapterIndex > chapterIndex && navigator.movePrevious()) {
            this.chapterIndex--;
        }
        layoutChapter();
        pageIndex = pageAt(offset);
        notifyPage();
        return getOffset();
    }

    /**
     * Where the current page is in the book, in percent: by byte offset for a single text file, by
     * chapter and page for a book of chapter files.
     */
    public float getPercent() {
        LayoutItem page = currentPage();
        if (navigator == null || page == null) {
            return 0;
        }
        if (navigator instanceof OffsetPageNavigator) {
            long size = navigator.getReadContent().getSize();
            return size == 0 ? 0 : page.getPosition() * 100f / size;
        }
        int chapters = Math.max(1, navigator.getTotalPageCount());
        return (chapterIndex + (float) pageIndex / Math.max(1, pages.size())) * 100f / chapters;
    }

    /**
     * Moves to the page at percent of the book (as getPercent measures it).
     */
    public void seekPercent(float percent) {
        if (navigator == null) {
            return;
        }
        float share = Math.max(0, Math.min(percent, 100)) / 100f;
        if (navigator instanceof OffsetPageNavigator) {
            ByteSource source = navigator.getReadContent();
            long target = (long) (source.getSize() * share);
            while (navigator.movePrevious()) {
                chapterIndex--;
            }
            while (navigator.hasNext()) {
                navigator.moveNext();
                if (source.getOffset() > target) {
                    navigator.movePrevious();
                    break;
                }
                chapterIndex++;
            }
            layoutChapter();
            pageIndex = pageAt(target);
            notifyPage();
        } else {
            float chapter = share * navigator.getTotalPageCount();
            int index = Math.min((int) chapter, navigator.getTotalPageCount() - 1);
            seekOffset(index, 0, false);
            pageIndex = Math.min((int) ((chapter - index) * pages.size()), Math.max(0, pages.size() - 1));
            notifyPage();
        }
    }

    @Override
    public boolean canSeekTo(long position) {
        return navigator != null && navigator.getReadContent() != null
                && position >= 0 && position <= navigator.getReadContent().getSize();
    }

    @Override
    public long getPageOffset(long ofs) {
        return pages.isEmpty() ? 0 : pages.get(pageAt(ofs)).getPosition();
    }

    @Override
    public boolean isOffsetVisible(long ofs) {
        LayoutItem page = currentPage();
        return page != null && ofs >= page.getPosition() && ofs < page.getEndPosition();
    }

    @Override
    public TextChapter getChapterAt(int requestPageIndex, boolean quick) {
        if (navigator == null || requestPageIndex != chapterIndex) {
            return null;
        }
        TextChapter chapter = new TextChapter(context);
        chapter.setBookId(bookInfo.getBookId());
        chapter.setBookTitle(bookInfo.getBookName());
        chapter.setChapterTitle(getCurrentTitle());
        chapter.setChapterOrder(chapterIndex);
        chapter.setCurrentPage(pageIndex);
        chapter.setPageCount(pages.size());
        ByteSource source = navigator.getReadContent();
        chapter.setFilePath(source == null ? bookInfo.getFilePath() : source.getFilePath());
        return chapter;
    }

    @Override
    public TextChapter getCurrentChapter(boolean quick) {
        return getChapterAt(chapterIndex, quick);
    }

    @Override
    public String getCurrentTitle() {
        if (navigator != null && navigator.getChapterTitle() != null) {
            return navigator.getChapterTitle();
        }
        return pages.isEmpty() || pages.get(0).getLineCount() == 0 ? title : pages.get(0).getLine(0).getText();
    }

    @Override
    public int getChapterLength(int index) {
        ByteSource source = navigator == null ? null : navigator.getReadContent();
        return index == chapterIndex && source != null ? (int) source.getSize() : 0;
    }

    @Override
    public List<BookItem> queryBookItems(String filePath, String chapterId, int start, long position, long offset) {
        return new ArrayList<>();
    }

    @Override
    public boolean hasChapterAccess(int chapterIndex) {
        return true;
    }

    @Override
    public AdConfBean getAdConfig(TextChapter chapter, boolean refresh) {
        return null;
    }

    @Override
    public CanOpenRewardBean getRewardInfo(TextChapter chapter, boolean refresh) {
        return null;
    }

    @Override
    public ChapterNoteBean getChapterNote(TextChapter chapter, boolean refresh) {
        return null;
    }

    @Override
    public String getId() {
        return bookInfo.getBookId();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setNightMode(boolean boolValue) {
        nightMode = boolValue;
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getBookName() {
        return bookInfo.getBookName();
    }

    @Override
    public String getEncoding() {
        ByteSource source = navigator == null ? null : navigator.getReadContent();
        return source instanceof FileSource ? ((FileSource) source).getEncoding() : null;
    }

    @Override
    public int getLineCount() {
        return lineCount;
    }

    @Override
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    @Override
    public int getCurrentPageIndex() {
        return pageIndex;
    }

    /**
     * The byte offset where the current page starts in its chapter.
     */
    @Override
    public int getOffset() {
        LayoutItem page = currentPage();
        return page == null ? 0 : (int) page.getPosition();
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    @Override
    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public boolean isInitialized() {
        return !pages.isEmpty();
    }

    @Override
    public void onDestroy() {
        if (navigator != null) {
            navigator.release();
            navigator = null;
        }
    }

    @Override
    public boolean isPaging() {
        return !config.isScrollMode();
    }

    @Override
    public boolean isReady() {
        return isInitialized();
    }

    @Override
    public boolean isLocked() {
        return bookInfo.isLocked();
    }

    @Override
    public void setAutoScroll(boolean isAutoScroll) {
        autoScroll = isAutoScroll;
    }

    @Override
    public void setScale(Float val) {
        scale = val;
    }

    @Override
    public Float getScale() {
        return scale;
    }
}
