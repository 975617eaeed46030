/*
 * Immutable record; id and wh default to "" rather than null, and status defaults to 0.
 */
package com.tortemex.news2.reward_task.bean

data class FPageSizeBean(
    val id: String? = "",
    val wh: String? = "",
    val status: Int = 0,
)
