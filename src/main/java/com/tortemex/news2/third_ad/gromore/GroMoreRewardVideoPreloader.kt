/*
 * Keeps one process-wide rewarded video ad loaded ahead of time for the ad unit named in the
 * remote config. preloadRewardVideoAd is the entry point: it runs canPreload, then
 * isCacheAvailable, then builds default parameters and calls loadAd with the activity on top of
 * the stack. loadAd hands a GroMoreRewardVideoListener to the SDK, and that listener's callbacks
 * write back into the shared rewardVideoAd and isLoading fields. destroyAd releases the cached
 * ad's mediation manager and clears both fields; isCacheAvailable and each new request also run
 * it.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import app.AppConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ActivityStack
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.PrivacyDialogUtil
import common.Logger
import account.LoginHelper

/**
 * GroMore 激励视频广告预加载器
 *
 * 核心流程：
 * 1. canPreload()          — 前置条件检查
 * 2. checkCacheAvailable() — 缓存可用性判断
 * 3. loadAd()              — 调用 loadRewardVideoAd 加载广告
 * 4. RewardVideoListener   — Listener 接收回调，缓存 ad 对象
 * 5. destroyAd()           — 销毁缓存，重置状态
 */
object GroMoreRewardVideoPreloader {

    private const val TAG = "GroMoreRewardVideoPreloader"

    /**
     * 缓存的激励视频广告对象
     */
    var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * 当前 codeId
     */
    var codeId: String? = null

    /**
     * 标记当前是否在加载中
     */
    var isLoading = false

    /**
     * 最近一次加载的参数
     */
    private var loadParams: LoadRewardAdParams? = null

    /**
     * 预加载开关，为 false 时 canPreload() 返回 false
     */
    private var isPreloadEnabled = true

    //<editor-fold desc="可用性判断">

    /**
     * 检查预加载条件是否满足
     *
     * 以下任一情况不可预加载：
     * - 预加载开关关闭
     * - SDK 未初始化
     * - 用户未登录
     * - 未获取到新用户标识
     * - codeId 为空
     * - 当前正在加载中
     */
    private fun canPreload(): Boolean {
        // The checks run in a fixed order, and the first one that fails is logged and ends the
        // call, so the log names only the earliest unmet condition.
        if (!isPreloadEnabled) {
            Logger.w(TAG, "canPreload = false, preloadEnable = false")
            return false
        }

        if (!TTAdSdk.isSdkReady()) {
            Logger.w(TAG, "canPreload = false, sdk not init")
            return false
        }

        if (LoginHelper.isNotLogin()) {
            Logger.w(TAG, "canPreload = false, isNotLogin")
            return false
        }

        // Until this AppConfig flag is true, the log reports that isNewUser is not known and no
        // load is attempted.
        if (!AppConfig.rewardHomeResponded) {
            Logger.w(TAG, "canPreload = false, do not know isNewUser")
            return false
        }

        // This local reads the unit id from the remote config and shadows the codeId field, which
        // only loadAd sets; a missing config yields null and fails the blank check below.
        val codeId = AppConfig.redpackAdConfig?.motivationInnerPage

        if (ListUtils.isBlank(codeId)) {
            Logger.w(TAG, "canPreload = false, codeId=$codeId")
            return false
        }

        // loadAd sets isLoading before the SDK request, and only the listener, an exception or
        // destroyAd clears it, so this check stops a second preload while one is in flight.
        if (isLoading) {
            Logger.w(TAG, "canPreload = false, already loading")
            return false
        }

        Logger.i(TAG, "canPreload = true")
        return true
    }

    /**
     * 校验当前缓存的广告是否可用，不可用时清理并标记为需要重新加载
     *
     * 返回值语义：
     * - true：缓存有效，不需要重新加载
     * - false：缓存为空或已失效，需要重新加载
     */
    private fun isCacheAvailable(): Boolean {
        // Only an ad whose mediation manager reports isReady counts; a null ad, a null manager or
        // isReady false all fall through to the cleanup below.
        val ad = rewardVideoAd
        if (ad?.mediationManager?.isReady == true) {
            Logger.d(TAG, "checkCacheAvailable = true, no need to load")
            return true
        }
        Logger.w(TAG, "checkCacheAvailable = false, cache not ready, $rewardVideoAd")
        // The stale ad's mediation manager is destroyed here, so the reference is cleared before a
        // new ad can replace it.
        destroyAd()
        isLoading = false
        return false
    }
    //</editor-fold>

    //<editor-fold desc="加载请求">

    /**
     * 加载激励视频广告，由外部依次检查 canPreload 和 checkCacheAvailable
     *
     * @param activity 上下文
     * @param params   预加载参数
     * @param callback 可选的回调，用于需要外部感知加载结果的场景
     */
    private fun loadAd(
        activity: Activity?,
        params: LoadRewardAdParams,
        callback: RewardAdLoadListener?,
    ) {
        // Without privacy consent the call returns before touching any state, so loadParams and
        // codeId keep their previous values.
        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            Logger.w(TAG, "loadAd return, 隐私弹窗未同意")
            return
        }

        // These two fields are written before the activity and loading checks, so they hold the
        // latest requested parameters even when no request is sent.
        this.loadParams = params
        this.codeId = params.codeId

        if (activity == null) {
            Logger.w(TAG, "activity is null or isFinishing, codeId=${params.codeId}, $activity")
            return
        }

        if (isLoading) {
            Logger.w(TAG, "广告正在加载中... codeId=${params.codeId}")
            return
        }

