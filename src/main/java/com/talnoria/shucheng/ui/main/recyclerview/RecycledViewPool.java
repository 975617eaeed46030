package com.talnoria.shucheng.ui.main.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view pool the book store's card pages share, so a card view made for one tab serves the
 * others.
 */
public class RecycledViewPool {
    private static final RecyclerView.RecycledViewPool POOL = new RecyclerView.RecycledViewPool();

    public static RecyclerView.RecycledViewPool getInstance() {
        return POOL;
    }
}
