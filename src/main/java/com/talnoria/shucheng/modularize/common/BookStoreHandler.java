package com.talnoria.shucheng.modularize.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The book store presenter as its card pages see it.
 */
public interface BookStoreHandler {
    void updateTabByPageId(String pageId);

    void onTabColorChanged(String tabId, int color);

    int getTopOffset();

    RecyclerView.OnFlingListener getOnFlingListener();

    RecyclerView.OnScrollListener getOnScrollListener();

    /** A card page of the store made its view. */
    default void onPageCreated(String pageId) {
        updateTabByPageId(pageId);
    }
}
