/*
 * Loads and shows full-screen video ads through the ad SDK using two slots: a live ad for the
 * current code id and a cached ad filled ahead of time by preloadAd. loadAd first tests the cache.
 * If the cached ad is for the same code id and is ready, it moves into the live slot and is shown
 * at once. Otherwise a new request is made, and the ad is shown when its cached callback arrives.
 * Interaction callbacks report show and click with an ecpm string and pass events to one listener;
 * closing the ad destroys both slots. mIsLoading and mIsCacheLoading keep each slot to one request
 * at a time, and preloadAd must use the same code id as the later loadAd or the cache is thrown
 * away.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.ViewUtil
import device.ErrorToast
import common.Logger
import report.TaskReporter
import account.LoginHelper

class GroMoreInsertFullAdRender {

    /**
     * Live ad read by showAd. It is set by the loadAd callbacks or moved in from the cache, and
     * set to null after a click, skip or completion and by onDestroy.
     */
    private var mInterstitialFullAd: TTFullScreenVideoAd? = null

    /**
     * Code id of the latest loadAd call; checkCacheAvailable compares it with mCachePid.
     */
    private var mPid: String? = null

    /**
     * Params of the live ad, read in onAdShow for the task key, the request id and the ecpm
     * string.
     */
    private var mParams: LoadFlowInsertSplashAdParams? = null

    /**
     * Ad filled by preloadAd. loadAd moves it into mInterstitialFullAd and then clears this field.
     */
    private var mCacheInterstitialFullAd: TTFullScreenVideoAd? = null

    /**
     * preloadAd sets this before its activity and SDK checks, so an early return there still
     * changes it.
     */
    private var mCachePid: String? = null

    private var mCacheParams: LoadFlowInsertSplashAdParams? = null

    /**
     * True while a loadAd request is pending. While it is set, showAd and later loadAd calls do
     * nothing.
     */
    private var mIsLoading = false

    /**
     * True while a preloadAd request is pending; it keeps a second preload from starting.
     */
    private var mIsCacheLoading = false

    /**
     * Replaced on every loadAd call and cleared right after onClose is delivered.
     */
    private var mListener: InsertFullAdListener? = null

    /**
     * Refuses a preload when the SDK is not ready, the user is not logged in, a preload is
     * pending, or the cache already holds a ready ad. The last case applies even when that ad was
     * loaded for a different code id.
     */
    private fun canPreload(): Boolean {
        when {
            !TTAdSdk.isSdkReady() -> {
                Logger.warn(TAG, "canPreload = false, sdk not init")
                return false
            }
            LoginHelper.isNotLogin() -> {
                Logger.warn(TAG, "canPreload = false, isNotLogin")
                return false
            }
            mIsCacheLoading -> {
                Logger.warn(TAG, "canPreload = false, already loading")
                return false
            }
            mCacheInterstitialFullAd?.mediationManager?.isReady == true -> {
                return false
            }
        }
        Logger.debug(TAG, "canPreload = true")
        return true
    }


    /**
     * Has side effects. On a code id mismatch or an ad that is not ready, it destroys the cached
     * ad and sets it to null, so a false result always leaves the cache empty. For example, mPid
     * "A" and mCachePid "B" give false and discard the cache; mCacheParams is kept.
     */
    private fun checkCacheAvailable(): Boolean {
        if (mPid != mCachePid) {
            mCacheInterstitialFullAd?.mediationManager?.destroy()
            mCacheInterstitialFullAd = null
            Logger.warn(TAG, "checkCacheAvailable = false, different codeId")
            return false
        }
        if (mCacheInterstitialFullAd?.mediationManager?.isReady == true) {
            Logger.info(TAG, "checkCacheAvailable = true")
            return true
        }
        Logger.warn(
            TAG,
            "checkCacheAvailable = false, cache not ready, mCacheInterstitialFullAd=$mCacheInterstitialFullAd"
        )
        mCacheInterstitialFullAd?.mediationManager?.destroy()
        mCacheInterstitialFullAd = null
        return false
    }


    /**
     * Shows only when no loadAd request is pending and the live ad reports ready; otherwise it
     * only logs.
     */
    private fun showAd(activity: Activity?, isNeedPreload: Boolean) {
        if (ViewUtil.isActivityDestroyed(activity)) {
            Logger.warn(TAG, "showAd activityIsFinishing pid=$mPid")
            return
        }
        when {
            mIsLoading -> Logger.debug(TAG, "showAd 广告正在加载中 pid=$mPid")
            mInterstitialFullAd?.mediationManager?.isReady == true -> {
                // onAdVideoBarClick, onSkippedVideo and onVideoComplete set the field to null
                // before the close event. This reference lets onAdClose still destroy the shown
                // ad. The identity check skips that when the field still holds the same ad, which
                // onDestroy destroys anyway.
                val shownAd = mInterstitialFullAd
                try {
                    // 设置广告交互监听回调
                    mInterstitialFullAd!!.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            Logger.debug(TAG, "onInterstitialFullShow pid=$mPid")
                            //广告成功展现
                            val params = mParams
                            // Only the "easy_earn" and "simple_earn" task keys save the request
                            // id.
                            if (params != null && (params.taskKey == "easy_earn" || params.taskKey == "simple_earn")) {
                                PreferenceUtils.saveRewardAdUnitId(params.requestID)
                            }
                            // The ecpm comes from the live field when the ad is shown. If that
                            // field is null, an empty string is reported.
                            TaskReporter.reportShow(
                                mPid, mInterstitialFullAd?.run {
                                    EcpmConfigUtil
                                        .buildSplashEcpm(mediationManager.showEcpm, mParams)
                                } ?: ""
                            )
                            mListener?.onShow()
                        }

                        override fun onAdVideoBarClick() {
                            Logger.debug(TAG, "onInterstitialFullClick pid=$mPid")
                            // The report runs before the field is cleared two lines below, so the
                            // ecpm comes from the shown ad. A click after onVideoComplete or
                            // onSkippedVideo has cleared the field reports an empty string.
                            TaskReporter.reportClick(
                                mPid, mInterstitialFullAd?.run {
                                    EcpmConfigUtil
                                        .buildSplashEcpm(mediationManager.showEcpm, mParams)
                                } ?: ""
                            )
                            mInterstitialFullAd = null
                            mListener?.onClick()
                        }

                        override fun onSkippedVideo() {
                            Logger.debug(TAG, "onSkippedVideo pid=$mPid")
                            mInterstitialFullAd = null
                            mListener?.onSkipped()
                        }

                        override fun onAdClose() {
                            Logger.debug(TAG, "onInterstitialFullClosed pid=$mPid")
                            //广告关闭时回调
                            mListener?.let {
                                it.onClose()
                                mListener = null
                            }
                            if (shownAd !== mInterstitialFullAd) shownAd?.mediationManager?.destroy()
                            // onDestroy also destroys the cached slot, so closing an ad throws
                            // away any preloaded ad.
                            onDestroy()
                        }

                        override fun onVideoComplete() {
                            Logger.debug(TAG, "onVideoComplete pid=$mPid")
                            mInterstitialFullAd = null
                            mListener?.onComplete()
                        }
                    })

                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                        Logger.warn(TAG, "activity is null, pid=$mPid")
                        return
                    }
                    mInterstitialFullAd?.showFullScreenVideoAd(activity)

                } catch (e: Exception) {
                    Logger.error(TAG, "showAd exception! ", e)
                }
            }
            else -> {
                Logger.warn(TAG, "showAd 请先加载广告 pid=$mPid")
            }
        }
    }

    /**
     * Entry point for showing. It uses the preloaded ad when checkCacheAvailable allows it, waits
     * when a request is pending, and otherwise requests a new ad that is shown from its cached
     * callback.
     */
    fun loadAd(
        activity: Activity?,
        codeId: String?,
        taskKey: String? = null,
        isNeedPreload: Boolean = true,
        listener: InsertFullAdListener? = null
    ) {
        // An empty code id returns without touching mPid or the listener, so no callback fires.
        if (codeId.isNullOrEmpty()) {
            return
        }
        mPid = codeId

        // The listener is stored before the activity and SDK checks so that their onError calls
        // reach it. Storing it during a pending request redirects that request's callbacks to it.
        mListener = listener
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Logger.warn(TAG, "activity is null, pid=$mPid")
            mListener?.onError()
            return
        }

        if (!TTAdSdk.isSdkReady()) {
            Logger.debug(TAG, "canload = false, sdk not init")
            ErrorToast.show(activity, "canload = false, sdk not init")
            mListener?.onError()
            return
        }
        when {
            // The cache test runs first because it compares against the mPid set above and
            // discards a stale cache as a side effect.
            checkCacheAvailable() -> {
                //这里判断缓存有效性
                Logger.debug(TAG, "checkCacheAvailable()==={mCacheInterstitialFullAd==null}111=>${mCacheInterstitialFullAd == null}")
                mInterstitialFullAd = mCacheInterstitialFullAd
                mParams = mCacheParams
                showAd(activity, true)
                // Clearing the cache slot after the ad moves in keeps one ad from sitting in both
                // fields. Otherwise onDestroy would destroy it twice, and canPreload would keep
                // refusing to preload.
                mCacheInterstitialFullAd = null
                Logger.debug(TAG, "checkCacheAvailable()==={mCacheInterstitialFullAd==null}222=>${mCacheInterstitialFullAd == null}")
                Logger.debug(TAG, "checkCacheAvailable()==={mInterstitialFullAd==null}222=>${mInterstitialFullAd == null}")
            }
            mIsLoading -> {
                Logger.debug(TAG, "广告正在加载中... pid=$mPid")
            }
            else -> {
                // Fresh params for the live request. time is in seconds, so 1700000000123 ms
                // becomes "1700000000".
                mParams = LoadFlowInsertSplashAdParams().apply {
                    this.codeId = mPid
                }
                mParams?.taskKey = taskKey ?: ""
                mParams?.taskName = ""
                mParams?.rewardType = ""
                mParams?.time = "${System.currentTimeMillis() / 1000}"
                // The params are sent twice: the request id as media extra, and the whole object
                // as JSON under "gromoreExtra" in the mediation slot.
                val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(mPid)
                    .setMediaExtra(mParams?.requestID)
                    .setUserID(LoginHelper.getUserId())
                    .setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(true)
                            .setVolume(0.5f)
                            .setBidNotify(true)
                            .setExtraObject(
                                "gromoreExtra",
                                GsonUtils.toJson(mParams)
                            )
                            .build()
                    )
                    .build()
                val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                try {
                    // Set before the request, so a listener called inside it clears the flag
                    // for good; the catch clears it when the request throws.
                    mIsLoading = true
                    ttAdNative.loadFullScreenVideoAd(
                        adSlot,
                        object : TTAdNative.FullScreenVideoAdListener {
                            override fun onFullScreenVideoCached() {}
                            override fun onError(code: Int, message: String) {
                                mIsLoading = false
                                Logger.warn(TAG, "onError pid=$mPid code:$code,message:$message")
                                mListener?.onError()
                            }

                            // A loaded ad is stored but not shown; showing waits for the cached
                            // callback. A null ad leaves the previous live ad in place.
                            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                                mIsLoading = false
                                Logger.debug(TAG, "onInterstitialFullAdLoad pid=$mPid")
                                if (ad != null) {
                                    mInterstitialFullAd = ad
                                }
                            }

                            // The ad is stored even when null. In that case showAd finds no ready
                            // ad and only logs.
                            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                                mIsLoading = false
                                Logger.debug(TAG, "onInterstitialFullCached pid=$mPid")
                                GroMoreUtils.logShowEcpm(ad?.mediationManager)
                                mInterstitialFullAd = ad
                                showAd(activity, false)
                            }
                        }
                    )

                } catch (e: Exception) {
                    Logger.error(TAG, "loadAd exception! ", e)
                    mIsLoading = false
                }
            }
        }
    }

    /**
     * Destroys both slots. Each destroy has its own try so a failure in the first does not skip
     * the second. The loading flags, params and code ids stay as they are, so a request still
     * pending can fill a slot afterwards.
     */
    fun onDestroy() {
        Logger.debug(TAG, "onDestroy() called")
        //在onDestroy()调用广告的destroy函数
        try {
            mInterstitialFullAd?.mediationManager?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mInterstitialFullAd = null

        try {
            mCacheInterstitialFullAd?.mediationManager?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mCacheInterstitialFullAd = null
    }

    /**
     * Fills the cache slot without showing anything, for a later loadAd with the same code id.
     * Failures are only logged; no listener is called.
     */
    fun preloadAd(activity: Activity?,  pid: String?, taskKey: String?) {
        if (!canPreload()) {
            return
        }
        if (pid.isNullOrEmpty()) {
            return
        }
        // The cache code id changes before the activity check. A preload that stops there can
        // still make a later checkCacheAvailable find a mismatch and discard the existing cache.
        mCachePid = pid
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Logger.warn(TAG, "activity is null, pid=$mPid")
            return
        }
        if (!TTAdSdk.isSdkReady()) {
            Logger.debug(TAG, "canload = false, sdk not init")
            ErrorToast.show(activity, "canload = false, sdk not init")
            return
        }

        when {
            mIsCacheLoading -> {
                Logger.debug(TAG, "广告正在加载中... pid=$mPid")
            }
            else -> {
                // Same request as in loadAd, but built from mCacheParams and mCachePid so the live
                // slot is left alone.
                mCacheParams = LoadFlowInsertSplashAdParams().apply {
                    this.codeId = mCachePid
                }
                mCacheParams?.taskKey = taskKey ?: ""
                mCacheParams?.taskName = ""
                mCacheParams?.rewardType = ""
                mCacheParams?.time = "${System.currentTimeMillis() / 1000}"
                val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(mCachePid)
                    .setMediaExtra(mCacheParams?.requestID)
                    .setUserID(LoginHelper.getUserId())
                    .setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(true)
                            .setVolume(0.5f)
                            .setBidNotify(true)
                            .setExtraObject(
                                "gromoreExtra",
                                GsonUtils.toJson(mCacheParams)
                            )
                            .build()
                    )
                    .build()
                val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                try {
                    mIsCacheLoading = true
                    ttAdNative.loadFullScreenVideoAd(
                        adSlot,
                        object : TTAdNative.FullScreenVideoAdListener {
                            override fun onFullScreenVideoCached() {}
                            override fun onError(code: Int, message: String) {
                                Logger.warn(TAG, "onError pid=$mCachePid code:$code,message:$message")
                                mIsCacheLoading = false
                            }

                            // Unlike loadAd, the cache takes the ad as soon as it loads, before
                            // its video is cached. checkCacheAvailable's readiness test then
                            // decides whether it can be used.
                            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                                Logger.debug(TAG, "onInterstitialFullAdLoad pid=$mCachePid")
                                if (ad != null) {
                                    mCacheInterstitialFullAd = ad
                                }
                                mIsCacheLoading = false
                            }

                            // A null ad keeps any earlier cached ad; the flag is cleared in every
                            // case.
                            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                                Logger.debug(TAG, "onInterstitialFullCached pid=$mPid")
                                GroMoreUtils.logShowEcpm(ad?.mediationManager)
                                if (ad != null) {
                                    mCacheInterstitialFullAd = ad
                                }
                                mIsCacheLoading = false
                            }
                        }
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, "loadAd exception! ", e)
                    mIsCacheLoading = false
                }
            }
        }
    }

    /**
     * onError, onShow and onClose must be implemented; the other callbacks default to doing
     * nothing. onError is called only for requests made by loadAd, not by preloadAd.
     */
    abstract class InsertFullAdListener {
        /**
         * The three open callbacks come from the interaction listener set in showAd, after the
         * live ad field has been set to null.
         */
        open fun onSkipped() {}
        open fun onClick() {}

        open fun onComplete() {}

        abstract fun onError()
        abstract fun onShow()
        abstract fun onClose()
    }

    private val TAG: String = "GroMoreInsertFullAdRender"
}