        // destroyAd runs first and resets isLoading, and only then is isLoading set to true; in
        // the reverse order destroyAd would clear the flag just set.
        try {
            destroyAd()
            isLoading = true
            Logger.i(TAG, "loadAd codeId=$codeId, params=$params")
            Logger.i(TAG, "KEY_GROMORE_EXTRA = GsonUtil.toJson(params)" + GsonUtils.toJson(params))

            // The AdSlot carries params serialized to JSON twice, as the media extra and as the
            // gromoreExtra mediation object, plus the logged-in user id as both user id and
            // extraInfo.
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setRewardName(params.taskName)
                .setRewardAmount(params.rewardAmount)
                .setMediaExtra(GsonUtils.toJson(params))
                .setUserID(LoginHelper.getUserId())
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setRewardName(params.taskName)
                        .setWxAppId("YOUR_WX_APP_ID")
                        .setBidNotify(true)
                        .setExtraObject("extraInfo", LoginHelper.getUserId())
                        .setExtraObject(
                            "gromoreExtra",
                            GsonUtils.toJson(params),
                        )
                        .build()
                )
                .build()

            // The request is asynchronous: this call returns at once, and the result arrives only
            // through the listener, which captures params and callback for this request.
            mTTAdNative.loadRewardVideoAd(
                adSlot,
                GroMoreRewardVideoListener(params, callback),
            )
        } catch (e: Exception) {
            // A failure thrown while building or sending the request reaches the callback here,
            // with the exception text as the message.
            Logger.logWithException(TAG, "loadAd exception! ", e)
            isLoading = false
            rewardVideoAd = null
            callback?.onLoadFail(params, e.toString())
        }
    }
    //</editor-fold>

    //<editor-fold desc="GroMore 回调">

    /**
     * GroMore 激励视频广告加载回调
     */
    class GroMoreRewardVideoListener(
        private val params: LoadRewardAdParams,
        private val callback: RewardAdLoadListener?,
    ) : TTAdNative.RewardVideoAdListener {

        /**
         * Clears the loading flag and any cached ad, so the next preloadRewardVideoAd call can
         * start over.
         */
        override fun onError(code: Int, message: String) {
            val msg = "onError codeId=${params.codeId} code:$code,message:$message"
            Logger.w(TAG, msg)
            isLoading = false
            rewardVideoAd = null
            callback?.onLoadFail(params, msg)
        }

        /**
         * This callback caches a ready ad but does not notify the callback; only
         * onRewardVideoCached below reports success.
         */
        override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
            Logger.i(
                TAG,
                "onRewardVideoAdLoad codeId=$codeId" +
                        ", ecpm=" + ttRewardVideoAd.mediationManager?.bestEcpm?.ecpm +
                        ", bestEcpm=" + ttRewardVideoAd.mediationManager?.bestEcpm
            )
            isLoading = false
            if (ttRewardVideoAd.mediationManager?.isReady == true) {
                GroMoreRewardVideoPreloader.rewardVideoAd = ttRewardVideoAd
            }
        }

        /**
         * The no-argument variant does nothing; the overload that receives the ad does the work.
         */
        override fun onRewardVideoCached() {}

        /**
         * Repeats the readiness check and, when it passes, stores the ad and reports onLoadSuccess
         * with the original params.
         */
        override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
            Logger.i(TAG, "onRewardVideoCached codeId=$codeId")
            GroMoreUtils.logShowEcpm(ttRewardVideoAd.mediationManager)
            isLoading = false
            if (ttRewardVideoAd.mediationManager?.isReady == true) {
                GroMoreRewardVideoPreloader.rewardVideoAd = ttRewardVideoAd
                callback?.onLoadSuccess(params, ttRewardVideoAd)
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="预加载触发">

    /**
     * 预加载激励视频广告入口
     * 内部统一完成：canPreload 检查 → checkCacheAvailable 校验 → 构建默认参数 → loadAd 加载
     *
     * @param invoker 调用者标识，用于日志定位
     */
    fun preloadRewardVideoAd(invoker: String) {
        // invoker is used only in this log line.
        Logger.d(TAG, "preloadRewardVideoAd invoker=$invoker")
        if (!canPreload()) {
            return
        }
        if (isCacheAvailable()) {
            return
        }

        // 构建默认预加载参数
        val params = LoadRewardAdParams()
        // The defaults use the same config lookup as canPreload; time is whole seconds, so
        // 1,234,567 ms becomes "1234".
        params.codeId = AppConfig.redpackAdConfig?.motivationInnerPage
        params.taskKey = "Preload"
        params.taskName = "预加载"
        params.rewardType = "gold"
        params.time = (System.currentTimeMillis() / 1000).toString()

        // The top activity from ActivityStack is the context; if there is none, loadAd returns
        // after recording params and codeId. No callback is passed, so the result shows only in
        // the cached field.
        loadAd(ActivityStack.getInstance().top(), params, null)
    }
    //</editor-fold>

    //<editor-fold desc="工具方法">

    /**
     * 获取缓存的广告 eCPM 值
     * @return eCPM 值字符串，无缓存时返回 "0"
     */
    fun getCacheEcpm(): String {
        // Any exception while reading the eCPM is logged and mapped to "0", the same value an
        // empty cache gives.
        return try {
            rewardVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0"
        } catch (e: Exception) {
            Logger.logError(TAG, "getCacheEcpm error", e)
            "0"
        }
    }

    /**
     * 销毁广告对象，重置预加载状态
     */
    fun destroyAd() {
        try {
            // Destroy errors are caught and logged, so the fields below are reset even if the SDK
            // throws.
            if (rewardVideoAd?.mediationManager != null) {
                rewardVideoAd?.mediationManager?.destroy()
            }
        } catch (e: Exception) {
            Logger.logError(TAG, "onDestroy", e)
        }
        isLoading = false
        rewardVideoAd = null
    }
    //</editor-fold>
}
