/*
 * Keeps one cached native ad slot per web task position and drives its loading and reporting.
 * getCacheAdInfo maps a GdtInfoToWeb to its slot in flowList by its site index, growing the list
 * as needed and clearing the slot when the placement id changes. loadFlowAd then decides from the
 * slot's loaded, clicked, vsn and load-time state whether to request a new ad. reportShow and
 * reportClick send exposure and click events with the ad's eCPM. The reset methods return slots to
 * an empty state, and release clears every slot.
 */
package com.tortemex.news2.third_ad.gdt

import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.tortemex.news2.reward_task.WebTaskActivity
import com.tortemex.news2.third_ad.gdt.bean.GdtInfoToWeb
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.third_ad.gromore.EcpmConfigUtil
import adcache.AdCacheInfo
import common.Logger
import report.TaskReporter

/**
 * 广点通活动任务广告加载管理类
 */
class GDTFlowAdManagerForWeb(private var activity: WebTaskActivity?) {

    private val tag = "GDTPelviLorManagerForWeb"

    /**
     * Indexed by GdtInfoToWeb.site; each entry is the cache state for one task position on the
     * page.
     */
    private var flowList = ArrayList<AdCacheInfo>()

    private fun logDebug(tag: String, message: String) {
    }

    private fun logInfo(tag: String, message: String) {
    }

    private fun logCache(tag: String, message: String) {
    }

    /**
     * Fallback eCPM reported when the slot has no loaded ad data.
     */
    private val defaultEcpm = 4
    /**
     * Task manager of the last clicked slot; cancelPendingAd calls onResume on it.
     */
    private var pendingAd: GdtTaskManager? = null

    fun reportClick(bean: GdtInfoToWeb) {
        val adInfo = getCacheAdInfo(bean)
        logInfo(tag, "dealFlowTaskClick() called 点击曝光 pid= ${bean.adplacementId}")
        LoadFlowInsertSplashAdParams().apply {
            this.codeId = adInfo.pid
            // Uses the loaded ad's eCPM, or 4 when adData is null, as a string.
            this.ecpm = (adInfo.adData?.eCPM ?: defaultEcpm).toString()
            val ecpmInfo = EcpmConfigUtil.getQuMengEcpm(this)
            TaskReporter.reportClick(codeId, ecpmInfo)
        }
        // Remembers the clicked slot's task manager for a later cancelPendingAd call.
        pendingAd = adInfo.taskManager
    }

    fun reportShow(bean: GdtInfoToWeb) {
        val adInfo = getCacheAdInfo(bean)
        // The shown flag limits exposure reporting to once per slot until a reset clears it.
        if (!adInfo.shown) {
            adInfo.shown = true
            logInfo(tag, "dealFlowTaskShow() called 曝光 pid= ${bean.adplacementId}")
            LoadFlowInsertSplashAdParams().apply {
                this.codeId = adInfo.pid
                this.ecpm = (adInfo.adData?.eCPM ?: defaultEcpm).toString()
                val ecpmInfo = EcpmConfigUtil.getQuMengEcpm(this)
                TaskReporter.reportShow(codeId, ecpmInfo)
            }
        }
    }


    fun release() {
        activity = null
        resetAllCacheAdInfo()
    }

    fun recycle() {

    }

    fun cancelPendingAd() {
        pendingAd?.onResume()
    }

    fun getCacheAdInfo(bean: GdtInfoToWeb): AdCacheInfo {
        logCache(tag, "getCacheAdInfoFromTaskItemData() called with: <<before>> flowList.size-->${flowList.size} bean = $bean  ")
        // Pads the list so site is a valid index, e.g. size 2 and site 4 adds entries for 2..4,
        // giving size 5.
        if (bean.site >= flowList.size) {
            for (i in flowList.size..bean.site) {
                flowList.add(AdCacheInfo())
            }
        }
        val adInfo = flowList[bean.site]
        adInfo.apply {
            // A slot that already holds a different placement id is fully reset before reuse.
            if (!pid.isNullOrEmpty() && bean.adplacementId != this.pid) {
                resetCacheAdInfo(this)
            }
            // vsn is only taken from the bean when the slot is new or has no vsn, so an existing
            // vsn stays until a reset.
            if (pid.isNullOrEmpty() || vsn.isNullOrEmpty()) {
                vsn = bean.vsn.toString()
            }
            if (bean.adplacementId != this.pid) {
                // A null placement id is stored as "-1".
                pid = bean.adplacementId ?: "-1"
            }
        }
        logCache(tag, "getCacheAdInfoFromTaskItemData() called with: <<after>> flowList.size-->${flowList.size} bean = $bean ")
        return adInfo
    }

