/*
 * Preloads one feed ad through the TTAdSdk ad manager and keeps it in this singleton so a later
 * screen can pick it up without waiting. preloadFlowAd checks canPreload, returns early when
 * checkCacheAvailable finds a ready cached ad, then builds request params and hands them to loadAd
 * with the top activity. FeedAdLoadListener receives the asynchronous result and writes it back
 * into the shared fields. The loading, needsRefresh, feedAd and feedAds fields are changed by the
 * listener and also by the public setters, so callers can take or reset the cache.
 * markNeedsRefresh makes the next preload discard the cache, and onDestroy destroys the cached ad.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import app.AppConfig
import app.NewsApp
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.ActivityStack
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.ListUtils
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import common.Logger
import account.LoginHelper

/**
 * Gromore 信息流广告预加载
 */
object GroMoreFlowAdPreloader {

    private const val TAG = "GroMorePelviLorPreloader"

    /**
     * 预加载功能是否开启
     */
    private var preloadEnabled = true

    /**
     * 是否需要重新加载
     */
    private var needsRefresh = true

    /**
     * 广告位codeId
     */
    private var codeId: String? = null

    /**
     * gromore广告对象
     */
    private var feedAd: TTFeedAd? = null

    /**
     * gromore广告列表
     */
    private var feedAds: List<TTFeedAd>? = null

    /**
     * native ad load state
     */
    private var loading: Boolean = false

    /**
     * 最近一次加载参数
     */
    private var params: LoadFlowInsertSplashAdParams? = null

    /**
     * 预加载类型
     */
    private var preloadType: Int = -1

    /**
     * Runs its checks in order and stops at the first one that fails, logging the reason; it
     * returns true only when all six pass.
     */
    private fun canPreload(): Boolean {
        if (!preloadEnabled) {
            Logger.warn(TAG, "canPreload = false, preloadEnable = false")
            return false
        }
        if (!TTAdSdk.isSdkReady()) {
            Logger.warn(TAG, "canPreload = false, sdk not init")
            return false
        }
        if (LoginHelper.isNotLogin()) {
            Logger.warn(TAG, "canPreload = false, isNotLogin")
            return false
        }
        //是否已知新用户状态
        if (!AppConfig.rewardHomeResponded) {
            Logger.warn(TAG, "canPreload = false, do not know isNewUser")
            return false
        }
        // This local value is used only for the blank check. The codeId field is set later, in
        // loadAd, from the params.
        val codeId = AppConfig.redpackAdConfig?.toastSuccessFeedId
        if (ListUtils.isBlank(codeId)) {
            Logger.warn(TAG, "canPreload = false, codeId=${codeId}")
            return false
        }
        // This guard stops a second request while the listener has not yet reported back, because
        // loading stays true until onError, onFeedAdLoad or the catch in loadAd resets it.
        if (loading) {
            Logger.warn(TAG, "canPreload = false, already loading")
            return false
        }
        Logger.debug(TAG, "canPreload = true")
        return true
    }

    /**
     * Returns true only when no refresh is pending, a list is cached and the first ad reports
     * itself ready. Otherwise it clears both cached references, so a false result always leaves
     * the cache empty.
     */
    fun checkCacheAvailable(): Boolean {
        // 如果不需要刷新，并且有缓存的广告，就不重复加载
        if (!needsRefresh && feedAds != null && feedAd?.mediationManager?.isReady == true) {
            Logger.info(TAG, "checkCacheAvailable = true, no need to load")
            return true
        }
        Logger.warn(TAG, "checkCacheAvailable = false, cache not ready, ${this.feedAd}")
        feedAds = null
        feedAd = null
        return false
    }

