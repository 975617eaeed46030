package com.tortemex.news2.reward_task

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bi.ViewUtils
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardHomeBigTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.reward_task.adapter.BigTaskAdapter
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.DailyTaskAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.DramaItemBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarInnerBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.StatConstants.NoId
import com.tortemex.news2.util.StatConstants.StatActionTypes
import com.tortemex.news2.widget.recyclerview_divider.HorizontalItemDecoration
import com.jaltavia.app.BaseFragment
import com.jaltavia.view.banner.Banner
import rewardcallback.DramaTaskCallback
import rewardcallback.SignItemCallback
import rewardcallback.TaskCallback
import rewardcallback.TaskItemClickListener
import dh.DialogHelper
import app.net.log.AdLogger
import reward.dialog.EasyEarnDialog
import reward.dialog.TaskRewardDialog
import app.AppConfig
import app.NewsApp
import channel.NewsChannel
import mg.RedPacketDialogs
import og.RedPacketListCallback
import og.RedPacketRepository
import pj.Logger
import ug.TaskReporter
import yh.UserUtils

/**
 * Reward task home: sign row, daily tasks, large-amount tasks, rewarded-video tasks and the ten
 * red packets dialog.
 */
class RewardTaskFragment : BaseFragment() {
    private var withdrawalBanner: Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>? = null
    private var miniProgramLayerBean: MiniProgramLayerBean? = null
    private var rewardDialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    private lateinit var dailySignLayoutBing: RewardHomeDailySignLayoutBinding
    private lateinit var dailyTaskLayoutBing: RewardHomeDailyTaskLayoutBinding
    private lateinit var bigTaskLayoutBing: RewardHomeBigTaskLayoutBinding
    private var easyEarnDialog: EasyEarnDialog? = null
    private var taskRewardDialog: TaskRewardDialog? = null
    private var taskHomeData: TaskHomeData? = null

    private var newbieSignAdapter: NewbieSignAdapter? = null
    private var dailySignAdapter: DailySignAdapter? = null
    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var bigTaskAdapter: BigTaskAdapter? = null
    private var dailyTaskAdapter: DailyTaskAdapter? = null

