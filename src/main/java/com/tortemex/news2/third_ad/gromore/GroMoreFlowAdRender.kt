/*
 * Loads one GroMore feed ad and shows it inside a FrameLayout supplied by a list item. loadAd
 * first checks privacy consent, a preference switch, SDK readiness and whether a request is
 * already in flight. It then takes the ad cached in GroMoreFlowAdPreloader when the code id, width
 * and readiness all match, or else builds an AdSlot and requests one ad; both paths end in showAd.
 * showAd validates the ad through checkAdReady and attaches video and dislike listeners; for
 * express ads it renders and, on success, adds the ad view to the layout and registers show and
 * click callbacks that report ecpm. The callbacks share pid, reqWidth, feedAds, nativeAd and
 * oldNativeAd, and each shown ad is destroyed when a different one is shown next or when destroy
 * runs.
 */
package com.tortemex.news2.third_ad.gromore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.NewsApp
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.reward_task.WebTaskConfig
import com.tortemex.news2.reward_task.flowsearch.FlowSearch
import com.tortemex.news2.reward_task.util.RewardUtils
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.GsonUtils
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.PrivacyDialogUtil
import com.tortemex.news2.util.ViewUtil
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import pelvilor.FlowAdUtil
import pelvilor.MainThreadHandler
import common.Logger
import report.TaskReporter
import account.LoginHelper

/**
 * Renders one GroMore feed ad into a FrameLayout. It reuses the ad cached in GroMoreFlowAdPreloader
 * when the code id and request width match, and otherwise requests a new one.
 */
class GroMoreFlowAdRender(private val activity: Activity) {

    companion object {
        private const val TAG = "GroMoreFlowAdRender2"
    }

    /**
     * Taken from the bean in loadAd and compared with the preloader's code id; also read by every
     * log and report callback, so it reflects the latest loadAd call.
     */
    private var pid: String? = null          //代码位id
    /**
     * Filled either from the preloader or from onFeedAdLoad; checkAdReady only ever uses its first
     * element.
     */
    private var feedAds: List<TTFeedAd>? = null      //Feed数据
    /**
     * Overwritten by checkAdReady with the first entry of feedAds, so whatever loadAd assigns here
     * is replaced before rendering.
     */
    private var nativeAd: TTFeedAd? = null   //当前使用的Feed广告
    /**
     * Set in onAdShow to the ad just shown and destroyed in the next onAdShow for a different ad,
     * which is how an ad replaced by a new load gets released.
     */
    private var oldNativeAd: TTFeedAd? = null   //旧的Feed数据
    /**
     * True only between the loadFeedAd call and its onError, onFeedAdLoad or exception; while
     * true, loadAd returns early and checkAdReady refuses.
     */
    private var isLoading = false            //加载状态,避免重复请求
    private var adParams: LoadFlowInsertSplashAdParams? = null
    /**
     * -1 means the width is derived from the screen; the value is also compared with the
     * preloader's preload type and passed back to it when refreshing.
     */
    private var reqWidth = -1

    /**
     * 检查缓存可用性
     *
     * 如果缓存OK，就直接使用预加载器中缓存的广告渲染，不再loadfeedad
     *
     */
    private fun checkCacheAvailable(): Boolean {
        // Checks run in a fixed order: a code id or width mismatch, or a cache that is not ready,
        // destroys the preloaded ad; an in-flight preload or an already-shown cache only returns
        // false and leaves the cache in place.
        val preloader = GroMoreFlowAdPreloader
        if (preloader.getCodeId() != pid) {
            preloader.onDestroy()
            Logger.warn(TAG, "checkCacheAvailable = false, different codeId")
            return false
        }
        // For example, an ad preloaded with width -1 cannot serve a call asking for 300, so it is
        // discarded rather than shown at the wrong size.
        if (preloader.getPreloadType() != reqWidth) {
            preloader.onDestroy()     //销毁掉预加载广告
            Logger.warn(TAG, "checkCacheAvailable = false, different mReqWidth")
            return false
        }
        // The cache is kept here because the preload still running may fill it for a later call.
        if (preloader.isLoading()) {
            Logger.warn(TAG, "checkCacheAvailable = false, GroMorePelviLorPreloader.mIsLoadingAd=true")
            return false
        }
        if (preloader.getNeedsRefresh()) {
            // 缓存广告已展示过，不再使用
            Logger.warn(TAG, "checkCacheAvailable = false, GroMorePelviLorPreloader.mCachedTTFeedAdShowed=true")
            return false
        }
        val ad: TTNativeAd? = preloader.getFeedAd()
        // Returns true only when the cached ad exists and its mediation manager reports ready.
        if (ad != null && ad.mediationManager?.isReady == true) {
            Logger.info(TAG, "checkCacheAvailable = true")
            return true
        }
        Logger.warn(TAG, "checkCacheAvailable = false, cache not ready, $ad")
        preloader.onDestroy() // 无法使用预请求广告，销毁缓存
        return false
    }

