package com.tortemex.news2.reward_task.bean

/**
 * 观看视频参数
 * @param interactiveAction 交互动作
 * @param toastText 提示文案
 * @param taskId 任务id
 * @param taskName 任务Name
 * @param taskKey 任务Key
 * @param textArr 按钮文案
 */
data class LotteryRewardButton(val interactiveAction:String?=null,
                               val toastText:String?=null,
                               val taskId:String?=null,
                               val taskKey:String?=null,
                               val taskName:String?=null,
                               val textArr:List<TextArr>?=null
    )