    /**
     * 请求广告
     */
    fun loadFlowAd(taskItemData: GdtInfoToWeb, onAdLoadCallBack: (loaded: Boolean, toast: String) -> Unit) {
        Logger.debug(tag, "loadPelviLor() 新 loadPelviLor 开始...........pid= ${taskItemData.adplacementId}")
        // A null or empty placement id fails at once through the callback, before any slot is
        // touched.
        if (taskItemData.adplacementId.isNullOrEmpty()) {
            onAdLoadCallBack(false, "广告位id不对")
            return
        }
        val adInfo = getCacheAdInfo(taskItemData)
        // An in-flight request for this slot ends the call without invoking the callback.
        if (adInfo.loading) {
            logCache(tag, "loadPelviLor() called with: 正在加载，返回")
            return
        }

        //已加载且广告位id未变、vsn不同时，跳过点击与缓存时间的检查
        if (!adInfo.loaded || taskItemData.adplacementId != adInfo.pid || adInfo.vsn == taskItemData.vsn) {
            if (adInfo.loaded && adInfo.clicked) {
                logCache(tag, "loadPelviLor() called with: 已经点击过，则返回")
                return
            }

            //判断上次加载广告的时间是否和当前时间的差值大于服务端控制的服务时长，如果没加载过则也不会跳过
            val timeGap = (System.currentTimeMillis() - adInfo.loadTime) / (1000)
            logCache(tag, "loadPelviLor() called with: timeGap--->$timeGap bean.lazCT--->${taskItemData.lazCT}")
            // A loaded ad younger than lazCT seconds is kept, e.g. loaded 30 s ago with lazCT 60
            // returns here.
            if (adInfo.loaded && timeGap < taskItemData.lazCT) {
                logCache(tag, "loadPelviLor() called with: 缓存时间距离现在小于服务端控制市场，则返回")
                return
            }

            if (adInfo.loaded && adInfo.loadTime != 0L) {
                // Clears the stale ad but keeps the pid so the new request fills the same
                // placement.
                resetCacheAdInfoWithoutPid(adInfo)
            }
        }

        // Marked before the request so a repeat call during loading returns early.
        adInfo.loading = true

        val nativeADUnifiedListener: NativeADUnifiedListener = object : NativeADUnifiedListener {
            override fun onNoAD(error: AdError?) {
                logCache(tag, "onNoAD() called with: p0.errorCode = ${error?.errorCode} p0.errorMsg = ${error?.errorMsg}")
                //失败
                adInfo.loading = false
                onAdLoadCallBack(false, "没广告")
            }

            override fun onADLoaded(list: List<NativeUnifiedADData>?) {
                logDebug(tag, "onADLoaded() called with: adList pid= ${taskItemData.adplacementId}")
                //成功
                if (list == null) {
                    adInfo.loading = false
                    onAdLoadCallBack(false, "广告为空")
                } else {
                    adInfo.loading = false
                    if (list.size > 0) {
                        adInfo.apply {
                            // Only the first returned ad is used, matching the loadData(1)
                            // request.
                            if (!list[0].isValid) {
                                loaded = false
                                adData = null
                                onAdLoadCallBack(false, "广告无效")
                            } else {
                                loaded = true
                                // The previous ad is destroyed before being replaced, so it is not
                                // left alive behind the new one.
                                adData?.destroy()
                                adData = list[0]
                                // Starts the lazCT freshness window checked on the next loadFlowAd
                                // call.
                                loadTime = System.currentTimeMillis()
                                onAdLoadCallBack(true, "加载成功")
                            }
                        }
                    } else {
                        onAdLoadCallBack(false, "广告为空==0")
                    }
                }
            }
        }

        val nativeUnifiedAD = NativeUnifiedAD(activity, taskItemData.adplacementId, nativeADUnifiedListener)
        // Stored on the slot so the reset methods can drop it.
        adInfo.nativeAd = nativeUnifiedAD

        nativeUnifiedAD.loadData(1)
    }


    /**
     * 重置缓存
     */
    fun resetCacheAdInfoByInfo(bean: GdtInfoToWeb) {
        // Goes through getCacheAdInfo, so the list may grow and the pid may be set before
        // everything is cleared.
        val adInfo = getCacheAdInfo(bean)
        logDebug(tag, "resetCacheAdInfoByInfo() called with: ")
        try {
            adInfo.apply {
                loaded = false
                loading = false
                shown = false
                clicked = false
                cached = false
                loadTime = 0

                adData?.destroy()
                adData = null
                nativeAd = null
                ecpm = 0F
                bidFloor = 0F
                // The task manager is released and dropped, so a later click keeps no reference to
                // it.
                taskManager?.release()
                taskManager = null
                // Unlike resetCacheAdInfoWithoutPid, pid and vsn are cleared, so the next
                // getCacheAdInfo takes both from the bean.
                pid = ""
                vsn = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置缓存
     */
    fun resetCacheAdInfo(bean: AdCacheInfo) {
        logDebug(tag, "resetCacheAdInfoByInfo() called with: ")
        try {
            bean.apply {
                loaded = false
                loading = false
                shown = false
                clicked = false
                cached = false
                loadTime = 0

                adData?.destroy()
                adData = null
                nativeAd = null
                ecpm = 0F
                bidFloor = 0F
                taskManager?.release()
                taskManager = null
                pid = ""
                vsn = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置缓存
     */
    fun resetAllCacheAdInfo() {
        // Resets every slot in place; the list keeps its size, so site indexes stay valid.
        flowList.forEach {
            resetCacheAdInfo(it)
        }
    }

    /**
     * 为了保存pid而重置缓存
     */
    fun resetCacheAdInfoWithoutPid(bean: AdCacheInfo) {
        logDebug(tag, "resetCacheAdInfoWithoutPid() called with: bean.pid = ${bean.pid}")
        try {
            bean.apply {
                loaded = false
                loading = false
                shown = false
                clicked = false
                // Only this reset clears verified; pid is kept so the slot stays tied to its
                // placement.
                verified = false
                cached = false
                loadTime = 0

                adData?.destroy()
                adData = null
                nativeAd = null
                ecpm = 0F
                bidFloor = 0F
                taskManager?.release()
                taskManager = null
                vsn = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
