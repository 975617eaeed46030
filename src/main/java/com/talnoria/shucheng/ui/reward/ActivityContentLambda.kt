/*
 * Composable wrapper that renders the activity's reward screen by calling rewardView.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.runtime.Composable

internal class ActivityContentLambda(private val activity: RewardActivity) {
    @Composable
    operator fun invoke() {
        activity.rewardView()
    }
}
