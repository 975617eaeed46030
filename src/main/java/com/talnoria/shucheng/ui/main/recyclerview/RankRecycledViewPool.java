package com.talnoria.shucheng.ui.main.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view pool the category pages' rows share; released with the page that made it.
 */
public class RankRecycledViewPool extends RecyclerView.RecycledViewPool {
    private static RankRecycledViewPool instance;

    public static synchronized RankRecycledViewPool getInstance() {
        if (instance == null) {
            instance = new RankRecycledViewPool();
        }
        return instance;
    }

    public void release() {
        clear();
        synchronized (RankRecycledViewPool.class) {
            instance = null;
        }
    }
}
