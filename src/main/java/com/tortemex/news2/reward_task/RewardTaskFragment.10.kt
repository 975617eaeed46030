package com.tortemex.news2.reward_task

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.bean.DialogBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.Sign
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gdt.GDTPelviLorManager
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdLoader
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.third_ad.qumeng.QuMengPelviLorRender
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.UserAccountManager
import com.jaltavia.app.BaseFragment
import app.AppConfig
import app.IfengApp
import channel.NewsChannel
import dialog.DialogHelper
import ecpm.EcpmFormatter
import floatwindow.FloatWindowHelper
import kotlinx.coroutines.Job
import log.Logger
import login.LoginHelper
import monitor.LifecycleMonitor
import report.TaskReporter
import reward.dialog.EasyEarnDialog2
import reward.dialog.RewardDialogManager

class RewardTaskFragment : BaseFragment() {

    lateinit var binding: RewardTaskHomeFragmentBinding

    private var loadingDialog: Dialog? = null

    var taskDialog: Dialog? = null
        private set

    private var motivationBean: MotivationBean? = null
    private var pageId: String? = null

    private var rewardAdManager: Job? = null
    private var guideShowing: Boolean = false
    private var tenRedPacketsBean: TenRedPacketsBean? = null

    private var isAdLoading = false
    private var isTaskLoaded = false
    var dialogBean: DialogBean? = null
    private var rewardCallback: RewardDialogManager? = null
    private val pendingActionTypes = ArrayList<String>()
    var isDialogOpen = false
    var isAdShowing = false
    var isTaskFinished = false
    var adController: EasyEarnDialog2? = null

    private var taskHomeData: TaskHomeData? = null

    private lateinit var newbieSignAdapter: NewbieSignAdapter

