/*
 * Loads a GroMore reward video for one ad slot and shows it once it is cached, or shows an ad
 * taken from GroMoreRewardVideoPreloader when the caller allows cache use and that ad matches the
 * slot and is ready. loadAd stores the parameters and callback in fields that the load listener,
 * showAd and the interaction listener read later, so a second loadAd on the same instance replaces
 * what the first stored. The loading flag blocks repeated loads and blocks showAd, and a loading
 * dialog may cover the wait. A failed load can fall back to a server task request that opens an
 * article page instead. onDestroy runs when the ad closes; it releases the ad and resets state.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.RewardTaskUtils
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.util.RewardUtils
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.ViewUtil
import dialog.DialogHelper
import device.ErrorToast
import common.Logger
import ecpm.RewardEcpmStore
import report.TaskReporter
import account.LoginHelper

class GroMoreRewardVideoRender : RewardVideoRender {

    /**
     * Ad that is shown or about to be shown. The load listeners set it, or it is taken from the
     * preloader; onVideoError and onDestroy clear it.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var codeId: String? = null
    /**
     * Parameters of the latest loadAd. Only loadAd replaces the object, but loadAd writes its
     * rewardType and onRewardArrived writes its ecpm.
     */
    var params: LoadRewardAdParams? = null
        private set
    private var loading = false
    /**
     * At most one loading dialog is kept: showLoadingDialog reuses one that is already showing,
     * and dismissLoadingDialog nulls the field.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Callback of the latest loadAd. The interaction listener reads this field rather than a
     * parameter, so a later loadAd redirects the events of an ad that is already showing.
     */
    private var callback: RewardAdCallback? = null
    private var renderManager: GroMoreRewardAdManager? = null

    companion object {
        private const val Tag = "GroMoreRewardVideoRender"

        // 缓存，保存最新一次加载激励视频广告时的参数和回调函数
        private var lastParams: LoadRewardAdParams? = null
        private var lastCallback: RewardAdCallback? = null
    }

    /**
     * Decides whether the preloaded ad can be used for this codeId and empties the preloader slot
     * whenever the answer is false. A codeId mismatch drops the reference without destroying it;
     * an ad that is missing or not ready is destroyed first. Example: preloader codeId "A" and
     * this codeId "B" returns false and leaves the slot empty. codeId must be assigned before the
     * call, which loadAd does.
     */
    private fun checkCacheAvailable(): Boolean {
        if (GroMoreRewardVideoPreloader.codeId != codeId) {
            GroMoreRewardVideoPreloader.rewardVideoAd = null
            Logger.warn(Tag, "checkCacheAvailable = false, different codeId")
            return false
        }
        if (GroMoreRewardVideoPreloader.rewardVideoAd != null
            && GroMoreRewardVideoPreloader.rewardVideoAd?.mediationManager?.isReady == true
        ) {
            Logger.debug(Tag, "checkCacheAvailable = true")
            return true
        }
        Logger.warn(Tag, "checkCacheAvailable = false, cache not ready, " + GroMoreRewardVideoPreloader.rewardVideoAd)
        GroMoreRewardVideoPreloader.rewardVideoAd?.mediationManager?.destroy()
        GroMoreRewardVideoPreloader.rewardVideoAd = null
        return false
    }

    /**
     * 加载广告，加载完成后直接播放
     */
    override fun loadAd(
        activity: Activity?,
        params: LoadRewardAdParams,
        callback: RewardAdCallback,
        renderManager: GroMoreRewardAdManager,
        useCache: Boolean,
        retryOnError: Boolean,
        showLoadingDialog: Boolean
    ) {
        // Every field is assigned before the guards, so even a call that is rejected below
        // replaces the previous request's params and callback.
        this.params = params
        lastParams = params
        codeId = params.codeId
        this.callback = callback
        lastCallback = callback
        this.renderManager = renderManager
        // This return and the activity check below report onAdFailed to the callback.
        if (!TTAdSdk.isSdkReady()) {
            Logger.info(Tag, "canload = false, sdk not init")
            ErrorToast.show(activity, "canload = false, sdk not init")
            callback.onAdFailed("sdk not init")
            return
        }
        if (activity == null || ViewUtil.isActivityDestroyed(activity)) {
            Logger.warn(Tag, "activity is null or isFinishing, codeId=$codeId")
            callback.onAdFailed("activity is null or isFinishing")
            return
        }
        // 预加载模式，直接播放
        if (useCache && checkCacheAvailable()) {
            rewardVideoAd = GroMoreRewardVideoPreloader.rewardVideoAd
            if (showLoadingDialog) {
                showLoadingDialog(activity)
            }
            showAd(activity, useCache)
            // The slot is emptied after showAd, so one preloaded object is handed to a single
            // render.
            GroMoreRewardVideoPreloader.rewardVideoAd = null // 将缓存中的广告对象置空
            return
        }
        // A repeat call during a pending load returns without calling the callback, after it has
        // already overwritten the stored params and callback.
        if (loading) {
            Logger.info(Tag, "广告正在加载中... codeId=$codeId")
            return
        }
        // True when params, rewardType or its text is null or empty, so "" and null both become
        // "gold" while a value such as "coin" is kept. It runs before the toJson calls below, so
        // the serialized extras carry the default.
        if (this.params?.rewardType?.isEmpty() != false) {
            this.params?.rewardType = "gold"
        }

        try {
            Logger.info(Tag, "loadAd codeId=$codeId, params=$params")
            Logger.info(Tag, "KEY_GROMORE_EXTRA = GsonUtil.toJson(params)" + GsonUtils.toJson(params))
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The whole params object is serialized into the slot ext and into the mediation extra
            // "gromoreExtra", which onRewardArrived reads back under the same key during server
            // verification. requestID travels as the media extra.
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setRewardName(params.taskName)
                    .setMediaExtra(this.params?.requestID)
                    .setRewardAmount(params.rewardAmount) // 奖励的数量
                    .setExt(GsonUtils.toJson(params))
                    .setUserID(LoginHelper.getUserId()) // 用户的标识
                    .setOrientation(1) // 期望视频的播放方向
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setBidNotify(true)
                            .setMuted(false) // 是否静音
                            .setRewardName(params.taskName) // 激励广告名称
                            .setWxAppId("WX_APP_ID_PLACEHOLDER") // 微信appId
                            .setExtraObject("extraInfo", LoginHelper.getUserId())
                            .setExtraObject("gromoreExtra", GsonUtils.toJson(params))
                            .build())
                    .build()
            if (showLoadingDialog) {
                showLoadingDialog(activity)
            }
            // While this is set, later loadAd calls and showAd return early. It is cleared by the
            // load listeners, the task action request, onDestroy and the catch below; set before
            // the request, so a listener called inside it is not undone.
            loading = true
            mTTAdNative.loadRewardVideoAd(
                adSlot, object : TTAdNative.RewardVideoAdListener {
                    // With retryOnError, loading and the dialog stay as they are and
                    // requestTaskAction decides the outcome, clearing both when it answers.
                    // Without it, the failure ends here.
                    override fun onError(code: Int, message: String) {
                        Logger.info(Tag, "loadRewardVideoAd onError() called with AdSlotCodeId:$codeId" + " : code = " + code + ", msg = " + message)
                        if (retryOnError) {
                            loading = true
                            requestTaskAction(activity, callback)
                        } else {
                            loading = false
                            dismissLoadingDialog()
                            callback.onAdFailed(message)
                        }
                    }

                    // The no-argument cache event is ignored. Showing is driven by the overload
                    // that receives the ad.
                    override fun onRewardVideoCached() {}

                    // Only stores the ad. Nothing is shown until the cached event.
                    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                        Logger.info(Tag, "onRewardVideoAdLoad codeId=" + codeId + ", ecpm=" + ttRewardVideoAd.mediationManager?.showEcpm?.ecpm + ", bestEcpm=" + ttRewardVideoAd.mediationManager?.showEcpm)
                        loading = false
                        rewardVideoAd = ttRewardVideoAd
                    }

                    // loading is cleared before showAd because showAd returns early while it is
                    // true. this@ is needed because the parameter shadows the field.
                    override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd) {
                        Logger.info(Tag, "onRewardVideoCached codeId=" + codeId)
                        loading = false
                        this@GroMoreRewardVideoRender.rewardVideoAd = rewardVideoAd
                        showAd(activity, useCache)
                    }
                }
            )
        } catch (e: Exception) {
            // An exception while building the slot or starting the request clears loading and the
            // dialog, so a later loadAd can try again.
            Logger.error(Tag, "loadAd exception! ", e)
            loading = false
            dismissLoadingDialog()
        }
    }

    /**
     * 请求开始执行任务按钮的跳转地址，打开详情页
     */
    private fun requestTaskAction(activity: Activity, callback: RewardAdCallback) {
        // Fallback after a failed load with retryOnError. It asks the server for a task action and
        // parses the reply through TaskButtonResponseType. Each outcome clears loading and the
        // dialog and then sends either onAdFailed or the pair onAdClosed then onAdStart.
        RewardTaskDAO.requestPudiAd(object : OkHttpDataCallback<TaskButtonAction>(
            TaskButtonResponseType()
        ) {
            override fun onRequestDataSuccess(t: TaskButtonAction?) {
                Logger.info(Tag, "onRequestDataSuccess() called with: t = $t")
                loading = false
                dismissLoadingDialog()
                // taskKey is saved before the null check, so a null result passes null here.
                PreferenceUtils.saveGoPuDiData(t?.taskKey)
                if (t != null) {
                    // Only "browseHotArticle" opens a page and fires onAdClosed and onAdStart. Any
                    // other type, or a null result, reports onAdFailed.
                    if ("browseHotArticle" == t.type) {
                        openTaskPage(activity, t, false)
                        callback.onAdClosed()
                        callback.onAdStart()
                    } else {
                        callback.onAdFailed("unsupported task type: ${t.type}")
                    }
                } else {
                    callback.onAdFailed("empty task action")
                }
            }

            override fun onRequestDataFail(error: String?) {
                Logger.info(Tag, "onRequestDataFail() called with: error = $error")
                loading = false
                dismissLoadingDialog()
                callback.onAdFailed(error)
            }
        })
    }

    /**
     * 调用资讯H5详情页
     */
    private fun openTaskPage(activity: Activity, taskButtonAction: TaskButtonAction, preloadAuto: Boolean) {
        // Reports the click and a bid ecpm for this codeId, then opens the article URL from the
        // task action. For easy_earn and simple_earn it also saves requestID, or an empty string
        // when that is null, as onAdShow does for a real ad.
        TaskReporter.reportTaskClick(taskButtonAction.taskId)
        if (params?.taskKey == "easy_earn" || params?.taskKey == "simple_earn") {
            PreferenceUtils.saveRewardAdUnitId(params?.requestID ?: "")
        }
        //上报ecpm
        val bidEcpm = EcpmConfigUtil.getBeddingEcpm(params)
        TaskReporter.reportEcpm(codeId, bidEcpm)
        val webUrl = taskButtonAction.url

        Logger.info(Tag, "webUrl====>$webUrl")
        RewardTaskUtils.openBrowseHotArticle(activity, webUrl, StatConstants.NoId.gift.toString())
    }

    /**
     * 展示广告，设置广告交互监听
     * @param activity
     */
    private fun showAd(activity: Activity?, preloadAuto: Boolean) {
        // Three guards return silently: an activity that is gone, a pending load, and an ad that
        // is missing or not ready. The listener is attached before showRewardVideoAd, so it is in
        // place when display starts. preloadAuto is loadAd's useCache flag.
        if (activity == null || ViewUtil.isActivityDestroyed(activity)) {
            Logger.warn(Tag, "showAd activityIsFinishing codeId=$codeId, $activity")
            return
        }
        if (loading) {
            Logger.info(Tag, "showAd 广告正在加载中 codeId=$codeId")
            return
        }
        if (rewardVideoAd == null || rewardVideoAd?.mediationManager?.isReady != true) {
            Logger.warn(Tag, "showAd 请先加载广告 codeId=$codeId")
            return
        }
        rewardVideoAd?.setRewardAdInteractionListener(
            object : TTRewardVideoAd.RewardAdInteractionListener {
                // Display has begun, so the dialog is dismissed. ecpm starts empty and stays empty
                // if rewardVideoAd was cleared in the meantime; that value is still reported
                // below.
                override fun onAdShow() {
                    Logger.info(Tag, "onAdShow codeId=$codeId")
                    dismissLoadingDialog()
                    val adParams = params
                    if (adParams != null && (adParams.taskKey == "easy_earn" || adParams.taskKey == "simple_earn")) {
                        PreferenceUtils.saveRewardAdUnitId(adParams.requestID)
                    }
                    var ecpm = ""
                    rewardVideoAd?.let {
                        GroMoreUtils.logShowEcpm(it.mediationManager)

                        Logger.warn(Tag, "it.mediaExtraInfo==null====>" + (it.mediaExtraInfo == null))
                        Logger.info(Tag, "it.mediaExtraInfo toJson= ${GsonUtils.toJson(it.mediaExtraInfo)}")

                        Logger.info(Tag, "KEY_GROMORE_EXTRA GsonUtil.toJson(mParams)= ${GsonUtils.toJson(params)}")
                        for ((key, value) in it.mediaExtraInfo.orEmpty()) {
                            Logger.warn(Tag, "it.mediaExtraInfo(k,v)====>k-->$key" + "  v----->" + value)
                        }
                        Logger.info(Tag, "onRewardedAdShow() showAd, bestEcpm.ecpm = ${it.mediationManager.bestEcpm.ecpm}, bestEcpm = ${it.mediationManager.bestEcpm}")
                        Logger.info(Tag, "onRewardedAdShow() showAd, showEcpm.ecpm = ${it.mediationManager.showEcpm.ecpm}, showEcpm = ${it.mediationManager.showEcpm}")
                        // RewardEcpmStore is updated only when its lastTaskKey equals this task's
                        // key.
                        if (RewardEcpmStore.lastTaskKey == params?.taskKey) {
                            RewardEcpmStore.lastEcpm = it.mediationManager.showEcpm.ecpm
                            RewardEcpmStore.lastRequestId = params?.requestID
                        }
                        ecpm = EcpmConfigUtil.buildRewardEcpm(it.mediationManager.showEcpm, params)
                        Logger.info(Tag, " bestEcpm = $ecpm")
                        try {
                            Logger.info(Tag, "onRewardedAdShow()  customDataString = " + it.mediationManager.bestEcpm.customData.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    TaskReporter.reportEcpm(codeId, ecpm)
                    // The preloader is refilled only after a cached ad is shown, so a ready ad
                    // waits for the next cached load.
                    if (preloadAuto) {
                        GroMoreRewardVideoPreloader.preloadRewardVideoAd("onRewardedAdShow")
                    }
                }

                override fun onAdVideoBarClick() {
                    Logger.info(Tag, "onAdVideoBarClick codeId=" + codeId + ", ecpm=" + rewardVideoAd?.mediationManager?.showEcpm + ", bestEcpm=" + rewardVideoAd?.mediationManager?.bestEcpm)
                    TaskReporter.reportBarClick(codeId, EcpmConfigUtil.buildRewardEcpm(rewardVideoAd?.mediationManager?.showEcpm, params))
                }

                // Only logged; reward data reaches the callback through onRewardArrived.
                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                    Logger.info(Tag, "onRewardVerify() called with: rewardVerify = $rewardVerify, rewardAmount = $rewardAmount, rewardName = $rewardName, errorCode = $errorCode, errorMsg = $errorMsg")
                }

                // onDestroy releases the ad and resets loading and the dialog, so this instance
                // can load again.
                override fun onAdClose() {
                    Logger.info(Tag, "onRewardedAdClosed codeId=$codeId")
                    callback?.onAdReward()
                    onDestroy()
                }

                // Drops the ad reference without destroying it, so a later showAd fails its null
                // check until a new load arrives.
                override fun onVideoError() {
                    Logger.warn(Tag, "onRewardedAdShowFail codeId=$codeId ")
                    rewardVideoAd = null
                    dismissLoadingDialog()
                }

                override fun onVideoComplete() {
                    Logger.info(Tag, "onVideoComplete codeId=$codeId")
                    callback?.onAdClicked()
                }

                override fun onSkippedVideo() {
                    Logger.info(Tag, "onSkippedVideo codeId=$codeId")
                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    // ecpm is reset to "0" first, so a bundle without "ecpm" never leaves an
                    // earlier ad's value in params. Example: extraInfo holding ecpm 150 gives
                    // "150"; a null extraInfo leaves "0" and skips the verify block.
                    params?.ecpm = "0"

                    extraInfo?.let {
                        if (it.containsKey("ecpm")) {
                            params?.ecpm = it["ecpm"].toString() + ""
                        }

                        //开发者服务器回传代码，仅针对开启服务器验证的广告生效
                        val isGroMoreServerSideVerify: Boolean = it.getBoolean("isGroMoreServerSideVerify")
                        // Bundle.getBoolean yields false when the key is absent, so the
                        // server-verify fields are read only when the bundle sets this flag.
                        if (isGroMoreServerSideVerify) {
                            val reason = it["reason"] as Int?
                            if (reason != null) {
                                //开发者服务器回传的reason，开发者不传时为空
                                Logger.info(Tag, "isVerify ---> " + isRewardValid + ", onRewardArrived，开发者服务器回传的reason，开发者不传时为空  reason--->" + reason)
                            }
                            val errorCode = it["errorCode"] as Int?//gromore服务端验证异常时的错误信息，未发生异常时为0或者20000：
                            var errorMsg: String? = ""
                            if (errorCode != null) {
                                errorMsg = it["errorMsg"] as String?///发生异常时的详细描述：
                                Logger.info(Tag, "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或者20000：errorCode:" + errorCode + ", errMsg: " + errorMsg)
                            }
                            //gromore服务端验证用于开发者透传的返回信息
                            val extra = it["gromoreExtra"] as String?
                            Logger.info(Tag, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:$extra")


                            //gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid
                            val transId = it["transId"] as String?
                            Logger.info(Tag, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: $transId")

                            // A verify report is sent only when errorCode is present; a missing
                            // reason becomes an empty string.
                            if (errorCode != null) {
                                TaskReporter.reportServerVerify(errorCode.toString(), errorMsg, reason?.toString() ?: "", transId, params?.codeId)
                            }
                        }
                    }
                    // The whole bundle, as a map, goes to the callback with the amount and name. A
                    // missing key turns into the text "null" through toString before it is parsed.
                    val bundleMap = GroMoreUtils.bundleToMap(extraInfo)
                    val rewardAmount = RewardUtils.parseFloat(bundleMap["rewardAmount"].toString())
                    val rewardName = bundleMap["rewardName"].toString()
                    Logger.info(Tag, "onRewardVerify codeId=" + codeId + " isRewardValid:" + isRewardValid + " rewardType:" + rewardType + "  ecpm=" + params?.ecpm + " time:" + params?.time + " taskKey:" + params?.taskKey)
                    callback?.onAdResult(params, isRewardValid, rewardAmount, rewardName, bundleMap)
                }
            }
        )
        // If showing throws, only the dialog is dismissed and onAdClosed is not sent.
        try {
            rewardVideoAd?.showRewardVideoAd(activity)
            callback?.onAdClosed()
        } catch (e: Exception) {
            Logger.error(Tag, "showRewardAd", e)
            dismissLoadingDialog()
        }
    }

    /**
     * Returns early while a dialog is showing, so the cached and loaded paths never stack two
     * dialogs.
     */
    private fun showLoadingDialog(activity: Activity) {
        Logger.info(Tag, "showLoadingDialog")
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog = RewardDialogs.createPlainLoadingDialog(activity)
        DialogHelper.show(loadingDialog)
    }

    /**
     * The field is nulled after dismissing, so the next showLoadingDialog builds a fresh dialog.
     */
    private fun dismissLoadingDialog() {
        Logger.info(Tag, "dismissLoadingDialog")
        DialogHelper.dismiss(loadingDialog)
        loadingDialog = null
    }

    /**
     * Destroy errors are logged and swallowed, so the flag, the ad and the dialog are always reset
     * afterwards.
     */
    override fun onDestroy() {
        Logger.info(Tag, "onDestroy() called")
        try {
            if (rewardVideoAd != null && rewardVideoAd?.mediationManager != null) {
                rewardVideoAd?.mediationManager?.destroy()
            }
        } catch (e: Exception) {
            Logger.error(Tag, "destroy exception! ", e)
        }
        loading = false
        rewardVideoAd = null
        dismissLoadingDialog()
    }

    /**
     * Fastjson type token: the subclass keeps the generic type BaseKtBean<TaskButtonAction>, which
     * erasure would otherwise drop, so the reply can be parsed into it.
     */
    class TaskButtonResponseType internal constructor() :
        com.alibaba.fastjson.TypeReference<BaseKtBean<TaskButtonAction>>()

    /**
     * Callback bound to a render instance. On success it clears loading and the dialog and, for a
     * browseHotArticle action, opens the page with preloadAuto true and sends onAdStart. Other
     * results send nothing. As a nested class it can reach the render's private members.
     */
    private class LoadAdCallback(private val render: GroMoreRewardVideoRender,
                                 private val activity: Activity,
                                 private val callback: RewardAdCallback) : OkHttpDataCallback<TaskButtonAction?>(
        null,
        null
    ) {
        override fun onRequestDataSuccess(t: TaskButtonAction?) {
            Logger.info(Tag, "onRequestDataSuccess() called with: t = $t")
            render.loading = false
            render.dismissLoadingDialog()
            if (t != null) {
                if ("browseHotArticle" == t.type) {
                    render.openTaskPage(activity, t, true)
                    callback.onAdStart()
                }
            }
        }

        /**
         * Failure only resets loading and the dialog.
         */
        override fun onRequestDataFail(error: String?) {
            Logger.info(Tag, "onRequestDataFail() called with: error = $error")
            render.loading = false
            render.dismissLoadingDialog()
        }
    }

}
