/*
 * Read-only holder of buttons, a reward and task fields; button has no default, so every caller
 * must pass it, even if only as null.
 */
package com.tortemex.news2.reward_task.bean

data class OpenNotificationBean(
        val button: List<ButtonData>?,
        val reward: Int = 0,
        val taskId: String? = null,
        val taskKey: String? = null,
        val title: String? = null)
