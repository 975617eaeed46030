/*
 * Zero-argument click handler that closes the reward screen by finishing the activity.
 */
package com.talnoria.shucheng.ui.reward

import kotlin.jvm.internal.Lambda

internal class CloseClick(private val activity: RewardActivity) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
