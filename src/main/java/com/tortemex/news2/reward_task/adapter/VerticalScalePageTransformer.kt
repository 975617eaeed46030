/*
 * Fades ViewPager2 pages by their offset. Pages more than one page away are fully transparent,
 * pages at or before center are fully opaque, and pages moving forward fade toward half opacity.
 */
package com.tortemex.news2.reward_task.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import common.Logger

class VerticalScalePageTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.85f
    private val maxScale = 1.0f

    override fun transformPage(page: View, position: Float) {
        Logger.debug("VerticalScalePageTransformer","transformPage() called with: page = $page, position = $position")
        val height = page.height

        if (position < -1) {
            page.alpha = 0f
        } else if (position <= 0) {
            page.alpha = 1f
        }
        else if (position <= 1) {
            // For example, position 0.5 gives alpha 0.75, and at 1 the alpha reaches 0.5.
            page.alpha = (1- 0.5f * position)
        } else {
            page.alpha = 0f
        }
    }

}