    private fun loadAd(
        activity: Activity?,
        params: LoadFlowInsertSplashAdParams,
        width: Int,
        callback: PreloadCallback?,
    ) {
        // params and codeId are stored before the activity check, so getCodeId reflects the latest
        // request even when it returns here without loading.
        this.params = params
        this.codeId = params.codeId
        // The early return here invokes no callback, so a caller waiting on onSuccess or onFailure
        // gets neither.
        if (activity == null) {
            Logger.warn(TAG, "activity is null or isFinishing, codeId=${params.codeId}, $activity")
            return
        }
        if (loading) {
            Logger.warn(TAG, "广告正在加载中... codeId=${params.codeId}")
            return
        }
        try {
            // loading is set before any work so that a second call cannot start a parallel
            // request; the catch below clears it if building or sending the request throws.
            loading = true
            // -1 means the screen width minus 106dp, 0 means the full screen width, and any other
            // value is used as pixels. For example, on a 1080-pixel screen, -1 gives 1080 minus
            // the pixel size of 106dp.
            val adw = when (width) {
                -1 -> {
                    DisplayUtil.getScreenWidth(NewsApp.getApplication()) - DisplayUtil.dpToPx(
                        106F
                    )
                }
                0 -> DisplayUtil.getScreenWidth(NewsApp.getApplication())
                else -> width
            }
            // Requests exactly one ad, with the image height left as 0. The full params are also
            // sent to mediation as JSON under gromoreExtra.
            val mAdSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(adw, 0)
                .setAdCount(1)
                .setMediaExtra(params.requestID)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject(
                            "key_gdt_video_option", VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                        )
                        .setExtraObject(
                            "key_baidu_request_parameters", RequestParameters.Builder()
                                .downloadAppConfirmPolicy(2)
                                .build()
                        )
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject(
                            "key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm
                        )
                        .setBidNotify(true)
                        .setExtraObject("gromoreExtra", GsonUtils.toJson(params))
                        .build()
                )
                .build()
            // The load is asynchronous, so loading stays true after this returns. The listener
            // gets the same callback and params so it can report back per request.
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(mAdSlot, FeedAdLoadListener(callback, params))
        } catch (e: Exception) {
            Logger.error(TAG, "loadAd exception! ", e)
            loading = false
            feedAd = null
            feedAds = null
            callback?.onFailure(params, e.toString())
        }
    }

    /**
     * 销毁 cache 广告
     */
    fun onDestroy() {
        Logger.debug(TAG, "onDestroy() called");
        // Nothing happens when no ad is cached, and any exception from destroy is ignored.
        try {
            val ad = feedAd
            if (ad != null) {
                ad.destroy()
                feedAd = null
                feedAds = null
            }
        } catch (e: Exception) {
        }
    }

    fun preloadFlowAd(
        invoker: String,
        width: Int,
    ) {
        Logger.info(TAG, "preloadPelviLor invoker=${invoker}")
        if (!canPreload()) {
            return
        }
        if (checkCacheAvailable()) {
            return
        }
        // Records the width mode this cache was requested with (-1, 0 or a pixel width), which
        // getPreloadType exposes.
        preloadType = width
        val loadParams = LoadFlowInsertSplashAdParams().apply {
            codeId = AppConfig.redpackAdConfig?.toastSuccessFeedId
            taskKey = "Preload"
            taskName = "预加载"
            rewardType = "gold"
            // Seconds since the epoch as text; for example, 1700000000123 ms becomes "1700000000".
            time = (System.currentTimeMillis() / 1000).toString()
        }
        // No callback is passed, so the result of a preload can be seen only through getFeedAd,
        // getFeedAds and the other getters.
        loadAd(ActivityStack.getInstance().top(), loadParams, width, null)
    }

    fun markNeedsRefresh() {
        // After this, the next checkCacheAvailable returns false and drops the cached ad even if
        // it is ready.
        this.needsRefresh = true
    }


    interface PreloadCallback {

        fun onSuccess(params: LoadFlowInsertSplashAdParams, ttFeedAd: TTFeedAd)

        fun onFailure(params: LoadFlowInsertSplashAdParams, message: String)

    }

    /**
     * Nested in the object, so it writes the singleton's shared fields directly rather than
     * returning its result.
     */
    internal class FeedAdLoadListener(
        private val callback: PreloadCallback?,
        private val params: LoadFlowInsertSplashAdParams,
    ) : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String) {
            Logger.warn(
                TAG,
                "loadAd onError pid:" + codeId + " code: " + code + " message: " + message
            )
            // Clearing loading first lets canPreload allow a new attempt, and the cache is emptied
            // before the failure is reported.
            loading = false
            feedAd = null
            feedAds = null
            callback?.onFailure(params, message)
        }

        override fun onFeedAdLoad(list: List<TTFeedAd>) {
            Logger.debug(
                TAG,
                "loadAd onNativeAdLoad pid:" + codeId + " size:" + list.size
            )
            loading = false
            if (list.isEmpty()) {
                feedAd = null
                feedAds = null
                callback?.onFailure(params, "onFeedAdLoad Empty error")
            } else {
                feedAds = list
                feedAd = list[0]
                //重置刷新标志位
                needsRefresh = false
                if (feedAd?.mediationManager?.isReady == true) {
                    callback?.onSuccess(params, feedAd!!)
                } else {
                    feedAd = null
                    feedAds = null
                    callback?.onFailure(params, "onFeedAdLoad error")
                }
            }
        }
    }

    fun getFeedAds(): List<TTFeedAd>? {
        return feedAds
    }

    fun getFeedAd(): TTFeedAd? {
        return feedAd
    }

    fun getNeedsRefresh(): Boolean {
        return needsRefresh
    }

    fun getCodeId(): String? {
        return codeId
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun getPreloadType(): Int {
        return preloadType
    }

    /**
     * These setters bypass every check. For example, setLoading(true) makes canPreload and loadAd
     * refuse all requests until something sets it back to false.
     */
    fun setFeedAds(feedAds: List<TTFeedAd>?) {
        this.feedAds = feedAds
    }

    fun setFeedAd(feedAd: TTFeedAd?) {
        this.feedAd = feedAd
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
