/*
 * An immutable task component whose desc and title default to empty strings and whose task_list
 * defaults to null.
 */
package com.tortemex.news2.reward_task.bean

data class WithdrawTaskBean(
    val component_desc: String? = "",
    val component_title: String? = "",
    val task_list: List<TaskListBean>? = null
)
