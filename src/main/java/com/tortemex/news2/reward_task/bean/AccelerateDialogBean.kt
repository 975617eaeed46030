/*
 * Serializable holder of a task's id, key, name, money text and button action, all null until
 * assigned.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class AccelerateDialogBean : Serializable {
    var buttonAction: ButtonActionNew? = null
    var taskName: String? = null
    var taskKey: String? = null
    var taskId: String? = null
    var money: String? = null

    companion object {
        private const val serialVersionUID: Long = -290831
    }
}
