/*
 * Bundles an optional interaction string with optional TextArr text segments.
 */
package com.tortemex.news2.reward_task.bean

data class Copywriting(
    val interactiveActions: String? = null,
    val textArr: List<TextArr>? = null
)
