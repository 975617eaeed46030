/*
 * Serializable countdown box task state: the pages it covers, its button action, target and
 * completed counts, interval, last completion text, and an optional accelerate task.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardCountdownBoxData(
        var taskId: String? = null,
        var taskKey: String? = null,
        var taskName: String? = null,
        var pageRange: ArrayList<String>? = null,
        var taskButtonAction: TaskButtonAction? = null,
        var targetTimes: Int = 0,
        var completedTimes: Int = 0,
        var intervalTime: Int = 120,
        var lastCompletedTime: String? = null,
        var accelerateTask: RewardCountdownBoxAccelerateTaskData? = null  // 加速
) : Serializable {
    companion object {
        private const val serialVersionUID = -7121850L
    }
}
