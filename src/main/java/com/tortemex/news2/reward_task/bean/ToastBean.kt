/*
 * Immutable holder for a single nullable text, null by default.
 */
package com.tortemex.news2.reward_task.bean

data class ToastBean(
    val text: String? = null
)
