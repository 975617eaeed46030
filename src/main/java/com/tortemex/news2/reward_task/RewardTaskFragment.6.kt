package com.tortemex.news2.reward_task

import android.app.Dialog
import androidx.core.view.isVisible
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardHomeBigTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.bean.Sign
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.withdraw.WithdrawHomeActivity
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.EmptyUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.ViewUtil
import com.jaltavia.app.BaseFragment
import account.LoginHelper
import dialog.DialogHelper
import ext.invisible
import ext.setOnMultiClickListener
import ext.visible
import log.Logger
import report.TaskReporter
import withdraw.FixedWithdrawDAO

class RewardTaskFragment : BaseFragment() {
    companion object

    /**
     * The dialog can be read outside the class but is replaced only by requestFixedWithdraw.
     */
    var loadingDialog: Dialog? = null
        private set
    private var fromNewbieFlag = false
    private var currentTask: TaskItemData? = null
    private var tenRedPacketsBean: TenRedPacketsBean? = null

    private var pageId: String? = null
    private var pageTag: String? = null

    lateinit var homeBinding: RewardTaskHomeFragmentBinding
    private lateinit var newbieSignBinding: RewardHomeNewbieSignLayoutBinding
    private lateinit var dailySignBinding: RewardHomeDailySignLayoutBinding
    private lateinit var newbieTaskBinding: RewardHomeNewbieTaskLayoutBinding
    private lateinit var diamondBinding: RewardHomeDiamondLayoutBinding
    private lateinit var dailyTaskBinding: RewardHomeDailyTaskLayoutBinding
    private lateinit var bigTaskBinding: RewardHomeBigTaskLayoutBinding

    private var taskHomeData: TaskHomeData? = null

    private val dailySignLazy = lazy { RewardTopBannerBindingAdapter() }
    private var newbieSignAdapter: NewbieSignAdapter? = null
    private var dailySignAdapter: DailySignAdapter? = null

    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var diamondPosAdapter: DiamondPosAdapter? = null

    /**
     * Holds the section order last applied to containerLl. It is compared with showOrder to decide
     * whether the sections must be rebuilt.
     */
    private val pendingActionTypes = ArrayList<String>()

