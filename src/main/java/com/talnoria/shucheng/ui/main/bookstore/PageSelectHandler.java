package com.talnoria.shucheng.ui.main.bookstore;

/**
 * First step when a book store tab is selected: the presenter checks the tab's page.
 */
public class PageSelectHandler {
    private final BookStorePresenter presenter;

    public PageSelectHandler(BookStorePresenter presenter) {
        this.presenter = presenter;
    }

    public void onSelected(int position) {
        presenter.checkTabFragment(position);
    }
}
