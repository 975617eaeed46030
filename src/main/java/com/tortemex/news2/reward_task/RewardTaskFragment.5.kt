package com.tortemex.news2.reward_task

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSONObject
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.BigTaskAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.Sign
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.SignResultBean
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TaskRuleData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawResultBean
import com.tortemex.news2.reward_task.ten.TenRedPacketsActivity
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ChannelNavigator
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.StatConstants
import com.jaltavia.app.BaseFragment
import account.LoginHelper
import app.AppConfig
import dialog.DialogHelper
import log.Logger
import reward.dialog.EasyEarnDialog
import reward.dialog.RewardDialogManager
import popup.RewardGuideDialog
import prefs.PreferenceUtils
import redpacket.RedPacketRepository
import report.TaskReporter
import withdraw.WithdrawApi
import withdraw.WithdrawNotifier
import withdraw.WithdrawRequestCallback

class RewardTaskFragment : BaseFragment() {

    lateinit var homeBinding: RewardTaskHomeFragmentBinding

    private var miniProgramLayerBean: MiniProgramLayerBean? = null
    private var lastShownTime: Long = 0L
    private var fromRewardHome = false

    private lateinit var newbieSignBinding: RewardHomeNewbieSignLayoutBinding
    private lateinit var newbieTaskBinding: RewardHomeNewbieTaskLayoutBinding

    private var currentDialog: Dialog? = null
    private var easyEarnDialog: EasyEarnDialog? = null
    private var rewardDialogManager: RewardDialogManager? = null
    private var isRewardDialogShown = false
    private var rewardGuideDialog: RewardGuideDialog? = null
    private var isEasyEarnDialogPending = false

    private var taskHomeData: TaskHomeData? = null
    private var newbieSignAdapter: NewbieSignAdapter? = null
    private var pageSource: String? = null
    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var bigTaskAdapter: BigTaskAdapter? = null
    private var isHomeDataLoaded = false
    private var currentTask: TaskItemData? = null
    private var isDialogOpen = false
    private var isTaskFinished = false
    private var needRefresh = false
    private var motivationBean: MotivationBean? = null
    private var exposedTaskKeys = ArrayList<String>()

    private fun setupViews() {
        // Skips all setup if the binding is not inflated yet, because every step below reads
        // homeBinding.
        if (!::homeBinding.isInitialized) return
        renderLottie()
        bindVideoEntry()
        renderRewardInfo()
    }

    private fun bindVideoEntry() {
        val loggedIn = LoginHelper.isLogin()
        homeBinding.taskTopLoginIv.run {
            visibility = if (loggedIn) View.GONE else View.VISIBLE
            setOnClickListener { onActionClick(this@RewardTaskFragment, it) }
        }
    }

