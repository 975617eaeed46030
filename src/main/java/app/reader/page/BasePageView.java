/*
 * Supplies default behavior for the ReaderEngine interface, so a subclass only overrides what it
 * needs. Most layout, seek and lookup methods return null, false or 0, isAvailable returns true,
 * and hasPageContent is left abstract. The base keeps the viewer activity, which getContext
 * returns, and a chapter index that getCurrentChapter passes to getChapterAt. Bookmarks live in a
 * list that is created on the first add and searched by offset on removal.
 */
package app.reader.page;

import android.content.Context;

import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.olduiface.bookread.text.ViewerActivity;
import com.talnoria.reader.engine.bean.BookItem;
import com.talnoria.reader.engine.bean.BookMarkData;
import com.talnoria.reader.engine.txt.contentinfo.AdConfBean;
import com.talnoria.reader.engine.txt.contentinfo.ChapterNoteBean;

import content.PageContent;
import layout.LayoutConfig;
import typeset.LayoutItem;
import typeset.LineBreaker;
import reader.page.ReaderEngine;
import reader.page.TextChapter;
import catalog.CatalogChapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageView implements ReaderEngine {
    public boolean pendingLoad = false;
    public boolean pendingRefresh = false;
    public String label = "";
    public int scale = 1;
    public int chapterIndex;
    protected ViewerActivity activity;
    /**
     * Null until the first addBookMark call; removeBookMark treats a null list and an empty one
     * the same way.
     */
    protected ArrayList<BookMarkData> bookMarks;
    protected String title;
    protected int index = 0;
    protected boolean ready =false;

    public BasePageView(ViewerActivity context, int chapterIndex){
        this.activity =context;
        this.chapterIndex =chapterIndex;
    }

    public abstract boolean hasPageContent();

    @Override
    public boolean isReady(){
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    public ChapterEndInfoBean getChapterEndInfo(){
        return null;
    }

    public CatalogChapter getNextChapterTarget(){
        return null;
    }

    public CatalogChapter getChapterTarget(int index){
        return null;
    }

    @Override
    public long getPageOffset(long offset){
        return 0;
    }

    @Override
    public boolean isOffsetVisible(long offset){
        return false;
    }

    @Override
    public boolean canSeekTo(long position) {
        return false;
    }

    @Override
    public LayoutItem layoutPrevPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean relayout){
        return null;
    }

    @Override
    public LayoutItem layoutNextPage(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt, boolean checkPageEnd){
        return null;
    }

    @Override
    public LayoutItem layoutPageAt(LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int index){
        return null;
    }

    @Override
    public LayoutItem layoutNextLine(LayoutItem item, LineBreaker lineBreaker, LayoutConfig layoutConfig, int pageWidth, int pageHeight, int opt){
        return null;
    }

    @Override
    public PageContent getPageDrawer(int width,int height,LayoutConfig layoutConfig){
        return null;
    }

    @Override
    public int getCurrentPageIndex() {
        return 0;
    }

    @Override
    public int getLineCount() {
        return chapterIndex;
    }

    @Override
    public TextChapter getCurrentChapter(boolean hasRecommend){
       return getChapterAt(this.chapterIndex,hasRecommend);
    };

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getBookName() {
        return null;
    }

    @Override
    public String getEncoding() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex =chapterIndex;
    }

    @Override
    public boolean hasChapterAccess(int chapterIndex) {
        return false;
    }

    @Override
    public long seekOffset(int action, long point,boolean nextChapter) {
        return 0;
    }

    @Override
    public Float getScale() {
        return null;
    }

    @Override
    public void setScale(Float scale) {

    }

    @Override
    public ChapterNoteBean getChapterNote(TextChapter textChapter, boolean isUseless){
        return null ;
    }

    @Override
    public AdConfBean getAdConfig(TextChapter chapter, boolean hasRecommend){
        return null;
    }

    @Override
    public List<BookItem> queryBookItems(String book, String highlightStyle, int start, long relativeStart, long relativeEnd){
        return null;
    }

    /**
     * Appends without checking for duplicates and always returns true.
     */
    public boolean addBookMark(BookMarkData item) {
        if (bookMarks == null) {
            bookMarks = new ArrayList<BookMarkData>();
        }
        bookMarks.add(item);
        return true;
    }

    /**
     * Removes only the first bookmark whose offset lies in the half-open range from itemId up to
     * chapterIdx. Example: with offsets 10, 50 and 80 and arguments 40 and 100, only the entry at
     * 50 is removed.
     */
    public boolean removeBookMark(long itemId, long chapterIdx) {
        // Returns false only for a missing or empty list; once there are bookmarks it returns true
        // even when nothing matched.
        if (bookMarks == null || bookMarks.size() == 0) {
            return false;
        }

        BookMarkData removeObj = null;

        for (BookMarkData data : bookMarks) {
            // Breaking out of the loop before removing keeps the list unchanged while the for-each
            // iterator is walking it.
            if (data.getOffset() >= itemId && data.getOffset() < chapterIdx) {
                removeObj = data;
                break;
            }
        }

        if (removeObj != null) {
            bookMarks.remove(removeObj);
        }
        return true;
    }
}
