/*
 * Pairs optional button text with an optional interaction string, defaulting null.
 */
package com.tortemex.news2.reward_task.bean

data class CopywritingNew(
    val buttonText: String? = null,
    val interactiveActions: String? = null
)
