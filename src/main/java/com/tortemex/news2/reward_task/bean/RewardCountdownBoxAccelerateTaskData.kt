/*
 * Serializable task record nested as accelerateTask in RewardCountdownBoxData, with mutable,
 * nullable fields except accelerateTime.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardCountdownBoxAccelerateTaskData(
        var taskId: String? = null,
        var taskKey: String? = null,
        var taskName: String? = null,
        var title: String? = null,
        var accelerateTime: Int = 60,
        var taskButtonAction: TaskButtonAction? = null) : Serializable {
    companion object {

        /**
         * A fixed UID keeps previously serialized copies readable after compatible field changes.
         */
        private const val serialVersionUID = -1821607879L
    }
}