    /**
     * 检测广告是否可用
     */
    private fun checkAdReady(): Boolean {
        // A pending request always wins, so onFeedAdLoad must clear isLoading before calling
        // showAd.
        if (isLoading) {
            Logger.debug(TAG, "广告正在加载中... pid=$pid")
            return false
        }
        if (ListUtils.isEmpty(feedAds)) {
            Logger.debug(TAG, "请先加载广告 pid=$pid")
            return false
        }
        // Safe to index after the emptiness check; this assignment is a side effect that showAd
        // relies on.
        nativeAd = feedAds?.get(0)

        if (nativeAd?.mediationManager?.isReady == true) {
            return true
        }
        Logger.warn(TAG, "请先加载广告 pid=$pid")
        return false
    }

    /**
     * 加载广告
     *
     * 如果没有读取到预请求广告，那么将请求一次广告，广告加载完成后会回调showAd
     *
     * @param layout：广告视图容器
     * @param position：信息流条目位置
     * @param bean：ChannelItemBean
     * @param channel：channel
     */
    fun loadAd(layout: FrameLayout?, position: Int, bean: ChannelItemBean?, channel: Channel?, reqWidth: Int = -1) {
        // Only used to build the log message in the privacy branch.
        var errMsg: String? = null
        // Without consent the attempt is reported as a failure and the bean's loading flag is
        // cleared so the item is not left waiting.
        if(!PrivacyDialogUtil.isPrivacyAgreed()) {
            errMsg = "隐私弹窗未同意"
            Logger.warn(TAG, "loadAd return, pid:$pid, errMsg=$errMsg")
            TaskReporter.reportAdResult(channel, bean, false, true)
            bean?.setFFAdIsLoadIng(false)
            return
        }
        // With the switch off, the bean flag is cleared but nothing is reported.
        if(!PreferenceUtils.isGromoreAflow()) {
            bean?.setFFAdIsLoadIng(false)
            return
        }
        // Unlike the branches above, this return neither reports nor clears the bean's loading
        // flag.
        if (!TTAdSdk.isSdkReady()) {
            Logger.error(TAG, "canload = false, sdk not init")
            return
        }
        // pid and reqWidth are stored after the isLoading check, so a pending request keeps its
        // values while checkCacheAvailable and a new request compare against this call's values.
        if (isLoading) {
            Logger.warn(TAG, "广告正在加载中${bean?.getPid()}")
            bean?.setFFAdIsLoadIng(false)
            return
        }
        pid = bean?.getPid()
        this.reqWidth = reqWidth
        Logger.debug(TAG, "loadAd pid:$pid, mActivity=$activity")
        //上报参数
        adParams = LoadFlowInsertSplashAdParams().apply {
            codeId = pid
        }
        adParams?.taskKey = ""
        adParams?.taskName = ""
        adParams?.rewardType = ""
        // Whole seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        adParams?.time = (System.currentTimeMillis() / 1000).toString()

        //检查cache可用性：可用时直接使用预加载广告渲染，并清空预加载器缓存
        if (checkCacheAvailable()) {
            val preloader = GroMoreFlowAdPreloader

            // 获取预加载广告
            feedAds = preloader.getFeedAds()
            nativeAd = preloader.getFeedAd()
            preloader.markNeedsRefresh()

            // 使用预加载广告渲染
            showAd(layout, position, bean, channel)

            // 清空预加载器中的缓存
            preloader.setFeedAd(null)
            preloader.setFeedAds(null)
            return
        }

        try {
            // For example, if the screen is 1080 px wide and 106 dp converts to 318 px, the
            // requested width is 762 px.
            val widthPx = reqWidth.takeIf { it!=-1 } ?: run {
                val screenWidthPx = DisplayUtil.getScreenWidth(NewsApp.getApplication()) - DisplayUtil.dpToPx(106f)
                screenWidthPx
            }
            val widthDp = DisplayUtil.pxToDp(widthPx.toFloat())
            // Height stays 0, and no template size is set, unless a configured ratio is found
            // below.
            var heightPx = 0
            var heightDp = 0f

            // 按配置的宽高比计算模板高度
            pid?.let { adid ->
                val templateIdMap = WebTaskConfig.pageSizeList
                // A ratio applies only when pid is non-empty, the size list exists, pageHistory
                // contains the pid, and an entry with the same id has status 1; each matching
                // entry overwrites the result, so the last match wins.
                if(adid.isNotEmpty() && templateIdMap != null && WebTaskConfig.pageHistory.contains(adid)) {
                    templateIdMap.forEach{ sizeBean ->
                        if(sizeBean.id.toString() == adid && sizeBean.status ==1) {
                            val wh: Float = RewardUtils.parseRatio(sizeBean.wh)
                            if (wh > 0f) {
                                // With width 762 px and a ratio of 1.5, the height is 508 px,
                                // truncated toward zero by toInt.
                                heightPx = (1.0f * widthPx / wh).toInt()
                                heightDp = widthDp / wh
                            }
                        }
                    }
                }
            }
            Logger.debug(TAG, "width:$widthPx, height=$heightPx, widthDp=$widthDp, heightDp=$heightDp")
            // Exactly one ad is requested, so feedAds normally holds a single entry.
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(pid)
                .setImageAcceptedSize(widthPx, heightPx)
                .also {
                    // 仅在算出高度时设置期望的模板大小(dp)
                    if(heightDp > 0) {
                        Logger.warn(TAG, "信息流设置了模版宽高----》: widthDp=$widthDp heightDp=$heightDp")
                        it.setExpressViewAcceptedSize(widthDp.toFloat(), heightDp)
                    }
                }
                .setUserID(LoginHelper.getUserId())//用户id
                .setAdCount(1)
                .setMediaExtra(this.adParams?.requestID)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                        )
                        .setExtraObject("key_baidu_request_parameters", RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                        )
                        // 百度视频仅在wifi下缓存
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .setBidNotify(true)
                        .setExtraObject("gromoreExtra", GsonUtils.toJson(this.adParams))
                        .build()
                )
                .build()
            // A new loader bound to the activity is created for each network request.
            val mAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // Set before the request, so a listener called inside it clears the flag for good;
            // the catch clears it when building the slot or the request throws.
            isLoading = true
            mAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                // Clears both loading flags and reports a failed load, so the item can try again
                // later.
                override fun onError(code: Int, message: String) {
                    Logger.warn(TAG, "loadAd onError pid:$pid code: $code message: $message")
                    isLoading = false
                    TaskReporter.reportAdResult(channel, bean, false, true)
                    bean?.setFFAdIsLoadIng(false)
                }

