/*
 * Spaces items evenly by giving each item half the gap on all four sides, then setting the
 * parent's padding to cancel or keep that outer half and turning off clipping so items can draw
 * into that padding.
 */
package com.tortemex.news2.widget.recyclerview_divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean negate;

    public SpacesItemDecoration() {
        this.spacing = 1;
    }

    public SpacesItemDecoration(int spacing) {
        // Halved because two neighbours each add their own half: 16 px gives 8 px per side and 16
        // px between adjacent items.
        this.spacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (negate) {
            parent.setPadding(spacing, spacing, spacing, spacing);
        } else {
            parent.setPadding(-spacing, -spacing, -spacing, -spacing);
        }
        parent.setClipToPadding(false);
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
