package com.talnoria.shucheng.ui.reward

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class LazyColumnBuilder(
    private val activity: RewardActivity,
    private val state: LazyListState,
    private val coroutineScope: CoroutineScope,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        this.buildItems(lazyListScope)
    }

    /**
     * With no rewards the count is 0, so no item composes. That keeps the modulo in the item
     * content from dividing by zero.
     */
    fun buildItems(lazyColumn: LazyListScope) {
        // Practically endless list; each item index wraps around the rewards
        lazyColumn.items(
            count = if (RewardActivity.rewards(activity).isNotEmpty()) Int.MAX_VALUE else 0,
            // Called from a composable lambda: as compiled, the class lacks the generic invoke the list calls
            itemContent = { LazyItemContentLambda(activity, state, coroutineScope)(this, it) }
        )
    }

}
