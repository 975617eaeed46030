/*
 * Immutable dialog data; every field is nullable and defaults to null.
 */
package com.tortemex.news2.reward_task.bean

data class DialogDataBean(
    val adplacementId:String? = null,
    val buttonText: String? = null,
    val interactiveActions:String? = null,
    val title: String? = null
)
