/*
 * Wraps the AdManager SDK for a web layer. Three loaders turn SDK results into ObdeDexInfoToWeb
 * entries with task type 1 (app list), 2 (outlink) or 3 (mini app), report them to an
 * ObdedexTaskCallback and append them to cachedInfos. The open, install and start methods look up
 * a cached entry by operationId and pass its payload back to AdManager. For type 3,
 * startRewardTask must run first: it stores the reward listener and pendingInfo, which
 * launchMiniProgram and retryPendingTask then read. release clears the cache and drops the
 * activity.
 */
package obdedex.web

import android.app.Activity
import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfoToWeb
import com.drabevia.sdk.mddatasdk.ad.AdData
import com.drabevia.sdk.mddatasdk.common.AppData
import com.drabevia.sdk.mddatasdk.common.OutlinkTask
import com.drabevia.sdk.mddatasdk.AdCallback
import com.drabevia.sdk.mddatasdk.AdListCallback
import com.drabevia.sdk.mddatasdk.AdManager
import com.drabevia.sdk.mddatasdk.AppListCallback
import com.drabevia.sdk.mddatasdk.OutlinkListener
import com.drabevia.sdk.mddatasdk.StatsListener
import ui.TaskType

class ObdeDexDataTaskManagerForWeb(private var activity: Activity?) {
    private val TAG = "ObdeDexDataTaskManagerForWeb"
    /**
     * Shared by all three task types and filled only by successful loads. Nothing is deduplicated,
     * so loading the same list twice keeps both copies and firstOrNull returns the earlier one.
     */
    private val cachedInfos = ArrayList<ObdeDexInfoToWeb>()//缓存

    /**任务奖励监听*/
    private var rewardListener: AdCallback? = null

    /**当前待处理任务*/
    private var pendingInfo: ObdeDexInfoToWeb? = null


    /**
     * 拉取激励广告列表
     */
    fun loadAppList(listener: ObdedexTaskCallback) {
        AdManager.getInstance(activity).requestAds(object : AppListCallback {
            override fun onFailure(message: String?) {
                listener.onLoadAdFailure(message)
            }

            override fun onSuccess(result: MutableList<AppData>?) {
                // Null and empty results both go to onLoadAdFailure, so onLoadAdSuccess never
                // receives an empty list.
                if (!result.isNullOrEmpty()) {
                    val taskList = ArrayList<ObdeDexInfoToWeb>()
                    result.forEach {
                        // Type 1 marks an app-list entry; only openCachedApp and installCachedApp
                        // accept it.
                        val obdeDexInfoToWeb = ObdeDexInfoToWeb(1, it)
                        taskList.add(obdeDexInfoToWeb)
                    }
                    listener.onLoadAdSuccess(taskList)
                    // Entries are cached after the listener is called, so a lookup made from
                    // inside onLoadAdSuccess runs before they are added.
                    cachedInfos.addAll(taskList)
                } else {
                    listener.onLoadAdFailure("获取数据为空")
                }
            }
        })
    }

    /**
     * 应用列表中进行任务
     */
    fun openCachedApp(obdeDexInfoToWeb: ObdeDexInfoToWeb, startResult: (Boolean, String) -> Unit) {
        // The argument only supplies taskType and operationId; the SDK gets the cached copy's
        // appData. For example, a cached id sent with taskType 2 is rejected here.
        if (obdeDexInfoToWeb.taskType == 1) {
            val taskInfo = cachedInfos.firstOrNull {
                it.operationId == obdeDexInfoToWeb.operationId
            }
            if (taskInfo != null && taskInfo.operationId == obdeDexInfoToWeb.operationId && taskInfo.appData != null) {
                AdManager.getInstance(activity).startTask(taskInfo.appData)
                // True only means startTask was called; progress arrives later through the
                // listener set in setAppStatusListener.
                startResult(true, "成功")
            } else {
                startResult(false, "未找到缓存的广告")
            }
        } else {
            startResult(false, "taskType类型不正确")
        }
    }

