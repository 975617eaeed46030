/*
 * Draws one row of the endless rewards list, then runs the activity's click handling with the list
 * state and coroutine scope.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

internal class LazyItemContentLambda(
    private val activity: RewardActivity,
    private val state: LazyListState,
    private val coroutineScope: CoroutineScope,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // With 5 rewards, index 12 maps to 2; size is never 0 here, since an empty list gets zero
        // rows.
        val index = index % RewardActivity.rewards(activity).size
        activity.RewardItem(
                index,
            RewardActivity.rewards(activity),
                state,
            )
        RewardActivity.handleRewardClicks(activity,coroutineScope,state)
    }
}
