/*
 * Renders the reward task home page and runs its task, sign-in and reward-video flows. Data enters
 * through requestTaskHome: updateTaskHomeLists stores the response in taskHomeData and picks out
 * two newbie tasks, then renderUI rebuilds the section order in containerLl and binds each
 * section's lazily inflated binding and adapter. Clicks from the adapters reach onTaskItemClick,
 * which dispatches on taskButtonAction.type to handlers that open pages, play ads or claim
 * rewards, and most handlers report an ActionBean. Reward videos go through loadRewardVideoAd, and
 * their RewardAdCallback results pass to doRewardMotivation and a MotivationListener. Each
 * refreshData also starts a popup chain (ten red packets, trial fee guide, seven-day sign guide,
 * enter animation, mini-program layer) that isDialogOpen and isGuideShowing gate.
 */
package com.tortemex.news2.reward_task

import account.LoginHelper
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppConfig
import app.NewsApp
import app.net.log.LogUtils
import common.Logger
import ui.ViewUtils
import bi.hide
import bi.show
import channel.NewsChannel
import checker.PackageChecker
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.jaltavia.view.banner.Banner
import com.tortemex.news2.R
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.databinding.RewardHomeBigTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.databinding.RewardItemTaskTopBannerBinding
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.BigTaskAdapter
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.DailyTaskAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.DialogBean
import com.tortemex.news2.reward_task.bean.DramaItemBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.bean.FlipCardClickBean
import com.tortemex.news2.reward_task.bean.FlipCardNextClickBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.Sign
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.SignResultBean
import com.tortemex.news2.reward_task.bean.SimpleEarnPageBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskHomeBean
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TaskRuleData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawResultBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarInnerBean
import com.tortemex.news2.reward_task.happylottery.HappyLotteryActivity
import com.tortemex.news2.reward_task.simpleearn.SimpleEarnActivity
import com.tortemex.news2.reward_task.ten.TenRedPacketsActivity
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.withdraw.WithdrawHomeActivity
import com.tortemex.news2.third_ad.gdt.GDTFlowAdManager
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.third_ad.qumeng.QuMengFlowAdRender
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.StatConstants.NoId
import com.tortemex.news2.util.StatConstants.StatActionTypes
import com.tortemex.news2.util.StatusBarUtils
import com.tortemex.news2.util.UserAccountManager
import com.tortemex.news2.util.ViewUtil
import com.tortemex.news2.widget.recyclerview_divider.HorizontalItemDecoration
import device.ErrorToast
import dialog.DialogHelper
import ext.invisible
import ext.setOnMultiClickListener
import floatwindow.FloatWindowHelper
import kotlinx.coroutines.Job
import listener.OnItemShowListener
import mg.RedPacketDialogs
import monitor.LifecycleMonitor
import newcall.NewCallReportHelper
import obdedex.web.ObdeDexEntryLauncher
import og.RedPacketListCallback
import og.RedPacketRepository
import common.Logger as AppLogger
import report.TaskReporter
import reward.dialog.EasyEarnDialog
import reward.dialog.EasyEarnReportDialog
import reward.dialog.RewardDialogManager
import rewardcallback.BeanCallback
import rewardcallback.DramaTaskCallback
import rewardcallback.SignItemCallback
import rewardcallback.SignItemListener
import rewardcallback.TaskCallback
import rewardcallback.TaskItemClickListener
import urlutil.UrlParamAppender
import viewext.gone
import viewext.visible
import withdraw.FixedWithdrawDAO
import withdrawapi.HomeRequestApi
import withdraw.WithdrawNotifier
import withdrawapi.WithdrawRequestCallback

/**
 * Reward task home page. Its section bindings are lateinit, so they must be inflated before any
 * code that reads them runs.
 *
 * 金币任务页。
 *
 * Reward task home: daily sign-in and sign-again, the newbie trial fee guide, daily tasks and the
 * diamond position row.
 *
 * Reward task home: sign row, daily tasks, large-amount tasks, rewarded-video tasks and the ten
 * red packets dialog.
 *
 * Reward task home screen.
 */
class RewardTaskFragment : BaseTaskFragment() {

    /**
     * Static helpers that take the fragment as an argument. Dialog and callback lambdas point at
     * them instead of holding their own logic, so each one forwards to a fragment member or
     * reports a statistic.
     */
    companion object {
        const val TAG = "RewardTaskFragment"

        /**
         * Runs when a mini-program layer bean arrives and no mini-program dialog is showing.
         * showMiniProgramLayer either builds a new dialog or updates the open one.
         */
        private fun refreshTasks(fragment: RewardTaskFragment) {
            fragment.showMiniProgramLayer()
        }

        /**
         * Called after every task home response, success or failure, so the sections are redrawn
         * from whatever taskHomeData now holds. After a failure it holds null.
         */
        private fun refreshTaskHome(fragment: RewardTaskFragment) {
            fragment.renderUI()
        }

        private fun onPayoutGuideRequest(fragment: RewardTaskFragment, task: TaskItemData?) {
            fragment.showPayoutGuide(task)
        }

        /**
         * Used by the mini-program layer dialog's "miniProgram" action once that dialog has been
         * dismissed and its layer cleared.
         */
        private fun onMiniProgramAction(fragment: RewardTaskFragment, taskButtonAction: TaskButtonAction?) {
            fragment.openMiniProgram(taskButtonAction)
        }

        private fun onTaskRuleSelected(fragment: RewardTaskFragment, selectedData: TaskRuleData) {
            fragment.bindRuleText(selectedData)
        }

        /**
         * Dismiss listener of showTaskFinishDialog. The dismiss event itself is ignored and the
         * task home is fetched again so claimed rewards show up.
         */
        private fun onDismissRefresh(fragment: RewardTaskFragment, di: DialogInterface) {
            fragment.requestTaskHome()
        }

        /**
         * Dismiss listener of showFinishDialog. It has the same effect as onDismissRefresh: any
         * dismissal, by button or back key, refetches the task home.
         */
        private fun onCollectDismiss(fragment: RewardTaskFragment, di: DialogInterface) {
            fragment.requestTaskHome()
        }

        /**
         * Cancel path of the payout guide. isDialogOpen has to be cleared first, because
         * showNewSignGuide returns at once while it is true and the popup chain would stop here.
         */
        private fun onPayoutCancel(fragment: RewardTaskFragment, it: View) {
            fragment.isDialogOpen = false
            fragment.showNewSignGuide()
        }

        /**
         * Confirm path of the payout guide: plays a reward video for the task, then refreshes the
         * page. isDialogOpen is cleared as soon as the ad is requested, not when it closes.
         */
        private fun onPayoutClick(fragment: RewardTaskFragment, task: TaskItemData?, it: View) {
            fragment.loadRewardVideoAd(task, object : RewardAdCallback() {
                override fun onAdReward() {
                    fun refreshLater(fragment: RewardTaskFragment) {
                        fragment.refreshData()
                    }

                    fun showSpeedUp() {
                        RewardPromptToaster.showSpeedUpPrompt()
                    }
                    // The success statistic is reported when the video grants its reward, before
                    // any server check of the result.
                    TaskStatistics.reportActionWithId(StatActionTypes.newuser_getcash_videosucc.toString(), "")
                    Logger.info("RewardTaskFragment", "payoutGuide()  #--->rewardClose() called")
                    // While the trial fee flow has adLoading set, the refresh is put off: a
                    // speed-up prompt after 500 ms and refreshData after 3000 ms. Otherwise the
                    // page refreshes at once.
                    if (fragment.adLoading) {
                        NewsApp.getInstance().handler.postDelayed({ showSpeedUp() }, 500L)
                        NewsApp.getInstance().handler.postDelayed({ refreshLater(fragment) }, 3000L)
                    } else {
                        fragment.refreshData()
                    }
                }

                // needRefresh is set before the result is sent, so the flag holds whether or not
                // the motivation request later succeeds.
                override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, rewardAmount: Float, transId: String?, data: MutableMap<String, Any>?) {
                    fragment.needRefresh = true
                    fragment.doRewardMotivation(params, isComplete, rewardAmount, transId, data, fragment.mPayoutGuideMotivationCallback)
                }
            })
            fragment.isDialogOpen = false
        }

        /**
         * Reports prefix + _jobsucc_x for the close button of a finish dialog. For example, prefix
         * from taskTypeName(true) gives the newuser close event with the task key as id.
         */
        private fun onCancelClick(prefix: String, taskKey: String?, it: View?) {
            TaskStatistics.reportActionWithId(prefix + StatActionTypes._jobsucc_x, taskKey)
        }

