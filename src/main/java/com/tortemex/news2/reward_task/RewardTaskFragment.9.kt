package com.tortemex.news2.reward_task

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarInnerBean
import com.tortemex.news2.reward_task.happylottery.HappyLotteryActivity
import com.tortemex.news2.reward_task.withdraw.WithdrawHomeActivity
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.third_ad.qumeng.QuMengPelviLorRender
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.StatusBarUtils
import com.tortemex.news2.widget.recyclerview_divider.HorizontalItemDecoration
import com.jaltavia.app.BaseFragment
import com.jaltavia.view.banner.Banner
import rewardcallback.BeanCallback
import rewardcallback.SignItemListener
import rewardcallback.TaskItemClickListener
import app.net.log.Logger
import reward.dialog.EasyEarnDialog
import reward.dialog.TaskHomeController
import app.AppConfig
import og.RedPacketRepository
import pj.Logger as AppLogger
import ug.TaskReporter
import obdedex.web.ObdeDexEntryLauncher
import yh.LoginHelper

/**
 * Reward task home screen.
 */
class RewardTaskFragment : BaseFragment() {

    private var banner: Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>? = null

    private var miniProgramLayer: MiniProgramLayerBean? = null

    private var lastShownTime: Long = 0L

    private lateinit var newbieSignLayoutBinding: RewardHomeNewbieSignLayoutBinding

    private lateinit var newbieTaskLayoutBinding: RewardHomeNewbieTaskLayoutBinding

    private lateinit var diamondLayoutBinding: RewardHomeDiamondLayoutBinding

    private lateinit var dailySignLayoutBing: RewardHomeDailySignLayoutBinding

    private var homeController: TaskHomeController? = null

    private var rewardCallback: EasyEarnDialog? = null

    private var taskHomeData: TaskHomeData? = null

    private var newbieSignAdapter: NewbieSignAdapter? = null

    private var newbieTaskAdapter: NewbieTaskAdapter? = null

    private var diamondPosAdapter: DiamondPosAdapter? = null

    private var clickedTask: TaskItemData? = null

    private var isAdLoading = false

    private var isAdShowing = false

    private var tenRedPacketsBean: TenRedPacketsBean? = null

    private fun initDiamondView() {
        // The binding is inflated only once, so calling this again reuses the same views and only
        // replaces the layout manager and adapter.
        if (!::diamondLayoutBinding.isInitialized) {
            diamondLayoutBinding = RewardHomeDiamondLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = diamondLayoutBinding.recyclerView
        // Diamond entries are laid out four per row.
        recyclerView.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        diamondPosAdapter = DiamondPosAdapter(object : BeanCallback<TaskItemData> {
            override fun onItemClick(bean: TaskItemData, position: Int) {
                // Every diamond click is flagged as coming from the diamond grid, so statistics
                // use the gift sub-nav type. It counts as a newbie task only while the sign block
                // is the seven-day new-user sign.
                showTask(bean, taskHomeData?.sign?.taskKey == "new_sign_seven_days", true)
            }
        }) {
            refreshDailySignFromFragment()
        }
        recyclerView.adapter = diamondPosAdapter
    }

    private fun handleLotteryTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        startActivity(Intent(context, HappyLotteryActivity::class.java))
        val bean = ActionBean()
        // Statistics type: tasks opened from the diamond grid report the gift sub-nav type, others
        // report the newbie or normal task type plus the go-to-job suffix.
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.report(bean)
    }

    private fun initNewbieSignView() {
        if (!::newbieSignLayoutBinding.isInitialized) {
            newbieSignLayoutBinding = RewardHomeNewbieSignLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = newbieSignLayoutBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, changing one sign cell does not animate the whole row.
        recyclerView.itemAnimator = null
        newbieSignAdapter = NewbieSignAdapter(recyclerView.context, object : SignItemListener {
            override fun onItemClick(item: SignItem?, position: Int) {
                // 签到的点击分发
                if (!LoginHelper.isLoggedIn()) {
                    gotoLogin()
                    return
                }
                // Type 1 signs in and type 2 claims the sign red packet. A null item or any other
                // type is ignored.
                when (item?.localItemType) {
                    1 -> signIn(taskHomeData?.sign, item)
                    2 -> receiveSignRedPacket(item)
                }
            }
        }).also {
            // Stable ids let the adapter keep items matched by id across updates.
            it.setHasStableIds(true)
        }
        recyclerView.adapter = newbieSignAdapter
    }

    private fun handleObdeDexTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        ObdeDexEntryLauncher.launch(activity)
        val taskKey = data.taskKey
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.report(bean)
    }

