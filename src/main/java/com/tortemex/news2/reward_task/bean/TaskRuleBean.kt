/*
 * Mutable serializable envelope holding a code, a message and an optional TaskRuleData payload,
 * starting at zero or null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TaskRuleBean: Serializable {
    var data: TaskRuleData? = null
    var code = 0
    var message: String? = null

    companion object {
        private const val serialVersionUID: Long = -3135110
    }
}
