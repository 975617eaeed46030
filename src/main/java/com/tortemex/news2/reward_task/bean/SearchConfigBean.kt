/*
 * Carries an integer collection status, zero by default, and an optional pid string list.
 */
package com.tortemex.news2.reward_task.bean

data class SearchConfigBean(
    val collectionStatus: Int = 0,
    val pidList: List<String>? = null
)
