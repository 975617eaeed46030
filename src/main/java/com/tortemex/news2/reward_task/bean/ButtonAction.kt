package com.tortemex.news2.reward_task.bean

/**
 * 互动action
 */
data class ButtonAction(
    var task_id: String? = "",
    var task_key: String? = "",
    var task_name: String? = "",
    val type: String? = "",
    val url: String? = ""
)