    private var isAdLoading: Boolean = false
    private var isDialogOpen: Boolean = false
    private var guideShowing: Boolean = false
    private var tenRedPacketsBean: TenRedPacketsBean? = null
    private fun openGiftTaskPage(taskData: TaskItemData, isNewbieTask: Boolean, isBige: Boolean) {
        val taskKey = taskData.taskKey
        TaskReporter.reportTaskId(taskData.taskId)
        // taskKey is read before the name is rebound to the button URL; after this line taskData
        // is the URL, which may be null.
        val taskData = taskData.taskButtonAction?.url
        RewardTaskUtils.openBrowseHotArticle(this.activity, taskData, NoId.gift.toString())
        val actionBean = ActionBean()
        // Big-task clicks always report gift_subnav, whatever the newbie flag. Other clicks report
        // the type name with "_gotojob".
        if (isBige) {
            actionBean.type = StatActionTypes.gift_subnav.toString()
        } else {
            actionBean.type = taskTypeName(isNewbieTask) + StatActionTypes._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }
    private fun initBigTaskList() {
        // The binding is inflated only once; later calls reuse it and set up its list again.
        if (!::bigTaskLayoutBing.isInitialized) {
            bigTaskLayoutBing = RewardHomeBigTaskLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        bigTaskLayoutBing.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RewardTaskFragment.context, RecyclerView.VERTICAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(12.0f)))
            bigTaskAdapter = BigTaskAdapter(object : TaskItemClickListener {
                override fun onTaskItem(taskItem: TaskItemData, position: Int) {
                    openGiftTaskPage(taskItem, false, true)
                }
            }, { list ->
                AdLogger.d("GDTPelviLorManager", "onDataChangeCall()----->dataList--->${list.size}")
                val hasLargeAmountZone = ListUtils.isNotEmpty(taskHomeData?.largeAmountZone)
                // The big task section shows only when the adapter list and the home data's
                // largeAmountZone are both non-empty. Either one empty hides it.
                if (list.isNotEmpty() && hasLargeAmountZone) {
                    ViewUtils.show(bigTaskLayoutBing.bigTaskLayout)
                } else {
                    ViewUtils.hide(bigTaskLayoutBing.bigTaskLayout)
                }
            }, {
                refreshDailySignFromFragment()
            })
            this.adapter = bigTaskAdapter
        }
    }
    private fun requestShortDramaFinish(dramaItem: DramaItemBean) {
        val duration: Int = dramaItem.duration
        // The anonymous subclass keeps the generic type at runtime so fastjson can parse into
        // MiniProgramLayerBean.
        val type: TypeReference<MiniProgramLayerBean> = object : TypeReference<MiniProgramLayerBean>() {}
        RewardTaskDAO.requestEasyEarnReportByDuration(duration, object: OkHttpDataCallback<MiniProgramLayerBean>(type) {

            override fun onRequestDataSuccess2(paramT: MiniProgramLayerBean?) {
                DialogHelper.dismiss(createLoadingDialog())
                // The loading dialog is dismissed before the null check, so it closes on an empty
                // response as well as a full one.
                if (paramT == null) return
                this@RewardTaskFragment.easyEarnDialog =
                    RewardDialogs.createMiniProgramDialog(this@RewardTaskFragment.activity,
                    paramT, {
                        DialogHelper.dismiss(easyEarnDialog)
                    }, {
                        openDramaItem(dramaItem)
                    })
                DialogHelper.show(this@RewardTaskFragment.easyEarnDialog)
            }

            override fun onRequestDataFail2(str: String?) {
                DialogHelper.dismiss(createLoadingDialog())
            }
        })
    }
    private fun openGiftTaskLink(taskData: TaskItemData, isNewbieTask: Boolean, isBige: Boolean) {
        val taskKey = taskData.taskKey
        TaskReporter.reportTaskId(taskData.taskId)
        // taskKey is captured before taskData is rebound to the URL. Only the browser entry
        // differs from openGiftTaskPage.
        val taskData = taskData.taskButtonAction?.url
        RewardTaskUtils.openBrowserSingleWeb(this.activity, taskData, NoId.gift.toString())
        val actionBean = ActionBean()
        if (isBige) {
            actionBean.type = StatActionTypes.gift_subnav.toString()
        } else {
            actionBean.type = taskTypeName(isNewbieTask) + StatActionTypes._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }
    private fun registerRewardReceiver() {
        RewardBroadcastManager.getInstance().register(NewsApp.getApplication(), motivationResultReceiver)
    }
    private fun showTenRedPacketsDialog() {
        // The dialog stays hidden while another dialog or the guide is open. It is also skipped
        // when the enter-animation check passes for the loaded bean.
        if (!isDialogOpen && !guideShowing) {
            if (tenRedPacketsBean != null && shouldShowTenRedPacketsEnterAnim(tenRedPacketsBean!!)) {
                return
            }
            RedPacketDialogs.showTenRedPacketsDialog(this.activity)
        }
    }
    /**
     * 领取新手任务 || 日常任务
     */
    private fun collectTask(taskItemData: TaskItemData, switchTaskType: Boolean) {
        val taskId = taskItemData.taskKey
        TaskReporter.reportTaskId(taskItemData.taskId)
        RewardTaskDAO.collectTask(this.activity, taskId, object : AdCompletionListener {
            override fun onTaskCompleted(collectResult: TaskItemData) {
                callCompleteTask(taskId, collectResult, switchTaskType)
                TaskStatistics.reportActionWithId(taskActionPrefix(switchTaskType) + StatActionTypes._jobsucc,
                    taskId)
            }
        })
        // The "_job" action is reported as soon as collecting starts, whatever the outcome.
        // "_jobsucc" is reported only from the completion callback.
        val actionBean = ActionBean()
        actionBean.type = taskTypeName(switchTaskType) + StatActionTypes._job
        actionBean.id = taskId
        TaskStatistics.reportAction(actionBean)
    }
    private fun initDailySignList() {
        if (!::dailySignLayoutBing.isInitialized) {
            dailySignLayoutBing =
                RewardHomeDailySignLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        dailySignLayoutBing.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(dailySignLayoutBing.recyclerView.context, RecyclerView.HORIZONTAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(10.0f)))
            // Without an item animator, rebinding a changed sign cell happens in place with no
            // default change animation.
            itemAnimator = null
            dailySignAdapter = DailySignAdapter(this.context, object : SignItemCallback {
                override fun onSignItem(signItem: SignItem?, position: Int) {
                    // Signing needs a login; a logged-out tap only opens the login page.
                    if (!UserUtils.isLogin()) {
                        this@RewardTaskFragment.openLoginPage()
                        return
                    }
                    // Type 1 signs through the home data's sign, not the tapped item. Type 2 uses
                    // the tapped item, and other types do nothing.
                    if (signItem?.localItemType == 1) {
                        this@RewardTaskFragment.handleDailySign(taskHomeData?.sign)
                    } else if (signItem?.localItemType == 2) {
                        this@RewardTaskFragment.handleNewbieSign(signItem)
                    }
                }
            }).apply { setHasStableIds(true) }
            adapter = dailySignAdapter
        }
    }
    private fun receiveTaskReward(activity: Activity?, isNewbieTask: Boolean, taskItemKey: String?) {
        // A null key sends no request and reports no success action.
        val taskItemKey = taskItemKey ?: return
        RewardTaskDAO.requestTaskInfo(activity, taskItemKey, object : TaskItemListener {
            override fun onTaskItemData(taskItemData: TaskItemData) {
                callDoTask(taskItemKey, taskItemData, isNewbieTask)
                TaskStatistics.reportActionWithId(taskActionPrefix(isNewbieTask) + StatActionTypes._jobsucc,
                    taskItemKey)
            }
        })
    }
    private fun requestRewardAd(
        taskItemData: TaskItemData,
        isNewbieTask: Boolean,
        isBige: Boolean
    ) {
        // 发送“立即领取--广告”上报
        val taskId = taskItemData.taskKey
        val actionBean = ActionBean()
        // The click action is reported before the ad loads, so it is sent even if the ad fails.
        if (isBige) {
            actionBean.type = StatActionTypes.gift_subnav.toString()
        } else {
            actionBean.type = taskTypeName(isNewbieTask) + StatActionTypes._gotojob
        }
        actionBean.id = taskId
        TaskStatistics.reportAction(actionBean)
        //------- 广告相关 -------
        loadingDialog = RewardDialogs.createRewardLoadingDialog(this.activity)
        DialogHelper.show(loadingDialog)
        //记录功能开始的时间
        val taskStartTime = System.currentTimeMillis()
        // The task's own ad placement wins; the app-wide config is only the fallback, and both may
        // be null.
        val adplacementId = taskItemData.taskButtonAction?.adplacementId
            ?: AppConfig.redpackAdConfig?.douyinMotivation
        loadRewardVideoAd(taskItemData, object : RewardAdCallback {
            override fun onAdFailed(errorCode: String?) {
                Logger.d("RewardTaskFragment", "rewardAdError(errorMsg) called---->$errorCode")
                // A failed ad shows a retry prompt and closes the loading dialog. No reward is
                // handled.
                RewardPromptToaster.showMessagePrompt("请稍候再试")
                DialogHelper.dismiss(createLoadingDialog())
            }
            override fun onAdResult(
                adLoadRewardAdParams: LoadRewardAdParams?,
                rewardVerify: Boolean,
                adRewardAmount: Float,
                adRewardName: String?,
                adExtra: Map<String, Any>?
            ) {
                var verifySec: Int = CommonInfoManager.verifySec
                // A verifySec of zero falls back to 10 seconds, so the time check always applies.
                if (verifySec == 0) {
                    verifySec = 10
                    Logger.d("RewardTaskFragment","CommonInfoManager.verifySec==0=====================>$verifySec")
                }
                Logger.d("RewardTaskFragment","verifySec=====================>$verifySec")
                // 计算时间差值
                val msUntilFinishedNew = System.currentTimeMillis() - taskStartTime
                // Elapsed time runs from the tap, before the ad has loaded, so load time counts
                // towards the check. With verifySec 10 the limit is 10 * 1000L = 10,000 ms, and a
                // result at 8,000 ms is dropped. The Long literal keeps the multiplication out of
                // Int range.
                if (msUntilFinishedNew < verifySec * 1000L) {
                    // 未达到校验时长，不处理奖励
                    return
                }
                handleRewardMotivation(
                    adLoadRewardAdParams,
                    rewardVerify,
                    adRewardAmount,
                    adRewardName,
                    adExtra,
                    RewardMotivationCallback(this@RewardTaskFragment)
                )
            }

            override fun onAdReward() {
                DialogHelper.dismiss(createLoadingDialog())
                Logger.d("RewardTaskFragment", "rewardClose() called---->")
            }

            override fun onAdClicked() {
                TaskStatistics.reportActionWithId(
                    taskActionPrefix(isNewbieTask) + StatActionTypes._jobsucc_videosucc,
                    taskItemData.taskKey
                )
            }

            override fun onAdClosed() {
                DialogHelper.dismiss(createLoadingDialog())
                Logger.d("RewardTaskFragment", "rewardAdShow() called---->")
            }
        }, false, adplacementId, false, false)
    }
    private fun initDailyTaskList() {
        if (!::dailyTaskLayoutBing.isInitialized) {
            dailyTaskLayoutBing =
                RewardHomeDailyTaskLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        dailyTaskLayoutBing.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RewardTaskFragment.context, RecyclerView.VERTICAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(12.0f)))
            dailyTaskAdapter = DailyTaskAdapter(this@RewardTaskFragment.context, object : TaskItemClickListener {
                override fun onTaskItem(taskItem: TaskItemData, position: Int) {
                    handleTaskItemClick(taskItem, false)
                }
            }, object : TaskCallback {
                override fun onRefresh() {
                    refreshDailySignFromFragment()
                }

                override fun onTaskItemAction(taskItem: TaskItemData, position: Int) {
                    // As with signing, a logged-out user is sent to login and the sign state is
                    // left unchanged.
                    if (!UserUtils.isLogin()) {
                        this@RewardTaskFragment.openLoginPage()
                        return
                    }
                    setSignStateFromFragmentInt(position)
                }
            }, object : DramaTaskCallback {
                override fun onDramaTaskClick(taskItem: TaskItemData, position: Int) {
                    val actionBean = ActionBean()
                    actionBean.type = StatActionTypes.advjob_playlet.toString()
                    // The drama task report carries no id. The drama item report below uses the
                    // duration as its id.
                    actionBean.id = null
                    TaskStatistics.reportAction(actionBean)
                    val signTaskKey = taskHomeData?.sign?.taskKey
                    // The newbie flag is true only when the current sign task key is
                    // "new_sign_seven_days".
                    callDramaTask(
                        signTaskKey == "new_sign_seven_days", taskItem,
                        "bottomNavNews", NewsChannel.shortplay.toString(), true
                    )
                }

                override fun onDramaItemClick(dramaItem: DramaItemBean, position: Int) {
                    val actionBean = ActionBean()
                    actionBean.type = StatActionTypes.advjob_playlet_get.toString()
                    actionBean.id = dramaItem.duration.toString()
                    TaskStatistics.reportAction(actionBean)
                    openDramaItem(dramaItem)
                }
            }, {
                refreshDailySignFromFragment()
            }, this@RewardTaskFragment.lifecycleScope)
            adapter = dailyTaskAdapter
        }
    }

    private fun requestTenRedPackets() {
        val isLogin = UserUtils.isLogin()
        Logger.d("RewardTaskFragment", "requestTenRedPacketsList() called " +
                " UserUtils.isLogin()->$isLogin " +
                "SHOWED_TEN_RED_PACKETS->${RedPacketRepository.isShowed()}"
        )
        // Red packets are requested only for a logged-in user who has not been shown them yet.
        // Otherwise the flow continues at once.
        if (UserUtils.isLogin() && !RedPacketRepository.isShowed()) {
            RedPacketRepository.requestRedPacketList(object : RedPacketListCallback {
                override fun onRedPacketsLoaded(bean: TenRedPacketsBean) {
                    Logger.e("RewardTaskFragment", "onRequestRedPacketsListSuccess")
                    // Results are applied on the UI thread. If the fragment has no activity, the
                    // result is dropped.
                    this@RewardTaskFragment.activity?.runOnUiThread(java.lang.Runnable {
                        this@RewardTaskFragment.setTenRedPackets(bean)
                        Logger.e("RewardTaskFragment", "onRequestRedPacketsListSuccess  tenRedPacketsBean==null->" + (tenRedPacketsBean == null))
                    })
                }

                override fun onRedPacketsFailed() {
                    Logger.w("RewardTaskFragment", "onRequestRedPacketsListFail")
                    this@RewardTaskFragment.activity?.runOnUiThread(java.lang.Runnable {
                        this@RewardTaskFragment.onTenRedPacketsFail()
                    })
                }
            })
            // Returning here keeps continueAfterTenRedPackets from running on the request path;
            // only the callbacks above act on the result.
            return
        }
        continueAfterTenRedPackets()
    }

    /**
     * 领取新手任务 || 日常任务
     */
    private fun completeJobTask(taskItemData: TaskItemData, switchTaskType: Boolean) {
        val taskItemKey = taskItemData.taskKey
        TaskReporter.reportTaskId(taskItemData.taskId)
        receiveTaskReward(this.activity, switchTaskType, taskItemKey)
        // The "_job" action goes out right after the request starts. The success action waits for
        // the task info callback.
        val actionBean = ActionBean()
        actionBean.type = taskTypeName(switchTaskType) + StatActionTypes._job
        actionBean.id = taskItemKey
        TaskStatistics.reportAction(actionBean)
    }

    companion object
}
