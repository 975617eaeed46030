/*
 * Button label, interaction string and mark, all nullable with null defaults.
 */
package com.tortemex.news2.reward_task.bean

data class ButtonBean(
    val buttonMark: String? = null,
    val buttonText: String? = null,
    val interactiveActions: String? = null
)
