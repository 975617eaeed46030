/*
 * Carries a simple earn page's texts, button, task identity and round counters.
 */
package com.tortemex.news2.reward_task.bean

/**
 * round and times have no defaults and must be passed every time.
 */
data class SimpleEarnPageBean(
    val button: ButtonData?,
    val copywriting: List<TextArr>?,
    val description: String? = null,
    val round: Int,
    val subtitle: String? = null,
    val taskId: String? = null,
    val taskKey: String? = null,
    val times: Int,
    val title: String? = null,
    val toast: String? = null
)
