/*
 * Loads one CSJ splash ad through GroMore mediation, caches it in this object once rendering
 * succeeds, and later attaches it to a container for display. loadSplashAd stores the caller's
 * callback and builds request parameters, then GroMoreSplashLoadListener sets splashAd and
 * isSplashReady on render success or failure. showSplashAd installs a GroMoreSplashAdListener,
 * which reports show and click events with eCPM and, after the ad closes, notifies both callbacks
 * and calls destroySplashAd. splashCallback and requestParams are shared across these steps, so a
 * new loadSplashAd replaces them for any ad still showing.
 */
package com.tortemex.news2.third_ad.gromore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.AppConfig
import app.NewsApp
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.reward_task.splash.SplashAdInnerActivity
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender.SplashAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.ViewUtil
import common.Logger
import report.TaskReporter

/**
 * GroMore 开屏广告 Easy Earn 预加载器
 */
@SuppressLint("StaticFieldLeak")
object GroMoreSplashAdEasyEarnPreloader {

    private const val TAG = "GroMoreSplashAdEasyEarnPreloader"

    // 缓存的开屏广告对象
    @SuppressLint("StaticFieldLeak")
    var splashAd: CSJSplashAd? = null

    // 请求参数（用于广告点击/展示上报）
    @SuppressLint("StaticFieldLeak")
    var requestParams: LoadFlowInsertSplashAdParams? = null

    // 广告是否就绪
    var isSplashReady: Boolean = false

    // 回调引用
    @SuppressLint("StaticFieldLeak")
    var splashCallback: SplashAdCallback? = null


    /**
     * Names pangle as the network for this mediation request, passing the pid and app id through
     * and null as the last argument.
     */
    private class GroMoreSplashRequestInfo(pid: String?, appId: String?) :
        MediationSplashRequestInfo("pangle", pid, appId, null)


    /**
     * 启动开屏广告内页 SplashAdInnerActivity
     */
    fun startSplashInnerActivity(activity: Activity?, splashCoverUnit: SplashCoverUnit) {
        /**
         * Nothing happens when activity is null; the cover unit travels as the splash_web_ad_data
         * extra, and COVER_STORY_TAG is passed 6 as given.
         */
        activity?.let {
            val intent = Intent(it, SplashAdInnerActivity::class.java)
            intent.putExtra("COVER_STORY_TAG", 6)
            intent.putExtra("splash_web_ad_data", splashCoverUnit)
            it.startActivity(intent)
        }
    }


