/*
 * Adds the same fixed gap to the right of each item in a horizontal RecyclerView and leaves the
 * other three sides at zero.
 */
package com.tortemex.news2.widget.recyclerview_divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向RecyclerView的item右侧间距
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HorizontalItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Applied to the last item as well, so the list ends with a trailing gap of the same
        // width.
        outRect.right = spacing;
    }
}
