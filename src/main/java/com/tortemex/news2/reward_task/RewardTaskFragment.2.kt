package com.tortemex.news2.reward_task

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardHomeBigTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.BigTaskAdapter
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.DailyTaskAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.DialogBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TaskRuleData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarInnerBean
import com.tortemex.news2.reward_task.simpleearn.SimpleEarnActivity
import com.tortemex.news2.reward_task.ten.TenRedPacketsActivity
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gdt.GDTPelviLorManager
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.StatConstants.StatActionTypes
import com.jaltavia.app.BaseFragment
import com.jaltavia.view.banner.Banner
import reward.dialog.EasyEarnDialog
import reward.dialog.EasyEarnDialog2
import reward.dialog.RewardDialogManager
import app.AppConfig
import app.IfengApp
import bi.hide
import bi.show
import dh.DialogHelper
import fg.LifecycleMonitor
import pj.Logger
import rg.TaskTrack
import ug.TaskReporter
import wn.TimerJob
import yh.LoginHelper

/**
 * Reward task home page. Its section bindings are lateinit, so they must be inflated before any
 * code that reads them runs.
 */
class RewardTaskFragment : BaseFragment() {

    @JvmField
    var homeBinding: RewardTaskHomeFragmentBinding? = null
    private var banner: Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>? = null
    private var miniProgramLayer: MiniProgramLayerBean? = null
    private var lastShownTime: Long = 0
    private var rewardSource: String? = null
    private var fromRewardHome: Boolean = false
    private lateinit var newbieSignBinding: RewardHomeNewbieSignLayoutBinding
    private lateinit var newbieTaskBinding: RewardHomeNewbieTaskLayoutBinding
    private lateinit var diamondBinding: RewardHomeDiamondLayoutBinding
    private var dialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    private var adController: EasyEarnDialog2? = null
    private var isAdShowing: Boolean = false
    private lateinit var dailySignBinding: RewardHomeDailySignLayoutBinding
    private lateinit var dailyTaskBinding: RewardHomeDailyTaskLayoutBinding
    private lateinit var bigTaskLayoutBing: RewardHomeBigTaskLayoutBinding
    private var rewardAdManager: TimerJob? = null
    private var homeController: EasyEarnDialog? = null
    private var isRewardPending: Boolean = false
    private var rewardCallback: RewardDialogManager? = null
    private var dialogBean: DialogBean? = null
    private var isTaskFinished: Boolean = false
    private var isTaskLoaded: Boolean = false
    private var taskHomeData: TaskHomeData? = null
    private var newbieSignAdapter: NewbieSignAdapter? = null
    private var dailySignAdapter: DailySignAdapter? = null
    private var dailySignExpanded: Boolean = true
    private var pageId: String? = null
    private var pageTag: String? = null
    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var diamondPosAdapter: DiamondPosAdapter? = null
    private var bigTaskAdapter: BigTaskAdapter? = null
    private var dailyTaskAdapter: DailyTaskAdapter? = null
    private var isAdLoading: Boolean = false
    private var currentTask: TaskItemData? = null
    private var clickedTask: TaskItemData? = null
    private var isDialogOpen: Boolean = false
    private var adLoading: Boolean = false
    private var isAdLoading2: Boolean = false
    private var fromNewbieFlag: Boolean = false
    private var guideShowing: Boolean = false
    private var tenRedPacketsBean: TenRedPacketsBean? = null
    private var motivationBean: MotivationBean? = null
    private var pendingActionTypes: ArrayList<String> = ArrayList()