    /**
     * 记录当天及下一天的签到奖励
     */
    private fun updateSignRewards(signInfo: Sign) {
        // Today's entry is the first one whose date equals current_date. If none matches, or the
        // list is empty, pageId and pageTag keep their previous values.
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
                    // The next day wraps to index 0 when today is the last entry. For example,
                    // with 7 entries and today at index 6, pageTag comes from index 0.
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

    private val dailyTaskLazy = lazy { GroMoreInsertFullAdRender() }
    private fun getDailyAdapter(): GroMoreInsertFullAdRender {
        return dailyTaskLazy.value
    }

    private val bigTaskLazy = lazy { GroMoreRewardAdManager() }

    /**
     * Rebuilds containerLl only when the section order changes, or on first use. Otherwise the
     * attached section views are left untouched.
     */
    private fun renderShowOrder2() {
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

        // The default order applies only when showOrder is null and nothing was applied before. An
        // empty showOrder on first load adds no sections.
        if (taskHomeData?.showOrder == null && pendingActionTypes.isEmpty()) {
            pendingActionTypes.add("sign")
            pendingActionTypes.add("newbieTaskList")
            pendingActionTypes.add("taskList")
            needReAdd = true
        }
        if (needReAdd) {
            Logger.d("RewardTaskFragment", "renderShowOrder($needReAdd)----->need需要重新移除排序View")
            // Everything is detached before re-adding, because a view can have only one parent.
            // addView throws if a root is still attached.
            homeBinding.containerLl.removeAllViews()
            for (i in 0 until pendingActionTypes.size) {
                val action = pendingActionTypes[i]
                // Each binding is inflated once and reused across rebuilds, so its content
                // survives a reorder. Unknown keys add nothing.
                when (action) {
                    "sign" -> {
                        if (!::newbieSignBinding.isInitialized) newbieSignBinding =
                            RewardHomeNewbieSignLayoutBinding.inflate(layoutInflater, null, false)
                        if (!::dailySignBinding.isInitialized) dailySignBinding =
                            RewardHomeDailySignLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(newbieSignBinding.root)
                        homeBinding.containerLl.addView(dailySignBinding.root)
                    }
                    "newbieTaskList" -> {
                        if (!::newbieTaskBinding.isInitialized) newbieTaskBinding =
                            RewardHomeNewbieTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(newbieTaskBinding.root)
                    }
                    "taskList" -> {
                        if (!::dailyTaskBinding.isInitialized) dailyTaskBinding =
                            RewardHomeDailyTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(dailyTaskBinding.root)
                    }
                    "diamondPosition" -> {
                        if (!::diamondBinding.isInitialized) diamondBinding =
                            RewardHomeDiamondLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(diamondBinding.root)
                    }
                    "largeAmountZone" -> {
                        if (!::bigTaskBinding.isInitialized) bigTaskBinding =
                            RewardHomeBigTaskLayoutBinding.inflate(layoutInflater, null, false)
                        homeBinding.containerLl.addView(bigTaskBinding.root)
                    }
                }
            }
        } else {
            Logger.d("RewardTaskFragment", "renderShowOrder($needReAdd)----->不需要重新移除排序View")
        }
    }

    private var fromNewbie = true

    private fun taskTypeName(fromNewbie: Boolean) =
        if (fromNewbie) StatConstants.ActionType.newuser.toString() else StatConstants.ActionType.daily.toString()

    private fun handleTaskJob(fromNewbie: Boolean = true, data: TaskItemData, fromTask: Boolean = false) {
        TaskReporter.onTaskStart(data.taskId)
        val curType = taskTypeName(fromNewbie)
        // The "gotojob" action is reported only when the job is not started from a task.
        if (!fromTask) {
            TaskStatistics.reportAction(
                ActionBean().apply {
                    // The action type is the newbie or daily prefix followed by the suffix.
                    type = "$curType${StatConstants.ActionType._gotojob}"
                    id = data.taskKey
                }
            )
        }
        runAdTask(data, AdCallback(curType, data, this))
    }

    /**
     * 登录时显示顶部动画，并按屏幕宽度等比设置其高度
     */
    private fun renderTopBg() {
        val isLogin = LoginHelper.isLogin()
        homeBinding.taskTopLottie.let {
            it.isVisible = isLogin
            it.post {
                // The height keeps a fixed ratio to the screen width. For example, a width of 1080
                // px gives 1080 / 1.6304348 ≈ 662 px.
                val height = (DisplayUtil.getScreenWidth(context) / 1.6304348f).toInt()
                val layoutParams = it.layoutParams
                // The height is set inside post(), and layoutParams may still be null; in that
                // case nothing is resized.
                layoutParams?.height = height
                it.layoutParams = layoutParams
            }
        }
        homeBinding.taskTopBgIv.isVisible = !isLogin
    }

    private fun handleVideoTaskJob(fromNewbie: Boolean, data: TaskItemData) {
        TaskReporter.onTaskStart(data.taskId)
        val curType = taskTypeName(fromNewbie)
        // The result and reward handling matches AdCallback, but no "gotojob" action is reported
        // here.
        runAdTask(data, object : RewardAdCallback {
            override fun onAdResult(
                params: LoadRewardAdParams,
                rewardVerify: Boolean,
                rewardAmount: Float,
                rewardName: String,
                msg: Map<String, Any>
            ) {
                handleRewardMotivation(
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
                setSignStateFromFragment(true)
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
     * Every sign is followed by a comma, trailing one included. For example, signs a and b give
     * "a,b,", and an empty list gives "".
     */
    private fun joinDiamondSigns(dDiamonds: ArrayList<TaskItemData>): String {
        var str = ""
        for (diamond in dDiamonds) {
            str = str + diamond.diamondItemSign + ","
        }
        return str
    }

    private fun renderUI2() {
        Logger.d("RewardTaskFragment", "renderUI() called  mNewTrialsFeeTaskItemData->$currentTask")
        // Rendering is skipped when the activity is destroyed, the home binding is not yet
        // inflated, or the fragment is leaving.
        if (ViewUtil.isActivityDestroyed(activity)) return
        if (!::homeBinding.isInitialized) return
        if (isDetached || isRemoving) return
        // runOnUiThread runs at once on the main thread and posts otherwise, so every view update
        // below happens on the main thread.
        activity?.runOnUiThread {
            // The section order is rebuilt first, before the sections are filled.
            renderShowOrder2()
            renderRewardInfo()

            updateNewbieSign()
            refreshDailyTaskList()
            refreshExtraZone()
            updateDailySign()

            updateNewbieTask()
            refreshBigTaskZone()
            refreshDiamondZone()
            updateNewbieVisibility()

            refreshTaskEntry()
            showTenRedPacketsDialog()
        }
    }

    /**
     * 请求固定提现任务，不显示加载框时直接提现
     */
    private fun requestFixedWithdraw(showLoading: Boolean) {
        // With a loading dialog, the fixed withdraw task is requested and the dialog is dismissed
        // on both success and failure. Without it, the withdraw runs directly.
        if (showLoading) {
            loadingDialog = RewardDialogs.createLoadingDialog(activity)
            DialogHelper.show(loadingDialog)
            FixedWithdrawDAO.requestFixedWithdrawTask(false, true, object : RequestCallback<FixedWithdrawTaskBean> {
                override fun onRequestDataSuccess(data: FixedWithdrawTaskBean?) {
                    DialogHelper.dismiss(loadingDialog)
                }

                override fun onRequestDataFail(msg: String?) {
                    DialogHelper.dismiss(loadingDialog)
                    // A failure with a null message only dismisses the dialog and shows no toast.
                    if (msg != null) {
                        RewardToast.show(msg)
                    }
                }
            }, activity)
        } else {
            FixedWithdrawDAO.autoWithdraw(activity)
        }
    }

    private fun renderRewardInfo() {
        val isLogin = LoginHelper.isLogin()
        val rewardInfo = taskHomeData?.reward_info
        // The withdraw card is shown only for a logged-in user with non-empty reward info.
        val visible = isLogin && EmptyUtils.isNotEmpty(rewardInfo)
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

        // Listeners are set again on every render. Both handlers ignore clicks that come within
        // 800 ms of the previous one.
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
            // The lambda uses the rewardInfo captured in this render, which may be null.
            setTitleText(rewardInfo?.income_url)
        }
    }

    private fun requestHomeData() {
        loadHomeData(object : TaskMarker {})
    }

    /**
     * Only the first task whose status is 0 or 1 is flagged, and the method returns true for it.
     * Flags set on earlier calls are never cleared.
     */
    private fun markHandAnimTask(taskList: ArrayList<TaskItemData>?): Boolean {
        // A null list or a list with no actionable task returns false and flags nothing.
        if (taskList == null) return false
        for (index in 0 until taskList.size) {
            val value = taskList[index]
            //0可执行，1可领取
            val showHandAnim = value.statusCode == 0 || value.statusCode == 1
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
        return dailySignLazy.value
    }

    private fun loadHomeData(action: TaskMarker) {
        RewardTaskDAO.notifyActivityEvent(activity, action)
    }

    /**
     * The fragment is passed in so the ad result can run its motivation handling and sign state
     * update.
     */
    private class AdCallback(
        private val curType: String,
        private val data: TaskItemData,
        private val fragment: RewardTaskFragment
    ) : RewardAdCallback {
        override fun onAdResult(params: LoadRewardAdParams, z1: Boolean, f3: Float, s1: String, map: Map<String, Any>) {
            fragment.handleRewardMotivation(params, z1, f3, s1, map, MotivationCallback(fragment))
        }
        override fun onAdClosed() {
            Logger.d("RewardTaskFragment", "rewardAdShow() called---->")
        }
        override fun onAdReward() {
            Logger.d("RewardTaskFragment", "rewardClose() called---->")
            // A granted reward marks the sign state as true on the fragment.
            fragment.setSignStateFromFragment(true)
        }
        override fun onAdClicked() {
            TaskStatistics.reportActionWithId(
                "$curType${StatConstants.ActionType._jobsucc_videosucc}",
                data.taskKey
            )
        }
    }

    /**
     * The success dialog needs currentTask. When currentTask is null, only a log line is written.
     */
    private class MotivationCallback(
        private val fragment: RewardTaskFragment
    ) : MotivationListener {
        override fun showMotivationSuccess(title: String) {
            fragment.currentTask?.let { task ->
                fragment.showFinishDialog(title, task, fragment.fromNewbieFlag)
            } ?: Logger.d("RewardTaskFragment", "showMotivationResult() called mNewTrialsFeeTaskItemData=NULL")
        }
        override fun showMotivationFail() {
            fragment.showMotivationResult2()
        }
    }
}
