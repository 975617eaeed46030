/*
 * Mutable seconds count, default zero, with optional title and text entries.
 */
package com.tortemex.news2.reward_task.bean

data class FinishedField(
        var remainingSeconds:Int = 0,
        val textArr:List<TextArr>? = null,
        val title:String? = null
)