    /**
     * Any broadcast first dismisses the reward loading, so the spinner is cleared even for a null
     * intent or a foreign action. A retry only happens when the extra is a MotivationBean, the
     * target matches this page's key, the page is not paused, and either pageIsHidden is false or
     * the only-show-layer mode is on.
     */
    private val motivationResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() called with: context = $context, intent = $intent")
            RewardLoadingManager.dismissRewardLoading2()
            if (intent == null) return
            val action = intent.action
            Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() action = $action")
            if (TextUtils.equals(action, "action_reward_motivation")) {
                val motivationResult = intent.getSerializableExtra("reward_motivation_result")
                if (motivationResult != null && motivationResult is MotivationBean) {
                    val isPause = RewardTaskFragment.isPausedState(this@RewardTaskFragment)
                    val pageIsHidden = RewardTaskFragment.isRewardEnabled(this@RewardTaskFragment)
                    Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() isPause = $isPause ; pageIsHidden = $pageIsHidden")
                    val onlyShowLayer = RewardTaskUtils.shouldShowOnlyShowLayer(activity)
                    val mgrId = intent.getStringExtra("reward_motivation_target")
                    val pageMgrId = RewardTuiaManager.resolvePageKey(activity)
                    // The target key must equal this page's key, so results meant for another page
                    // are ignored here.
                    if (pageMgrId == mgrId) {
                        if (!isPause) {
                            // The only-show-layer mode overrides pageIsHidden, so a hidden page
                            // still retries in that mode.
                            if (!pageIsHidden || onlyShowLayer) {
                                RewardTaskFragment.retryReward(this@RewardTaskFragment)
                                LifecycleMonitor.onTaskPageActive("RewardTaskFragment")
                            }
                        }
                    }
                }
            }
        }
    }

    private val dailySignLazy = lazy(TopBannerAdapterFactory.INSTANCE)
    private val dailyTaskLazy = lazy(DailyTaskFactory.INSTANCE)
    private val bigTaskLazy = lazy(GroMoreHelperFactory.INSTANCE)

    /**
     * A null or empty position id returns before any loading dialog is created.
     */
    private fun showRewardAd(posId: String?, formName: String?) {
        if (posId.isNullOrEmpty()) return
        loadingDialog = RewardDialogs.createRewardVideoLoadingDialog(activity)
        DialogHelper.show(loadingDialog)
        // The loading dialog is dismissed on close, show and error, so it does not outlive the ad.
        getAdManager().loadAd(activity, posId, formName, true, object : GroMoreInsertFullAdRender.InsertFullAdListener {
            override fun onClose() {
                DialogHelper.dismiss(currentLoadingDialog())
                // Only closing the ad tears down the reward ad manager and marks the sign state.
                // Show and error leave both alone.
                getRewardAdManager(this@RewardTaskFragment).onDestroy3()
                setSignStateFromFragment(this@RewardTaskFragment, true)
            }

            override fun onShow() {
                DialogHelper.dismiss(currentLoadingDialog())
            }

            override fun onError2() {
                DialogHelper.dismiss(currentLoadingDialog())
            }
        })
    }

    private fun onTrialsFeeDialogOkClick(taskItemData: TaskItemData?) {
        // A null task does nothing. Otherwise the task key is reported before the reward ad
        // starts.
        if (taskItemData == null) return
        TaskTrack.report(taskItemData.taskKey)
        startRewardAd(taskItemData, TrialsFeeRewardAdListener(this, taskItemData))
    }

    private fun openSimpleEarn(data: TaskItemData, isNewbie: Boolean, isSubNav: Boolean) {
        SimpleEarnActivity.start(activity)
        val taskKey = data.taskKey
        val action = ActionBean()
        // Sub-nav entries report gift_subnav. Other entries report the task type prefix joined
        // with _gotojob.
        if (isSubNav) action.type = StatActionTypes.gift_subnav.toString() else action.type = taskTypeName(isNewbie) + StatActionTypes._gotojob
        action.id = taskKey
        TaskStatistics.reportAction(action)
    }

    private fun openMiniProgram(taskButtonAction: TaskButtonAction?) {
        // Without mini program data a prompt is shown instead of launching.
        if (taskButtonAction?.miniProgram != null) {
            ExtensionRouter.launchMiniProgram(activity, taskButtonAction.miniProgram?.original_id, taskButtonAction.miniProgram?.page_path, 0)
        } else {
            RewardPromptToaster.showMessagePrompt("小程序数据缺失")
        }
    }

    private fun openTenRedPackets(data: TaskItemData, isNewbie: Boolean, isSubNav: Boolean) {
        TenRedPacketsActivity.start(activity)
        val taskKey = data.taskKey
        val action = ActionBean()
        if (isSubNav) action.type = StatActionTypes.gift_subnav.toString() else action.type = taskTypeName(isNewbie) + StatActionTypes._gotojob
        action.id = taskKey
        TaskStatistics.reportAction(action)
    }

    private fun showPayoutGuide(task: TaskItemData?) {
        Logger.info("RewardTaskFragment", "payoutGuide() ")
        val dialogPayout = RewardDialogs.createPayoutGuideDialog(activity, { v -> onPayoutClick(this, task, v) }, { v -> onPayoutCancel(this, v) })
        DialogHelper.show(dialogPayout)
        TaskReporter.report(task?.taskId)
    }

    private fun showFinishDialog(taskKey: String?, data: TaskItemData, isNewbie: Boolean) {
        val prefix = taskTypeName(isNewbie)
        // showReward is preferred. Without it the numeric reward is shown as text.
        val rawReward = data.showReward ?: data.reward.toString()
        val title = data.finish?.title
        val content = data.finish?.copywriting
        val adId = AppConfig.redpackAdConfig?.toastSuccessFeedId
        val btnText = data.finish?.buttonText
        val dialog = RewardDialogs.createAdvGoldDialog(activity, title, rawReward, content, adId, btnText,
            { v -> onFinishActionClick(data, this, prefix, taskKey, v) },
            { v -> onCancelClick(prefix, taskKey, v) }, EmptyUnitAction)
        // The sign state refreshes on every dismissal, whichever button closed the dialog.
        dialog?.setOnDismissListener { di -> onCollectDismiss(this, di) }
        DialogHelper.show(dialog)
    }

    private fun scrollToTaskTop(isNewbie: Boolean, data: TaskItemData) {
        // With no binding the method returns before requireHomeBinding, so neither the scroll nor
        // the statistic happens.
        if (homeBinding == null) return
        val scrollView = requireHomeBinding().nestedScrollview
        scrollView?.smoothScrollTo(0, 0)
        TaskStatistics.reportActionWithId(taskTypeName(isNewbie) + StatActionTypes._gotojob, data.taskKey)
    }

    /**
     * A sub-nav call skips the go-to-job statistic, but the task is still reported and the link
     * still opens.
     */
    private fun openTaskLink(isNewbie: Boolean, data: TaskItemData, target: String?, title: String? = "", isSubNav: Boolean = false) {
        TaskReporter.report(data.taskId)
        if (!isSubNav) {
            TaskStatistics.reportActionWithId(taskTypeName(isNewbie) + StatActionTypes._gotojob, data.taskKey)
        }
        ExtensionRouter.startNavActivity(context, target, title, "", null, null)
    }

    /**
     * Refresh order: user info, sign state, reward state, views, ad config, then ten red packets.
     */
    private fun refreshData2() {
        Logger.info("RewardTaskFragment", "refreshData() called")
        LoginHelper.refreshUserInfo(activity)
        refreshSignState()
        refreshRewardState()
        setupViews()
        RewardTaskDAO.requestAdConfig()
        requestTenRedPackets()
    }

    private fun openGiftTask(data: TaskItemData, isNewbie: Boolean, isSubNav: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.report(data.taskId)
        RewardTaskUtils.openBrowseHotArticle(activity, data.taskButtonAction?.url, StatConstants.NoId.gift.toString())
        val action = ActionBean()
        if (isSubNav) action.type = StatActionTypes.gift_subnav.toString() else action.type = taskTypeName(isNewbie) + StatActionTypes._gotojob
        action.id = taskKey
        TaskStatistics.reportAction(action)
        RewardTuiaManager.refreshBox2()
    }

    private fun refreshBigTaskZone() {
        val items = taskHomeData?.largeAmountZone
        // The big task layout may not be inflated yet, and reading an uninitialized lateinit
        // throws, so the method stops before touching it.
        val bindInitialized = ::bigTaskLayoutBing.isInitialized
        if (bindInitialized.not()) return
        // Visibility follows the adapter's current data, not the new items. A null adapter or null
        // data hides the zone.
        val hasBigTask = bigTaskAdapter?.data?.isNotEmpty() ?: false
        if (hasBigTask) bigTaskLayoutBing.bigTaskLayout.show() else bigTaskLayoutBing.bigTaskLayout.hide()
        val adapter = bigTaskAdapter
        if (adapter != null && items != null) {
            // Flow items are retained only when the counts differ, but showAdItem still runs for
            // every item either way.
            if (adapter.getItems().size != items.size) GDTPelviLorManager.retainFlowItems(adapter, items)
            for (item in items) {
                adapter.showAdItem(item)
            }
        }
    }

    /**
     * These helpers take the fragment as an argument and forward to its instance methods, so
     * listeners and callbacks can reach private state.
     */
    companion object {
        private fun refreshTasks(fragment: RewardTaskFragment) {
            fragment.playDialogRewardAd()
        }

        private fun refreshTaskHome(fragment: RewardTaskFragment) {
            fragment.renderUI2()
        }

        private fun onPayoutGuideRequest(fragment: RewardTaskFragment, task: TaskItemData?) {
            fragment.showPayoutGuide(task)
        }

        private fun onMiniProgramAction(fragment: RewardTaskFragment, taskButtonAction: TaskButtonAction?) {
            fragment.openMiniProgram(taskButtonAction)
        }

        private fun onTaskRuleSelected(fragment: RewardTaskFragment, selectedData: TaskRuleData) {
            fragment.bindRuleText(selectedData)
        }

        private fun onDismissRefresh(fragment: RewardTaskFragment, di: DialogInterface) {
            fragment.refreshSignState()
        }

        private fun onCollectDismiss(fragment: RewardTaskFragment, di: DialogInterface) {
            fragment.refreshSignState()
        }

        private fun onPayoutCancel(fragment: RewardTaskFragment, it: View) {
            // The open-dialog flag is cleared before the new sign guide is shown.
            fragment.isDialogOpen = false
            fragment.showNewSignGuide2()
        }

        private fun onPayoutClick(fragment: RewardTaskFragment, task: TaskItemData?, it: View) {
            fragment.startRewardAd(task, object : RewardAdCallback() {
                override fun onAdReward() {
                    fun refreshLater(fragment: RewardTaskFragment) {
                        refreshAfterReward(fragment)
                    }

                    fun showSpeedUp() {
                        RewardPromptToaster.showSpeedUpPrompt()
                    }
                    TaskStatistics.reportActionWithId(StatActionTypes.newuser_getcash_videosucc.toString(), "")
                    Logger.info("RewardTaskFragment", "payoutGuide()  #--->rewardClose() called")
                    // While the ad is still loading, the speed-up prompt shows after 500 ms and
                    // the refresh runs after 3000 ms. Otherwise the refresh runs at once.
                    if (isAdLoadingState(fragment)) {
                        IfengApp.getInstance().handler.postDelayed({ showSpeedUp() }, 500L)
                        IfengApp.getInstance().handler.postDelayed({ refreshLater(fragment) }, 3000L)
                    } else {
                        refreshAfterReward(fragment)
                    }
                }

                override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, rewardAmount: Float, transId: String, data: Map<String?, Any?>?) {
                    // The pending-refresh flag is set before the result is forwarded, so it is
                    // already set when the result is handled.
                    setPendingRefresh(fragment, true)
                    onRewardAdResult(fragment, params, isComplete, rewardAmount, transId, data, MotivationCallbackD(fragment))
                }
            })
            // This is cleared right after the ad is started, not when the ad finishes.
            fragment.isDialogOpen = false
        }

        private fun onCancelClick(fk: String, taskKey: String?, it: View?) {
            TaskStatistics.reportActionWithId(fk + StatActionTypes._jobsucc_x, taskKey)
        }

        private fun onFinishActionClick(collectData: TaskItemData, fragment: RewardTaskFragment, fk: String, taskKey: String?, it: View) {
            val actionType = collectData.finish?.interactiveActions
            // "motivation" plays a reward ad and reports the video action at once. "close" reports
            // the close action. Any other value, including null, reports nothing.
            if (actionType == "motivation") {
                fragment.startRewardAd(collectData, object : RewardAdCallback() {
                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, rewardAmount: Float, transId: String, data: Map<String?, Any?>?) {
                        onRewardAdResult(fragment, params, isComplete, rewardAmount, transId, data, MotivationCallbackQ(fragment))
                    }

                    override fun onAdClicked() {
                        TaskStatistics.reportActionWithId(fk + StatActionTypes._jobsucc_videosucc, taskKey)
                    }
                })
                TaskStatistics.reportActionWithId(fk + StatActionTypes._jobsucc_video, taskKey)
            } else if (actionType == "close") {
                TaskStatistics.reportActionWithId(fk + StatActionTypes._jobsucc_x, taskKey)
            }
        }

        private fun onJobClick(fk: String, taskKey: String, it: View?) {
            TaskStatistics.reportActionWithId(fk + StatActionTypes._jobsucc_x, taskKey)
        }

        private fun showTask(fragment: RewardTaskFragment, data: TaskItemData?, isNewbie: Boolean, isSubNav: Boolean) {
            fragment.dispatchTask(data, isNewbie, isSubNav)
        }

        private fun isPausedState(fragment: RewardTaskFragment): Boolean {
            return fragment.isPaused
        }
    }
}