    private fun bindRuleText(ruleData: TaskRuleData) {
        if (!::homeBinding.isInitialized) return
        homeBinding.taskRuleTv?.let { ruleTv ->
            ruleTv.visibility = if (ListUtils.isBlank(ruleData.content)) View.VISIBLE else View.GONE
            ruleTv.setOnClickListener { onRuleTextClick(ruleTv, ruleData, it) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateNewbieSign() {
        val isNewbieSignTask = taskHomeData?.sign?.taskKey == "new_sign_seven_days"
        val rewardList = taskHomeData?.sign?.rewardList
        val shouldShowSign = isNewbieSignTask && ListUtils.isBlank(rewardList)
        // The bindings are lateinit, and reading one before inflation would throw
        // UninitializedPropertyAccessException, so the update is skipped instead.
        if (!::newbieSignBinding.isInitialized) return
        if (!shouldShowSign) {
            newbieSignBinding.newbieSignLayout.visibility = View.GONE
            return
        }
        newbieSignBinding.newbieSignLayout.visibility = View.VISIBLE
        // With a null list the layout stays visible but the adapter keeps its previous data.
        if (rewardList != null) {
            newbieSignAdapter?.setData(taskHomeData?.current_date, rewardList)
            newbieSignAdapter?.notifyDataSetChanged()
            scrollToNewbieSignTodayIfNeed(rewardList)
        }
        val signBtn = newbieSignBinding.newbieSignBtn
        // A missing sign or any todaySigned other than 1 leaves the button visible.
        signBtn.visibility = if (taskHomeData?.sign?.todaySigned == 1) View.GONE else View.VISIBLE
        signBtn.setOnClickListener { onTodaySignClick(this, it) }
    }

    private fun updateNewbieTask() {
        val newbieTaskList = taskHomeData?.newbieTaskList
        val shouldShowTask = ListUtils.isBlank(newbieTaskList)
        if (!::newbieTaskBinding.isInitialized) return
        newbieTaskBinding.newbieTaskLayout.visibility = if (shouldShowTask) View.VISIBLE else View.GONE
        if (newbieTaskList != null) {
            newbieTaskAdapter?.setData(newbieTaskList)
            newbieTaskAdapter?.notifyDataSetChanged()
        }
    }

    private fun showSignRewardDialog(sign: Sign?, signItem: SignItem) {
        // A null sign shows no dialog and reports nothing.
        sign ?: return
        DialogHelper.show(
            RewardDialogs.createSignNewbieDialog(context, signItem,
                { onWatchVideoSignClick(this, sign, signItem, it) },
                { onSignItemClick(this, signItem, it) },
                { onSignDismissClick(this, sign, it) })
        )
        TaskStatistics.report("newuser_7daycoin_pop")
        // The leading "" makes + build a String from the two action-type constants whatever their
        // types.
        TaskStatistics.reportTask("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc, taskHomeData?.sign?.taskKey)
    }

    private fun showEasyEarnDialog() {
        // Cleared before showing, so a pending show is not repeated.
        isEasyEarnDialogPending = false
        DialogHelper.show(easyEarnDialog)
        easyEarnDialog?.startAnim()
    }

    private fun doSign(sign: Sign?, signItem: SignItem? = null) {
        sign ?: return
        // Reported before the request is sent, so it is logged even when signing later fails.
        TaskReporter.report(sign.taskId)
        val motivationReward = signItem?.motivationReward
        RewardTaskDAO.requestSign(activity, sign.taskKey, motivationReward, object : SignCallback {
            override fun onSignSuccess(bean: SignResultBean) {
                val data = bean.data
                // A success without data shows no dialog and does not reload, unlike the fail
                // path.
                if (data != null) {
                    val fragment = this@RewardTaskFragment
                    DialogHelper.show(
                        RewardDialogs.createSignSuccessDialog(
                            fragment.activity,
                            data.title,
                            "" + data.reward,
                            data.copywriting,
                            AppConfig.redpackAdConfig?.toastSuccessFeedId,
                            false,
                            data.button,
                            {
                                // Both buttons refresh task state and reload the home data the
                                // same way; they differ only in the _jobsucc_y or _jobsucc_x
                                // suffix they report.
                                RewardTaskDAO.refreshTaskState()
                                fragment.reloadHomeData()
                                TaskStatistics.reportTask("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_y, fragment.taskHomeData?.sign?.taskKey)
                            },
                            {
                                RewardTaskDAO.refreshTaskState()
                                fragment.reloadHomeData()
                                TaskStatistics.reportTask("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, fragment.taskHomeData?.sign?.taskKey)
                            })
                    )
                    TaskStatistics.report("newuser_7daycoin_pop")
                    TaskStatistics.reportTask("" + StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc, fragment.taskHomeData?.sign?.taskKey)
                }
            }

            override fun onSignFail() {
                // Reloading after a failure brings the sign area back in line with the server
                // state.
                RewardToast.show("签到失败")
                reloadHomeData()
            }
        })
        // Runs as soon as the request is issued, usually before either callback.
        TaskStatistics.reportTask("" + StatConstants.ActionType.newuser + StatConstants.ActionType._job, sign.taskKey)
    }

    private fun doRewardMotivation(
        adParams: LoadRewardAdParams,
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String?,
        customData: Map<String, Any>?,
        callback: MotivationListener
    ) {
        Logger.d(TAG, "doRewardMotivation, params=$adParams")
        RewardTaskDAO.requestRewardMotivation(activity, adParams, rewardVerify, rewardAmount, rewardName, customData, callback)
    }

    private fun showTenRedPacketsEnterAnim(bean: TenRedPacketsBean) {
        Logger.d(TAG, "showTenRedPacketsEnterAnimIfNeed() called with: bean = $bean")
        if (!shouldShowTenRedPacketsEnterAnim(bean)) {
            hideTenRedPacketsEnter()
            return
        }
        // The !! throws on null data; it is reached only after shouldShowTenRedPacketsEnterAnim
        // has accepted this bean.
        TaskReporter.report(bean.data!!.taskId)
        homeBinding.taskTenRedPacketsEnterAnimIv?.run {
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim repeat")
                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim cancel")
                    resetTenRedPacketsEnter()
                }

                // Only a normal end opens TenRedPacketsActivity; a cancel just resets the entry
                // without navigating.
                override fun onAnimationEnd(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim end")
                    resetTenRedPacketsEnter()
                    TenRedPacketsActivity.start(activity)
                }

                override fun onAnimationStart(animation: Animator) {
                    Logger.d(TAG, "showTenRedPacketsEnterAnim start")
                }
            })
            visibility = View.VISIBLE
            // Posted, so the height is applied on a later main-thread pass, after playAnimation
            // below has already started.
            post { adjustAnimationHeight(this@RewardTaskFragment, this) }
            playAnimation()
        }
        homeBinding.taskTenRedPacketsEnterAnimIv?.setOnClickListener { onTenRedPacketsEnterClick(this, it) }
        RedPacketRepository.setEnterAnimShown(true)
        // When opened from the reward home, lastShownTime goes back to 0 after every show.
        if (fromRewardHome) lastShownTime = 0L
    }

    private fun trialsFeeWithDraw(amount: Float, ecpm: String?) {
        Logger.d(TAG, "trialsFeeWithDraw() called with: amount = $amount, ecpm = $ecpm")
        // Without an ecpm no withdraw request is sent.
        if (ecpm == null) return
        val bizData = JSONObject()
        bizData.put("openid", PreferenceUtils.getString(context, "wxchat"))
        bizData.put("type", "only_one")
        bizData.put("pay_amount", "10")
        bizData.put("amount", "0.1")
        bizData.put("ecpm", ecpm)
        val bizDataJson = bizData.toJSONString()
        WithdrawApi.requestWithdraw(bizDataJson, object : WithdrawRequestCallback {
            override fun onRequestWithdrawSuccess(bean: WithdrawResultBean) {
                Logger.i(TAG, "onRequestWithdrawSuccess")
                // The callback may arrive off the main thread, so the notification is posted to
                // the UI thread; once the activity is gone it is dropped.
                activity?.runOnUiThread { WithdrawNotifier.notifySuccess() }
            }

            override fun onRequestWithdrawFail() {
                Logger.e(TAG, "onRequestWithdrawFail")
                activity?.runOnUiThread { }
            }
        })
    }

    private fun openLoginDialog() {
        // Already logged-in users get no dialog.
        if (LoginHelper.isLogin()) return
        val extension = Extension().apply { type = "login_dialog" }
        // from_reward_task tells the login dialog it was opened from this page.
        val bundle = Bundle().apply { putBoolean("from_reward_task", true) }
        ChannelNavigator.dispatchExtension(activity, extension, 1, null, -1, bundle, 0)
    }

    companion object {

        const val TAG = "RewardTaskFragment"

        private fun adjustAnimationHeight(fragment: RewardTaskFragment, lottieAnimationView: LottieAnimationView) {
            // Height follows screen width and is truncated toward zero, e.g. a width of 1080 gives
            // 1080 / 0.46182266 ≈ 2338.56, so 2338.
            val height = (DisplayUtil.getScreenWidth(fragment.activity) / 0.46182266F).toInt()
            val layoutParams = lottieAnimationView.layoutParams
            layoutParams.height = height
            lottieAnimationView.layoutParams = layoutParams
        }

        private fun onTrialFeeClick(fragment: RewardTaskFragment, newbieTrialsFeeTask: TaskItemData, view: View) {
            with(fragment) {
                // Clears the open-dialog flag before afterTrialsFeeDialogClosed runs.
                isDialogOpen = false
                TaskStatistics.reportTask(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, newbieTrialsFeeTask.taskKey)
                afterTrialsFeeDialogClosed()
            }
        }

        private fun onActionClick(fragment: RewardTaskFragment, view: View) {
            // Taps that ClickUtils reports as fast within 800 ms are ignored.
            if (!ClickUtils.isFastClick(800)) fragment.openLoginDialog()
        }

        private fun onTodaySignClick(fragment: RewardTaskFragment, view: View) {
            if (ClickUtils.isFastClick(800)) return
            if (!LoginHelper.isLogin()) {
                fragment.openLoginDialog()
                return
            }
            // Only an item named 今日 with status 1 triggers handleSignToday; if none matches, the
            // click does nothing after the login check.
            fragment.taskHomeData?.sign?.rewardList?.forEach { signItem ->
                if ("今日" == signItem.nodeName && signItem.status == 1) fragment.handleSignToday(fragment.taskHomeData?.sign, signItem)
            }
        }

        private fun onSignItemClick(fragment: RewardTaskFragment, signItem: SignItem, view: View) {
            fragment.doSign(fragment.taskHomeData?.sign, signItem)
        }

        private fun onWatchVideoSignClick(fragment: RewardTaskFragment, sign: Sign, signItem: SignItem, view: View) {
            with(fragment) {
                val signTask = TaskItemData().apply {
                    taskName = sign.taskName
                    rewardType = "gold"
                    reward = signItem.reward
                    taskKey = sign.taskKey
                    taskId = sign.taskId
                }
                showSignVideoAd(signTask, object : RewardAdCallback {
                    override fun rewardClose() {
                        Logger.d(TAG, "看视频签到  rewardClose() called")
                    }

                    override fun videoPlayComplete() {
                        Logger.d(TAG, "看视频签到  videoPlayComplete() called")
                        // Reported only when the video plays to completion; the _jobsucc_video
                        // report below is sent as soon as the ad is requested.
                        TaskStatistics.reportTask(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_videosucc, sign.taskKey)
                    }

                    override fun onRewardVerify(
                        params: LoadRewardAdParams,
                        rewardVerify: Boolean,
                        rewardAmount: Float,
                        rewardName: String?,
                        customData: Map<String, Any>?
                    ) {
                        Logger.d(TAG, "   看视频签到 onRewardVerify() called with: params = $params, rewardVerify = $rewardVerify, rewardAmount = $rewardAmount, rewardName = $rewardName, customData = $customData")
                        // A new VideoSignRewardCallback is made for each verify, holding this
                        // fragment.
                        fragment.doRewardMotivation(params, rewardVerify, rewardAmount, rewardName, customData, VideoSignRewardCallback(fragment))
                    }
                })
                TaskStatistics.reportTask(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_video, sign.taskKey)
            }
        }

        private fun onSignDismissClick(fragment: RewardTaskFragment, sign: Sign, view: View) {
            fragment.refreshSignState()
            TaskStatistics.reportTask(""+ StatConstants.ActionType.newuser + StatConstants.ActionType._jobsucc_x, sign.taskKey)
        }

        private fun onTenRedPacketsEnterClick(fragment: RewardTaskFragment, view: View) {
            Logger.d(TAG, "click TenRedPacketsEnterAnim")
            // The entry is hidden before the activity starts, so it is no longer shown when the
            // user comes back.
            fragment.hideTenRedPacketsEnter()
            TenRedPacketsActivity.start(fragment.activity)
        }

    }
}
