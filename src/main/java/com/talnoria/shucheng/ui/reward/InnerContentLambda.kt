/*
 * Composes the reward header inside the nested constraint layout, resetting that layout's scope
 * first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talnoria.shucheng.ui.reward

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class InnerContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onReset: () -> Unit,
    private val activity: RewardActivity,
    private val expanded: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Captured before reset so the value rebuilt while the header composes can be compared
        // with the previous one.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        activity.RewardHeader(expanded)
        if (scope.helpersHashCode != helpersHashCode) {
            onReset()
        }
    }
}
