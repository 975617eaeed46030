package com.tortemex.news2.reward_task.bean

/**
 * 激励视频广告预加载开关 Bean
 */
data class RewardVideoAdPreloadSwitchBean(
        var code: Int? = null,
        var message: String? = null,
        var data: RewardVideoAdPreloadSwitchData? = null
)
