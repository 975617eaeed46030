/*
 * Immutable report result; dialog must be passed, possibly as null, while the other fields default
 * to null.
 */
package com.tortemex.news2.reward_task.bean

data class EasyEarnReportBean(
    val dialog: DialogDataBean?,
    val reward: String? = null,
    val taskId: String? = null,
    val taskKey: String? = null
)