    /**
     * Guards run in order: repeated clicks within 800 ms are dropped first, then items with
     * statusCode 2, then a logged-out user gets the login dialog instead of the task action.
     */
    private fun onTaskItemClick(data: TaskItemData, isNewbie: Boolean, autoTrigger: Boolean = false) {
        if (ClickUtils.isFastClick(800)) {
            return
        }
        if (data.statusCode == 2) {
            return
        }
        if (!LoginHelper.isLoggedIn()) {
            openLoginDialog()
            return
        }
        Logger.debug("RewardTaskFragment", "onTaskItemClick isNewbie=$isNewbie, $data")
        // Under easy_earn only three action types act. Any other type does nothing. The
        // "motivation" case goes to showEasyEarnMotivation rather than startMotivationTask and,
        // unlike the two ad cases, does not call TaskReporter.
        if ("easy_earn" == data.taskKey) {
            when (data.taskButtonAction?.type) {
                "interstitialAd" -> {
                    val actionTypePre = getActionTypePre(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    TaskReporter.report(data.taskId)
                    showInterstitialAd(data.taskButtonAction?.adplacementId, data.taskKey)
                }
                "motivation" -> {
                    val actionTypePre = getActionTypePre(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    showEasyEarnMotivation(isNewbie, data)
                }
                "fullScreenAd" -> {
                    val actionTypePre = getActionTypePre(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    TaskReporter.report(data.taskId)
                    showFullScreenAd(data.taskButtonAction?.adplacementId, data.taskKey)
                }
            }
        } else {
            when (data.taskButtonAction?.type) {
                "meituan_redpackets" -> openMiniProgram(data, isNewbie, autoTrigger)
                "withdrawal" -> handleWithdrawalTask(data)
                "browseHotArticle" -> handleBrowseHotArticleTask(data, isNewbie, autoTrigger)
                "simpleEarn" -> handleSimpleEarnTask(data, isNewbie, autoTrigger)
                "joyEarn" -> handleJoyEarnTask(data, isNewbie, autoTrigger)
                "viewHotSearch" -> handleViewHotSearchTask(data, isNewbie, autoTrigger)
                // Finished tasks have no click action
                "finish" -> {}
                "phtv_tab" -> jumpToTab(isNewbie, data, "bottomNavPhoenixTv")
                "quickApp" -> handleQuickAppTask(data, isNewbie, autoTrigger)
                "limitedTimeBenefits" -> handleLimitedTimeBenefitsTask(data, isNewbie, autoTrigger)
                "joyEarn1" -> handleJoyEarn1Task(data, isNewbie, autoTrigger)
                "happyLottery" -> handleHappyLotteryTask(data, isNewbie, autoTrigger)
                "motivation" -> startMotivationTask(isNewbie, data)
                "openNotification" -> handleOpenNotificationTask(data, isNewbie)
                "lastingTenRedpackets" -> handleTenRedPacketsTask(data, isNewbie, autoTrigger)
                "getCoin" -> handleGetCoinTask(data, isNewbie)
                "web" -> handleWebTask(data, isNewbie, autoTrigger)
                "home" -> jumpToTab(isNewbie, data, "bottomNavNews", NewsChannel.sy.toString())
                "roll" -> handleRollTask(isNewbie, data)
                "tuiA" -> handleTuiaTask(data, isNewbie, autoTrigger)
                "browseOutWeb" -> handleBrowseOutWebTask(data, isNewbie, autoTrigger)
                "collect" -> handleCollectTask(data, isNewbie)
                "miniProgram" -> openMiniProgram(data, isNewbie, autoTrigger)
                "douYinMall" -> handleDouYinMallTask(data, isNewbie, autoTrigger)
                "newbieUserSign" -> handleNewbieSignTask(data)
                "quMengInfoFlow" -> handleQuMengInfoFlowTask(data, isNewbie, autoTrigger)
            }
        }
    }

    /**
     * The finish dialog shows the motivation style when finish.interactiveActions is "motivation".
     * Confirm and close clicks are reported with the newbie or daily action prefix.
     */
    private fun showTaskFinishDialog(taskKey: String, data: TaskItemData, isNewbie: Boolean) {
        val actionTypePre = getActionTypePre(isNewbie)
        val isMotivation = data.finish?.interactiveActions == "motivation"
        val dialog = RewardDialogs.createFinishDialog(
            activity,
            data.finish?.title,
            data.showReward,
            data.finish?.rewardMark,
            data.finish?.copywriting,
            AppConfig.redpackAdConfig?.toastSuccessFeedId,
            data.finish?.buttonText,
            isMotivation,
            true,
            { view -> onFinishDialogConfirm(data, actionTypePre, taskKey, view) },
            { view -> onFinishDialogClose(actionTypePre, taskKey, view) }
        )
        dialog?.setOnDismissListener { dialogInterface -> onFinishDialogDismiss(dialogInterface) }
        DialogHelper.show(dialog)
    }

    /**
     * A null or empty placement id shows nothing. The loading dialog is only created when taskKey
     * is non-null, and it is dismissed on both load failure and load success, before the ad is
     * shown.
     */
    private fun showFullScreenAd(adPlacementId: String?, taskKey: String?) {
        if (adPlacementId.isNullOrEmpty()) {
            return
        }
        val coverUnit = SplashCoverUnit()
        coverUnit.pid = adPlacementId
        coverUnit.desc = taskKey
        if (taskKey != null) {
            loadingDialog = RewardDialogs.createLoadingDialog(activity)
            DialogHelper.show(loadingDialog)
        }
        GroMoreSplashAdRender.loadAd(activity, coverUnit, object : GroMoreSplashAdLoader.Listener {
            // After the full-screen ad closes, withdraw data is requested with true. The lifecycle
            // refreshes pass false.
            override fun onAdClose() {
                requestWithdrawData(true)
            }

            override fun onLoadFail() {
                DialogHelper.dismiss(loadingDialog)
            }

            override fun onLoadSuccess() {
                DialogHelper.dismiss(loadingDialog)
                GroMoreSplashAdRender.showAd(activity, coverUnit)
            }

            override fun onAdShow() {}
        })
    }

    /**
     * Only "motivation" and "close" do anything. For "motivation" the click is reported right
     * after the reward video load starts, and the task data is refreshed once the reward result
     * arrives.
     */
    private fun onFinishDialogConfirm(taskData: TaskItemData, actionTypePre: String, taskKey: String, view: View) {
        val interactiveActions = taskData.finish?.interactiveActions
        if (interactiveActions == "motivation") {
            loadRewardVideo(taskData, object : RewardAdCallback {
                override fun onVideoComplete() {
                    TaskStatistics.reportClick(actionTypePre + StatConstants.StatActionTypes._jobsucc_videosucc, taskKey)
                }

                override fun onRewardResult(
                    params: LoadRewardAdParams?,
                    isVerify: Boolean,
                    ecpm: Float,
                    adSource: String?,
                    extra: Map<String, Any>?
                ) {
                    handleRewardAdResult(params, isVerify, ecpm, adSource, extra) { refreshData2() }
                }
            })
            TaskStatistics.reportClick(actionTypePre + StatConstants.StatActionTypes._jobsucc_video, taskKey)
        } else if (interactiveActions == "close") {
            TaskStatistics.reportClick(actionTypePre + StatConstants.StatActionTypes._jobsucc_x, taskKey)
        }
    }

    /**
     * A null item or an item with motivation 0 signs plainly. Any other motivation value signs
     * with the item.
     */
    fun onSignItemClick(sign: Sign?, item: SignItem?) {
        if (item == null) {
            doSign(sign)
        } else if (item.motivation == 0) {
            doSign(sign)
        } else {
            doSign(sign, item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerRewardReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardTaskHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * This unregisters the receiver registered in onCreate, so each fragment instance registers
     * and unregisters it once. Open dialogs and the pending job are then cleared.
     */
    override fun onDestroy() {
        RewardMotivationManager.getBroadcastHelper()
            .unregister(IfengApp.getApplication(), motivationResultReceiver)
        RewardMotivationManager.dismissRewardLoading()
        GDTPelviLorManager.release()
        super.onDestroy()
        Logger.info("RewardTaskFragment", "onDestroy")
        DialogHelper.dismiss(taskDialog)
        DialogHelper.dismiss(rewardCallback)
        rewardAdManager?.cancel()
    }

    /**
     * Showing or hiding the fragment through a transaction does not call onResume, so the refresh
     * and page report are repeated here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.info("RewardTaskFragment", "onHiddenChanged " + if (hidden) "不可见" else "可见")
        if (!hidden) {
            refreshData2()
            reportGiftPage()
            requestWithdrawData(false)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.info("RewardTaskFragment", "onPause")
        QuMengPelviLorRender.onAdViewStart()
        GDTPelviLorManager.init()
    }

    override fun onResume() {
        super.onResume()
        Logger.info("RewardTaskFragment", "onResume")
        QuMengPelviLorRender.onAdViewEnd()

        // isTaskLoaded is reset on every resume.
        if (isTaskLoaded) {
            isTaskLoaded = false
        }
        val onlyShowLayer = RewardTaskUtils.shouldShowOnlyShowLayer(activity)
        Logger.info("RewardTaskFragment", "RewardMotivationManager.isMotivating=====> " + RewardMotivationManager.isMotivating())
        // The reward loading indicator is shown again after returning from a motivation flow, but
        // only while the page is visible or only the layer is shown.
        if (RewardMotivationManager.isMotivating() && (!isPageHidden || onlyShowLayer)) {
            RewardMotivationManager.showRewardLoading(activity)
        }

        showMotivationResult2()

        // isAdLoading works as a first-resume flag here. The first onResume sets it and either
        // refreshes or asks the user to log in. Every later resume refreshes only when the page is
        // visible or onlyShowLayer holds, so a hidden tab does not reload on each resume.
        if (isAdLoading) {
            if (!isPageHidden || onlyShowLayer) {
                refreshData2()
            }
        } else {
            isAdLoading = true
            if (LoginHelper.isLoggedIn()) {
                refreshData2()
            } else {
                openLoginDialog()
            }
        }
        LifecycleMonitor.onPageResume(activity, "RewardTaskFragment, onResume")

        RewardTuiaManager.showIfNeeded(activity, "RewardTaskFragment, onResume")
        FloatWindowHelper.refresh(activity)
        requestWithdrawData(false)
        // The flag is cleared before the dialog is built, so the finish dialog is shown once per
        // finished task and not again on the next resume.
        if (isTaskFinished && dialogBean != null) {
            isTaskFinished = false
            dialogBean?.let {
                // Confirming this dialog binds the same dialogBean into rewardCallback and shows
                // it. The reward dialog only appears after this step.
                RewardDialogs.createDialogBeanAdv(activity, it) {
                    rewardCallback?.bindData(dialogBean!!)
                    DialogHelper.show(rewardCallback)
                }
            }.apply { DialogHelper.show(this) }
        }
        // If an easy-earn ad was showing when the page paused, the easy-earn dialog is shown again
        // on return.
        if (isAdShowing && adController != null) {
            showEasyEarnDialog()
        }
        GDTPelviLorManager.resume()
        EcpmFormatter.refresh(requireActivity())

    }

    override fun onStop() {
        super.onStop()
        // The ten-red-packets data is dropped whenever the page stops, so it is never reused after
        // leaving the page.
        tenRedPacketsBean = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.info("RewardTaskFragment", "onViewCreated")
        adjustTopViewHeight()
        initNewbieSignView()
        initDiamondView()
        initNewbieTaskView()
        initDailySignList()
        initBigTaskList()
        initDailyTaskList()
        initBanner(view)
        refreshTaskPage()
        reportGiftPage()
        RewardTaskDAO.requestTaskConfig()
        UserAccountManager.getInstance().refresh()
    }

    fun reportGiftPage() {
        val bean = PageStatisticBean()
        bean.id = StatConstants.NoId.gift.toString()
        bean.ref = null
        TaskStatistics.reportPage(bean)
    }

    /**
     * Pagers that use user-visible hints report visibility here, which can add a refresh on top of
     * the one from onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.info("RewardTaskFragment", "setUserVisibleHint " + if (isVisibleToUser) "可见" else "不可见")

        if (isVisibleToUser) {
            refreshData2()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapters() {}

    private fun resetState() {}

    companion object
}