    private fun initNewbieTaskView() {
        if (!::newbieTaskLayoutBinding.isInitialized) {
            newbieTaskLayoutBinding = RewardHomeNewbieTaskLayoutBinding.inflate(layoutInflater, null, false)
        }
        val recyclerView = newbieTaskLayoutBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // 指定分隔高度
        val px = DisplayUtil.dpToPx(12f)
        recyclerView.addItemDecoration(HorizontalItemDecoration(px))

        newbieTaskAdapter = NewbieTaskAdapter(context, object : TaskItemClickListener {
            override fun onItemClick(item: TaskItemData, position: Int) {
                showTask(item, true)
            }
        })
        recyclerView.adapter = newbieTaskAdapter
    }

    private fun scrollToDailySignTodayIfNeed(dailySignList: ArrayList<SignItem>) {
        // Without a server date there is nothing to match, so the list is left where it is.
        val serverDate = taskHomeData?.current_date ?: return
        // Only the first item whose date equals the server date is scrolled to, aligned to the
        // start with zero offset. If no item matches, nothing scrolls.
        run loop@ {
            dailySignList.forEachIndexed { index, item ->
                if (serverDate == item.date) {
                    AppLogger.debug("RewardTaskFragment", "scrollToDailySignTodayIfNeed, current date=$serverDate, index=$index")
                    (dailySignLayoutBing.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 0)
                    return@loop
                }
            }
        }
    }

    private fun handleObdeDexSecondaryTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        ObdeDexEntryLauncher.launchSecondary(activity)
        val taskKey = data.taskKey
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.report(bean)
    }

    private fun adjustTopViewHeight() {
        // Only an immersive status bar needs the placeholder; otherwise it keeps its layout
        // height.
        val statusBarVisible = activity is Activity && StatusBarUtils.isImmersive(activity as Activity)
        if (statusBarVisible) {
            binding.statusBarPlaceholder.apply {
                val layoutParams = layoutParams
                layoutParams.height = DeviceUtil.getStatusBarHeight(activity)
                // The params are assigned back so the new height goes through setLayoutParams and
                // triggers a relayout.
                this.layoutParams = layoutParams
            }
        }
    }

    private fun scrollToNewbieSignTodayIfNeed(newbieSignList: ArrayList<SignItem>) {
        // Same rule as the daily sign list: it stops at the first date match, and does nothing
        // without a server date or a match.
        val serverDate = taskHomeData?.current_date ?: return
        run loop@ {
            newbieSignList.forEachIndexed { index, item ->
                if (serverDate == item.date) {
                    AppLogger.debug("RewardTaskFragment", "scrollToNewbieSignTodayIfNeed, current date=$serverDate, index=$index")
                    (newbieSignLayoutBinding.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 0)
                    return@loop
                }
            }
        }
    }

    private fun handleWithdrawTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        // Withdraw tasks open nothing directly; they only trigger a withdraw data request.
        requestWithdrawData(true)
        val bean = ActionBean()
        if (isFromDiamond) {
            bean.type = StatConstants.ActionType.gift_subnav.toString()
        } else {
            bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        }
        bean.id = taskKey
        TaskStatistics.report(bean)
    }

    private fun initBanner(rootView: View) {
        // If the layout has no banner view, banner stays null and none of the setup runs.
        banner = rootView.findViewById<Banner<WithdrawalScrollbarInnerBean, RewardTopBannerBindingAdapter>>(R.id.banner)?.apply {
            setAdapter(topBannerAdapter())
            setIndicatorGravity(1)
            setOnBannerListener(this@RewardTaskFragment)
            setOnBannerItemClick { data, position -> onBannerItemSelected(data, position) }
        }
    }

    private fun handleNewUserTask(data: TaskItemData) {
        TaskReporter.reportTaskClick(data.taskId)
        // New-user tasks claim their reward right away by task key instead of opening a page.
        receiveTaskReward(activity, true, data.taskKey)
        TaskStatistics.reportAction("newuser_job", data.taskKey)
    }

    private fun onBannerItemSelected(data: WithdrawalScrollbarInnerBean, position: Int) {
        Logger.debug("RewardTaskFragment", "OnBannerListener() called with: data = $data, position = $position")
    }

    private fun handleNewUserWithdrawTask(data: TaskItemData) {
        TaskReporter.reportTaskClick(data.taskId)
        TaskStatistics.reportAction("${StatConstants.ActionType.newuser}${StatConstants.ActionType._gotojob}", data.taskKey)
        WithdrawHomeActivity.start(context, "gift")
    }

    /**
     * Builds a task from the bean currently shown in the dialog with a fixed reward of 10. If
     * there is no dialog bean, the task key is null, so the configured inner-page placement is
     * used.
     */
    private fun showDialogRewardVideoAd() {
        val data = TaskItemData()
        data.taskName = ""
        data.rewardType = rewardCallback?.currentBean()?.taskName
        data.reward = 10
        data.taskKey = rewardCallback?.currentBean()?.taskKey
        data.taskId = rewardCallback?.currentBean()?.taskId
        loadRewardVideoAd(data, object : RewardAdCallback {
            override fun onRewardVerify(
                params: LoadRewardAdParams?,
                rewardVerify: Boolean,
                rewardAmount: Float,
                rewardName: String?,
                extraInfo: Map<String, Any>?
            ) {
                // After a verified reward, withdraw data is requested again so the screen shows
                // the new balance.
                onRewardVerified(params, rewardVerify, rewardAmount, rewardName, extraInfo) {
                    requestWithdrawData(true)
                }
            }

            override fun onAdClosed() {}
        })
    }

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
        // The click is reported before the mini program opens.
        TaskStatistics.report(bean)
        openMiniProgram(data.taskButtonAction)
    }

    private fun loadRewardVideoAd(
        taskItemData: TaskItemData?,
        callback: RewardAdCallback,
        showDialog: Boolean = true,
        pid: String? = null,
        showLoading: Boolean = true,
        shouldSkip: Boolean = true
    ) {
        // A null task loads nothing and leaves the callback uncalled.
        if (taskItemData == null) {
            return
        }
        // Placement id order: an explicit pid wins; otherwise "easy_earn" tasks use their own
        // button action's id and every other task uses the configured inner-page id.
        val adplacementId = if (pid.isNullOrEmpty()) {
            if (taskItemData.taskKey == "easy_earn") {
                taskItemData.taskButtonAction?.adplacementId
            } else {
                AppConfig.redpackAdConfig?.motivationInnerPage
            }
        } else {
            pid
        }
        // With no usable placement id no ad is loaded; the new-sign guide is shown instead and the
        // callback is never invoked.
        if (adplacementId.isNullOrEmpty()) {
            AppLogger.warn("RewardTaskFragment", "loadRewardVideoAd pid=$adplacementId")
            showNewSignGuide2()
            return
        }
        val params = LoadRewardAdParams()
        params.codeId = adplacementId
        params.rewardType = taskItemData.rewardType
        params.taskName = taskItemData.taskName ?: taskItemData.title ?: ""
        params.rewardAmount = taskItemData.reward
        params.vertical = 1
        // Time is sent in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        params.time = "${System.currentTimeMillis() / 1000}"
        params.taskKey = taskItemData.taskKey
        rewardVideoAdManager().loadRewardAd(
            activity,
            params,
            callback,
            showDialog = showDialog,
            showLoading = showLoading,
            shouldSkip = shouldSkip
        )
    }

    private fun handleDefaultTask(data: TaskItemData, isNewbieTask: Boolean) {
        val taskKey = data.taskKey
        TaskReporter.reportTaskClick(data.taskId)
        val bean = ActionBean()
        // Default tasks ignore where the click came from and always report the task-type
        // statistic.
        bean.type = taskTypeName(isNewbieTask) + StatConstants.ActionType._gotojob
        bean.id = taskKey
        TaskStatistics.report(bean)
    }

    private fun handleQuMengTask(data: TaskItemData, isNewbieTask: Boolean, isFromDiamond: Boolean) {
        // A click from the diamond grid clears the last shown time before the task is handled.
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
        // The site is appended to the key, so a missing button action or site gives an id like
        // "abc_null".
        bean.id = "${taskKey}_${data.taskButtonAction?.site}"
        TaskStatistics.report(bean)
        QuMengPelviLorRender.handleTaskClick(data.taskButtonAction)
    }

    /**
     * Returns false when the bean has no data. Missing counts are read as 0, so a total of 0
     * always counts as complete and never animates; with 3 of 10 done it shows only if the enter
     * animation has not been shown yet.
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
        TaskStatistics.report(bean)
        // The URL comes from the task's button action and may be null when the task has no action.
        ExtensionRouter.openUrl(activity, data.taskButtonAction?.url)
    }
}
