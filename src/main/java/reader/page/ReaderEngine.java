/*
 * Contract for the reader's paged text layout engine. It covers access to chapters and pages,
 * laying out pages (next, previous, at an index, with an ad, a header), mapping and seeking
 * offsets, and per-chapter ad, reward and note settings. It also covers display state: night mode,
 * scale and auto-scroll. All but two members are abstract; layoutNextLine and getLineLength have
 * defaults returning null and 0, so implementations may skip line-level support.
 */
package reader.page;

import android.content.Context;

import admodel.AdItem;

import com.talnoria.reader.engine.bean.BookItem;
import com.talnoria.reader.engine.txt.contentinfo.AdConfBean;
import com.talnoria.reader.engine.txt.contentinfo.CanOpenRewardBean;
import com.talnoria.reader.engine.txt.contentinfo.ChapterNoteBean;

import content.PageContent;
import layout.LayoutConfig;
import typeset.LayoutItem;
import typeset.LineBreaker;

import java.util.List;

/**
 * E-books layout engine
 */
public interface ReaderEngine {
	/**
	 * Callback registered through setPageChangeListener, receiving an index when it changes.
	 */
	interface PageChangeListener {
		void onIndexChanged(int index);
	}

	String getId();
	void setTitle(String title);
	TextChapter getChapterAt(int requestPageIndex, boolean quick);
	long getPageOffset(long ofs);
	LayoutItem layoutPageWithAd(LayoutItem previousItem, LineBreaker lineBreaker, LayoutConfig config,
			int width, int opt, int bookState, boolean checkPageEnd, AdItem pageAdItem, float v);

	void setNightMode(boolean boolValue);

	PageContent getPageDrawer(int pageIndex, int opt, LayoutConfig config);
	LayoutItem layoutHeader(LayoutItem item, LineBreaker lineBreaker, LayoutConfig config, int pageWidth, int pageHeight, int pageCount);
	int getPageCount();

	Context getContext();
	String getBookName();
    String getEncoding();
	int getLineCount();
	void setLineCount(int lineCount);
	int getCurrentPageIndex();
	int getOffset();
	TextChapter getCurrentChapter(boolean quick);
	void setPageChangeListener(PageChangeListener listener);
	boolean isInitialized();
	boolean isOffsetVisible(long ofs);
	int getChapterLength(int index);
	void onDestroy();
	LayoutItem layoutPageAt(LineBreaker lineBreaker, LayoutConfig config, int pageWidth, int pageHeight, int index);
	boolean canSeekTo(long position);
	long seekOffset(int chapterIndex, long offset, boolean bmOffset);
	LayoutItem layoutNextPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean checkPageEnd);

	/**
	 * Returns the engine's EcpmFormatter for the given cursor.
	 */
	EcpmFormatter getPageInfo(int curCursor);

	boolean isPaging();

	LayoutItem layoutPrevPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean relayout);

	/**
	 * Queries book items for a file path and chapter id, narrowed by a start index, position and
	 * offset.
	 */
	List<BookItem> queryBookItems(String filePath, String chapterId, int start, long position, long offset);

	LayoutItem layoutPage(LineBreaker lineBreaker, LayoutConfig indentPageScrollConfig, int pageWidth, int scrollPageHeight, int opt, int pageIndex, LayoutItem curItem);

	/**
	 * Implementations that do not lay out single lines inherit null here, so callers must handle a
	 * null result.
	 */
	default LayoutItem layoutNextLine(LayoutItem nextLayoutItem, LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt) {
		return null;
	}
	boolean isReady();
	boolean isLocked();

	String getCurrentTitle();


	AdConfBean getAdConfig(TextChapter chapter,boolean refresh);

	CanOpenRewardBean getRewardInfo(TextChapter chapter,boolean refresh);

	ChapterNoteBean getChapterNote(TextChapter chapter,boolean refresh);

	boolean hasChapterAccess(int chapterIndex);

	void setAutoScroll(boolean isAutoScroll);

	void setScale(Float val);

	Float getScale();

	/**
	 * Defaults to 0 for engines that do not track per-line lengths.
	 */
	public default int getLineLength(int pageIndex, int lineIndex) {
		return 0;
	}
}
