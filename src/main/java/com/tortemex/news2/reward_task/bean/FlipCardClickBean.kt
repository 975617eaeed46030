/*
 * Bundles an optional dialog, toast and task id, key and name, all null by default.
 */
package com.tortemex.news2.reward_task.bean

data class FlipCardClickBean(
        val dialog: DialogBean? = null,
        val taskId: String? = null,
        val taskKey: String? = null,
        val taskName: String? = null,
        val toast: ToastBean? = null
)
