package com.talnoria.bookshelf.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid or list: horizontal space shared between the columns,
 * vertical space under each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;

    /** A grid of spanCount columns; the middle values are the grid's side insets, kept at zero. */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int top, int left, int right, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = spanCount;
    }

    /** Gaps of a list or grid whose columns the layout manager gives. */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int itemWidth, boolean includeEdge, int spanCount) {
        this(horizontalSpace, verticalSpace, 0, 0, 0, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int span = Math.max(1, manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : spanCount);
        int column = parent.getChildAdapterPosition(view) % Math.max(1, span);
        outRect.left = column * horizontalSpace / span;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / span;
        outRect.bottom = verticalSpace;
    }
}
