package com.tortemex.news2.reward_task.bean

/**
 * 限时福利
 * @param icon 图标
 * @param time 剩余时间。单位秒
 * @param timeString 剩余时间
 */
data class LotteryButton(val icon:String?=null,
                         val time:Int=0, //秒为单位
                         val timeString:String?=null)
