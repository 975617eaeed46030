/*
 * Holds one reward result: the amount, its type, the task's identity and status, and optional
 * toast and dialog payloads. reward defaults to 0 and every other field defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class MotivationData(
        // 激励大小
        var reward: Int = 0,
        // 激励类型
        var type: String? = null,
        // 任务状态
        var finish: Finish? = null,
        // 任务ID
        var taskId: String? = null,
        // 任务Key
        var taskKey: String? = null,
        // 任务名称
        var taskName: String? = null,
        // 提示语
        var toast: ToastBean? = null,
        var dialog: DialogBean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -8807562650855941590
    }
}
