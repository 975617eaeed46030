package com.talnoria.shucheng.ui.main.bookstore;

/**
 * Reloads the book store's tab list.
 */
public class RefreshRunnable implements Runnable {
    private final BookStorePresenter presenter;

    public RefreshRunnable(BookStorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadTabs();
    }
}
