/*
 * Reports the result of a reward video load: the request params come back with either an error
 * message or the loaded ad.
 */
package com.tortemex.news2.third_ad.gromore

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams

interface RewardAdLoadListener {
    fun onLoadFail(params: LoadRewardAdParams?, errorMessage: String)

    fun onLoadSuccess(params: LoadRewardAdParams?, ad: TTRewardVideoAd?)
}