        /**
         * Confirm button of showFinishDialog. Only two values of finish.interactiveActions do
         * anything. "motivation" plays a reward video whose result goes to
         * mFinishDialogMotivationCallback. "close" reports the close event. Any other value, null
         * included, does nothing.
         */
        private fun onFinishActionClick(collectData: TaskItemData, fragment: RewardTaskFragment, prefix: String, taskKey: String?, it: View) {
            val actionType = collectData.finish?.interactiveActions
            if (actionType == "motivation") {
                fragment.loadRewardVideoAd(collectData, object : RewardAdCallback() {
                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, rewardAmount: Float, transId: String?, data: MutableMap<String, Any>?) {
                        fragment.doRewardMotivation(params, isComplete, rewardAmount, transId, data, fragment.mFinishDialogMotivationCallback)
                    }

                    override fun onAdClicked() {
                        // The "videosucc" event is tied to the ad being clicked here, while the
                        // plain "video" event is sent right after the ad is requested.
                        TaskStatistics.reportActionWithId(prefix + StatActionTypes._jobsucc_videosucc, taskKey)
                    }
                })
                TaskStatistics.reportActionWithId(prefix + StatActionTypes._jobsucc_video, taskKey)
            } else if (actionType == "close") {
                TaskStatistics.reportActionWithId(prefix + StatActionTypes._jobsucc_x, taskKey)
            }
        }

        private fun onJobClick(prefix: String, taskKey: String, it: View?) {
            TaskStatistics.reportActionWithId(prefix + StatActionTypes._jobsucc_x, taskKey)
        }

        /**
         * A null task is ignored. isSubNav becomes onTaskItemClick's autoTrigger flag, which most
         * handlers use to report gift_subnav instead of the prefix + _gotojob event.
         */
        private fun showTask(fragment: RewardTaskFragment, data: TaskItemData?, isNewbie: Boolean, isSubNav: Boolean) {
            data ?: return
            fragment.onTaskItemClick(data, isNewbie, isSubNav)
        }

        /**
         * Reads the fragment's paused state for the motivation broadcast receiver, which only
         * shows a result while the page is not paused.
         */
        private fun isPausedState(fragment: RewardTaskFragment): Boolean {
            return fragment.isPaused
        }

        private fun adjustAnimationHeight(fragment: RewardTaskFragment, lottieAnimationView: LottieAnimationView) {
            // Height grows with screen width. For example, a 1080 px wide screen gives 1080 /
            // 0.46182266 ≈ 2338.6, truncated to 2338 px.
            val height = (DisplayUtil.getScreenWidth(fragment.activity) / 0.46182266F).toInt()
            val layoutParams = lottieAnimationView.layoutParams
            layoutParams.height = height
            lottieAnimationView.layoutParams = layoutParams
        }

        private fun onTrialFeeClick(fragment: RewardTaskFragment, newbieTrialsFeeTask: TaskItemData, view: View) {
            with(fragment) {
                isDialogOpen = false
                TaskStatistics.reportActionWithId(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, newbieTrialsFeeTask.taskKey)
                showNewSignGuide()
            }
        }

        /**
         * The 800 ms guard drops repeated taps. openLoginDialog itself does nothing once the user
         * is logged in.
         */
        private fun onActionClick(fragment: RewardTaskFragment, view: View) {
            if (!ClickUtils.isFastClick(800)) fragment.openLoginDialog()
        }

        /**
         * Signs today from the newbie sign card. Logged-out users get the login dialog instead.
         * The reward list is scanned for the item named "今日" with status 1, and a reward dialog
         * opens for each such item, so a list with two matches would open two dialogs.
         */
        private fun onTodaySignClick(fragment: RewardTaskFragment, view: View) {
            if (ClickUtils.isFastClick(800)) return
            if (!LoginHelper.isLogin()) {
                fragment.openLoginDialog()
                return
            }
            fragment.taskHomeData?.sign?.rewardList?.forEach { signItem ->
                if ("今日" == signItem.nodeName && signItem.status == 1) fragment.showSignRewardDialog(fragment.taskHomeData?.sign, signItem)
            }
        }

        /**
         * Plain sign from the newbie sign dialog. Because the SignItem is passed on, doSign sends
         * that item's motivationReward with the request.
         */
        private fun onSignItemClick(fragment: RewardTaskFragment, signItem: SignItem, view: View) {
            fragment.doSign(fragment.taskHomeData?.sign, signItem)
        }

        /**
         * Builds a one-off gold task from the sign data and the chosen day's reward, so
         * loadRewardVideoAd has a task name, key, id and amount to put in its ad parameters.
         */
        private fun onWatchVideoSignClick(fragment: RewardTaskFragment, sign: Sign, signItem: SignItem, view: View) {
            with(fragment) {
                val signTask = TaskItemData().apply {
                    taskName = sign.taskName
                    rewardType = "gold"
                    reward = signItem.reward
                    taskKey = sign.taskKey
                    taskId = sign.taskId
                }
                loadRewardVideoAd(signTask, object : RewardAdCallback() {
                    override fun onAdClosed() {
                        Logger.d(TAG, "看视频签到  rewardClose() called")
                    }

                    override fun onAdReward() {
                        Logger.d(TAG, "看视频签到  videoPlayComplete() called")
                        TaskStatistics.reportActionWithId(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_videosucc, sign.taskKey)
                    }

                    override fun onAdResult(params: LoadRewardAdParams?, rewardVerify: Boolean, rewardAmount: Float, rewardName: String?, customData: MutableMap<String, Any>?) {
                        Logger.d(TAG, "   看视频签到 onRewardVerify() called with: params = $params, rewardVerify = $rewardVerify, rewardAmount = $rewardAmount, rewardName = $rewardName, customData = $customData")
                        // The verified result goes to mVideoSignMotivationCallback, which signs
                        // the current sign task only after the server accepts the video reward.
                        fragment.doRewardMotivation(params, rewardVerify, rewardAmount, rewardName, customData, fragment.mVideoSignMotivationCallback)
                    }
                })
                // Reported right after the ad is requested, before the video plays or fails.
                TaskStatistics.reportActionWithId(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_video, sign.taskKey)
            }
        }

        /**
         * Dismissing the newbie sign dialog refetches the task home so the sign card shows the
         * current status, then reports the close event for the sign task key.
         */
        private fun onSignDismissClick(fragment: RewardTaskFragment, sign: Sign, view: View) {
            fragment.requestTaskHome()
            TaskStatistics.reportActionWithId(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, sign.taskKey)
        }

        private fun onTenRedPacketsEnterClick(fragment: RewardTaskFragment, view: View) {
            Logger.d(TAG, "click TenRedPacketsEnterAnim")
            // hideTenRedPackets runs before the activity starts, so the enter animation view is
            // gone and the cached bean cleared by the time the user returns.
            fragment.hideTenRedPackets()
            TenRedPacketsActivity.start(fragment.activity)
        }
    }

    /**
     * The MotivationListener fields below are created lazily, on first use. Each one stores the
     * verified reward through setMotivation, and a few add a step after it.
     */
    private val mMotivationCButton: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mPayoutGuideMotivationCallback: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationF2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    /**
     * Used by reward-ad tasks. After storing the reward it also reports the fixed reward task to
     * the server.
     */
    private val mRewardAdMotivationCallback: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
                RewardTaskDAO.requestRewardFixedTaskReport()
            }
        }
    }

    private val mMotivationH2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationP2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mFinishDialogMotivationCallback: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    /**
     * Listener for the watch-video sign-in. A verified video signs the task held in taskHomeData
     * at callback time, not at the time of the click. A closed or failed motivation only logs.
     */
    private val mVideoSignMotivationCallback: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                Logger.d(TAG, "看视频签到成功 onMotivationSuccess() called with:  = \$")
                signTask(taskHomeData?.sign)
            }

            override fun onMotivationClose() {
                Logger.d(TAG, "看视频签到失败 onMotivationFail() called")
            }
        }
    }

    /**
     * Starts with an empty list. loadWithdrawalScrollbar later fills it through banner.update with
     * the scrollbar's head images.
     */
    private val mTopBannerAdapter: RewardTopBannerBindingAdapter by lazy {
        RewardTopBannerBindingAdapter(ArrayList(), RewardItemTaskTopBannerBinding::inflate)
    }

    private val mGroMoreHelper: GroMoreRewardAdManager by lazy {
        GroMoreRewardAdManager()
    }

    //大金币专区曝光统计
    private val mBigCoinZoneShowListener = object : OnItemShowListener<TaskItemData> {
        override fun onItemShow(bean: TaskItemData, position: Int) {
            val actionBean = ActionBean()
            actionBean.type = StatConstants.ActionType.bigcoin_zone.toString()
            actionBean.id = bean.adplacementId
            TaskStatistics.reportAction(actionBean)
        }
    }

    /**
     * Confirm path of the newbie trial fee guide. The video result and the close of the video are
     * handled separately: onAdResult sends the result and sets adLoading, and onAdClosed decides
     * whether the accelerate task gets completed.
     */
    fun onTrialsFeeDialogOkClick(taskItemData: TaskItemData) {
        loadRewardVideoAd(taskItemData, object : RewardAdCallback() {

            override fun onAdResult(params: LoadRewardAdParams?, isReward: Boolean, amount: Float, rewardType: String?, extra: MutableMap<String, Any>?) {
                doRewardMotivation(params, isReward, amount, rewardType, extra, object : MotivationListener {
                    // On a verified reward the success flag is set at once, and the trial
                    // withdrawal follows 5 seconds later with the reward amount and the ad's ecpm.
                    // trialsFeeWithDraw returns without a request when the ecpm is null.
                    override fun onMotivationData(bean: MotivationBean) {
                        Logger.e(TAG, "onMotivationSuccess")
                        setMotivation(bean)
                        trialsFeeMotivationSuccess = true
                        NewsApp.getInstance().handler.postDelayed({
                            trialsFeeWithDraw(amount, params?.ecpm)
                        }, 5000L)
                    }

                    override fun onMotivationClose() {
                        trialsFeeMotivationSuccess = false
                    }
                })
                // Set as soon as the result is sent, before the motivation answers.
                adLoading = true
            }

            override fun onAdClosed() {
                Logger.d(TAG, "onTrialsFeeDialogOkClick  rewardClose(): ")
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() firstRewardVideoBizFinish: ${currentTask?.statusCode == 2}"
                )
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() clickedTask==nul: ${clickedTask == null}"
                )
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() trialsFeeMotivationSuccess: $trialsFeeMotivationSuccess"
                )
                // The lambda below reads this flag when it runs, not when it is built. The success
                // callback must set it before calling afterFunction, or acceleration falls to the
                // (currentTask?.statusCode == 2) rules.
                var newCallSuccess = false
                // 新通话上报结束后（成功或失败）决定是否加速试炼任务
                val afterFunction = {
                    Logger.d(
                        TAG,
                        "afterFunction() called: newCallSuccess-->$newCallSuccess  clickedTask==nul: ${clickedTask == null}"
                    )
                    if (newCallSuccess) {
                        // A successful new-call report completes the accelerate video task
                        // (clickedTask) as a newbie task. Without that task there is nothing to
                        // complete, so adLoading is cleared and the home is refetched.
                        clickedTask?.let {
                            completeJobTask(it, true)
                        } ?: run {
                            adLoading = false
                            requestTaskHome()
                        }
                    } else if ((currentTask?.statusCode == TaskItemData.TASK_STATUS_2)) {
                        // Without a new-call success, acceleration only happens when the
                        // experience gold task (currentTask) is finished (status 2) and the
                        // video's motivation succeeded. Every other case clears adLoading, and
                        // only the finished-gold branch refetches the home.
                        clickedTask?.let {
                            if (trialsFeeMotivationSuccess) {
                                completeJobTask(it, true)
                            } else {
                                adLoading = false
                                requestTaskHome()
                            }
                        } ?: run {
                            adLoading = false
                            requestTaskHome()
                        }
                    } else {
                        // Here adLoading is cleared without a refetch, so the page keeps its
                        // current data.
                        adLoading = false
                    }
                }
                // With new-call reporting enabled, the decision waits for that report. Success and
                // failure both end in afterFunction. With it disabled, the decision runs at once.
                if (NewCallReportHelper.isEnabled()) {
                    RewardTaskDAO.requestRewardNewCallReport(
                        NewCallReportHelper.getReportKey(),
                        object : OkHttpDataCallback<SimpleEarnPageBean>(
                            object : TypeReference<BaseKtBean<SimpleEarnPageBean>>() {},
                            lifecycle
                        ) {
                            override fun onRequestDataFail(errorMsg: String?) {
                                Logger.d(
                                    TAG,
                                    "requestRewardNewCallReport#onRequestDataFail() called with: error = $errorMsg"
                                )
                                afterFunction()
                            }

                            override fun onRequestDataSuccess(result: SimpleEarnPageBean?) {
                                Logger.d(
                                    TAG,
                                    "requestRewardNewCallReport#onRequestDataSuccess() called with: bean = $result"
                                )
                                // A successful report also sends the trial withdrawal with the
                                // fixed 0.1 amount and the helper's ecpm. Then newCallSuccess is
                                // set so afterFunction takes its first branch.
                                trialsFeeWithDraw(0.1f, NewCallReportHelper.getEcpm())
                                newCallSuccess = true
                                afterFunction()
                            }
                        })
                } else {
                    afterFunction()
                }
            }

            // Reports the newbie "videosucc" event when the video grants its reward, whatever the
            // server later says.
            override fun onAdReward() {
                TaskStatistics.reportActionWithId(
                    "${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_videosucc}",
                    taskItemData.taskKey
                )
            }
        })
    }

    /**
     * Nullable because initBanner finds the view by id and applies setup only if it exists. Every
     * later use goes through a safe call.
     */
    private var banner: Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>? = null
    /**
     * Latest mini-program layer from the server. It is cleared when the dialog is closed or acted
     * on, and when the request fails.
     */
    private var miniProgramLayer: MiniProgramLayerBean? = null
    private var lastShownTime: Long = 0
    private var rewardSource: String? = null
    private var fromRewardHome: Boolean = false
    /**
     * The section bindings are inflated either by the init methods in onViewCreated or on demand
     * in renderShowOrder. Render methods check isInitialized before touching them.
     */
    private lateinit var newbieSignBinding: RewardHomeNewbieSignLayoutBinding
    private lateinit var newbieTaskBinding: RewardHomeNewbieTaskLayoutBinding
    private var dialog: Dialog? = null
    private lateinit var bigTaskLayoutBinding: RewardHomeBigTaskLayoutBinding
    /**
     * The single mini-program layer dialog. While it is showing, new layer data updates it in
     * place and no second dialog is built.
     */
    private var miniProgramDialog: EasyEarnDialog? = null
    /**
     * Set when a mini-program layer is about to show and cleared by each of its dialog actions.
     */
    private var isRewardPending: Boolean = false
    /**
     * Reusable reward dialog for the dialogBean flow in onResume. It is created once, then rebound
     * with new data on each later use.
     */
    private var rewardCallback: RewardDialogManager? = null
    private var isTaskLoaded: Boolean = false
    /**
     * Current task home response, written under a lock in updateTaskHomeLists and set to null when
     * the request fails. Every render and click path reads it fresh, so it can change between a
     * click and its callback.
     */
    private var taskHomeData: TaskHomeData? = null
    private var newbieSignAdapter: NewbieSignAdapter? = null
    /** 7 天连续签到列表。 */
    private var dailySignAdapter: DailySignAdapter? = null
    private var dailySignExpanded: Boolean = true
    /**
     * Despite its name, holds today's showReward text. updateSignRewards sets it, and
     * updateDailySign shows it before today is signed.
     */
    private var pageId: String? = null
    /**
     * Despite its name, holds tomorrow's showReward text (or the first day's when today is the
     * last). updateDailySign shows it once today is signed.
     */
    private var pageTag: String? = null
    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var diamondPosAdapter: DiamondPosAdapter? = null
    private var bigTaskAdapter: BigTaskAdapter? = null
    private var dailyTaskAdapter: DailyTaskAdapter? = null
    /**
     * False until the first onResume, which uses it to pick the first-resume path (login check)
     * over the visible-only refresh.
     */
    private var isAdLoading: Boolean = false
    /**
     * The newbie task keyed new_people_experience_gold02 from the latest response, or null when
     * absent. The trial fee flow and MotivationCallback read it.
     */
    private var currentTask: TaskItemData? = null
    /**
     * The newbie task keyed new_people_accelerate_video from the latest response, or null when
     * absent. The trial fee flow completes it.
     */
    private var clickedTask: TaskItemData? = null
    /**
     * True from the moment a trial fee video result is sent until afterFunction ends the flow.
     * While it is set, a payout-guide reward puts off its refresh by 3 seconds.
     */
    private var adLoading: Boolean = false
    private var isAdLoading2: Boolean = false
    private var fromNewbieFlag: Boolean = false
    /**
     * Ten red packets data from requestTenRedPackets. It is cleared when that request fails, when
     * the entry is hidden and in onStop, so each start of the page fetches it again.
     */
    private var tenRedPacketsBean: TenRedPacketsBean? = null

    /**
     * Receives motivation results sent from other screens. The reward loading view is dismissed
     * for every broadcast, even one with no intent or another action.
     */
    private val motivationResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() called with: context = $context, intent = $intent")
            RewardLoadingManager.dismissRewardLoading()
            if (intent == null) return
            val action = intent.action
            Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() action = $action")
            if (TextUtils.equals(action, "action_reward_motivation")) {
                val motivationResult = intent.getSerializableExtra("reward_motivation_result")
                // The extra only serves as a check. The toast shown comes from the fragment's own
                // motivationBean, which showMotivationResult consumes.
                if (motivationResult != null && motivationResult is MotivationBean) {
                    val isPause = RewardTaskFragment.isPausedState(this@RewardTaskFragment)
                    val pageIsHidden = isHidden
                    Logger.info("RewardTaskFragment", "mRewardMotivationResultBroadcast onReceive() isPause = $isPause ; pageIsHidden = $pageIsHidden")
                    val onlyShowLayer = RewardTaskUtils.shouldShowOnlyShowLayer(activity)
                    val mgrId = intent.getStringExtra("reward_motivation_target")
                    val pageMgrId = RewardTuiaManager.resolvePageKey(activity)
                    // The result is only shown when the broadcast targets this page's key, the
                    // page is not paused, and the page is visible or the layer-only mode applies.
                    // Otherwise motivationBean stays set and the showMotivationResult call in
                    // onResume shows it later.
                    if (pageMgrId == mgrId) {
                        if (!isPause) {
                            if (!pageIsHidden || onlyShowLayer) {
                                showMotivationResult()
                                LifecycleMonitor.onTaskPageActive("RewardTaskFragment")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays an interstitial for easy-earn tasks. An empty placement id returns before any loading
     * dialog appears. Close, show and error each dismiss the loading dialog.
     */
    private fun showRewardAd(posId: String?, formName: String?) {
        if (posId.isNullOrEmpty()) return
        loadingDialog = RewardDialogs.createRewardVideoLoadingDialog(activity)
        DialogHelper.show(loadingDialog)
        getDailyAdapter().loadAd(activity, posId, formName, true, object : GroMoreInsertFullAdRender.InsertFullAdListener() {
            override fun onClose() {
                DialogHelper.dismiss(loadingDialog)
                rewardVideoAdManager().destroyRenderer()
                // Closing the interstitial marks the task finished. On the next onResume, together
                // with a non-null dialogBean, this opens the reward dialog flow.
                isTaskFinished = true
            }

            override fun onShow() {
                DialogHelper.dismiss(loadingDialog)
            }

            override fun onError() {
                DialogHelper.dismiss(loadingDialog)
            }
        })
    }

    /**
     * Opens the simple-earn page first, then reports. When the click came from a sub-navigation
     * entry the event type is gift_subnav, otherwise prefix + _gotojob with the task key as id.
     */
    private fun openSimpleEarn(data: TaskItemData, isNewbie: Boolean, isSubNav: Boolean) {
        SimpleEarnActivity.start(activity)
        val taskKey = data.taskKey
        val action = ActionBean()
        if (isSubNav) action.type = StatActionTypes.gift_subnav.toString() else action.type = taskTypeName(isNewbie) + StatActionTypes._gotojob
        action.id = taskKey
        TaskStatistics.reportAction(action)
    }

    /**
     * Needs the action's miniProgram data. Without it a "小程序数据缺失" prompt is shown and nothing is
     * launched.
     */
    private fun openMiniProgram(taskButtonAction: TaskButtonAction?) {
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

    /**
     * Shows the withdraw guide dialog and reports the task id. Confirm goes to onPayoutClick and
     * cancel to onPayoutCancel.
     */
    private fun showPayoutGuide(task: TaskItemData?) {
        Logger.info("RewardTaskFragment", "payoutGuide() ")
        val dialogPayout = RewardDialogs.createWithdrawGuideDialog(activity, { v -> onPayoutClick(this, task, v) }, { v -> onPayoutCancel(this, v) })
        DialogHelper.show(dialogPayout)
        TaskReporter.report(task?.taskId)
    }

    private fun showFinishDialog(taskKey: String?, data: TaskItemData, isNewbie: Boolean) {
        val prefix = taskTypeName(isNewbie)
        // showReward is preferred, and the raw reward number is the fallback. For example,
        // showReward null and reward 50 give "50".
        val rawReward = data.showReward ?: data.reward.toString()
        val title = data.finish?.title
        val content = data.finish?.copywriting
        val adId = AppConfig.redpackAdConfig?.toastSuccessFeedId
        val btnText = data.finish?.buttonText
        // Builds the gold finish dialog. Its confirm button uses finish.interactiveActions through
        // onFinishActionClick. Its close button reports prefix + _jobsucc_x. Any dismissal
        // refetches the home.
        val dialog = RewardDialogs.createAdvGoldDialog(activity, title, rawReward, content, adId, btnText,
            { v -> onFinishActionClick(data, this, prefix, taskKey, v) },
            { v -> onCancelClick(prefix, taskKey, v) }, EmptyUnitAction)
        dialog?.setOnDismissListener { di -> onCollectDismiss(this, di) }
        DialogHelper.show(dialog)
    }

    /**
     * "roll" tasks: scrolls the page back to the top. When the home binding is not inflated yet
     * the method returns early and nothing is reported.
     */
    private fun scrollToTaskTop(isNewbie: Boolean, data: TaskItemData) {
        if (!::homeBinding.isInitialized) return
        val scrollView = homeBinding.nestedScrollview
        scrollView?.smoothScrollTo(0, 0)
        TaskStatistics.reportActionWithId(taskTypeName(isNewbie) + StatActionTypes._gotojob, data.taskKey)
    }

    /**
     * isSubNav callers report their own event, so the _gotojob report is skipped for them. The
     * task is still reported to TaskReporter before the navigation starts.
     */
    private fun openTaskLink(isNewbie: Boolean, data: TaskItemData, target: String?, title: String? = "", isSubNav: Boolean = false) {
        TaskReporter.report(data.taskId)
        if (!isSubNav) {
            TaskStatistics.reportActionWithId(taskTypeName(isNewbie) + StatActionTypes._gotojob, data.taskKey)
        }
        ExtensionRouter.startNavActivity(context, target, title, "", null, null)
    }

    /**
     * Full refresh. It refreshes the user info, then the task home (which redraws the sections
     * when it answers), the withdrawal scrollbar, the header views, the ad config and the ten red
     * packets. The ten red packets request is the step that starts the popup chain.
     */
    private fun refreshData() {
        Logger.info("RewardTaskFragment", "refreshData() called")
        LoginHelper.refreshUserInfo(activity)
        requestTaskHome()
        loadWithdrawalScrollbar()
        setupViews()
        RewardTaskDAO.requestAdConfig()
        requestTenRedPackets()
    }

    /**
     * Opens the hot-article browsing page for the task URL with the gift reference, reports the
     * click, then refreshes the reward box.
     */
    private fun openGiftTask(data: TaskItemData, isNewbie: Boolean, isSubNav: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.report(data.taskId)
        RewardTaskUtils.openBrowseHotArticle(activity, data.taskButtonAction?.url, StatConstants.NoId.gift.toString())
        val action = ActionBean()
        if (isSubNav) action.type = StatActionTypes.gift_subnav.toString() else action.type = taskTypeName(isNewbie) + StatActionTypes._gotojob
        action.id = taskKey
        TaskStatistics.reportAction(action)
        RewardTuiaManager.refreshBox()
    }

    /**
     * Visibility follows what the adapter already holds, not the new server list, so an empty
     * adapter keeps the zone hidden until its data-change callback shows it.
     */
    private fun refreshBigTaskZone() {
        val items = taskHomeData?.largeAmountZone
        val bindInitialized = ::bigTaskLayoutBinding.isInitialized
        if (bindInitialized.not()) return
        val hasBigTask = bigTaskAdapter?.data?.isNotEmpty() ?: false
        if (hasBigTask) bigTaskLayoutBinding.bigTaskLayout.show() else bigTaskLayoutBinding.bigTaskLayout.hide()
        val adapter = bigTaskAdapter
        if (adapter != null && items != null) {
            // When the counts differ, the adapter's flow items are reconciled with the server
            // list. Each server item is then passed to showAdItem.
            if (adapter.getItems().size != items.size) GDTFlowAdManager.retainFlowItems(adapter, items)
            for (item in items) {
                adapter.showAdItem(item)
            }
        }
    }

    /** 新人七日签到引导弹窗是否显示中。 */
    private var isGuideShowing = false

    /** 签到卡片是否展开。 */
    private var isDailySignExpanded = true

    private lateinit var dailySignLayoutBinding: RewardHomeDailySignLayoutBinding

    /**
     * Shows the mini-program layer dialog. It runs from network callbacks as well as from clicks,
     * so the double-click guard also drops calls that arrive too close together.
     */
    private fun showMiniProgramLayer() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }

        isRewardPending = true

        val dialog = miniProgramDialog
        // An open dialog only gets the new bean. The home refresh and the statistics below run
        // only when a dialog is newly shown.
        if (dialog?.isShowing == true) {
            miniProgramLayer?.let {
                miniProgramDialog?.updateBean(it)
            }
            return
        }

        miniProgramLayer?.let {
            // A layer without a button returns here. isRewardPending has already been set by then
            // and stays true.
            if (it.button == null) return

            miniProgramDialog = RewardDialogs.createMiniProgramDialog(
                activity,
                it,
                { _ ->
                    isRewardPending = false
                    // Close callback: clears the pending state and the layer so it is not shown
                    // again, then reports the close event.
                    miniProgramLayer = null
                    val actionBean = ActionBean()
                    actionBean.type = StatConstants.ActionType.daily.toString() +
                            StatConstants.ActionType._jobsucc_x
                    actionBean.id = it.button?.taskKey
                    TaskStatistics.reportAction(actionBean)
                },
                { actionType, _ ->
                    when (actionType) {
                        "miniProgram" -> {
                            DialogHelper.dismiss(miniProgramDialog)
                            isRewardPending = false
                            miniProgramLayer = null

                            val actionBean = ActionBean()
                            actionBean.type = StatConstants.ActionType.daily.toString() +
                                    StatConstants.ActionType._jobsucc_next
                            actionBean.id = it.button?.taskKey
                            TaskStatistics.reportAction(actionBean)

                            onMiniProgramAction(this@RewardTaskFragment, it.button)
                        }

                        "finish" -> {
                            DialogHelper.dismiss(miniProgramDialog)
                            isRewardPending = false
                            miniProgramLayer = null

                            val actionBean = ActionBean()
                            actionBean.type = StatConstants.ActionType.daily.toString() +
                                    StatConstants.ActionType._jobsucc_y
                            actionBean.id = it.button?.taskKey
                            TaskStatistics.reportAction(actionBean)
                        }

                        else -> {}
                    }
                })
            DialogHelper.show(miniProgramDialog)

            // Reports the exposure event, then refetches the home and the reward box so the task
            // list shows the layer's state.
            val actionBean = ActionBean()
            actionBean.type = StatConstants.ActionType.daily.toString() +
                    StatConstants.ActionType._jobsucc
            actionBean.id = it.button?.taskKey
            TaskStatistics.reportAction(actionBean)

            requestTaskHome()
            RewardTuiaManager.refreshBox()
        }
    }

    /**
     * "quickApp" tasks open the action URL as a URI. The third argument is the caller's
     * sub-navigation flag and switches the event type to gift_subnav.
     */
    private fun openTaskScheme(item: TaskItemData, isNewbie: Boolean, isNewbieSign: Boolean) {
        val taskKey = item.taskKey
        TaskReporter.reportTaskId(item.taskId)

        ExtensionRouter.startViewUri(activity, item.taskButtonAction?.url)

        val actionBean = ActionBean()
        if (isNewbieSign){
            actionBean.type = StatConstants.ActionType.gift_subnav.toString()
        }else{
            actionBean.type = taskTypeName(isNewbie) + StatConstants.ActionType._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }

    /** 签到、新人任务、常规任务任一有数据时才显示任务区域。 */
    private fun updateTaskContentVisibility() {
        // containerLl holds every section, so when sign, newbie tasks and daily tasks are all
        // empty, the diamond and big task sections are hidden with them.
        val hasContent = ListUtils.isNotBlank(taskHomeData?.sign) ||
                ListUtils.isNotEmpty(taskHomeData?.newbieTaskList) ||
                ListUtils.isNotEmpty(taskHomeData?.taskList)
        homeBinding.containerLl.visibility = if (hasContent) View.VISIBLE else View.GONE
    }

    /**
     * Opens the task URL in the in-app web page, marked as not an ad. The same URL goes in under
     * two bundle keys, one for each reader of the bundle.
     */
    private fun openTaskWebPage(item: TaskItemData, isNewbie: Boolean, isNewbieSign: Boolean) {
        val taskKey = item.taskKey
        TaskReporter.reportTaskId(item.taskId)

        val extension = Extension()
        extension.type = "web"
        val bundle = Bundle()
        bundle.putString("URL", item.taskButtonAction?.url)
        bundle.putString("extra.com.ifeng.news2.url", item.taskButtonAction?.url)
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false)

        ExtensionRouter.openExtensionWithBundle(
            activity, extension, 1,
            null,
            bundle
        )

        val actionBean = ActionBean()
        if (isNewbieSign){
            actionBean.type = StatConstants.ActionType.gift_subnav.toString()
        }else{
            actionBean.type = taskTypeName(isNewbie) + StatConstants.ActionType._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDailySign() {
        val signData = taskHomeData?.sign
        val isSevenDaysTask = signData?.taskKey == "sign_seven_days"
        val signList = signData?.rewardList
        val hasSigned = signData != null && signData.todaySigned == 1
        val hasDailySign = isSevenDaysTask && ListUtils.isNotEmpty(signList)

        // The guard comes after the data checks because renderShowOrder may not have inflated this
        // section yet.
        if (!::dailySignLayoutBinding.isInitialized) return
        val binding = dailySignLayoutBinding
        if (!hasDailySign) {
            binding.c.visibility = View.GONE
            return
        }

        binding.c.visibility = View.VISIBLE
        binding.c.setBackgroundResource(
            if (isDailySignExpanded) R.drawable.reward_daily_sign_bg_expanded
            else R.drawable.reward_daily_sign_bg_folded
        )

        // The adapter gets the server's current date so it can mark today. updateSignRewards runs
        // before the labels below are set, so they read this response's amounts.
        signList?.let {
            dailySignAdapter?.let { adapter ->
                adapter.setData(taskHomeData?.current_date, it)
            }
            dailySignAdapter?.notifyDataSetChanged()
            scrollToDailySignTodayIfNeed(it)

            updateSignRewards(signData)
        }

        // Shows the continuous-sign day count followed by "天".
        binding.i?.text = "${signData?.continuous}天"

        // The fold arrow only shows once today is signed, since folding is disabled before that.
        binding.j?.let {
            it.visibility = if (hasSigned) View.VISIBLE else View.GONE
            it.setImageResource(
                if (isDailySignExpanded) R.drawable.reward_daily_sign_arrow_down
                else R.drawable.reward_daily_sign_arrow_up
            )
        }

        // Set on each render because hasSigned is captured. A tap before today is signed does
        // nothing.
        binding.h?.setOnClickListener { view ->
            onDailySignToggle(hasSigned,view)
        }
        binding.m?.visibility = if (isDailySignExpanded) View.VISIBLE else View.GONE
        // The label switches between the tomorrow and today wording, to match the amount chosen
        // below.
        binding.l?.text = if (hasSigned) "明日签到得" else "今日签到得"

        // Once today is signed, the label shows tomorrow's amount from pageTag; before that it
        // shows today's from pageId.
        val activePid = if (hasSigned) pageTag else pageId
        binding.k?.text = "${activePid}金币"

        binding.d.visibility = if (isDailySignExpanded) View.VISIBLE else View.GONE

        // The sign button is hidden once today is signed. Its click goes through onSignClick's
        // fast-click and login checks.
        binding.b?.let {
            it.visibility = if (hasSigned) View.GONE else View.VISIBLE
            it.setOnClickListener { view->
                onSignClick(signData)
            }
        }
    }

    /**
     * Flips the fold state and redraws the whole card. It is ignored before today is signed and on
     * taps within 800 ms of the last one.
     */
    private fun onDailySignToggle(hasSigned: Boolean,view: View) {
        if (!hasSigned) return
        if (ClickUtils.isFastClick(800)) return
        isDailySignExpanded = !isDailySignExpanded
        updateDailySign()
    }

    /**
     * Shows the stored motivation reward once as a gold prompt, then clears it, so a later
     * onResume or broadcast does not show it again.
     */
    private fun showMotivationResult() {
        Logger.info(
            "RewardTaskFragment",
            "showMotivationResult()  motivationBean==null----->" + (motivationBean == null)
        )
        motivationBean?.let { motivationBean ->
            val motivationData = motivationBean.data
            RewardPromptToaster.showGoldPrompt(motivationData?.reward)
            this@RewardTaskFragment.motivationBean = null
        }
    }

    private fun dismissGuideDialog() {
        DialogHelper.dismiss(easyEarnReportDialog)
        easyEarnReportDialog = null

        updateDailySign()
    }

    /**
     * Second-to-last step of the popup chain: the newbie seven-day sign guide. Every case where it
     * does not show hands on to checkShowTenPackage.
     */
    private fun showNewSignGuide() {
        Logger.info("RewardTaskFragment", "showNewSignGuide() called")
        if (isDialogOpen) return
        if (isGuideShowing) return

        if (!LoginHelper.isLogin()) {
            checkShowTenPackage()
            return
        }

        taskHomeData?.sign?.let {
            // This elvis branch runs only when sign is null. When sign exists the let block yields
            // Unit, and for a non-guide key the return leaves the whole method.
            if (it.taskKey != "new_sign_seven_days") {
                Logger.info("RewardTaskFragment","showNewSignGuide() called==> sign.taskKey != NEW_SIGN_SEVEN_DAYS")
                checkShowTenPackage()
                return
            }
        }?: run {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> sign ?: let")
            checkShowTenPackage()
            return
        }

        if (taskHomeData?.sign?.todaySigned == 1) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> todaySigned")
            checkShowTenPackage()
            return
        }

        // The preference is read as "may still show". It is set to false once the guide has been
        // shown, so the guide appears at most once per install unless the value is reset.
        val needShow = PreferenceUtils.hasShow7daysSigninGuide()
        if (!needShow) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> needShow=false")
            checkShowTenPackage()
            return
        }else{
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> needShow=true")
        }

        // The confirm button signs every "今日" item that is still signable (status 1) through
        // onSignItemClick, which picks the motivation variant from the item.
        val dialog = RewardDialogs.createNewbie7DaysSignGuideDialog(context) {
            TaskStatistics.reportActionType("newuser_7day_pop_y")
            isGuideShowing = false
            taskHomeData?.sign?.rewardList?.forEach {
                if ("今日" == it.nodeName) {
                    if (it.status == 1) {
                        onSignItemClick(taskHomeData?.sign, it)
                    }
                }
            }
        }
        // A dialog that failed to show passes the chain on at once. A shown dialog blocks the
        // chain until the user confirms it.
        val isShow = DialogHelper.show(dialog)
        if (isShow) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> ShowcreateNewbie7DaysSignGuideDialog==true")
            isGuideShowing = true
            PreferenceUtils.saveHasShow7daysSigninGuide(false)
            TaskStatistics.reportActionType("newuser_7day_pop")
        } else {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> ShowcreateNewbie7DaysSignGuideDialog==false")
            checkShowTenPackage()
        }
    }

    /**
     * Time of the last full diamond render and the joined item signs of that render. Together they
     * let renderDiamondPosition skip redraws while cached ads are still fresh.
     */
    private var renderDiamondTime: Long = 0
    private var diamondPositionListLast: String? = null
    private var hasQuMengDiamondAd = false
    private lateinit var diamondLayoutBinding: RewardHomeDiamondLayoutBinding
    private lateinit var dailyTaskLayoutBinding: RewardHomeDailyTaskLayoutBinding
    private var newbieTrialsFeeTask: TaskItemData? = null
    /**
     * Makes the trial fee guide a once-per-fragment step. It is set even when the dialog fails to
     * show.
     */
    private var hasShownTrialsFeeGuide = false

    /**
     * 签到按钮点击
     */
    private fun onSignClick(sign: Sign?) {
        if (ClickUtils.isFastClick(800)) {
            return
        }
        if (!LoginHelper.isLogin()) {
            openLoginDialog()
            return
        }
        signTask(sign)
    }

    /**
     * Third step of the popup chain, reached from the ten red packets result. When the trial fee
     * guide does not show, it hands on to showNewSignGuide.
     */
    private fun showNewTrialsFeeGuide() {
        Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called")
        if (hasShownTrialsFeeGuide) {
            return
        }
        // The field is copied into a local so the dialog lambdas below see a smart-cast, non-null
        // task.
        var newbieTrialsFeeTask = this.newbieTrialsFeeTask
        if (newbieTrialsFeeTask == null) {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> newbieTrialsFeeTask ?: let")
            showNewSignGuide()
            return
        }
        // The guide shows only when the trial task is not finished, the user is logged in and the
        // preference still allows it.
        val showTrialFee = newbieTrialsFeeTask.statusCode != TaskItemData.TASK_STATUS_2 && LoginHelper.isLogin() && PreferenceUtils.hasShowTrialfeeGuide()
        Logger.info("RewardTaskFragment",
            "showNewTrialsFeeGuide() called===> newbieTrialsFeeTask.statusCode->${newbieTrialsFeeTask.statusCode}  LoginHelper.isLogin()-->${LoginHelper.isLogin()} PreferenceUtils.hasShowTrialfeeGuide()-->${PreferenceUtils.hasShowTrialfeeGuide()}")
        if (showTrialFee) {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> showTrialFee==true")
            TaskReporter.reportTask(newbieTrialsFeeTask.taskId)
            // The confirm button reports the video event and starts the trial fee video. The
            // cancel button reports the close event and moves on to the seven-day sign guide.
            val shown = DialogHelper.safeShow(RewardDialogs.createNewbieTrialGuideDialog(context,
                { view: View? ->
                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_video}", newbieTrialsFeeTask.taskKey)
                    onTrialsFeeDialogOkClick(newbieTrialsFeeTask)
                }, { view: View? ->
                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_x}", newbieTrialsFeeTask.taskKey)
                    showNewSignGuide()
                }))
            hasShownTrialsFeeGuide = true
            TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc}", newbieTrialsFeeTask.taskKey)
            // The preference is only cleared when the dialog really showed, so a failed show
            // leaves it eligible on the next fragment instance.
            if (shown) {
                PreferenceUtils.saveHasShowTrialfeeGuide(false)
            }
        } else {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> showTrialFee==false")
            showNewSignGuide()
        }
    }

    /**
     * 签到
     */
    private fun signTask(sign: Sign?) {
        if (sign == null) return

        TaskReporter.reportTask(sign.taskId)
        val key = sign.taskKey
        RewardTaskDAO.doSignTask(activity, key, null, object : SignResultListener {
            override fun onSignResult(bean: SignResultBean) {
                // The home is refetched before the result is checked, so the card updates even
                // when the response carries no data.
                requestTaskHome()
                val data = bean.data ?: return
                // receive_method "motivation" makes the dialog's confirm button play a reward
                // video keyed "look_motivation" for the returned reward. Any other method only
                // redraws the card.
                val isMotivation = data.receive_method == "motivation"
                DialogHelper.safeShow(RewardDialogs.createAdvGetAgainDialog(activity, data.title, "${data.reward}", data.copywriting, AppConfig.redpackAdConfig?.toastSuccessFeedId, true, data.button,
                    { view: View? ->
                        if (isMotivation) {
                            val taskData = TaskItemData()
                            taskData.taskKey = "look_motivation"
                            taskData.reward = data.reward
                            taskData.rewardType = data.rewardType
                            taskData.taskName = data.title
                            loadRewardVideoAd(taskData,
                                object : RewardAdCallback() {
                                    override fun onAdClicked() {
                                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_videosucc}", key)
                                    }

                                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: MutableMap<String, Any>?) {
                                        doRewardMotivation(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                            override fun onMotivationData(motivationBean: MotivationBean) {
                                                setMotivation(motivationBean)
                                                updateDailySign()
                                            }

                                            override fun onMotivationClose() {
                                                updateDailySign()
                                            }
                                        })
                                    }
                                })
                        } else {
                            updateDailySign()
                        }
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_y}", key)
                    }, { view: View? ->
                        updateDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_x}", key)
                }))
                // Reports the success popup event for the daily sign, with the same task key as
                // the request.
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc}", key)
            }

            override fun onSignFail() {
                RewardPromptToaster.showFailPrompt("签到失败")
                updateDailySign()
            }
        })
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job}", key)
    }

    /**
     * Sign-again (extra reward) for the daily card. It follows signTask's flow but uses the _job2
     * family of events and an error toast on failure.
     */
    private fun signAgain(data: SignItem?) {
        if (data == null) return
        val key = taskHomeData?.sign?.taskKey
        RewardTaskDAO.doSignAgainTask(activity, key, object : SignResultListener {
            override fun onSignResult(bean: SignResultBean) {
                requestTaskHome()
                val data = bean.data ?: return
                val isMotivation = data.receive_method == "motivation"
                // Confirm plays the video when receive_method is "motivation" and otherwise just
                // redraws. Both buttons report their event against the daily sign key.
                DialogHelper.safeShow(RewardDialogs.createAdvTitleDialog(activity, data.title, "${data.reward}", AppConfig.redpackAdConfig?.toastSuccessFeedId, data.button,
                    { view: View? ->
                        if (isMotivation) {
                            val taskData = TaskItemData()
                            taskData.taskName = bean.data?.title
                            taskData.rewardType = bean.data?.rewardType
                            taskData.reward = bean.data?.reward!!
                            taskData.taskKey = "look_motivation"
                            loadRewardVideoAd(taskData,
                                object : RewardAdCallback() {
                                    override fun onAdClicked() {
                                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_videosucc}", key)
                                    }

                                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: MutableMap<String, Any>?) {
                                        doRewardMotivation(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                            override fun onMotivationData(motivationBean: MotivationBean) {
                                                setMotivation(motivationBean)
                                                updateDailySign()
                                            }

                                            override fun onMotivationClose() {
                                                updateDailySign()
                                            }
                                        })
                                    }
                                })
                        } else {
                            updateDailySign()
                        }
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_video}", key)
                    },{
                        view: View? ->
                        updateDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_x}", key)
                    }))
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ}", key)
            }

            override fun onSignFail() {
                ErrorToast.show(context, "签到失败")
                updateDailySign()
            }
        })
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2}", key)
    }

    /**
     * Newbie sign-again. Unlike signAgain, its confirm button always plays the reward video,
     * whatever receive_method says, and it reports newuser events.
     */
    private fun newbieSignAgain(data: SignItem?) {
        if (data == null) return
        val key = taskHomeData?.sign?.taskKey
        RewardTaskDAO.doSignAgainTask(activity, key, object : SignResultListener {
            override fun onSignResult(bean: SignResultBean) {
                requestTaskHome()
                val data = bean.data ?: return
                DialogHelper.safeShow(RewardDialogs.createAdvTitleDialog(activity, data.title, "${data.reward}", AppConfig.redpackAdConfig?.toastSuccessFeedId, data.button,
                    { view: View? ->
                        val taskData = TaskItemData()
                        taskData.taskName = bean.data?.title
                        taskData.rewardType = bean.data?.rewardType
                        taskData.reward = bean.data?.reward!!
                        taskData.taskKey = "look_motivation"
                        loadRewardVideoAd(taskData,
                            object : RewardAdCallback() {
                                override fun onAdClicked() {
                                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_videosucc}", key)
                                }

                                override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: MutableMap<String, Any>?) {
                                    doRewardMotivation(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                        override fun onMotivationData(motivationBean: MotivationBean) {
                                            setMotivation(motivationBean)
                                            updateDailySign()
                                        }

                                        override fun onMotivationClose() {
                                            updateDailySign()
                                        }
                                    })
                                }
                            })
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_video}", key)
                    },{
                        view: View? ->
                        updateDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_x}", key)
                    }))
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ}", key)
            }

            override fun onSignFail() {
                ErrorToast.show(context, "签到失败")
                updateDailySign()
            }
        })
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2}", key)
    }

    /**
     * Shows the daily task section when its list is non-empty and hands the list to the adapter.
     * The visibility is set before the null-safe data step.
     */
    private fun renderDailyTask() {
        val taskList = taskHomeData?.taskList
        val isNotEmpty = ListUtils.isNotEmpty(taskList)
        if (!this::dailyTaskLayoutBinding.isInitialized) {
            return
        }
        dailyTaskLayoutBinding.dailyTaskContainer.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        taskList?.let {
            LogUtils.debug("RewardTaskFragment", "renderDailyTask() called dailyTaskAdapter?.setData(it)")
            dailyTaskAdapter?.setData(it)
        }
    }

    /**
     * Draws the diamond grid. Ad items are routed to the adapter's ad paths, and all other items
     * become the plain list.
     */
    private fun renderDiamondPosition() {
        val datalist = taskHomeData?.diamondPosition
        val isShow = !datalist.isNullOrEmpty()
        if (!this::diamondLayoutBinding.isInitialized) {
            return
        }
        diamondLayoutBinding.diamondContainer.visibility = if (isShow) View.VISIBLE else View.GONE
        datalist?.let {
            // Reset before the cache check, so it is true after this call only if a full render
            // bound a flow ad item.
            hasQuMengDiamondAd = false
            val now = System.currentTimeMillis()
            // 广告缓存仍有效且数据未变化时不重新渲染
            if ((now - renderDiamondTime < CommonInfoManager.quMengFlowSec() * 1000L && QuMengFlowAdRender.isAdEnabled()
                        || now - renderDiamondTime < CommonInfoManager.gdtFlowSec() * 1000L && GDTFlowAdManager.hasDiamondAdReady())
                && joinDiamondSigns(datalist) == diamondPositionListLast.toString()) {
                LogUtils.info("RewardTaskFragment", "renderDiamondPosition()_金刚位数据未发生变化")
            } else {
                LogUtils.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化(now($now)-renderDiamondTime($renderDiamondTime)<CommonInfoManager.gdtFlowSec(${CommonInfoManager.gdtFlowSec()})*1000L)--->${now - renderDiamondTime < CommonInfoManager.gdtFlowSec() * 1000L}")
                LogUtils.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化(GDTPelviLorManager.hasDiamondAdReady())--->${GDTFlowAdManager.hasDiamondAdReady()}")
                LogUtils.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化getDiamondSign(datalist)--->${joinDiamondSigns(datalist)}")
                LogUtils.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化diamondPositionListLast.toString()--->$diamondPositionListLast")
                LogUtils.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化getDiamondSign(datalist)==diamondPositionListLast.toString()--->${joinDiamondSigns(datalist) == diamondPositionListLast.toString()}")
                val list = ArrayList<TaskItemData>()
                for (item in datalist) {
                    // Flow ad items are bound or loaded straight into the adapter and kept out of
                    // the plain list passed to setData.
                    if ("quMengInfoFlow" == item.taskButtonAction?.type) {
                        diamondPosAdapter?.bindQuMengFlowAd(item)
                        hasQuMengDiamondAd = true
                        continue
                    }
                    if ("gdtInfoFlow" == item.taskButtonAction?.type) {
                        diamondPosAdapter?.loadDiamondFlowAd(item)
                        continue
                    }
                    list.add(item)
                }
                diamondPosAdapter?.setData(list)
                // Marks the time and signs of this full render for the cache check on the next
                // call.
                renderDiamondTime = System.currentTimeMillis()
                diamondPositionListLast = joinDiamondSigns(datalist)
            }
        }
    }

    /**
     * Root binding of the page. onCreateView inflates it again on every call, and most methods
     * check isInitialized before using it, because network callbacks can arrive first.
     */
    lateinit var homeBinding: RewardTaskHomeFragmentBinding

    private var miniProgramLayerBean: MiniProgramLayerBean? = null

    private var currentDialog: Dialog? = null
    private var easyEarnDialog: EasyEarnDialog? = null
    private var rewardDialogManager: RewardDialogManager? = null
    private var isRewardDialogShown = false
    private var isEasyEarnDialogPending = false

    private var pageSource: String? = null
    private var isHomeDataLoaded = false
    private var needRefresh = false
    private var exposedTaskKeys = ArrayList<String>()

    /**
     * Redraws the header parts that depend on login state and reward info. Before onCreateView has
     * run, it returns without doing anything.
     */
    private fun setupViews() {
        if (!::homeBinding.isInitialized) return
        renderTopBg()
        bindVideoEntry()
        renderRewardInfo()
    }

    /**
     * The login entry is shown only to logged-out users, and tapping it opens the login dialog.
     */
    private fun bindVideoEntry() {
        val loggedIn = LoginHelper.isLogin()
        homeBinding.taskTopLoginIv.run {
            visibility = if (loggedIn) View.GONE else View.VISIBLE
            setOnClickListener { onActionClick(this@RewardTaskFragment, it) }
        }
    }

    /**
     * Shows the rule entry only when the rule has content, and opens the rule dialog with that
     * data on tap.
     */
    private fun bindRuleText(ruleData: TaskRuleData) {
        if (!::homeBinding.isInitialized) return
        homeBinding.taskRuleTv?.let { ruleTv ->
            ruleTv.visibility = if (ListUtils.isNotBlank(ruleData.content)) View.VISIBLE else View.GONE
            ruleTv.setOnClickListener { RewardDialogs.showRuleDialog(context, ruleData) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateNewbieSign() {
        val isNewbieSignTask = taskHomeData?.sign?.taskKey == "new_sign_seven_days"
        val rewardList = taskHomeData?.sign?.rewardList
        val shouldShowSign = isNewbieSignTask && ListUtils.isNotBlank(rewardList)
        if (!::newbieSignBinding.isInitialized) return
        if (!shouldShowSign) {
            newbieSignBinding.newbieSignLayout.visibility = View.GONE
            return
        }
        newbieSignBinding.newbieSignLayout.visibility = View.VISIBLE
        if (rewardList != null) {
            newbieSignAdapter?.setData(taskHomeData?.current_date, rewardList)
            newbieSignAdapter?.notifyDataSetChanged()
            scrollToNewbieSignTodayIfNeed(rewardList)
        }
        val signBtn = newbieSignBinding.newbieSignBtn
        // Hidden once today is signed. The click goes through onTodaySignClick, which signs only
        // the "今日" item with status 1.
        signBtn.visibility = if (taskHomeData?.sign?.todaySigned == 1) View.GONE else View.VISIBLE
        signBtn.setOnClickListener { onTodaySignClick(this, it) }
    }

    /**
     * Shows the newbie task section when its list is non-blank and replaces the adapter's items
     * with the already filtered list.
     */
    private fun updateNewbieTask() {
        val newbieTaskList = taskHomeData?.newbieTaskList
        val shouldShowTask = ListUtils.isNotBlank(newbieTaskList)
        if (!::newbieTaskBinding.isInitialized) return
        newbieTaskBinding.newbieTaskLayout.visibility = if (shouldShowTask) View.VISIBLE else View.GONE
        if (newbieTaskList != null) {
            newbieTaskAdapter?.setItems(newbieTaskList)
            newbieTaskAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Newbie sign reward dialog with three actions: watch a video to sign, sign directly, or close
     * (which refetches the home). A null sign shows nothing.
     */
    private fun showSignRewardDialog(sign: Sign?, signItem: SignItem) {
        sign ?: return
        DialogHelper.show(
            RewardDialogs.createSignNewbieDialog(context, signItem,
                { onWatchVideoSignClick(this, sign, signItem, it) },
                { onSignItemClick(this, signItem, it) },
                { onSignDismissClick(this, sign, it) })
        )
        TaskStatistics.reportActionType("newuser_7daycoin_pop")
        TaskStatistics.reportActionWithId("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc, taskHomeData?.sign?.taskKey)
    }

    /**
     * Shows the easy-earn report dialog and starts loading its ad. Clearing the pending flag here
     * means the dialog counts as handled whichever path showed it.
     */
    private fun showEasyEarnDialog() {
        isEasyEarnDialogPending = false
        DialogHelper.show(easyEarnReportDialog)
        easyEarnReportDialog?.loadAd()
    }

    /**
     * Newbie sign. When signItem is given, its motivationReward goes with the request, and without
     * it null is sent.
     */
    private fun doSign(sign: Sign?, signItem: SignItem? = null) {
        sign ?: return
        TaskReporter.report(sign.taskId)
        val motivationReward = signItem?.motivationReward
        RewardTaskDAO.doSignTask(activity, sign.taskKey, motivationReward, object : SignResultListener {
            override fun onSignResult(bean: SignResultBean) {
                val data = bean.data
                // A response without data shows nothing and does not refetch. Both dialog buttons
                // mark the task page active and refetch the home before reporting.
                if (data != null) {
                    val fragment = this@RewardTaskFragment
                    DialogHelper.show(
                        RewardDialogs.createAdvGetAgainDialog(
                            fragment.activity,
                            data.title,
                            "" + data.reward,
                            data.copywriting,
                            AppConfig.redpackAdConfig?.toastSuccessFeedId,
                            false,
                            data.button,
                            {
                                LifecycleMonitor.onTaskPageActive(TAG)
                                fragment.requestTaskHome()
                                TaskStatistics.reportActionWithId("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_y, fragment.taskHomeData?.sign?.taskKey)
                            },
                            {
                                LifecycleMonitor.onTaskPageActive(TAG)
                                fragment.requestTaskHome()
                                TaskStatistics.reportActionWithId("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, fragment.taskHomeData?.sign?.taskKey)
                            })
                    )
                    TaskStatistics.reportActionType("newuser_7daycoin_pop")
                    TaskStatistics.reportActionWithId("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc, fragment.taskHomeData?.sign?.taskKey)
                }
            }

            override fun onSignFail() {
                RewardPromptToaster.showMessagePrompt("签到失败")
                requestTaskHome()
            }
        })
        TaskStatistics.reportActionWithId("" + StatConstants.ActionType.newuser + StatConstants.ActionType._job, sign.taskKey)
    }

    /**
     * The only path to the server for reward video results. Every flow in this class reaches
     * RewardTaskDAO.doRewardMotivation through here.
     */
    private fun doRewardMotivation(
        adParams: LoadRewardAdParams?,
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String?,
        customData: Map<String, Any>?,
        callback: MotivationListener
    ) {
        Logger.d(TAG, "doRewardMotivation, params=$adParams")
        RewardTaskDAO.doRewardMotivation(activity, adParams, rewardVerify, rewardAmount, rewardName, customData, callback)
    }

    /** Sends a reward video's result for its coins; after runs once they are granted. */
    private fun handleRewardAdResult(
        params: LoadRewardAdParams?,
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String?,
        extra: Map<String, Any>?,
        after: () -> Unit
    ) {
        // Only onMotivationData is overridden, so a failed or closed motivation never runs after.
        doRewardMotivation(params, rewardVerify, rewardAmount, rewardName, extra, object : MotivationListener {
            override fun onMotivationData(motivationBean: MotivationBean) {
                setMotivation(motivationBean)
                after()
            }
        })
    }

    /**
     * Plays the ten red packets enter animation once. When shouldShowTenRedPacketsEnterAnim says
     * no, the entry is hidden, which also clears the cached bean.
     */
    private fun showTenRedPacketsEnterAnim(bean: TenRedPacketsBean) {
        Logger.d(TAG, "showTenRedPacketsEnterAnimIfNeed() called with: bean = $bean")
        if (!shouldShowTenRedPacketsEnterAnim(bean)) {
            hideTenRedPackets()
            return
        }
        // data is non-null here, because the check above returns false when it is missing.
        TaskReporter.report(bean.data!!.taskId)
        homeBinding.taskTenRedPacketsEnterAnimIv?.run {
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim repeat")
                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim cancel")
                    hideTenRedPackets()
                }

                // The animation's end both hides the entry and opens the ten red packets page. A
                // cancel only hides it.
                override fun onAnimationEnd(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim end")
                    hideTenRedPackets()
                    TenRedPacketsActivity.start(activity)
                }

                override fun onAnimationStart(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim start")
                }
            })
            visibility = View.VISIBLE
            // The height is adjusted in a post, after layout, when the view's layout params are in
            // place.
            post { adjustAnimationHeight(this@RewardTaskFragment, this) }
            playAnimation()
        }
        homeBinding.taskTenRedPacketsEnterAnimIv?.setOnClickListener { onTenRedPacketsEnterClick(this, it) }
        // Recorded in the repository so later checks in shouldShowTenRedPacketsEnterAnim return
        // false and the animation does not play again.
        RedPacketRepository.setEnterAnimShown(true)
        if (fromRewardHome) lastShownTime = 0L
    }

    /**
     * Sends the trial fee withdrawal. A null ecpm sends nothing. The amount argument only appears
     * in the log, and the request body carries the fixed pay_amount and amount strings along with
     * the stored openid and the ecpm.
     */
    private fun trialsFeeWithDraw(amount: Float, ecpm: String?) {
        Logger.d(TAG, "trialsFeeWithDraw() called with: amount = $amount, ecpm = $ecpm")
        if (ecpm == null) return
        val bizData = JSONObject()
        bizData.put("openid", PreferenceUtils.getString(context, "wxchat", ""))
        bizData.put("type", "only_one")
        bizData.put("pay_amount", "10")
        bizData.put("amount", "0.1")
        bizData.put("ecpm", ecpm)
        val bizDataJson = bizData.toJSONString()
        HomeRequestApi.requestWithdraw(bizDataJson, object : WithdrawRequestCallback {
            override fun onRequestWithdrawSuccess(bean: WithdrawResultBean) {
                Logger.i(TAG, "onRequestWithdrawSuccess")
                // The withdraw callback may arrive off the main thread, so the success notice is
                // posted to the UI thread.
                activity?.runOnUiThread { WithdrawNotifier.notifySuccess() }
            }

            override fun onRequestWithdrawFail() {
                Logger.e(TAG, "onRequestWithdrawFail")
                activity?.runOnUiThread { }
            }
        })
    }

    /**
     * Opens the login dialog through the extension router, tagged as coming from the reward task
     * page. It does nothing when the user is already logged in.
     */
    private fun openLoginDialog() {
        if (LoginHelper.isLogin()) return
        val extension = Extension().apply { type = "login_dialog" }
        val bundle = Bundle().apply { putBoolean("from_reward_task", true) }
        ExtensionRouter.dispatchExtension(activity, extension, 1, null, -1, bundle, 0, null)
    }

    /**
     * Shared loading dialog. Each flow that shows one replaces this reference, and the callbacks
     * of that flow dismiss whatever the field holds when they run.
     */
    var loadingDialog: Dialog? = null
        private set



    /**
     * Section order currently laid out in containerLl. renderShowOrder compares it with the
     * server's showOrder to decide whether to rebuild.
     */
    private val pendingActionTypes = ArrayList<String>()

    /**
     * 记录当天及下一天的签到奖励
     */
    private fun updateSignRewards(signInfo: Sign) {
        signInfo.rewardList?.let { rewardList ->
            var cur: Int
            var pre: Int
            val range: IntRange = rewardList.indices
            cur = range.first
            val last = range.last
            while (cur <= last) {
                val item = rewardList[cur]
                if (taskHomeData?.current_date == item.date) {
                    pageId = item.showReward
                    pageTag = if ((cur + 1 in range)) {
                        pre = cur + 1
                        rewardList[pre].showReward
                    } else {
                        pre = 0
                        rewardList[pre].showReward
                    }
                    return
                }
                cur++
            }
        }
    }

    /**
     * Lazily built interstitial renderer, reached through getDailyAdapter and used only by
     * showRewardAd.
     */
    private val dailyTaskLazy = lazy { GroMoreInsertFullAdRender() }
    private fun getDailyAdapter(): GroMoreInsertFullAdRender {
        return dailyTaskLazy.value
    }

    /**
     * Lazily built reward video manager, reached through rewardVideoAdManager. loadRewardVideoAd
     * and showRewardAd share it.
     */
    private val bigTaskLazy = lazy { GroMoreRewardAdManager() }

    /**
     * Lays out the sections in server order. Views are removed and re-added only when the order is
     * new or has changed. An empty server list leaves the current layout untouched.
     */
    private fun renderShowOrder() {
        val showOrderAction = taskHomeData?.showOrder

        var needReAdd = false

        showOrderAction?.let {
            if (showOrderAction.isNotEmpty()) {
                //排序数据不为空
                if (pendingActionTypes.isEmpty()) {
                    //首次 赋值
                    pendingActionTypes.addAll(showOrderAction)
                    needReAdd = true
                } else {
                    //对比
                    if (pendingActionTypes.toString() != showOrderAction.toString()) {
                        //赋值改变，提示UI重绘
                        pendingActionTypes.clear()
                        pendingActionTypes.addAll(showOrderAction)
                        needReAdd = true
                    }
                }
            }
        }

        // Without any server order, the default layout is sign, newbie tasks, daily tasks. Diamond
        // and big task sections are left out.
        if (taskHomeData?.showOrder == null && pendingActionTypes.isEmpty()) {
            pendingActionTypes.add("sign")
            pendingActionTypes.add("newbieTaskList")
            pendingActionTypes.add("taskList")
            needReAdd = true
        }
        if (needReAdd) {
            Logger.d("RewardTaskFragment", "renderShowOrder($needReAdd)----->need需要重新移除排序View")
            // All views are removed first, because a view can have only one parent and is re-added
            // below. Unknown type names in the list add nothing.
            homeBinding.containerLl.removeAllViews()
            for (i in 0 until pendingActionTypes.size) {
                val action = pendingActionTypes[i]
                when (action) {
                    "sign" -> {
                        if (!::newbieSignBinding.isInitialized) newbieSignBinding =
                            RewardHomeNewbieSignLayoutBinding.inflate(layoutInflater, null, false)
                        if (!::dailySignLayoutBinding.isInitialized) dailySignLayoutBinding =
                            RewardHomeDailySignLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(newbieSignBinding.root)
                        homeBinding.containerLl.addView(dailySignLayoutBinding.root)
                    }
                    "newbieTaskList" -> {
                        if (!::newbieTaskBinding.isInitialized) newbieTaskBinding =
                            RewardHomeNewbieTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(newbieTaskBinding.root)
                    }
                    "taskList" -> {
                        if (!::dailyTaskLayoutBinding.isInitialized) dailyTaskLayoutBinding =
                            RewardHomeDailyTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(dailyTaskLayoutBinding.root)
                    }
                    "diamondPosition" -> {
                        if (!::diamondLayoutBinding.isInitialized) diamondLayoutBinding =
                            RewardHomeDiamondLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(diamondLayoutBinding.root)
                    }
                    "largeAmountZone" -> {
                        if (!::bigTaskLayoutBinding.isInitialized) bigTaskLayoutBinding =
                            RewardHomeBigTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(bigTaskLayoutBinding.root)
                    }
                }
            }
        } else {
            Logger.d("RewardTaskFragment", "renderShowOrder($needReAdd)----->不需要重新移除排序View")
        }
    }

    private var fromNewbie = true

    /**
     * Event prefix for the statistics: newuser for newbie tasks, daily otherwise. It is joined
     * with suffixes such as _gotojob.
     */
    private fun taskTypeName(fromNewbie: Boolean) =
        if (fromNewbie) StatConstants.ActionType.newuser.toString() else StatConstants.ActionType.daily.toString()

    /**
     * Starts an easy-earn motivation video for the task. The _gotojob event is skipped when
     * fromTask is true, and AdCallback sends the video result on to MotivationCallback.
     */
    private fun handleTaskJob(fromNewbie: Boolean = true, data: TaskItemData, fromTask: Boolean = false) {
        TaskReporter.onTaskStart(data.taskId)
        val curType = taskTypeName(fromNewbie)
        if (!fromTask) {
            TaskStatistics.reportAction(
                ActionBean().apply {
                    type = "$curType${StatConstants.ActionType._gotojob}"
                    id = data.taskKey
                }
            )
        }
        loadRewardVideoAd(data, AdCallback(curType, data, this))
    }

    /**
     * 登录时显示顶部动画，并按屏幕宽度等比设置其高度
     */
    private fun renderTopBg() {
        val isLogin = LoginHelper.isLogin()
        homeBinding.taskTopBgAlreadyLoginIv.let {
            it.isVisible = isLogin
            it.post {
                val height = (DisplayUtil.getScreenWidth(context) / 1.6304348f).toInt()
                val layoutParams = it.layoutParams
                layoutParams?.height = height
                it.layoutParams = layoutParams
            }
        }
        homeBinding.taskTopBgNotLoginIv.isVisible = !isLogin
    }

    /**
     * Daily "motivation" tasks: same flow as AdCallback but inline. A verified result goes to
     * MotivationCallback, and the grant sets isTaskFinished for onResume.
     */
    private fun handleVideoTaskJob(fromNewbie: Boolean, data: TaskItemData) {
        TaskReporter.onTaskStart(data.taskId)
        val curType = taskTypeName(fromNewbie)
        loadRewardVideoAd(data, object : RewardAdCallback() {
            override fun onAdResult(params: LoadRewardAdParams?, rewardVerify: Boolean, rewardAmount: Float, rewardName: String?, msg: MutableMap<String, Any>?) {
                doRewardMotivation(
                    params,
                    rewardVerify,
                    rewardAmount,
                    rewardName,
                    msg,
                    MotivationCallback(this@RewardTaskFragment)
                )
            }

            override fun onAdClosed() {
                Logger.d("RewardTaskFragment", "rewardAdShow() called---->")
            }

            override fun onAdReward() {
                Logger.d("RewardTaskFragment", "rewardClose() called---->")
                isTaskFinished = true
            }

            override fun onAdClicked() {
                TaskStatistics.reportActionWithId(
                    "$curType${StatConstants.ActionType._jobsucc_videosucc}",
                    data.taskKey
                )
            }
        })
    }

    /**
     * Joins each item's diamond sign with a trailing comma. For example, signs a and b give
     * "a,b,", and an empty list gives "".
     */
    private fun joinDiamondSigns(dDiamonds: ArrayList<TaskItemData>): String {
        var str = ""
        for (diamond in dDiamonds) {
            str = str + diamond.getDiamondItemSign() + ","
        }
        return str
    }

    /**
     * Redraws every section from taskHomeData. It returns if the activity is destroyed, the view
     * is not inflated or the fragment is leaving. It runs on the UI thread because it is called
     * from network callbacks.
     */
    private fun renderUI() {
        Logger.d("RewardTaskFragment", "renderUI() called  mNewTrialsFeeTaskItemData->$currentTask")
        if (ViewUtil.isActivityDestroyed(activity)) return
        if (!::homeBinding.isInitialized) return
        if (isDetached || isRemoving) return
        activity?.runOnUiThread {
            // Section order comes first so the lateinit bindings exist and sit in containerLl
            // before the section updates below check isInitialized.
            renderShowOrder()
            renderRewardInfo()

            updateNewbieSign()
            renderDailyTask()
            setupViews()
            updateDailySign()

            updateNewbieTask()
            refreshBigTaskZone()
            renderDiamondPosition()
            renderTopBg()

            updateTaskContentVisibility()
            // Comes last so the ten red packets dialog check sees the popup flags as the section
            // redraw leaves them.
            showTenRedPacketsDialog()
        }
    }

    /**
     * 请求固定提现任务，不显示加载框时直接提现
     */
    private fun requestFixedWithdraw(showLoading: Boolean) {
        if (showLoading) {
            loadingDialog = RewardDialogs.createDefaultLoadingDialog(activity)
            DialogHelper.show(loadingDialog)
            FixedWithdrawDAO.requestFixedWithdrawTask(false, true, object : RequestCallback<FixedWithdrawTaskBean> {
                override fun onRequestDataSuccess(data: FixedWithdrawTaskBean?) {
                    DialogHelper.dismiss(loadingDialog)
                }

                override fun onRequestDataFail(msg: String?) {
                    DialogHelper.dismiss(loadingDialog)
                    if (msg != null) {
                        RewardPromptToaster.showMessagePrompt(msg)
                    }
                }
            }, activity)
        } else {
            FixedWithdrawDAO.autoWithdraw(activity)
        }
    }

    /**
     * Shows the gold and cash panel only for logged-in users with non-blank reward info. An empty
     * desc makes its view invisible, so the space is kept.
     */
    private fun renderRewardInfo() {
        val isLogin = LoginHelper.isLogin()
        val rewardInfo = taskHomeData?.reward_info
        val visible = isLogin && ListUtils.isNotBlank(rewardInfo)
        homeBinding.rewardHomeWithdrawLayout.root.isVisible = visible
        rewardInfo?.let {
            homeBinding.rewardHomeWithdrawLayout.goldNumTv.text = it.gold_amount
            homeBinding.rewardHomeWithdrawLayout.rmbNumTv.text = "${it.cash_amount}元"
            val desc = it.desc
            with(homeBinding.rewardHomeWithdrawLayout.goldDescTv) {
                if (desc.isNullOrEmpty()) invisible() else visible()
                text = it.desc ?: ""
            }
        }

        // Both listeners are set on every render. The income link uses the reward info captured by
        // this render.
        homeBinding.rewardHomeWithdrawLayout.withdrawBtn.setOnClickListener {
            if (ClickUtils.isFastClick(800)) return@setOnClickListener
            TaskStatistics.reportActionType("gotocash")
            WithdrawHomeActivity.start(context)
        }
        setOnMultiClickListener(
            800,
            arrayOf(homeBinding.rewardHomeWithdrawLayout.goldIconIv, homeBinding.rewardHomeWithdrawLayout.goldNumTv)
        ) {
            TaskStatistics.reportActionType("gift_allcoin")
            goToIncomeH5(rewardInfo?.income_url)
        }
    }

    /**
     * Sends an empty TaskMarker event through notifyActivityEvent. updateTaskHomeLists calls it
     * after each new response.
     */
    private fun requestHomeData() {
        loadHomeData(object : TaskMarker {})
    }

    /**
     * Marks only the first task whose status is 0 or 1 with the hand animation and returns true.
     * For example, statuses [2, 1, 0] mark index 1. Returns false for null or when no task
     * qualifies.
     */
    private fun markHandAnimTask(taskList: ArrayList<TaskItemData>?): Boolean {
        if (taskList == null) return false
        for (index in 0 until taskList.size) {
            val value = taskList[index]
            //0可执行，1可领取
            val showHandAnim = value.statusCode == TaskItemData.TASK_STATUS_0 || value.statusCode == TaskItemData.TASK_STATUS_1
            Logger.d("RewardTaskFragment", "index=$index, showHandAnim=$showHandAnim, name=${value.taskName}")
            if (showHandAnim) {
                value.showHandAnim = true
                return true
            }
        }
        return false
    }

    private fun rewardVideoAdManager(): GroMoreRewardAdManager {
        return bigTaskLazy.value
    }

    private fun topBannerAdapter(): RewardTopBannerBindingAdapter {
        return mTopBannerAdapter
    }

    private fun loadHomeData(action: TaskMarker) {
        RewardTaskDAO.notifyActivityEvent(activity, action)
    }

    /**
     * RewardAdCallback used by handleTaskJob. It sends the result to MotivationCallback, sets
     * isTaskFinished when the reward is granted, and reports the videosucc event on click.
     */
    private class AdCallback(
        private val curType: String,
        private val data: TaskItemData,
        private val fragment: RewardTaskFragment
    ) : RewardAdCallback() {
        override fun onAdResult(params: LoadRewardAdParams?, isReward: Boolean, rewardAmount: Float, rewardType: String?, extra: MutableMap<String, Any>?) {
            fragment.doRewardMotivation(params, isReward, rewardAmount, rewardType, extra, MotivationCallback(fragment))
        }
        override fun onAdClosed() {
            Logger.d("RewardTaskFragment", "rewardAdShow() called---->")
        }
        override fun onAdReward() {
            Logger.d("RewardTaskFragment", "rewardClose() called---->")
            fragment.isTaskFinished = true
        }
        override fun onAdClicked() {
            TaskStatistics.reportActionWithId(
                "$curType${StatConstants.ActionType._jobsucc_videosucc}",
                data.taskKey
            )
        }
    }

    /**
     * After a verified video reward it shows the finish dialog for currentTask, the experience
     * gold task, with the key from the motivation data. When currentTask is null it only logs. A
     * close shows any stored result as a prompt.
     */
    private class MotivationCallback(
        private val fragment: RewardTaskFragment
    ) : MotivationListener {
        override fun onMotivationData(motivationBean: MotivationBean) {
            fragment.setMotivation(motivationBean)
            fragment.currentTask?.let { task ->
                fragment.showFinishDialog(motivationBean.data?.taskKey, task, fragment.fromNewbieFlag)
            } ?: Logger.d("RewardTaskFragment", "showMotivationResult() called mNewTrialsFeeTaskItemData=NULL")
        }
        override fun onMotivationClose() {
            fragment.showMotivationResult()
        }
    }

    private var activateVideoAd: Boolean = true

    /**
     * Loads the withdrawal scrollbar. On success, a null bean or a missing head image list hides
     * the banner area. Otherwise the area shows and the banner gets the head images.
     */
    private fun loadWithdrawalScrollbar() {
        RewardTaskDAO.requestWithdrawalScrollbar(object :
            OkHttpDataCallback<WithdrawalScrollbarBean>(object :
                TypeReference<BaseKtBean<WithdrawalScrollbarBean>>() {}) {
            override fun onRequestDataFail(errorMsg: String?) {
                if (isDetached || isRemoving) {
                    return
                } else {
                    return
                }
            }

            override fun onRequestDataSuccess(bean: WithdrawalScrollbarBean?) {
                if (isDetached || isRemoving) return
                if (bean == null || bean.headImgUrl?.isEmpty() == true) {
                    homeBinding.bannerCsl.gone()
                    return
                }
                if (bean.headImgUrl.isNullOrEmpty()) {
                    homeBinding.bannerCsl.gone()
                    return
                }
                homeBinding.bannerCsl.visible()
                // Both the escaped sequence backslash-n and a real newline split the text. For
                // example, "A\\nB" gives ["A", "B"], and lines one and two are filled. A single
                // line hides both texts and the icon, and a null desc leaves them as they were.
                bean.desc?.apply {
                    this.replace("\\n", "\n").split("\n").also { result ->
                        if (result.size > 1) {
                            homeBinding.bannerTxt1.visible()
                            homeBinding.bannerTxt2.visible()
                            homeBinding.bannerIcon.visible()
                            homeBinding.bannerTxt1.text = result[0]
                            homeBinding.bannerTxt2.text = result[1]
                            homeBinding.bannerIcon.setImageUrl(bean.icon)
                        } else {
                            homeBinding.bannerTxt1.gone()
                            homeBinding.bannerTxt2.gone()
                            homeBinding.bannerIcon.gone()
                        }
                    }
                }
                banner?.update(bean.headImgUrl)

            }
        })
    }

    /**
     * Last step of the popup chain. The bean is stored even before the view checks, so a later
     * showMiniProgramLayer can still use it. The dialog work runs on the UI thread.
     */
    private fun requestMiniProgramLayer() {
        RewardTaskDAO.requestRewardMiniProgramLayer("taskCenter", object : BeanRequestCallback<MiniProgramLayerBean> {

            override fun onBeanLoaded(bean: MiniProgramLayerBean?) {
                Logger.debug(TAG, "getMiniLayer#onRequestDataSuccess()  threadName--->${Thread.currentThread().name}")
                miniProgramLayer = bean
                if (!this@RewardTaskFragment::homeBinding.isInitialized) {
                    return
                }
                if (miniProgramLayer == null) {
                    return
                }
                activity?.runOnUiThread {
                    // With no mini-program dialog, or one that is not showing, the task list is
                    // refreshed. An open dialog gets the new bean in place.
                    if ((miniProgramDialog?.isShowing == false) || (miniProgramDialog == null)) {
                        refreshTasks(this@RewardTaskFragment)
                    } else {
                        miniProgramLayer?.let { bean ->
                            miniProgramDialog?.updateBean(bean)
                        }
                    }
                }

            }

            override fun onRequestDataFail(errorMsg: String?) {
                miniProgramLayer = null
            }
        }, lifecycle)
    }

    /**
     * Fetches the easy-earn report and shows or updates its dialog. refreshDialog true (after a
     * reward video) sets isAdShowing so onResume shows it again. false sets isDialogOpen, which
     * blocks the popup chain until the close action clears it.
     */
    private fun requestEasyEarnReport(refreshDialog: Boolean) {
        RewardTaskDAO.requestEasyEarnReportByQueryId(object :
            OkHttpDataCallback<EasyEarnReportBean>(object :
                TypeReference<BaseKtBean<EasyEarnReportBean>>() {}) {
            override fun onRequestDataFail(errorMsg: String?) {

            }

            override fun onRequestDataSuccess(bean: EasyEarnReportBean?) {
                Logger.debug(TAG, "onRequestDataSuccess() called with: bean = $bean")
                if (bean == null) {
                    return
                }
                // An open report dialog only gets the new data, and no second dialog or flag
                // change happens.
                if (easyEarnReportDialog != null && easyEarnReportDialog?.isShowing == true) {
                    easyEarnReportDialog?.updateData(bean)
                    return
                }
                easyEarnReportDialog = RewardDialogs.createEasyEarnReportDialog(
                        activity,
                        bean,
                        EasyEarnReportAction(this@RewardTaskFragment, bean),
                        EasyEarnReportHandler(this@RewardTaskFragment, bean)
                    )
                showEasyEarnDialog()
                if (refreshDialog) {
                    isAdShowing = true
                } else {
                    isDialogOpen = true
                }
            }
        })
    }

    /**
     * Sends a flip-card step (1 to 4). The response is either a toast or a reward dialog. The
     * step's event is reported when the request is sent, whatever the result.
     */
    private fun requestFlipCardClick(step: Int) {
        RewardTaskDAO.requestFlipCardClick(step, object : OkHttpDataCallback<FlipCardClickBean>(object : TypeReference<BaseKtBean<FlipCardClickBean>>() {}) {
            override fun onRequestDataFail(errorMsg: String?) {
            }

            override fun onRequestDataSuccess(bean: FlipCardClickBean?) {
                if (bean == null) {
                    return
                }

                if (bean.toast != null) {
                    bean.toast.text?.let { RewardPromptToaster.showMessagePrompt(it) }
                } else if (bean.dialog != null) {
                    // The dialog bean is given the task identity from the response, so
                    // FlipCardActionHandler can build its video task from currentBean.
                    bean.dialog.taskId = bean.taskId
                    bean.dialog.taskKey = bean.taskKey
                    bean.dialog.taskName = bean.taskName
                    // An open flip-card dialog is rebound with the new data, and no second dialog
                    // is built.
                    if (rewardDialogManager != null && rewardDialogManager!!.isShowing) {
                        rewardDialogManager?.bindData(bean.dialog)
                        return
                    }
                    rewardDialogManager = RewardDialogs.createCloseIvAdvDialog(
                        activity,
                        bean.dialog,
                        FlipCardDialogAction(this@RewardTaskFragment),
                        FlipCardStepHandler(this@RewardTaskFragment),
                        FlipCardActionHandler(this@RewardTaskFragment)
                    )
                    DialogHelper.show(rewardDialogManager)
                    // Each step has its own one-time guide flag. The first time that step's dialog
                    // shows, the flag is cleared and the home is refetched.
                    when (step) {
                        1 -> if (PreferenceUtils.isFlipCardGuideSingle()) {
                            PreferenceUtils.saveFlipCardGuideSingle(false)
                            requestTaskHome()
                        }
                        2 -> if (PreferenceUtils.isFlipCardGuideTen()) {
                            PreferenceUtils.saveFlipCardGuideTen(false)
                            requestTaskHome()
                        }
                        3 -> if (PreferenceUtils.isFlipCardGuideHundred()) {
                            PreferenceUtils.saveFlipCardGuideHundred(false)
                            requestTaskHome()
                        }
                        4 -> if (PreferenceUtils.isFlipCardGuideDouble()) {
                            PreferenceUtils.saveFlipCardGuideDouble(false)
                            requestTaskHome()
                        }
                    }

                }
            }
        })
        when (step) {
            1 -> TaskStatistics.reportActionType(StatConstants.ActionType.flipcard_1.toString())
            2 ->
                TaskStatistics.reportActionType(StatConstants.ActionType.flipcard_10.toString())
            3 -> TaskStatistics.reportActionType(StatConstants.ActionType.flipcard_100.toString())
            4 -> TaskStatistics.reportActionType(StatConstants.ActionType.flipcard_1000.toString())
        }
    }


    /**
     * Opens the income web page with the user's uid added as userId and caching turned off. When
     * PackageChecker rejects the gift reference, nothing opens.
     */
    private fun goToIncomeH5(url: String?) {
        Logger.debug(TAG, "goToIncomeH5(url: String?)--->$url")
        var refValue: String = StatConstants.PageId.gift.toString()
        if (!PackageChecker.check(activity, refValue)) {
            return
        }
        val realUrl = UrlParamAppender.append(url, "userId", UserAccountManager.getInstance().getPref("uid"))
        val bundle = Bundle()
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false)
        bundle.putBoolean("web_load_mode_no_cache", true)
        val extension = Extension("web", realUrl)
        extension.pageStatisticBean.ref = refValue
        ExtensionRouter.openExtensionWithBundleOnly(activity, extension, bundle)
    }

    /**
     * The next flip step refetches the home and closes the flip-card dialog even when the bean is
     * null. A non-empty reward is shown as a gold prompt.
     */
    private fun requestFlipCardNextStep() {
        RewardTaskDAO.requestFlipCardNextStep(object : OkHttpDataCallback<FlipCardNextClickBean>(object : TypeReference<BaseKtBean<FlipCardNextClickBean>>() {}) {
            override fun onRequestDataSuccess(bean: FlipCardNextClickBean?) {
                requestTaskHome()
                DialogHelper.dismiss(rewardDialogManager)
                if (bean == null) {
                    return
                }
                if (!bean.reward.isNullOrEmpty()) {
                    RewardPromptToaster.showGoldPromptText(bean.reward)
                }
            }

            override fun onRequestDataFail(errorMsg: String?) {
                ErrorToast.show(context, errorMsg ?: "")
            }
        })
    }

    /**
     * Fourth step of the popup chain. It stops while another popup is open or before the view
     * exists, plays the enter animation after 1 second, and fetches the mini-program layer when
     * there is no ten red packets data.
     */
    private fun checkShowTenPackage() {
        Logger.debug(TAG, "checkShowTenPackage() called  trialsFeeGuideShowing->$isDialogOpen newSignGuideShowing->$isGuideShowing tenRedPacketsBean->$tenRedPacketsBean")
        if (isDialogOpen) {
            return
        }
        if (isGuideShowing) {
            return
        }
        if (!::homeBinding.isInitialized) {
            return
        }

        // The delayed lambda reads the bean when it runs, so a bean cleared in that second
        // (onStop, hide) means no animation.
        homeBinding.taskTenRedPacketsEnterAnimIv.postDelayed({
            tenRedPacketsBean?.let { showTenRedPacketsEnterAnim(it) }
        }, 1000L)
        if (tenRedPacketsBean == null) {
            if (!isDialogOpen) {
                requestMiniProgramLayer()
            }
        }
    }

    /**
     * Stores a new home response. The lock keeps the store, the task lookup and the filtering
     * together, so two responses are not mixed.
     */
    private fun updateTaskHomeLists(data: TaskHomeData?) {
        synchronized(this) {
            this.taskHomeData = data
            var goldTaskFound = false
            var videoTaskFound = false
            // The two special newbie tasks are found in the full list before it is filtered by
            // isIndexShow, so they are kept even when hidden. With duplicate keys the last one
            // wins.
            for (taskItem in data?.newbieTaskList ?: emptyList<TaskItemData>()) {
                if (taskItem.taskKey == "new_people_experience_gold02") {
                    currentTask = taskItem
                    goldTaskFound = true
                } else if (taskItem.taskKey == "new_people_accelerate_video") {
                    clickedTask = taskItem
                    videoTaskFound = true
                }
            }
            taskHomeData?.apply {
                newbieTaskList = newbieTaskList?.filter { it.isIndexShow } as ArrayList<TaskItemData>?
            }
            // A task missing from this response clears the old reference, so the trial fee flow
            // never acts on a stale task.
            if (!goldTaskFound) {
                currentTask = null
            }
            if (!videoTaskFound) {
                clickedTask = null
            }
            taskHomeData?.apply {
                taskList = taskList?.filter { it.isIndexShow } as ArrayList<TaskItemData>?
            }
            // The hand animation mark is applied to the filtered newbie list, so it lands on a
            // visible task.
            markHandAnimTask(taskHomeData?.newbieTaskList)
        }
        requestHomeData()
        return

    }

    /**
     * Fetches the task home and redraws. Both callbacks do nothing once the fragment is detached
     * or being removed. A failure clears taskHomeData, so the sections hide.
     */
    private fun requestTaskHome() {
        RewardTaskDAO.requestHome(object : TaskHomeListener {
            override fun onTaskHomeClose() {
                if (isDetached || isRemoving) {
                    return
                } else {
                    super.onTaskHomeClose()
                    Logger.error(TAG, "onRequestTaskHomeFail")
                    taskHomeData = null
                    refreshTaskHome(this@RewardTaskFragment)
                }

            }

            override fun onTaskHomeData(bean: TaskHomeBean) {
                if (isDetached || isRemoving) {
                    return
                } else {
                    Logger.info(TAG, "onRequestHomeSuccess")
                    updateTaskHomeLists(bean.data)
                    refreshTaskHome(this@RewardTaskFragment)
                }
            }

        })
    }

    /**
     * Hides the enter animation and clears the ten red packets data, then lets the lifecycle
     * monitor and the reward box manager update the page.
     */
    private fun hideTenRedPackets() {
        homeBinding.taskTenRedPacketsEnterAnimIv?.visibility = View.GONE
        tenRedPacketsBean = null

        LifecycleMonitor.update(activity, "RewardTaskFragment, onTenRedPackageHide")
        RewardTuiaManager.showIfNeeded(activity, "RewardTaskFragment, onTenRedPackageHide")
    }

    /**
     * Fetches the task rule and binds it on the UI thread.
     */
    private fun requestTaskRule() {
        RewardTaskDAO.requestRule(object : TaskRuleListener {
            override fun onTaskRuleData(data: TaskRuleData) {
                Logger.debug(TAG, "onRequestRuleSuccess")
                activity?.runOnUiThread {
                    bindRuleText(data)
                }
            }
        })
    }

    private var rewardDialog: Dialog? = null

    /**
     * Big task click: opens the hot-article browsing page for the task URL. The local URL shadows
     * the parameter name. isBige true reports gift_subnav.
     */
    private fun openGiftTaskPage(taskData: TaskItemData, isNewbieTask: Boolean, isBige: Boolean) {
        val taskKey = taskData.taskKey
        TaskReporter.reportTaskId(taskData.taskId)
        val taskData = taskData.taskButtonAction?.url
        RewardTaskUtils.openBrowseHotArticle(this.activity, taskData, NoId.gift.toString())
        val actionBean = ActionBean()
        if (isBige) {
            actionBean.type = StatActionTypes.gift_subnav.toString()
        } else {
            actionBean.type = taskTypeName(isNewbieTask) + StatActionTypes._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }
    /**
     * Builds the big task list. Its data-change callback shows the section only when the adapter's
     * list and the server's large-amount zone are both non-empty. Its third callback refetches the
     * home.
     */
    private fun initBigTaskList() {
        if (!::bigTaskLayoutBinding.isInitialized) {
            bigTaskLayoutBinding = RewardHomeBigTaskLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        bigTaskLayoutBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RewardTaskFragment.context, RecyclerView.VERTICAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(12.0f)))
            bigTaskAdapter = BigTaskAdapter(object : BeanCallback<TaskItemData> {
                override fun onBeanClick(taskItem: TaskItemData, position: Int) {
                    openGiftTaskPage(taskItem, false, true)
                }
            }, { list ->
                LogUtils.d("GDTPelviLorManager", "onDataChangeCall()----->dataList--->${list.size}")
                val hasLargeAmountZone = ListUtils.isNotEmpty(taskHomeData?.largeAmountZone)
                if (list.isNotEmpty() && hasLargeAmountZone) {
                    ViewUtils.show(bigTaskLayoutBinding.bigTaskLayout)
                } else {
                    ViewUtils.hide(bigTaskLayoutBinding.bigTaskLayout)
                }
            }, {
                requestTaskHome()
            })
            this.adapter = bigTaskAdapter
        }
    }
    private fun requestShortDramaFinish(dramaItem: DramaItemBean) {
        val duration: Int = dramaItem.duration
        val type: TypeReference<BaseKtBean<MiniProgramLayerBean>> = object : TypeReference<BaseKtBean<MiniProgramLayerBean>>() {}
        RewardTaskDAO.requestEasyEarnReportByDuration(duration, object: OkHttpDataCallback<MiniProgramLayerBean>(type) {

            override fun onRequestDataSuccess(layerBean: MiniProgramLayerBean?) {
                DialogHelper.dismiss(loadingDialog)
                if (layerBean == null) return
                this@RewardTaskFragment.easyEarnDialog =
                    RewardDialogs.createMiniProgramDialog(this@RewardTaskFragment.activity,
                    layerBean, {
                        DialogHelper.dismiss(easyEarnDialog)
                    }, { _, _ ->
                        openDramaItem(dramaItem)
                    })
                DialogHelper.show(this@RewardTaskFragment.easyEarnDialog)
            }

            override fun onRequestDataFail(msg: String?) {
                DialogHelper.dismiss(loadingDialog)
            }
        })
    }
    /**
     * "viewHotSearch" tasks: same as openGiftTaskPage but opens the URL in the single web browser
     * page.
     */
    private fun openGiftTaskLink(taskData: TaskItemData, isNewbieTask: Boolean, isBige: Boolean) {
        val taskKey = taskData.taskKey
        TaskReporter.reportTaskId(taskData.taskId)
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
    /**
     * Registered on the application context in onCreate and unregistered in onDestroy, so results
     * are received while the fragment exists even when its view is gone.
     */
    private fun registerRewardReceiver() {
        RewardLoadingManager.getBroadcastHelper().registerReceiver(NewsApp.getApplication(), motivationResultReceiver)
    }
    /**
     * Shows the ten red packets dialog only when no popup is open and the enter animation is not
     * due. A pending animation takes precedence over the dialog.
     */
    private fun showTenRedPacketsDialog() {
        if (!isDialogOpen && !isGuideShowing) {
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
                showFinishDialog(taskId, collectResult, switchTaskType)
                TaskStatistics.reportActionWithId(taskTypeName(switchTaskType) + StatActionTypes._jobsucc,
                    taskId)
            }
        })
        val actionBean = ActionBean()
        actionBean.type = taskTypeName(switchTaskType) + StatActionTypes._job
        actionBean.id = taskId
        TaskStatistics.reportAction(actionBean)
    }
    /**
     * Builds the horizontal daily sign list. localItemType 1 signs today through onSignClick, 2
     * signs again, and other types do nothing. Logged-out taps open the login dialog.
     */
    private fun initDailySignList() {
        if (!::dailySignLayoutBinding.isInitialized) {
            dailySignLayoutBinding =
                RewardHomeDailySignLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        dailySignLayoutBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(dailySignLayoutBinding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(10.0f)))
            itemAnimator = null
            dailySignAdapter = DailySignAdapter(this.context, object : SignItemCallback {
                override fun onSignItem(signItem: SignItem?, position: Int) {
                    if (!LoginHelper.isLogin()) {
                        this@RewardTaskFragment.openLoginDialog()
                        return
                    }
                    if (signItem?.localItemType == 1) {
                        this@RewardTaskFragment.onSignClick(taskHomeData?.sign)
                    } else if (signItem?.localItemType == 2) {
                        this@RewardTaskFragment.signAgain(signItem)
                    }
                }
            }).apply { setHasStableIds(true) }
            adapter = dailySignAdapter
        }
    }
    /**
     * Fetches the task's reward info and shows the gold finish dialog. A null key returns without
     * a request.
     */
    private fun receiveTaskReward(activity: Activity?, isNewbieTask: Boolean, taskItemKey: String?) {
        val taskItemKey = taskItemKey ?: return
        RewardTaskDAO.requestTaskInfo(activity, taskItemKey, object : TaskItemListener {
            override fun onTaskItemData(taskItemData: TaskItemData) {
                showTaskFinishDialog(taskItemKey, taskItemData, isNewbieTask)
                TaskStatistics.reportActionWithId(taskTypeName(isNewbieTask) + StatActionTypes._jobsucc,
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
        if (isBige) {
            actionBean.type = StatActionTypes.gift_subnav.toString()
        } else {
            actionBean.type = taskTypeName(isNewbieTask) + StatActionTypes._gotojob
        }
        actionBean.id = taskId
        TaskStatistics.reportAction(actionBean)
        //------- 广告相关 -------
        loadingDialog = RewardDialogs.createRewardVideoLoadingDialog(this.activity)
        DialogHelper.show(loadingDialog)
        //记录功能开始的时间
        val taskStartTime = System.currentTimeMillis()
        val adplacementId = taskItemData.taskButtonAction?.adplacementId
            ?: AppConfig.redpackAdConfig?.douyinMotivation
        loadRewardVideoAd(taskItemData, object : RewardAdCallback() {
            override fun onAdFailed(errorCode: String?) {
                Logger.d("RewardTaskFragment", "rewardAdError(errorMsg) called---->$errorCode")
                RewardPromptToaster.showMessagePrompt("请稍候再试")
                DialogHelper.dismiss(loadingDialog)
            }
            override fun onAdResult(adLoadRewardAdParams: LoadRewardAdParams?, rewardVerify: Boolean, adRewardAmount: Float, adRewardName: String?, adExtra: MutableMap<String, Any>?) {
                var verifySec: Int = CommonInfoManager.verifySec
                if (verifySec == 0) {
                    verifySec = 10
                    Logger.d("RewardTaskFragment","CommonInfoManager.verifySec==0=====================>$verifySec")
                }
                Logger.d("RewardTaskFragment","verifySec=====================>$verifySec")
                // 计算时间差值
                val msUntilFinishedNew = System.currentTimeMillis() - taskStartTime
                if (msUntilFinishedNew < verifySec * 1000L) {
                    // 未达到校验时长，不处理奖励
                    return
                }
                doRewardMotivation(
                    adLoadRewardAdParams,
                    rewardVerify,
                    adRewardAmount,
                    adRewardName,
                    adExtra,
                    mRewardAdMotivationCallback
                )
            }

            override fun onAdReward() {
                DialogHelper.dismiss(loadingDialog)
                Logger.d("RewardTaskFragment", "rewardClose() called---->")
            }

            override fun onAdClicked() {
                TaskStatistics.reportActionWithId(
                    taskTypeName(isNewbieTask) + StatActionTypes._jobsucc_videosucc,
                    taskItemData.taskKey
                )
            }

            override fun onAdClosed() {
                DialogHelper.dismiss(loadingDialog)
                Logger.d("RewardTaskFragment", "rewardAdShow() called---->")
            }
        }, false, adplacementId, false, false)
    }
    /**
     * Builds the daily task list. Item clicks and the action button both go to onTaskItemClick as
     * daily tasks, and only the button checks login here.
     */
    private fun initDailyTaskList() {
        if (!::dailyTaskLayoutBinding.isInitialized) {
            dailyTaskLayoutBinding =
                RewardHomeDailyTaskLayoutBinding.inflate(this.layoutInflater, null, false)
        }
        dailyTaskLayoutBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RewardTaskFragment.context, RecyclerView.VERTICAL, false)
            this.addItemDecoration(HorizontalItemDecoration(DisplayUtil.dpToPx(12.0f)))
            dailyTaskAdapter = DailyTaskAdapter(this@RewardTaskFragment.context, object : TaskItemClickListener {
                override fun onTaskItemClick(taskItem: TaskItemData, position: Int) {
                    onTaskItemClick(taskItem, false)
                }
            }, object : TaskCallback {
                override fun onAllTasksDone() {
                    requestTaskHome()
                }

                override fun onTaskItemAction(taskItem: TaskItemData?, position: Int) {
                    taskItem ?: return
                    if (!LoginHelper.isLogin()) {
                        this@RewardTaskFragment.openLoginDialog()
                        return
                    }
                    onTaskItemClick(taskItem, false)
                }
            }, object : DramaTaskCallback {
                // The drama task opens the short-play channel as a sub-navigation click, so
                // openTaskLink skips its own event after advjob_playlet is reported here.
                override fun onDramaTaskClick(taskItem: TaskItemData, position: Int) {
                    val actionBean = ActionBean()
                    actionBean.type = StatActionTypes.advjob_playlet.toString()
                    actionBean.id = null
                    TaskStatistics.reportAction(actionBean)
                    val signTaskKey = taskHomeData?.sign?.taskKey
                    openTaskLink(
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
                requestTaskHome()
            }, this@RewardTaskFragment.lifecycleScope)
            adapter = dailyTaskAdapter
        }
    }

    /**
     * First step of the popup chain. Logged-in users who have not yet seen the ten red packets get
     * them requested, and both outcomes continue on the UI thread. Everyone else goes straight to
     * the trial fee guide.
     */
    private fun requestTenRedPackets() {
        val isLogin = LoginHelper.isLogin()
        Logger.d("RewardTaskFragment", "requestTenRedPacketsList() called " +
                " LoginHelper.isLogin()->$isLogin " +
                "SHOWED_TEN_RED_PACKETS->${RedPacketRepository.isShowed()}"
        )
        if (LoginHelper.isLogin() && !RedPacketRepository.isShowed()) {
            RedPacketRepository.requestRedPacketList(object : RedPacketListCallback {
                override fun onRedPacketsLoaded(bean: TenRedPacketsBean) {
                    Logger.e("RewardTaskFragment", "onRequestRedPacketsListSuccess")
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
            return
        }
        showNewTrialsFeeGuide()
    }

    /**
     * 领取新手任务 || 日常任务
     */
    private fun completeJobTask(taskItemData: TaskItemData, switchTaskType: Boolean) {
        val taskItemKey = taskItemData.taskKey
        TaskReporter.reportTaskId(taskItemData.taskId)
        receiveTaskReward(this.activity, switchTaskType, taskItemKey)
        val actionBean = ActionBean()
        actionBean.type = taskTypeName(switchTaskType) + StatActionTypes._job
        actionBean.id = taskItemKey
        TaskStatistics.reportAction(actionBean)
    }



    /**
     * Builds the four-column diamond grid. Clicks go through showTask as sub-navigation clicks,
     * newbie when the sign task is the seven-day newbie one. Its second callback refetches the
     * home.
     */
    private fun initDiamondView() {
        if (!::diamondLayoutBinding.isInitialized) {
            diamondLayoutBinding = RewardHomeDiamondLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = diamondLayoutBinding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        diamondPosAdapter = DiamondPosAdapter(object : BeanCallback<TaskItemData> {
            override fun onBeanClick(bean: TaskItemData, position: Int) {
                showTask(this@RewardTaskFragment, bean, taskHomeData?.sign?.taskKey == "new_sign_seven_days", true)
            }
        }) {
            requestTaskHome()
        }
        recyclerView.adapter = diamondPosAdapter
    }

    /**
     * "happyLottery" tasks open the lottery activity and report gift_subnav for diamond clicks,
     * otherwise prefix + _gotojob.
     */
    private fun handleLotteryTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        startActivity(Intent(context, HappyLotteryActivity::class.java))
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
    }

    /**
     * Builds the horizontal newbie sign list. localItemType 1 signs today through onSignItemClick
     * and 2 runs newbieSignAgain, after a login check.
     */
    private fun initNewbieSignView() {
        if (!::newbieSignBinding.isInitialized) {
            newbieSignBinding = RewardHomeNewbieSignLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = newbieSignBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = null
        newbieSignAdapter = NewbieSignAdapter(recyclerView.context, object : SignItemListener {
            override fun onSignItemClick(item: SignItem, position: Int) {
                // 签到的点击分发
                if (!LoginHelper.isLoggedIn()) {
                    openLoginDialog()
                    return
                }
                when (item?.localItemType) {
                    1 -> onSignItemClick(taskHomeData?.sign, item)
                    2 -> newbieSignAgain(item)
                }
            }
        }).also {
            it.setHasStableIds(true)
        }
        recyclerView.adapter = newbieSignAdapter
    }

    /**
     * "joyEarn" tasks open the main center and report the click with the same type rule as the
     * other handlers.
     */
    private fun handleObdeDexTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        ObdeDexEntryLauncher.openMainCenter(activity)
        val taskKey = data.taskKey
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
    }

    /**
     * Builds the vertical newbie task list with a 12 dp gap. Every click goes through showTask as
     * a newbie, non-sub-navigation click.
     */
    private fun initNewbieTaskView() {
        if (!::newbieTaskBinding.isInitialized) {
            newbieTaskBinding = RewardHomeNewbieTaskLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = newbieTaskBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // 指定分隔高度
        val px = DisplayUtil.dpToPx(12f)
        recyclerView.addItemDecoration(HorizontalItemDecoration(px))

        newbieTaskAdapter = NewbieTaskAdapter(context, object : TaskItemClickListener {
            override fun onTaskItemClick(item: TaskItemData, position: Int) {
                showTask(this@RewardTaskFragment, item, true, false)
            }
        })
        recyclerView.adapter = newbieTaskAdapter
    }

    /**
     * Scrolls the daily sign list so today's item sits at the start. return@loop leaves the run
     * block, so only the first item with the server date is used, and nothing happens without a
     * date.
     */
    private fun scrollToDailySignTodayIfNeed(dailySignList: ArrayList<SignItem>) {
        val serverDate = taskHomeData?.current_date ?: return
        run loop@ {
            dailySignList.forEachIndexed { index, item ->
                if (serverDate == item.date) {
                    AppLogger.debug("RewardTaskFragment", "scrollToDailySignTodayIfNeed, current date=$serverDate, index=$index")
                    (dailySignLayoutBinding.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 0)
                    return@loop
                }
            }
        }
    }

    /**
     * "joyEarn1" tasks open the sub center and report the click like joyEarn.
     */
    private fun handleObdeDexSecondaryTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        ObdeDexEntryLauncher.openSubCenter(activity)
        val taskKey = data.taskKey
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
    }

    /**
     * In immersive mode the top placeholder takes the status bar height so the header is not
     * covered. Otherwise it keeps its layout height.
     */
    private fun adjustTopViewHeight() {
        val statusBarVisible = activity is Activity && StatusBarUtils.isImmersive(activity as Activity)
        if (statusBarVisible) {
            homeBinding.taskTopStatusBarPlaceholder.apply {
                val layoutParams = layoutParams
                layoutParams.height = DeviceUtil.getStatusBarHeight(activity)
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * Same as scrollToDailySignTodayIfNeed, for the newbie sign list.
     */
    private fun scrollToNewbieSignTodayIfNeed(newbieSignList: ArrayList<SignItem>) {
        val serverDate = taskHomeData?.current_date ?: return
        run loop@ {
            newbieSignList.forEachIndexed { index, item ->
                if (serverDate == item.date) {
                    AppLogger.debug("RewardTaskFragment", "scrollToNewbieSignTodayIfNeed, current date=$serverDate, index=$index")
                    (newbieSignBinding.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 0)
                    return@loop
                }
            }
        }
    }

    /**
     * "limitedTimeBenefits" tasks request the fixed withdraw task behind a loading dialog, then
     * report the click.
     */
    private fun handleWithdrawTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        requestFixedWithdraw(true)
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
    }

    /**
     * Attaches the top banner adapter and a listener that only logs the selected item.
     */
    private fun initBanner(rootView: View) {
        banner = rootView.findViewById<Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>>(R.id.banner)?.apply {
            setAdapter(topBannerAdapter())
            setIndicatorGravity(1)
            setOnBannerListener { data, position -> onBannerItemSelected(data, position) }
        }
    }

    /**
     * "newbieUserSign" tasks fetch the task reward as a newbie task and report newuser_job.
     */
    private fun handleNewUserTask(data: TaskItemData) {
        TaskReporter.reportTaskClick(data.taskId)
        receiveTaskReward(activity, true, data.taskKey)
        TaskStatistics.reportActionWithId("newuser_job", data.taskKey)
    }

    private fun onBannerItemSelected(data: WithdrawalScrollbarInnerBean, position: Int) {
        Logger.debug("RewardTaskFragment", "OnBannerListener() called with: data = $data, position = $position")
    }

    /**
     * "withdrawal" tasks report the newbie goto-job event and open the withdraw home with the gift
     * reference.
     */
    private fun handleNewUserWithdrawTask(data: TaskItemData) {
        TaskReporter.reportTaskClick(data.taskId)
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._gotojob}", data.taskKey)
        WithdrawHomeActivity.startWithRef(context, "gift")
    }

    /**
     * Video behind the reward dialog's lower text. The task is built from rewardCallback's current
     * bean with a fixed reward of 10, and a verified reward then requests the fixed withdraw task
     * with a loading dialog.
     */
    private fun showDialogRewardVideoAd() {
        val data = TaskItemData()
        data.taskName = ""
        data.rewardType = rewardCallback?.currentBean()?.taskName
        data.reward = 10
        data.taskKey = rewardCallback?.currentBean()?.taskKey
        data.taskId = rewardCallback?.currentBean()?.taskId
        loadRewardVideoAd(data, object : RewardAdCallback() {
            override fun onAdResult(params: LoadRewardAdParams?, rewardVerify: Boolean, rewardAmount: Float, rewardName: String?, extraInfo: MutableMap<String, Any>?) {
                handleRewardAdResult(params, rewardVerify, rewardAmount, rewardName, extraInfo) {
                    requestFixedWithdraw(true)
                }
            }

            override fun onAdClosed() {}
        })
    }

    /**
     * "miniProgram" and "meituan_redpackets" tasks report first, then launch the mini program from
     * the task's action.
     */
    private fun handleMiniProgramTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
        openMiniProgram(data.taskButtonAction)
    }

    /**
     * Plays a reward video for a task. A null task does nothing. Every flow in this class passes
     * its RewardAdCallback here, so the ad manager reports all results back through it.
     */
    private fun loadRewardVideoAd(
        taskItemData: TaskItemData?,
        callback: RewardAdCallback,
        showDialog: Boolean = true,
        pid: String? = null,
        showLoading: Boolean = true,
        shouldSkip: Boolean = true
    ) {
        if (taskItemData == null) {
            return
        }
        // An explicit pid wins. Otherwise easy_earn tasks use their own placement and all others
        // use the inner-page motivation placement. For example, a blank pid and taskKey
        // "look_motivation" give motivationInnerPage.
        val adplacementId = if (pid.isNullOrEmpty()) {
            if (taskItemData.taskKey == "easy_earn") {
                taskItemData.taskButtonAction?.adplacementId
            } else {
                AppConfig.redpackAdConfig?.motivationInnerPage
            }
        } else {
            pid
        }
        // With no placement no ad is shown, and the popup chain moves on to the seven-day sign
        // guide so it does not stall.
        if (adplacementId.isNullOrEmpty()) {
            AppLogger.warn("RewardTaskFragment", "loadRewardVideoAd pid=$adplacementId")
            showNewSignGuide()
            return
        }
        val params = LoadRewardAdParams()
        params.codeId = adplacementId
        params.rewardType = taskItemData.rewardType
        params.taskName = taskItemData.taskName ?: taskItemData.title ?: ""
        params.rewardAmount = taskItemData.reward
        params.vertical = 1
        // The time is sent in whole seconds. For example, 1700000000123 ms gives "1700000000".
        params.time = "${System.currentTimeMillis() / 1000}"
        params.taskKey = taskItemData.taskKey
        rewardVideoAdManager().showAd(
            activity,
            params,
            callback,
            showLoading = showLoading
        )
    }

    /**
     * "openNotification" and "getCoin" tasks only report the click, and no page is opened.
     */
    private fun handleDefaultTask(data: TaskItemData, isNewbieTask: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        val bean = ActionBean()
        bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
    }

    /**
     * Flow ad tasks: the event id joins the task key and the action's site. For example, "k" and
     * site 3 give "k_3". The flow ad renderer handles the click.
     */
    private fun handleQuMengTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        if (isFromDiamond) {
            lastShownTime = 0L
        }
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = "${taskKey}_${data.taskButtonAction?.site}"
        TaskStatistics.reportAction(bean)
        QuMengFlowAdRender.dealFlowTaskClick(data.taskButtonAction)
    }

    /**
     * The enter animation shows only when the ten packets are not all completed and it has not
     * played before. Null counts become 0, so 0 completed out of 0 counts as complete and nothing
     * shows. 3 out of 10 shows it.
     */
    private fun shouldShowTenRedPacketsEnterAnim(bean: TenRedPacketsBean): Boolean {
        val data = bean.data ?: return false
        val totalTimes = data.totalTimes ?: 0
        val isComplete = (data.completedTimes ?: 0) >= totalTimes
        val shouldShow = !isComplete && !RedPacketRepository.isEnterAnimShowed()
        AppLogger.debug(
            "RewardTaskFragment",
            "showTenRedPacketsEnterAnim no, cause isComplete=$isComplete, showed=${RedPacketRepository.isEnterAnimShowed()}"
        )
        return shouldShow
    }

    /**
     * "tuiA", "browseOutWeb" and "douYinMall" tasks report the click, then open the action URL as
     * a URI.
     */
    private fun handleUrlTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.reportAction(bean)
        ExtensionRouter.startViewUri(activity, data.taskButtonAction?.url)
    }


    var taskDialog: Dialog? = null
        private set

    private var rewardAdManager: Job? = null

    /**
     * Dialog data read in onResume. When isTaskFinished is also set, the reward dialog flow opens
     * on the next resume.
     */
    var dialogBean: DialogBean? = null
    /**
     * True while a popup of the chain is open. The chain steps and showTenRedPacketsDialog return
     * while it is set.
     */
    var isDialogOpen = false
    var isAdShowing = false
    var isTaskFinished = false
    var easyEarnReportDialog: EasyEarnReportDialog? = null

    /**
     * Entry point for task clicks. Taps within 800 ms, finished tasks (status 2) and logged-out
     * users are stopped first, and logged-out users get the login dialog.
     */
    private fun onTaskItemClick(data: TaskItemData, isNewbie: Boolean, autoTrigger: Boolean = false) {
        if (ClickUtils.isFastClick(800)) {
            return
        }
        if (data.statusCode == TaskItemData.TASK_STATUS_2) {
            return
        }
        if (!LoginHelper.isLoggedIn()) {
            openLoginDialog()
            return
        }
        Logger.debug("RewardTaskFragment", "onTaskItemClick isNewbie=$isNewbie, $data")
        // easy_earn tasks dispatch on their action type among three ad kinds. Any other type does
        // nothing.
        if ("easy_earn" == data.taskKey) {
            when (data.taskButtonAction?.type) {
                "interstitialAd" -> {
                    val actionTypePre = taskTypeName(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    TaskReporter.report(data.taskId)
                    showRewardAd(data.taskButtonAction?.adplacementId, data.taskKey)
                }
                "motivation" -> {
                    val actionTypePre = taskTypeName(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    handleTaskJob(isNewbie, data)
                }
                "fullScreenAd" -> {
                    val actionTypePre = taskTypeName(isNewbie)
                    val bean = ActionBean()
                    bean.type = actionTypePre + StatConstants.StatActionTypes._gotojob
                    bean.id = data.taskKey
                    TaskStatistics.reportAction(bean)
                    TaskReporter.report(data.taskId)
                    showFullScreenAd(data.taskButtonAction?.adplacementId, data.taskKey)
                }
            }
        } else {
            // Other tasks dispatch on the action type. autoTrigger becomes the handlers'
            // sub-navigation flag, and an unknown type does nothing.
            when (data.taskButtonAction?.type) {
                "meituan_redpackets" -> handleMiniProgramTask(data, isNewbie, autoTrigger)
                "withdrawal" -> handleNewUserWithdrawTask(data)
                "browseHotArticle" -> openGiftTask(data, isNewbie, autoTrigger)
                "simpleEarn" -> openSimpleEarn(data, isNewbie, autoTrigger)
                "joyEarn" -> handleObdeDexTask(data, isNewbie, autoTrigger)
                "viewHotSearch" -> openGiftTaskLink(data, isNewbie, autoTrigger)
                // Finished tasks have no click action
                "finish" -> {}
                "phtv_tab" -> openTaskLink(isNewbie, data, "bottomNavPhoenixTv")
                "quickApp" -> openTaskScheme(data, isNewbie, autoTrigger)
                "limitedTimeBenefits" -> handleWithdrawTask(data, isNewbie, autoTrigger)
                "joyEarn1" -> handleObdeDexSecondaryTask(data, isNewbie, autoTrigger)
                "happyLottery" -> handleLotteryTask(data, isNewbie, autoTrigger)
                "motivation" -> handleVideoTaskJob(isNewbie, data)
                "openNotification" -> handleDefaultTask(data, isNewbie)
                "lastingTenRedpackets" -> openTenRedPackets(data, isNewbie, autoTrigger)
                "getCoin" -> handleDefaultTask(data, isNewbie)
                "web" -> openTaskWebPage(data, isNewbie, autoTrigger)
                "home" -> openTaskLink(isNewbie, data, "book_store", NewsChannel.sy.toString())
                "roll" -> scrollToTaskTop(isNewbie, data)
                "tuiA" -> handleUrlTask(data, isNewbie, autoTrigger)
                "browseOutWeb" -> handleUrlTask(data, isNewbie, autoTrigger)
                "collect" -> completeJobTask(data, isNewbie)
                "miniProgram" -> handleMiniProgramTask(data, isNewbie, autoTrigger)
                "douYinMall" -> handleUrlTask(data, isNewbie, autoTrigger)
                "newbieUserSign" -> handleNewUserTask(data)
                "quMengInfoFlow" -> handleQuMengTask(data, isNewbie, autoTrigger)
            }
        }
    }

    /**
     * Gold finish dialog after a reward is claimed. The confirm button follows
     * finish.interactiveActions through onFinishDialogConfirm, and any dismissal refetches the
     * home.
     */
    private fun showTaskFinishDialog(taskKey: String, data: TaskItemData, isNewbie: Boolean) {
        val actionTypePre = taskTypeName(isNewbie)
        val isMotivation = data.finish?.interactiveActions == "motivation"
        val dialog = RewardDialogs.createGoldRewardDialog(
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
            { view -> onCancelClick(actionTypePre, taskKey, view) }
        )
        dialog?.setOnDismissListener { dialogInterface -> onDismissRefresh(this, dialogInterface) }
        DialogHelper.show(dialog)
    }

    /**
     * Shows a full-screen splash ad for easy-earn. An empty placement returns at once. The loading
     * dialog only appears when a task key is given.
     */
    private fun showFullScreenAd(adPlacementId: String?, taskKey: String?) {
        if (adPlacementId.isNullOrEmpty()) {
            return
        }
        val coverUnit = SplashCoverUnit()
        coverUnit.pid = adPlacementId
        coverUnit.desc = taskKey
        if (taskKey != null) {
            loadingDialog = RewardDialogs.createDefaultLoadingDialog(activity)
            DialogHelper.show(loadingDialog)
        }
        GroMoreSplashAdEasyEarnPreloader.loadSplashAd(activity, coverUnit, object : GroMoreSplashAdRender.SplashAdCallback() {
            override fun onAdClosed() {
                // Closing the ad requests the fixed withdraw task with its own loading dialog.
                requestFixedWithdraw(true)
            }

            override fun onRenderFailed() {
                DialogHelper.dismiss(loadingDialog)
            }

            override fun onAdLoaded() {
                DialogHelper.dismiss(loadingDialog)
                GroMoreSplashAdEasyEarnPreloader.startSplashInnerActivity(activity, coverUnit)
            }

            override fun onAdShown() {}
        })
    }

    /**
     * Confirm button of the gold finish dialog. "motivation" plays a video and refreshes
     * everything after a verified reward. "close" only reports. Other values do nothing.
     */
    private fun onFinishDialogConfirm(taskData: TaskItemData, actionTypePre: String, taskKey: String, view: View) {
        val interactiveActions = taskData.finish?.interactiveActions
        if (interactiveActions == "motivation") {
            loadRewardVideoAd(taskData, object : RewardAdCallback() {
                override fun onAdReward() {
                    TaskStatistics.reportActionWithId(actionTypePre + StatConstants.StatActionTypes._jobsucc_videosucc, taskKey)
                }

                override fun onAdResult(params: LoadRewardAdParams?, isVerify: Boolean, ecpm: Float, adSource: String?, extra: MutableMap<String, Any>?) {
                    handleRewardAdResult(params, isVerify, ecpm, adSource, extra) { refreshData() }
                }
            })
            TaskStatistics.reportActionWithId(actionTypePre + StatConstants.StatActionTypes._jobsucc_video, taskKey)
        } else if (interactiveActions == "close") {
            TaskStatistics.reportActionWithId(actionTypePre + StatConstants.StatActionTypes._jobsucc_x, taskKey)
        }
    }

    /**
     * A missing item, or one whose motivation is 0, signs without a motivation reward. Otherwise
     * the item's motivationReward goes with the sign request.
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

    /**
     * The receiver is registered here, not in onViewCreated, so it matches the unregister in
     * onDestroy once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerRewardReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the view is created again, the old container is emptied and the saved order
        // cleared, so renderShowOrder rebuilds all sections into the new container.
        if (::homeBinding.isInitialized) {
            homeBinding.containerLl.removeAllViews()
            pendingActionTypes.clear()
        }
        homeBinding = RewardTaskHomeFragmentBinding.inflate(inflater, container, false)
        return homeBinding.root
    }

    /**
     * Undoes onCreate's receiver registration, closes the loading view, releases the flow ad
     * manager, and dismisses the dialogs this fragment still holds.
     */
    override fun onDestroy() {
        RewardLoadingManager.getBroadcastHelper()
            .unregisterReceiver(NewsApp.getApplication(), motivationResultReceiver)
        RewardLoadingManager.dismissRewardLoading()
        GDTFlowAdManager.release()
        super.onDestroy()
        Logger.info("RewardTaskFragment", "onDestroy")
        DialogHelper.dismiss(taskDialog)
        DialogHelper.dismiss(rewardCallback)
        rewardAdManager?.cancel()
    }

    /**
     * Becoming visible again refreshes the data, reports the page view and runs the quiet withdraw
     * check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.info("RewardTaskFragment", "onHiddenChanged " + if (hidden) "不可见" else "可见")
        if (!hidden) {
            refreshData()
            reportGiftPage()
            requestFixedWithdraw(false)
        }
    }

    /**
     * Calls the flow ad renderer's start hook and initialises the flow ad manager when the page
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        Logger.info("RewardTaskFragment", "onPause")
        QuMengFlowAdRender.onAdViewStart()
        GDTFlowAdManager.init()
    }

    override fun onResume() {
        super.onResume()
        Logger.info("RewardTaskFragment", "onResume")
        QuMengFlowAdRender.onAdViewEnd()

        if (isTaskLoaded) {
            isTaskLoaded = false
        }
        val onlyShowLayer = RewardTaskUtils.shouldShowOnlyShowLayer(activity)
        Logger.info("RewardTaskFragment", "RewardMotivationManager.isMotivating=====> " + RewardLoadingManager.isLoading())
        // A motivation still loading from before shows its loading view again when the page is
        // visible or in layer-only mode.
        if (RewardLoadingManager.isLoading() && (!isHidden || onlyShowLayer)) {
            RewardLoadingManager.showRewardLoading(activity)
        }

        showMotivationResult()

        // The first resume refreshes when logged in and opens the login dialog otherwise. Later
        // resumes refresh only when visible or in layer-only mode.
        if (isAdLoading) {
            if (!isHidden || onlyShowLayer) {
                refreshData()
            }
        } else {
            isAdLoading = true
            if (LoginHelper.isLoggedIn()) {
                refreshData()
            } else {
                openLoginDialog()
            }
        }
        LifecycleMonitor.onPageResume(activity, "RewardTaskFragment, onResume")

        RewardTuiaManager.showIfNeeded(activity, "RewardTaskFragment, onResume")
        FloatWindowHelper.refresh(activity)
        requestFixedWithdraw(false)
        // A finished task with dialog data opens the reward dialog flow once, and the flag is
        // cleared first so later resumes skip it.
        if (isTaskFinished && dialogBean != null) {
            isTaskFinished = false
            dialogBean?.let {
                // Confirming this dialog binds the same dialogBean into rewardCallback, made once
                // here (its text below the button plays the reward video), and shows it. The
                // reward dialog only appears after this step.
                RewardDialogs.createDialogBeanAdv(activity, it) {
                    rewardCallback = rewardCallback ?: RewardDialogs.createCloseIvAdvDialog(
                        activity, it, {}, { _, _ -> }, { _, _ -> showDialogRewardVideoAd() }
                    )
                    rewardCallback?.bindData(dialogBean!!)
                    DialogHelper.show(rewardCallback)
                }
            }.apply { DialogHelper.show(this) }
        }
        // An easy-earn report dialog left open during a reward video is shown again on return.
        if (isAdShowing && easyEarnReportDialog != null) {
            showEasyEarnDialog()
        }
        GDTFlowAdManager.stopTaskManager()

    }

    /**
     * Clears the ten red packets data so a stopped page does not play its enter animation from old
     * data.
     */
    override fun onStop() {
        super.onStop()
        tenRedPacketsBean = null
    }

    /**
     * The lists are built before refreshData so their adapters exist when the first task home
     * response is drawn.
     */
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
        refreshData()
        reportGiftPage()
        requestTaskRule()
        LoginHelper.refreshUserInfo(activity)
    }

    /**
     * Reports a page view with the gift page id and no reference. It runs on view creation and
     * whenever the page becomes visible.
     */
    fun reportGiftPage() {
        val bean = PageStatisticBean()
        bean.id = StatConstants.NoId.gift.toString()
        bean.ref = null
        TaskStatistics.reportPage(bean)
    }

    /**
     * Becoming visible to the user refreshes everything. Hiding does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.info("RewardTaskFragment", "setUserVisibleHint " + if (isVisibleToUser) "可见" else "不可见")

        if (isVisibleToUser) {
            refreshData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapters() {}

    private fun resetState() {}
    /**
     * Stores the ten red packets data and continues the popup chain with the trial fee guide.
     */
    private fun setTenRedPackets(bean: TenRedPacketsBean) {
        tenRedPacketsBean = bean
        showNewTrialsFeeGuide()
    }

    /**
     * Clears the ten red packets data so checkShowTenPackage later fetches the mini-program layer,
     * then continues the chain.
     */
    private fun onTenRedPacketsFail() {
        tenRedPacketsBean = null
        showNewTrialsFeeGuide()
    }

    /** Opens the short-drama channel, where the drama task's items are watched. */
    private fun openDramaItem(dramaItem: DramaItemBean) {
        Logger.d(TAG, "openDramaItem() called with: dramaItem = $dramaItem")
        // The drama item itself is only logged. Every item opens the same short-play channel.
        ExtensionRouter.startNavActivity(context, "bottomNavNews", NewsChannel.shortplay.toString(), "", null, null)
    }

    /** Close icon of the easy-earn report dialog: the page may show its next dialog. */
    private class EasyEarnReportAction(
        private val fragment: RewardTaskFragment,
        private val bean: EasyEarnReportBean
    ) : (String) -> Unit {
        override fun invoke(advPid: String) {
            // Clearing isDialogOpen lets the popup chain and the ten red packets dialog run again,
            // and dropping the reference means the next report builds a fresh dialog.
            fragment.isDialogOpen = false
            fragment.easyEarnReportDialog = null
        }
    }

    /** Button of the easy-earn report dialog: plays the reward video and reports it again. */
    private class EasyEarnReportHandler(
        private val fragment: RewardTaskFragment,
        private val bean: EasyEarnReportBean
    ) : (String, EasyEarnReportBean) -> Unit {
        override fun invoke(advPid: String, data: EasyEarnReportBean) {
            // The video uses the dialog's placement id. A verified reward fetches the report again
            // with refreshDialog true, so the open dialog is updated in place.
            val task = TaskItemData().apply { taskKey = "easy_earn" }
            fragment.loadRewardVideoAd(task, object : RewardAdCallback() {
                override fun onAdResult(params: LoadRewardAdParams?, isReward: Boolean, rewardAmount: Float, rewardType: String?, extra: MutableMap<String, Any>?) {
                    fragment.handleRewardAdResult(params, isReward, rewardAmount, rewardType, extra) {
                        fragment.requestEasyEarnReport(true)
                    }
                }
            }, pid = advPid)
        }
    }

    /** Close icon of the flip-card dialog. */
    private class FlipCardDialogAction(private val fragment: RewardTaskFragment) : (String) -> Unit {
        override fun invoke(action: String) {
            // Closing the flip-card dialog refetches the home so the card state updates.
            fragment.requestTaskHome()
        }
    }

    /** Button of the flip-card dialog: the next flip step. */
    private class FlipCardStepHandler(private val fragment: RewardTaskFragment) : (String, String) -> Unit {
        override fun invoke(action: String, advPid: String) {
            fragment.requestFlipCardNextStep()
        }
    }

    /** Text below the flip-card button: a reward video, then the next flip step. */
    private class FlipCardActionHandler(private val fragment: RewardTaskFragment) : (String, String) -> Unit {
        override fun invoke(action: String, advPid: String) {
            // let (not ?.let) always builds a task, so a missing dialog manager gives a task with
            // null key, id and name.
            val task = fragment.rewardDialogManager?.currentBean().let { bean ->
                TaskItemData().apply {
                    taskKey = bean?.taskKey
                    taskId = bean?.taskId
                    taskName = bean?.taskName
                }
            }
            fragment.loadRewardVideoAd(task, object : RewardAdCallback() {
                override fun onAdResult(params: LoadRewardAdParams?, isReward: Boolean, rewardAmount: Float, rewardType: String?, extra: MutableMap<String, Any>?) {
                    fragment.handleRewardAdResult(params, isReward, rewardAmount, rewardType, extra) {
                        fragment.requestFlipCardNextStep()
                    }
                }
            }, pid = advPid.ifEmpty { null })
        }
    }
}
