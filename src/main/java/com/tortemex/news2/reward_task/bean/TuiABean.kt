/*
 * Immutable holder of a list of page-range strings plus icon and circleImage strings.
 */
package com.tortemex.news2.reward_task.bean

data class TuiABean(
    val pageRange: List<String>? = null,
    val icon: String? = "",
    val circleImage: String? = ""
)
