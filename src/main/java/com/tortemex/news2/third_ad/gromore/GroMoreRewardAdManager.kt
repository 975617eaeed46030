/*
 * Starts a reward video ad and keeps the latest request's params and callback both on the instance
 * and in companion fields, where other code can read them through getParams and getCallback.
 * showAd stores these first, then builds a GroMoreRewardVideoRender and hands it this manager
 * along with the load options. destroyRenderer tears that renderer down later.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import common.Logger

class GroMoreRewardAdManager {

    companion object {
        private var sCallback: RewardAdCallback? = null
        private var sParams: LoadRewardAdParams? = null

        fun getCallback(): RewardAdCallback? {
            return sCallback
        }

        fun setCallback(callback: RewardAdCallback?) {
            sCallback = callback
        }

        fun getParams(): LoadRewardAdParams? {
            return sParams
        }
    }

    private var codeId: String? = null
    private var renderer: RewardVideoRender? = null
    private var params: LoadRewardAdParams? = null
    private var callback: RewardAdCallback? = null

    fun showAd(
        activity: Activity?,
        params: LoadRewardAdParams,
        callback: RewardAdCallback,
        renderType: Int = 0,
        showLoading: Boolean = true,
        autoShow: Boolean = true,
        preload: Boolean = true
    ) {
        this.params = params
        sParams = params

        codeId = params.codeId
        this.callback = callback
        sCallback = callback

        // Only renderType 0 creates a new renderer. With any other value, the renderer left by an
        // earlier call is reused, and if there is none, nothing loads.
        if (renderType == 0) {
            renderer = GroMoreRewardVideoRender()
        }
        renderer?.loadAd(activity, params, callback, this, showLoading, autoShow, preload)
    }

    fun loadRewardAd(activity: Activity?, params: LoadRewardAdParams, callback: RewardAdCallback) {
        showAd(activity, params, callback)
    }

    /**
     * Exceptions thrown while the renderer tears down are logged, not rethrown.
     */
    fun destroyRenderer() {
        try {
            renderer?.onDestroy()
        } catch (e: Exception) {
            Logger.error("OhayooRewardVideoRender", "onDestroy", e)
        }
    }
}
