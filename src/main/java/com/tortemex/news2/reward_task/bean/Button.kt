/*
 * Value pair of a button's label and interaction string, both optional.
 */
package com.tortemex.news2.reward_task.bean

data class Button(
    val buttonText: String? = null,
    val interactiveActions: String? = null
)
