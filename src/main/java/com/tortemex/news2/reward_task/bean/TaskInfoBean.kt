/*
 * Carries a response envelope made of an integer code, an optional message and an optional
 * TaskItemData payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class TaskInfoBean(var code: Int = 0, var message: String? = null, var data: TaskItemData? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 9192343183452332304L
    }
}
