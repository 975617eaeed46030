/*
 * Immutable lottery display model grouping titles, icons, description texts, reward options and
 * two buttons; every field defaults to null.
 */
package com.tortemex.news2.reward_task.bean

data class HappyLotteryShowBean(
        val button:LotteryRewardButton?=null,
        val lotteryDescription:List<TextArr>?=null,
        val lotteryButton:LotteryButton?=null,
        val lotteryOptions:List<RewardOption>?=null,
        val subtitle:String?=null,
        val title:String?=null,
        val titleIcon:String?=null,
        val subTitleIcon:String?=null,
        val tipsIcon:String?=null
)
