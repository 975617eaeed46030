/*
 * Runs one step of the auto-scrolling record list. Until isLoopAtEnd is set, it scrolls 64dp over
 * 3 seconds at constant speed. At the end it clears isLoopFlag, jumps to an item in the next cycle
 * and resets loopPosition and loopScale.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import com.talnoria.baselib.util.ActivityTracker
import utils.DensityUtil

internal class LoopRecordScroll(private val activity: RewardActivity, private val state: LazyListState) {
    suspend operator fun invoke() {
        if (!activity.isLoopAtEnd) {
            val newScrollOffset = DensityUtil.dpToPx(ActivityTracker.current(), 64f)
            state.animateScrollBy(newScrollOffset.toFloat(), tween(3000, 0, LinearEasing))
        } else {
            activity.isLoopFlag = false
            // Jump ahead to the same position in the next full cycle of the records
            val index = state.firstVisibleItemIndex + 4
            val size = activity.records.size
            // Rounds up to the next multiple of size: index 14 with size 5 gives 15, while an
            // exact multiple such as 15 moves a full cycle ahead to 20.
            val nextIndex = index + (size - index % size)
            state.scrollToItem(nextIndex)
            activity.loopPosition = 0
            activity.loopScale = "1.0f,1.0f,1.0f"
        }
    }
}
