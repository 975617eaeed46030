/*
 * Immutable text fragment; size has no default, so every caller must pass it.
 */
package com.tortemex.news2.reward_task.bean

data class TextArr(
    val color: String? = null,
    val size: Int,
    val text: String? = null
)