                // The list is stored and isLoading cleared before showAd, because checkAdReady
                // rejects the ad while loading is still true.
                override fun onFeedAdLoad(list: List<TTFeedAd>) {
                    Logger.debug(TAG, "loadAd onNativeAdLoad pid:$pid size:" + list.size)
                    updateFeedAds(list)
                    isLoading = false
                    showAd(layout, position, bean, channel)
                }
            })
        } catch (e: Exception) {
            // Only this render's flag is reset here; the bean's loading flag stays as it was.
            Logger.exception(TAG, "loadAd exception! ", e)
            isLoading = false
        }
    }

    /**
     * 监听点击删除广告的事件
     */
    private fun setDislikeListener(layout: ViewGroup?) {
        // Choosing a dislike reason hides the container and destroys both held ads, so the next
        // display needs a new loadAd.
        nativeAd?.setDislikeCallback(
            activity,
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String, enforce: Boolean) {

                    //点击Dislike广告关闭后，隐藏这个广告的ViewGroup
                    Logger.debug(TAG, "dislikeCallback onClose  pid=$pid 位置：$position , 关闭原因：$value , enforce:$enforce")
                    layout?.visibility = View.GONE
                    destroy()
                }

                override fun onCancel() {}
                override fun onShow() {}
            })
    }

    /**
     * 监听视频的状态变化
     */
    private fun setVideoAdListener() {
        // Video events are logged only; progress updates are ignored.
        nativeAd?.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoAdComplete(ad: TTFeedAd?) {
                Logger.debug(TAG, "onVideoAdComplete pid=$pid")
            }

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
                Logger.debug(TAG, "onVideoResume pid=$pid")
            }

            override fun onVideoAdPaused(ad: TTFeedAd?) {
                Logger.debug(TAG, "onVideoPause pid=$pid")
            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {
                Logger.debug(TAG, "onVideoStart pid=$pid")
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                Logger.debug(TAG, "onVideoError  pid=$pid errorCode=$errorCode extraCode=$extraCode ")
            }

            override fun onVideoLoad(ad: TTFeedAd?) {
                Logger.debug(TAG, "onVideoLoad pid=$pid")
            }

            override fun onProgressUpdate(current: Long, duration: Long) {}
        })
    }

    /**
     * 渲染广告
     */
    private fun showAd(layout: FrameLayout?, position: Int, bean: ChannelItemBean?, channel: Channel?) {
        // Returns silently when no ready ad is available, e.g. when the cache supplied an empty
        // list.
        if (!checkAdReady()) return

        nativeAd?.apply {
            Logger.debug(TAG, "showAd pid=$pid, ecpm = ${this.mediationManager?.bestEcpm?.ecpm}, bestEcpm = ${this.mediationManager?.bestEcpm}")
        }

        // The container is made visible before rendering, in case a dislike hid it earlier.
        layout?.visibility = View.VISIBLE      //保证外层ViewGroup可见
        try {
            // Listeners are attached before render so no early event is missed.
            setVideoAdListener()
            setDislikeListener(layout)
            nativeAd ?: return
            val nativeManager: MediationNativeManager = nativeAd!!.mediationManager
            // Only express ads are rendered and added to the layout in this method.
            if (nativeManager.isExpress) {
                nativeAd?.setExpressRenderListener(object : TTNativeAd.ExpressRenderListener {
                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                        Logger.debug(TAG, "feed express render success")
                        // destroy may have cleared nativeAd between the render call and this
                        // callback.
                        if (nativeAd == null) return
                        val adView = nativeAd!!.adView
                        try {
                            // The layout is registered as the interaction container, and the
                            // rendered adView is added into it after registration.
                            nativeAd?.registerViewForInteraction(layout, adView, object : TTNativeAd.AdInteractionListener {
                                override fun onAdShow(ad: TTNativeAd?) {
                                    Logger.debug(TAG, "mNativeAd== onAdShow pid=$pid")
                                    GroMoreUtils.logNativeAdInfo(ad)
                                    GroMoreUtils.logShowEcpm(ad?.mediationManager)

                                    // The previous ad is destroyed only if it is a different
                                    // instance; oldNativeAd is cleared only when destroy does not
                                    // throw.
                                    oldNativeAd?.takeIf { it != nativeAd }?.let {
                                        try {
                                            it.destroy()
                                            oldNativeAd = null
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // Stays empty when nativeAd has been cleared; otherwise it is
                                    // built from the shown ecpm and this call's adParams.
                                    var cpm = ""
                                    if (null != nativeAd) {
                                        Logger.warn(TAG, "it.mediaExtraInfo==null====>${nativeAd?.mediaExtraInfo == null}")
                                        Logger.warn(TAG, "it.adnName====>")
                                        nativeAd?.mediaExtraInfo?.entries?.forEach { entry ->
                                            Logger.warn(TAG, "it.mediaExtraInfo(k,v)====>k-->${entry.key}  v----->${entry.value}")
                                        }
                                        Logger.debug(TAG, "onAdShow() showAd pid=$pid, ecpm = ${nativeManager.showEcpm?.ecpm}, bestEcpm = ${nativeManager.bestEcpm}")
                                        cpm = EcpmConfigUtil.buildSplashEcpm(nativeManager.showEcpm, adParams)
                                        // Remembered so the next different ad shown by this render
                                        // destroys it.
                                        oldNativeAd = nativeAd
                                    }
                                    Logger.warn(TAG, "     bestEcpm======================>-->$cpm")
                                    TaskReporter.reportAdResult(channel, bean, true, true)
                                    TaskReporter.reportShowEcpm(pid, cpm)
                                    // Stores the view only when the container holds exactly one
                                    // child, which is the adView added after registration.
                                    if (null != layout && layout.childCount == 1) {
                                        bean?.ffAdView = layout?.getChildAt(0)
                                    }

                                    if (FlowSearch.isPidCollected(pid)) {
                                        // The delayed task reads render.pid when it runs, so it
                                        // uses whatever pid this render holds 600 ms later.
                                        MainThreadHandler.handler.postDelayed( {
                                            reportEcpmDelayed(layout, cpm, this@GroMoreFlowAdRender)
                                        }, 600)
                                    }

                                    // 刷新预加载广告，排除弹窗流程
                                    if(!WebTaskConfig.exitEnabled) {
                                        // Passing the same reqWidth lets checkCacheAvailable's
                                        // width comparison match on the next loadAd.
                                        GroMoreFlowAdPreloader.preloadFlowAd("dialog", reqWidth)
                                    }
                                }

                                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                                    Logger.debug(TAG, "mNativeAd==  onAdClicked() showAd pid=$pid, ecpm = ${nativeManager.bestEcpm?.ecpm}, bestEcpm = ${nativeManager.bestEcpm}")
                                    TaskReporter.reportClick(channel, bean, position)

                                    //捕获点击事件并上报
                                    val cpm = adParams?.let { EcpmConfigUtil.buildSplashEcpm(nativeManager.showEcpm, it) } ?: ""
                                    TaskReporter.reportClickEcpm(pid, cpm)
                                }

                                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {}

                                // Declared inside the listener object so the delayed lambda can
                                // call it.
                                private fun reportEcpmDelayed(layout: FrameLayout?, cpm: String, render: GroMoreFlowAdRender) {
                                    FlowAdUtil.captureAsync(layout, cpm, render.pid)
                                }
                            })
                            //先移除上一次的广告View，再addView
                            ViewUtil.removeFromParent(adView)
                            layout?.removeAllViews()
                            // Height is switched to WRAP_CONTENT, and reassigning layoutParams
                            // makes the change take effect through a new layout pass.
                            layout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layout?.layoutParams = layout?.layoutParams
                            layout?.visibility = View.VISIBLE
                            layout?.addView(adView)
                            // On the express path, the bean's loading flag is cleared only after
                            // the view has been added.
                            bean?.setFFAdIsLoadIng(false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                // Starts express rendering; the render listener set above receives the result.
                nativeAd?.render()
            }
            Logger.debug(TAG, "render pid=$pid")
        } catch (e: Exception) {
            Logger.exception(TAG, "showAd exception! ", e)
        }
    }

    /**
     * Each destroy is wrapped on its own so a failure in one still releases the other, and both
     * fields are nulled even when destroy throws; isLoading and pid are left unchanged.
     */
    fun destroy() {
        Logger.debug(TAG, "onDestroy() called")
        try {
            nativeAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        nativeAd = null
        feedAds = null

        try {
            oldNativeAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        oldNativeAd = null
    }

    /**
     * Replaces the list without destroying the ads it held; the next showAd uses the first entry
     * of the new list.
     */
    fun updateFeedAds(list: List<TTFeedAd>?) {
        feedAds = list
    }
}
