package com.tortemex.news2.reward_task.bean

/**
 * 激励视频广告预加载开关 Data
 */
data class RewardVideoAdPreloadSwitchData(
        var status: Int = 0
)
