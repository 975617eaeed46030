/*
 * Reward button data: optional icon and text parts, plus a required integer type.
 */
package com.tortemex.news2.reward_task.bean

data class RewardButton(val icon: String? = null, val textArr: List<TextArr>? = null, val type: Int)
