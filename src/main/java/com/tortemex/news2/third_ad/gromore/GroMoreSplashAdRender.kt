/*
 * Shows a splash ad inside a fragment's root view, loaded through the TTAdSdk mediation API,
 * either full screen or above a logo layout. initViews finds the container and calls showSplash,
 * which clears and records the pid's cache entry, sets the layout and calls loadAd. loadAd builds
 * the slot and starts a load that has a 3500 ms SDK timeout and its own 6000 ms watchdog. When
 * rendering succeeds, bindSplashAd attaches event handlers and puts the ad view into the
 * container. Show, click and close events go to TaskReporter and to one static SplashAdCallback
 * shared by every instance. A failure or an expired watchdog releases the fragment after 1500 ms.
 */
package com.tortemex.news2.third_ad.gromore

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.AppConfig
import app.NewsApp
import adcache.AdCacheManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.tortemex.news2.R
import com.tortemex.news2.advertise.splash.SplashAdCallback as SplashAdRenderListener
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.advertise.splash.render.BaseSplashAdRender
import com.tortemex.news2.fragment.SplashWebAdFragment
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.ViewUtil
import lf.AdConstants
import common.Logger
import report.TaskReporter

class GroMoreSplashAdRender(
    private var fragment: SplashWebAdFragment?,
    private val rootView: View?,
    private val coverUnit: SplashCoverUnit?,
    private val renderListener: SplashAdRenderListener?,
    private val isFullScreen: Boolean
) : BaseSplashAdRender(fragment, rootView, coverUnit, renderListener), View.OnClickListener {

    private var splashAd: CSJSplashAd? = null
    private var adView: View? = null
    private var container: FrameLayout? = null
    private var skipLayout: View? = null
    private var contentLayout:RelativeLayout? = null
    private var adParams: LoadFlowInsertSplashAdParams? = null
    /**
     * Set when the ad first shows. The watchdog checks it so that an ad already on screen is not
     * treated as timed out.
     */
    private var adShown = false
    /**
     * Main-looper handler whose only task in this class is the watchdog, so clearing all its
     * messages cancels just that.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Passes the ids through, with the first argument fixed to "pangle" and the last to null.
     */
    class GroMoreSplashRequestInfo(codeId: String?, appId: String?) :
        MediationSplashRequestInfo("pangle", codeId, appId, null)

    private val tag = "GroMoreSplashAdRender"

    /**
     * Events sent to the static companion callback. Only onAdClosed, onAdShown and onRenderFailed
     * must be implemented.
     */
    abstract class SplashAdCallback {
        abstract fun onAdClosed()
        open fun onLoadAdFail() {}
        abstract fun onAdShown()
        open fun onAdLoaded() {}
        abstract fun onRenderFailed()
        open fun onAdClick() {}
    }

    override fun setFragment(fragment: SplashWebAdFragment?) {
        this.fragment = fragment
    }

    override fun initViews(coverUnit: SplashCoverUnit) {
        contentLayout = rootView?.findViewById(R.id.rl_ad_content)
        skipLayout = rootView?.findViewById(R.id.skip_layout)
        container = rootView?.findViewById(R.id.splash_fengfei_container)

        // Without the container the ad has nowhere to go, so the render listener gets a load
        // failure and no request is made.
        if (container != null) {
            showSplash(this.coverUnit)
        } else {
            renderListener?.onLoadAdFail()
        }
    }

    private fun showSplash(adUnit: SplashCoverUnit?) {
        Logger.info(AdConstants.STR_ALL_AD_TAG, "showSDKSplashAd")
        if (adUnit == null) return

        val adPid = adUnit.pid
        // For a non-blank pid, any cached ad for that pid is cleared and an exposure is recorded
        // before the new request.
        if (!ListUtils.isBlank(adPid)) {
            AdCacheManager.getInstance().clear(adPid)
            AdCacheManager.getInstance().recordExposure(adPid)
        }
        prepareRender()

        if (isFullScreen) {
            wrapAdIntoLayout()
        } else {
            // In the non-full-screen layout the content fills its parent and stops above the logo
            // layout. rl_ad_content must exist here, or the !! throws.
            contentLayout!!.layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    addRule(
                        RelativeLayout.ABOVE,
                        R.id.splash_logo_layout
                    )
                }
        }

        loadAd(adUnit)
    }

    private fun holdFragment() {
        fragment?.jumpToMain(true)
    }

    private fun loadAd(adUnit: SplashCoverUnit?) {
        val pid = adUnit?.pid
        coverUnit?.show

        if (rootView == null) return

        // The container's layout width is used only when it is positive. For example, 1080 is used
        // as is, while MATCH_PARENT (-1) or WRAP_CONTENT (-2) falls back to the screen width.
        var widthPx = DeviceUtil.getScreenWidthPixels(NewsApp.getApplication())
        val layoutParams = container?.layoutParams
        val value = layoutParams?.width?: 0
       if (value > 0) {
           widthPx = value
       }
        // Height follows the same rule and falls back to DeviceUtil.getScreenHeight.
        var heightDp = DeviceUtil.getScreenHeight(NewsApp.getApplication())
        val lp = container?.layoutParams
        val v = lp?.height?: 0
        if (v > 0) {
            heightDp = v
        }

        // Task fields are left empty, and time is the current time in whole seconds; for example,
        // 1234567 ms gives "1234".
        adParams = LoadFlowInsertSplashAdParams().apply {
            codeId = pid
            taskKey = ""
            taskName = ""
            rewardType = ""
            time = (System.currentTimeMillis() / 1000).toString()
        }

        val requestInfo = GroMoreSplashRequestInfo(pid, AppConfig.wxAppIdD)

        // adParams goes into the slot twice: its requestID as media extra, and the whole object as
        // JSON under the "gromoreExtra" key of the mediation slot.
        val adSlot = AdSlot.Builder()
            .setCodeId(pid)
            .setMediaExtra(adParams?.requestID)
            .setImageAcceptedSize(widthPx, heightDp)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(requestInfo)
                    .setBidNotify(true)
                    .setExtraObject(
                        "gromoreExtra",
                        GsonUtils.toJson(adParams)
                    )
                    .build()
            )
            .build()

        val createAdNative = TTAdSdk.getAdManager().createAdNative(rootView.context)
        try {
            // The trailing 3500 is the SDK-side load timeout in milliseconds, separate from the
            // 6000 ms watchdog posted below.
            createAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                // A successful load only logs; the view is bound once rendering succeeds.
                override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                    Logger.debug(tag, "开屏广告请求成功，pid:$pid")
                }

                // A load failure releases the fragment but, unlike a render failure, does not
                // notify the static callback.
                override fun onSplashLoadFail(adError: CSJAdError?) {
                    Logger.debug(tag,"开屏广告请求失败，pid:$pid, code: ${adError?.code} message：${adError?.msg}")
                    onLoadFailed()
                }

                override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                    Logger.debug(tag, "开屏广告渲染成功，pid:$pid")
                    // The ad is kept for destroy() and bound only when the SDK passes a non-null
                    // instance.
                    if (splashAd != null) {
                        this@GroMoreSplashAdRender.splashAd = splashAd
                        bindSplashAd(splashAd, pid)
                    }
                }

                override fun onSplashRenderFail(splashAd: CSJSplashAd?, adError: CSJAdError?) {
                    Logger.debug(
                        tag,
                        "开屏广告渲染失败，pid:$pid code: ${adError?.code} message：${adError?.msg}")
                    onLoadFailed()
                    getCallback()?.onRenderFailed()
                }

            }, 3500)

            // Treat the ad as timed out if it has not been shown within 6 seconds
            timeoutHandler.postDelayed({ onLoadTimeout(pid) }, 6000)
        } catch (e: Exception) {
            // If loadSplashAd throws, the watchdog is never posted, so this log is the only trace
            // and the fragment is not released here.
            Logger.error(tag, "loadAd exception! ", e)
        }
    }

    private fun bindSplashAd(ad: CSJSplashAd, pid: String?) {
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                Logger.debug(tag, "onAdShow，pid:$pid")

                GroMoreUtils.logShowEcpm(csjSplashAd?.mediationManager)
                // Marks the ad as shown, so a later watchdog run does nothing.
                adShown = true

                val params = adParams
                // The request id is saved only for the two earn task keys.
                if (params != null && (params!!.taskKey == "easy_earn" || params!!.taskKey == "simple_earn")) {
                    PreferenceUtils.saveRewardAdUnitId(params!!.requestID)
                }

                // ecpm stays empty when the SDK passes no ad.
                var ecpm = ""
                csjSplashAd?.let {
                    val manager = it.mediationManager
                    ecpm = EcpmConfigUtil.buildSplashEcpm(manager?.showEcpm, adParams)
                }

                TaskReporter.reportShowResult(this@GroMoreSplashAdRender.coverUnit, true)
                TaskReporter.reportShowEcpm(pid, ecpm)
                getCallback()?.onAdShown()
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                Logger.debug(tag, "onAdClicked，pid:$pid")

                TaskReporter.reportClick(this@GroMoreSplashAdRender.coverUnit)
                csjSplashAd?.let {
                    var ecpm = ""
                    val manager = it.mediationManager
                    val showEcpm = manager?.showEcpm
                    // ecpm first takes the raw show ecpm and is then replaced by the built value
                    // whenever adParams exists. If the SDK passes no ad, no click ecpm is reported
                    // and the callback is not told.
                    if (showEcpm != null) {
                        GroMoreUtils.logEcpmInfo(showEcpm!!)
                        ecpm = showEcpm!!.ecpm
                    }

                    if (adParams != null) {
                        ecpm = EcpmConfigUtil.buildSplashEcpm(manager?.showEcpm, adParams)
                    }

                    TaskReporter.reportClickEcpm(pid, ecpm)
                    getCallback()?.onAdClick()
                }
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
                Logger.debug(tag,"onSplashAdClose() called with: p0 = $csjSplashAd, code = $closeType")
                // Closing calls jumpToMain(true), whereas failures call jumpToMain(false).
                holdFragment()
                // The static callback is cleared after it is notified, so a repeated close, or a
                // close in another render instance, won't fire it again until a new one is set.
                if (getCallback() != null) {
                    getCallback()?.onAdClosed()
                    setCallback(null)
                }
            }
        })

        // The splash view is detached from any current parent first, because an Android view can
        // have only one parent and addView would otherwise throw.
        val splashView = ad.splashView
        ViewUtil.removeFromParent(splashView)

        container?.removeAllViews()
        container?.addView(splashView)
    }

    /**
     * Waits 1500 ms before leaving the splash. The pending timeout is cancelled so that a failure
     * is handled only once.
     */
    private fun onLoadFailed() {
        timeoutHandler.removeCallbacksAndMessages(null)
        rootView?.postDelayed({ releaseFragment() }, 1500)
        // Every failure path also reports a failed show for the cover unit.
        TaskReporter.reportShowResult(coverUnit, false)
    }

    private fun onLoadTimeout(pid: String?) {
        // Runs 6000 ms after the request and does nothing if the ad has already shown.
        if (!adShown) {
            Logger.warn(tag, "本地监测，开屏广告请求超时，pid:$pid")
            onLoadFailed()
        }
    }

    /**
     * When adView has a parent, moves it out of the root view into a new FrameLayout, then returns
     * the frame. A removal error is printed and the frame is still returned.
     */
    private fun wrapAdIntoLayout(): FrameLayout {
        var wrappedView: FrameLayout = FrameLayout(rootView!!.context)
        try {
            if (adView?.parent != null) {
                (rootView as ViewGroup).removeView(adView)
                wrappedView.addView(adView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wrappedView
    }

    private fun releaseFragment() {
        fragment?.jumpToMain(false)
    }

    override fun onClick(v: View?) {}

    override fun getFragment(): SplashWebAdFragment? = fragment

    override fun getRootView(): View? = rootView

    override fun destroy() {
        super.destroy()
        // Cancelling the watchdog keeps onLoadFailed from firing after teardown.
        timeoutHandler.removeCallbacksAndMessages(null)
        try {
            // The mediation manager is destroyed only when both the ad and its manager exist.
            // Errors are logged.
            if (splashAd != null && splashAd!!.mediationManager != null) {
                splashAd?.mediationManager?.destroy()
            }
        } catch (e: Exception) {
            Logger.error(tag, "destroy exception! ", e)
        }
    }

    override fun getRenderListener(): SplashAdRenderListener? = renderListener

    override fun getCoverUnit(): SplashCoverUnit? = coverUnit

    companion object {
        /**
         * One callback for all instances. Listeners read it when an event fires, so whichever
         * callback was set last is the one notified.
         */
        private var callback: SplashAdCallback? = null

        fun setCallback(cb: SplashAdCallback?) {
            callback = cb
        }

        fun getCallback(): SplashAdCallback? = callback
    }
}
