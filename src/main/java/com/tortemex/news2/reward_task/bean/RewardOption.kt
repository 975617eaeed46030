/*
 * Immutable option: position and type must be given, while icon and texts are optional.
 */
package com.tortemex.news2.reward_task.bean

data class RewardOption(
    val icon: String? = null,
    val position: Int,
    val textArr: List<TextArr>? = null,
    val type: Int
)
