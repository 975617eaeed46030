/*
 * Sets offsets for a linear RecyclerView. Vertical lists get spacing above every item and below
 * the last, with innerSpacing on both sides. Horizontal lists get edgeSpacing at the outer ends
 * and innerSpacing between items.
 */
package com.tortemex.news2.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearEdgeSpaceItemDecoration(
    private var spacing: Int = 0,
    private var innerSpacing: Int = 0,
    private var edgeSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws if the RecyclerView has no layout manager or one that is not a
        // LinearLayoutManager.
        val layoutManager = (parent.layoutManager as LinearLayoutManager?)!!
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.bottom = spacing
            }
            outRect.top = spacing
            outRect.left = innerSpacing
            outRect.right = innerSpacing
        } else {
            // Checked before position 0, so a one-item list gets innerSpacing on the left and
            // edgeSpacing on the right. For three items with edge 16 and inner 8, the left offsets
            // are 16, 8 and 8, and the last item's right is 16.
            if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.right = edgeSpacing
                outRect.left = innerSpacing
            } else if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = edgeSpacing
            } else {
                outRect.left = innerSpacing
            }
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
