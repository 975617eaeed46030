/*
 * Immutable data holder for one task entry; every String field defaults to an empty string,
 * button_action to null and status to zero.
 */
package com.tortemex.news2.reward_task.bean

data class TaskListBean(
    val button_action: ButtonAction? = null,
    val button_text: String? = "",
    val description: String? = "",
    val task_key: String? = "",
    val status: Int = 0,
    val task_id: String? = "",
    val task_name: String? = "",
    val title: String? = ""
)
