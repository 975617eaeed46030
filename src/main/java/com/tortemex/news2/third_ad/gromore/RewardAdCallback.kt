package com.tortemex.news2.third_ad.gromore

import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams

/**
 * 激励广告回调
 */
abstract class RewardAdCallback {

    /**
     * Only onAdResult must be overridden; every other hook defaults to doing nothing.
     */
    open fun onAdStart() {}

    /**
     * @param params 广告参数
     * @param isReward 是否激励
     * @param rewardAmount 奖励数量
     * @param rewardType 奖励类型
     * @param extra 扩展信息
     */
    abstract fun onAdResult(params: LoadRewardAdParams?, isReward: Boolean, rewardAmount: Float, rewardType: String?, extra: MutableMap<String, Any>?)

    open fun onAdFailed(msg: String?) {}

    open fun onAdClosed() {}

    open fun onAdReward() {}

    open fun onAdClicked() {}

    /** Called when the page that asked for the ad goes away. */
    open fun destroy() {}
}
