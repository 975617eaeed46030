/*
 * Wraps the task-entrance response as a status code, a message and a TaskEntranceData payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 赚钱页面-任务入口
 */
class TaskEntranceBean: Serializable {
    companion object {
        /**
         * Java deserialization checks this value against stored instances.
         */
        private const val serialVersionUID: Long = -869902013L
    }

    var code: Int? = null
    var message: String? = null
    var data: TaskEntranceData? = null
}
