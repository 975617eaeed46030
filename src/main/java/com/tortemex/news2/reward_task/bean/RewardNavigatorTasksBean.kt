/*
 * Wraps a response code and message around one navigator task; every field defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * DESC:任务的导航条
 */
data class RewardNavigatorTasksBean(
    var code: Int? = null,
    var message: String? = null,
    var data: RewardNavigatorTaskData? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -23741
    }
}