    /**
     * 转发SDK的应用状态回调
     */
    fun setAppStatusListener(listener: StatsListener) {
        // Every SDK callback is passed to the caller's listener unchanged, with the same
        // arguments.
        AdManager.getInstance(activity).setStatsListener(object : StatsListener {
            override fun onTaskStart(first: String?, second: String?) {
                listener.onTaskStart(first, second)
            }

            override fun onDownload(first: String?, second: String?) {
                listener.onDownload(first, second)
            }

            override fun onTaskError(first: String?, second: String?) {
                listener.onTaskError(first, second)
            }

            override fun onReward(first: String?, second: String?, third: String?) {
                listener.onReward(first, second, third)
            }

            override fun onTaskFinish(first: String?, second: String?) {
                listener.onTaskFinish(first, second)
            }

            override fun onInstall(first: String?, second: String?) {
                listener.onInstall(first, second)
            }

            override fun onOpenPage(first: String?, second: String?, third: String?) {
                listener.onOpenPage(first, second, third)
            }

            override fun onProgress(first: String?, second: String?, code: Int) {
                listener.onProgress(first, second, code)
            }

            override fun onAppOpen(first: String?, second: String?) {
                listener.onAppOpen(first, second)
            }
        })
    }

    /**
     * 应用列表中缓存的app交给SDK处理
     */
    fun installCachedApp(obdeDexInfoToWeb: ObdeDexInfoToWeb) {
        // Same lookup as openCachedApp, but silent: a wrong type or a missing entry does nothing
        // and reports nothing.
        if (obdeDexInfoToWeb.taskType == 1) {
            val taskInfo = cachedInfos.firstOrNull {
                it.operationId == obdeDexInfoToWeb.operationId
            }
            if (taskInfo != null && taskInfo.operationId == obdeDexInfoToWeb.operationId && taskInfo.appData != null) {
                AdManager.getInstance(activity).addAppData(taskInfo.appData)
            }
        }
    }

