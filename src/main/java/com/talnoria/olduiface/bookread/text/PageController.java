package com.talnoria.olduiface.bookread.text;

import androidx.core.util.Pair;

import stats.AdStatsReporter;
import typeset.LayoutItem;

/**
 * The reader's page controller as the page layout's listener drives it: whether the layout is
 * ready (from the start of a layout until it has settled), whether the reading view is attached
 * and the book is at its first chapter, laying the page out again, and each page read counted in
 * the reading statistics.
 */
class PageController {
    private final TextViewerActivity viewer;
    private volatile boolean ready;
    private boolean attached;
    private boolean firstChapter;

    PageController(TextViewerActivity viewer) {
        this.viewer = viewer;
    }

    /** A layout starts: the page is not ready until it has settled. */
    void resetLayout() {
        ready = false;
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    boolean isReady() {
        return ready;
    }

    /** A page is loading while the layout has not settled. */
    boolean isLoading() {
        return !ready;
    }

    void setAttached(boolean attached) {
        this.attached = attached;
    }

    void setFirstChapter(boolean firstChapter) {
        this.firstChapter = firstChapter;
    }

    /** Lays the page shown out again (forced or not, the same here). */
    void refresh(boolean force) {
        viewer.refreshPage();
    }

    /** Counts a page the reader shows in the reading statistics (read_page). */
    void track(LayoutItem page) {
        AdStatsReporter.onEvent(viewer, "read_page", new Pair<>("book_id", viewer.getBookId()),
                new Pair<>("chapter_index", page.getChapterIndex()), new Pair<>("page_index", page.getPageIndex()));
    }
}