    /**
     * 加载开屏广告（仅请求，不展示）
     * 缓存成功后在 onSplashRenderSuccess 中标记 isSplashReady = true
     */
    fun loadSplashAd(activity: Activity?, unit: SplashCoverUnit?, callBack: SplashAdCallback) {
        // A finishing or destroyed activity returns without calling the callback, so the caller
        // gets no result in that case.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The callback is stored before the request so that finishSplash can reach it through
        // splashCallback after the ad closes.
        this@GroMoreSplashAdEasyEarnPreloader.splashCallback = callBack
        val mAdNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        val mCodeId = unit?.pid
        // Screen width and height from the application context become the accepted image size, so
        // the ad is requested at full-screen size.
        val widthPixels = DeviceUtil.getScreenWidthPixels(NewsApp.getApplication())
        val heightPixels = DeviceUtil.getScreenHeight(NewsApp.getApplication())

        // Each load replaces the previous parameter object; its requestID becomes the media extra,
        // and the whole object is serialized as gromoreExtra.
        requestParams = LoadFlowInsertSplashAdParams().also { it.codeId = mCodeId }
        requestParams?.apply {
            taskKey = unit?.desc ?: ""
            taskName = ""
            rewardType = ""
            time = (System.currentTimeMillis() / 1000).toString()
        }

        // 开屏请求信息（pangle）
        val mSplashRequestInfo = GroMoreSplashRequestInfo(
            mCodeId,
            AppConfig.wxAppIdD
        )
        val csjSlot = AdSlot.Builder()
            .setCodeId(mCodeId)
            .setImageAcceptedSize(widthPixels, heightPixels)
            .setMediaExtra(requestParams?.requestID)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(
                        mSplashRequestInfo
                    )
                    .setBidNotify(true)
                    .setExtraObject(
                        "gromoreExtra",
                        GsonUtils.toJson(requestParams)
                    )
                    .build()
            )
            .build()
        // 3500 is passed as the SDK load timeout. An exception thrown here is only logged, so the
        // callback gets neither onAdLoaded nor onRenderFailed.
        try {
            mAdNativeLoader.loadSplashAd(
                csjSlot,
                GroMoreSplashLoadListener(mCodeId, callBack),
                3500
            )
        } catch (e: Exception) {
            Logger.logError(TAG, "loadAd exception! ", e)
        }
    }

    /**
     * 展示缓存的开屏广告
     */
    fun showSplashAd(
        adContainer: FrameLayout,
        csjSplashAd: CSJSplashAd,
        mSplashCoverUnit: SplashCoverUnit,
        callback: SplashAdCallback?
    ) {
        // The listener is set before the view is attached, so show, click and close events report
        // against this unit and callback.
        csjSplashAd.setSplashAdListener(GroMoreSplashAdListener(mSplashCoverUnit, callback))
        val splashView: View = csjSplashAd.splashView
        // A View can have only one parent, so the splash view is detached from any earlier
        // container before it is added here.
        ViewUtil.removeFromParent(splashView)
        adContainer.removeAllViews()
        adContainer.addView(splashView)
    }

    /**
     * 销毁开屏广告，重置缓存状态
     */
    private fun destroySplashAd() {
        // SDK errors are printed and ignored, so splashAd and isSplashReady are reset either way.
        try {
            if (splashAd?.mediationManager != null) {
                splashAd?.mediationManager?.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        splashAd = null
        isSplashReady = false
    }

    /**
     * 开屏广告加载监听
     */
    class GroMoreSplashLoadListener(
        private val pid: String?,
        private val callback: SplashAdCallback
    ) : TTAdNative.CSJSplashAdListener {

        /**
         * Load success only logs; the ad is cached in onSplashRenderSuccess, so callers must wait
         * for onAdLoaded.
         */
        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
            Logger.i(
                TAG,
                "开屏广告请求成功，pid:$pid"
            )
        }

        override fun onSplashLoadFail(adError: CSJAdError?) {
            Logger.i(
                TAG,
                "开屏广告请求失败，pid:" + pid + ", code: " + adError?.code + " message：" + adError?.msg
            )
            // Load and render failures both clear the ready flag and call onRenderFailed, so the
            // caller sees the same failure signal from either stage.
            isSplashReady = false
            callback.onRenderFailed()
        }

        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
            Logger.i(
                TAG,
                "开屏广告渲染成功，pid:$pid"
            )
            // A null ad on render success is handled the same way as a render failure.
            if (csjSplashAd == null) {
                isSplashReady = false
                callback.onRenderFailed()
                return
            }
            // 缓存广告对象，标记就绪
            splashAd = csjSplashAd
            isSplashReady = true
            callback.onAdLoaded()
        }

        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, adError: CSJAdError?) {
            Logger.i(
                TAG,
                "开屏广告渲染失败，pid:" + pid + " code: " + adError?.code + " message：" + adError?.msg
            )
            isSplashReady = false
            callback.onRenderFailed()
        }
    }

    /**
     * 开屏广告状态监听
     */
    class GroMoreSplashAdListener(
        private val unit: SplashCoverUnit,
        private val callback: SplashAdCallback?
    ) : CSJSplashAd.SplashAdListener {

        /**
         * 开屏广告结束的公共方法：清理状态
         */
        private fun finishSplash(callback: SplashAdCallback?) {
            // Both the callback given to showSplashAd and the one stored by loadSplashAd are
            // notified; the stored one is then cleared and the cached ad destroyed.
            callback?.onAdClosed()
            splashCallback?.onAdClosed()
            splashCallback = null
            destroySplashAd()
        }

        override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
            Logger.i(TAG, "onAdShow，pid:" + unit.pid)
            GroMoreUtils.logShowEcpm(csjSplashAd?.mediationManager)

            // The request id is saved when the ad shows, and the reported eCPM falls back to an
            // empty string when the SDK passes no ad.
            requestParams?.let {
                PreferenceUtils.saveRequestId(it.requestID)
            }

            val ecpm = if (csjSplashAd != null) {
                EcpmConfigUtil.buildSplashEcpm(csjSplashAd.mediationManager?.showEcpm, requestParams)
            } else ""

            TaskReporter.reportAdShow(unit, true)
            TaskReporter.reportShowEcpm(unit.pid, ecpm)

            callback?.onAdShown()
            splashCallback?.onAdShown()
        }

        override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
            Logger.i(TAG, "onAdClicked，pid:${unit.pid}")

            // The click is always reported, but the eCPM report and both click callbacks run only
            // when the SDK passes an ad.
            TaskReporter.reportAdClick(unit)

            if (csjSplashAd != null) {
                val mediationManager = csjSplashAd.mediationManager
                val showEcpm = mediationManager?.showEcpm
                // The raw showEcpm value is only a fallback: when requestParams is set, the value
                // built by EcpmConfigUtil replaces it, and with neither an empty string is
                // reported.
                var ecpm: String = if (showEcpm != null) {
                    GroMoreUtils.logEcpmInfo(showEcpm)
                    showEcpm.ecpm
                } else ""
                if (requestParams != null) {
                    ecpm = EcpmConfigUtil.buildSplashEcpm(mediationManager?.showEcpm, requestParams)
                }

                TaskReporter.reportClickEcpm(unit.pid, ecpm)

                callback?.onAdClick()
                splashCallback?.onAdClick()
            }
        }

        override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
            Logger.i(TAG, "onSplashAdClose() called with: p0 = $csjSplashAd, code = $closeType")
            // finishSplash runs 500 ms later on the app handler, so the close callbacks and the
            // destroy happen after this SDK callback has returned.
            NewsApp.getInstance().handler.postDelayed(
                { finishSplash(callback) },
                500L
            )
        }
    }
}