    /**
     * 拉取点我赚任务列表
     */
    fun loadOutlinkTasks(listener: ObdedexTaskCallback) {
        // Only registers the SDK's outlink listener; the task list arrives through onTasksLoaded,
        // while messages, failures and status changes map to separate callback methods.
        AdManager.getInstance(activity).setOutlinkListener(object : OutlinkListener {

            override fun onMessage(message: String?) {
                listener.onLoadAdFailure(message)
            }

            override fun onTasksLoaded(tasks: MutableList<OutlinkTask>?) {
                if (!tasks.isNullOrEmpty()) {
                    val taskList = ArrayList<ObdeDexInfoToWeb>()
                    tasks.forEach {
                        // Type 2 entries carry viewData; only openOutlinkTask accepts them.
                        val obdeDexInfoToWeb = ObdeDexInfoToWeb(2, it)
                        taskList.add(obdeDexInfoToWeb)
                    }
                    listener.onLoadAdSuccess(taskList)
                    cachedInfos.addAll(taskList)
                } else {
                    listener.onLoadAdFailure("获取数据为空")
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                listener.onError(code, msg)
            }

            override fun onStatus(status: Int) {
                listener.onStatusChanged(status)
            }
        })
    }

    /**
     * 点我赚任务中进行任务
     */
    fun openOutlinkTask(obdeDexInfoToWeb: ObdeDexInfoToWeb, startResult: (Boolean, String) -> Unit) {
        if (obdeDexInfoToWeb.taskType == 2) {
            val taskInfo = cachedInfos.firstOrNull {
                it.operationId == obdeDexInfoToWeb.operationId
            }
            if (taskInfo != null && taskInfo.operationId == obdeDexInfoToWeb.operationId && taskInfo.viewData != null) {
                // Only the task id from viewData is passed on, together with the current activity.
                AdManager.getInstance(activity).openTaskPage(activity, taskInfo.viewData!!.taskId)
                startResult(true, "成功")

            } else {
                startResult(false, "未找到缓存的广告")
            }
        } else {
            startResult(false, "taskType类型不正确")
        }
    }

    /**
     * 拉取小程序任务列表
     */
    fun loadMiniApps(obdeDexInfoToWeb: ObdeDexInfoToWeb?, listener: ObdedexTaskCallback) {
        // Unlike the other loaders, this one checks its input first and reports failure at once.
        if (obdeDexInfoToWeb == null){
            listener.onLoadAdFailure("参数数据错误")
            return
        }
        val miniType = obdeDexInfoToWeb.miniTypes
        if(miniType.isNullOrEmpty()){
            listener.onLoadAdFailure("miniType不能为空")
            return
        }
        //1微信小程序 2抖音小程序 3支付宝小程序 4快手小程序 5快应用 0全部
        val types = ArrayList<TaskType>()
        // Codes outside 0–5 are skipped silently. [0, 1] gives ALLMINIAPP and WXMINIAPP, while [7]
        // gives an empty list that is still sent to openDataCenter.
        miniType.forEach {
            when(it){
                0->{
                    types.add(TaskType.ALLMINIAPP)
                }
                1->{
                    types.add(TaskType.WXMINIAPP)
                }
                2->{
                    types.add(TaskType.DYMINIAPP)
                }
                3->{
                    types.add(TaskType.ZFBMINIAPP)
                }
                4->{
                    types.add(TaskType.KSMINIAPP)
                }
                5->{
                    types.add(TaskType.QUICKAPP)
                }
            }
        }

        AdManager.getInstance(activity).openDataCenter(activity,types,object : AdListCallback{
            override fun onFailure(message: String?) {
                listener.onLoadAdFailure(message)
            }

            override fun onSuccess(data: MutableList<AdData>?) {
                if (!data.isNullOrEmpty()) {
                    val taskList = ArrayList<ObdeDexInfoToWeb>()
                    data.forEach {
                        // Type 3 entries carry miniData, which startRewardTask and
                        // launchMiniProgram use.
                        val obdeDexInfoToWeb = ObdeDexInfoToWeb(3, it)
                        taskList.add(obdeDexInfoToWeb)
                    }
                    listener.onLoadAdSuccess(taskList)
                    cachedInfos.addAll(taskList)
                } else {
                    listener.onLoadAdFailure("获取数据为空")
                }
            }

        })
    }

    /**
     * 小程序中进行任务
     */
    fun launchMiniProgram(obdeDexInfoToWeb: ObdeDexInfoToWeb) {
        // Kept in a local copy so the callbacks below still reach the listener after the field is
        // cleared.
        val listener = rewardListener
        if (listener != null) {
            // Without a prior type 3 startRewardTask there is no listener, and the whole call does
            // nothing.
            if (obdeDexInfoToWeb.taskType == 3) {
                val taskInfo = cachedInfos.firstOrNull {
                    it.operationId == obdeDexInfoToWeb.operationId
                }
                // If no entry matches, nothing is reported and both the listener and pendingInfo
                // stay set.
                if (taskInfo != null) {
                    AdManager.getInstance(activity)
                        .bindAdCallback(taskInfo.miniData, object : AdCallback {
                            override fun onSuccess(message: String?) {
                                listener.onSuccess(message)
                                // Cleared after the first result, so later calls have no listener
                                // until startRewardTask runs again.
                                rewardListener = null
                                pendingInfo = null
                            }

                            override fun onFailure(message: String?) {
                                listener.onFailure(message)
                                rewardListener = null
                                pendingInfo = null
                            }
                        })
                    // Cleared as soon as the callback is bound, before any result, so
                    // retryPendingTask has nothing to replay after this.
                    pendingInfo = null
                }
            } else {
                listener.onFailure("taskType类型不正确")
                rewardListener = null
                pendingInfo = null
            }
        }
    }

    fun clearCache() {
        cachedInfos.clear()
    }

    /**
     * After this, activity is null and every later AdManager call passes null.
     */
    fun release() {
        clearCache()
        activity = null
    }

    /**
     * Does nothing when pendingInfo is null, which is the case after launchMiniProgram has found
     * its entry.
     */
    fun retryPendingTask() {
        pendingInfo?.let { launchMiniProgram(it) }
    }

    /**
     * 开始任务
     */
    fun startRewardTask(
        obdeDexInfoToWeb: ObdeDexInfoToWeb,
        rewardListener: AdCallback,
        startResult: (Boolean, String) -> Unit
    ) {
        // Only type 3 is accepted; types 1 and 2 are started through openCachedApp and
        // openOutlinkTask.
        val taskType = obdeDexInfoToWeb.taskType
        when (taskType) {
            3 -> {
                // Stored before the lookup, so it stays set even when the lookup fails below.
                this.rewardListener = rewardListener
                val taskInfo = cachedInfos.firstOrNull {
                    it.operationId == obdeDexInfoToWeb.operationId
                }
                // When no entry matches, taskInfo?.operationId is null, so the check fails for any
                // non-null operationId.
                if (taskInfo?.operationId == obdeDexInfoToWeb.operationId) {
                    AdManager.getInstance(activity).cacheAd(activity, taskInfo?.miniData)
                    startResult(true, "成功")
                    // Saved after cacheAd so that launchMiniProgram or retryPendingTask can bind
                    // the reward callback next.
                    pendingInfo = taskInfo
                } else {
                    startResult(false, "未找到缓存的广告")
                }
            }
            else -> {
                // Drops any listener from an earlier call, so a following launchMiniProgram does
                // nothing.
                this.rewardListener = null
                startResult(false, "taskType类型不正确")
            }
        }

    }

    /**
     * Has an empty body; calling it changes no state.
     */
    fun onStop() {
    }
}
