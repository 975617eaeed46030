/*
 * Groups a dialog's task identifiers, button, copywriting, reward, title and double value.
 */
package com.tortemex.news2.reward_task.bean

data class DialogBean(
    var taskId: String? = null,
    var taskKey: String? = null,
    var taskName: String? = null,
    val button: ButtonBean? = null,
    val copywriting: Copywriting? = null,
    var doubleValue: String? = null,
    val reward: String? = null,
    val title: String? = null
)
