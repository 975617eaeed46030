package com.talnoria.shucheng.ui.main.bookstore;

/**
 * Redraws the book store's tabs when a page asks: the tab strip makes each tab from the
 * presenter's tab list, so a redraw is a refresh of the strip.
 */
public class TabHelper {
    private final BookStorePresenter presenter;

    public TabHelper(BookStorePresenter presenter) {
        this.presenter = presenter;
    }

    public void start() {
        presenter.loadTabs();
    }

    public void updateTab(int position) {
        presenter.refreshTabStrip();
    }

    public void invalidateTab(int position) {
        presenter.refreshTabStrip();
    }

    public void refreshTab(int position, int pageType) {
        presenter.refreshTabStrip();
    }
}
