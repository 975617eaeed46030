package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams

/**
 * A reward video render: loads the ad for the given params and plays it, reporting to the callback;
 * onDestroy releases the ad.
 */
interface RewardVideoRender {
    fun loadAd(
        activity: Activity?,
        params: LoadRewardAdParams,
        callback: RewardAdCallback,
        renderManager: GroMoreRewardAdManager,
        useCache: Boolean,
        retryOnError: Boolean,
        showLoadingDialog: Boolean
    )

    fun onDestroy()
}
