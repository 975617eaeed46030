/*
 * Replaces LinearLayoutManager's smooth scroll with a LinearSmoothScroller whose speed comes from
 * speedFactor and which aligns the target to the start. The constructors only keep the context
 * needed to build that scroller.
 */
package com.tortemex.news2.util

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    var context: Context?
        private set
    /**
     * Stays at 1.0, since the setter is private and no member changes it.
     */
    var speedFactor: Float = 1.0F
        private set

    constructor(context: Context?) : super(context) {
        this.context = context
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        this.context = context
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: speedFactor 1.0 at density 3.0 gives about 0.33 ms,
                    // so a 900 px scroll takes roughly 300 ms.
                    return speedFactor / displayMetrics.density
                }

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    // Delegates to this layout manager, which derives the direction toward
                    // targetPosition from its orientation and current children.
                    return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(
                        targetPosition
                    )
                }

                override fun getVerticalSnapPreference(): Int {
                    // Vertical scrolls stop with the target's top edge at the list's top.
                    return SNAP_TO_START
                }
            }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
