/*
 * Shows the result of a withdrawal passed in as an Intent extra and, for one result code, offers a
 * rewarded-video speed-up. start() puts the WithdrawResultBean into the Intent and obtainExtras
 * reads it back. onCreate inflates the binding, wires the buttons, picks the header icon from the
 * result code, then may show the accelerate dialog and a toast. Confirming the dialog reports the
 * task and plays a rewarded video; if the video closes after a reward result, the dialog is
 * dismissed, a prompt shows and an interstitial loads. The rewardVerified flag carries state from
 * the ad result callback to the close callback.
 */
package com.tortemex.news2.reward_task.withdraw

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.tortemex.news2.R
import com.tortemex.news2.databinding.RewardWithdrawResultActivityBinding
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.WithdrawResultBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.PromptWindowManager
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.StatusBarUtils
import com.jaltavia.app.BaseFragmentActivity

import app.AppConfig

import dialog.DialogHelper

import common.Logger

import report.TaskReporter

/**
 * 提现结果展示页
 */
class WithdrawResultActivity : BaseFragmentActivity() {

    /**
     * Null when the extra is missing; every read goes through safe calls, so a missing bean gives
     * the fallback icon, no toast and no dialog.
     */
    private var withdrawResult: WithdrawResultBean? = null

    /**
     * Assigned in onCreate before initViews and renderViews use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RewardWithdrawResultActivityBinding

    private var accelerateDialog: Dialog? = null
    /**
     * Set by the rewarded ad's result callback, then read and reset to false in onAdClosed, so one
     * verified view triggers the follow-up once.
     */
    private var rewardVerified: Boolean = false // 是否激励验证成功

    /**
     * Interstitial loader used by loadInterstitialAdOnSuccess and released in onDestroy.
     */
    private val rewardAdLoader: GroMoreInsertFullAdRender = GroMoreInsertFullAdRender()

    override fun obtainExtras() {
        super.obtainExtras()
        // Cast to a nullable type: null stays null, but a value of another type would throw
        // ClassCastException.
        withdrawResult = getExtra(KEY_WITHDRAW_RESULT_DATA) as WithdrawResultBean?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RewardWithdrawResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
        initViews()
        renderViews()
        createAccelerateDialog()

        val message = withdrawResult?.data?.toast
        // Null and empty toasts are skipped; the text shown is read again from the bean rather
        // than taken from message.
        if (message.isNullOrEmpty().not()) {
            // 弹出Toast提示消息
            PromptWindowManager.getInstance().showExitToast(withdrawResult?.data?.toast)
        }
    }

    /**
     * Reached from the dialog's dismiss, after a verified ad closes, or directly when there is no
     * dialog data; it still loads only for code 200001 with isGromoreAflow() true.
     */
    private fun loadInterstitialAdOnSuccess() {
        val code = withdrawResult?.code
        if (code != 200001) return

        if (PreferenceUtils.isGromoreAflow().not()) return

        // Null when redpackAdConfig is absent; it is passed to loadAd unchecked.
        val adPId = AppConfig.redpackAdConfig?.getInterstitialLoadId()
        Logger.d(TAG, "loadAd when success $adPId")
        rewardAdLoader.loadAd(this, adPId)
    }

    private fun renderViews() {
        val code = withdrawResult?.code
        // Example: 200001 gives reward_withdraw_success, 200007 gives reward_withdraw_going, and
        // null or any other code gives reward_withdraw_fail.
        val iconResId = when(code) {
            200001 -> R.drawable.reward_withdraw_success
            200007 -> R.drawable.reward_withdraw_going
            else -> R.drawable.reward_withdraw_fail
        }
        val title = ""
        val desc = ""

        binding.resultHeader.resultIcon?.setImageResource(iconResId)
        binding.resultHeader.resultTitle?.text = title
        binding.resultHeader.resultDesc?.text = desc
    }

    private fun initViews() {
        initStatusPlaceholder()
        // Safe calls skip any of these views that the binding leaves null; both history views lead
        // to the same handler.
        binding.backButton?.setOnClickListener(::onBackButtonClicked)
        binding.historyButton?.setOnClickListener(::onHistoryButtonClicked)
        binding.historyLink?.setOnClickListener(::onHistoryLinkClicked)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        clickBack()
    }

    private fun onBackButtonClicked(view: View) {
        clickBack()
    }

    private fun onHistoryButtonClicked(view: View) {
        openWithdrawHistory()
    }

    private fun onHistoryLinkClicked(v: View) {
        openWithdrawHistory()
    }

    private fun initStatusPlaceholder() {
        // The placeholder is resized only in immersive mode, to the device's status bar height.
        if (StatusBarUtils.isImmersive(this)) {
            binding.statusPlaceholder?.run {
                val params = layoutParams
                // Assigning layoutParams back makes the view request a new layout with the changed
                // height.
                params.height = DeviceUtil.getStatusBarHeight(this@WithdrawResultActivity)
                layoutParams = params
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardAdLoader.onDestroy()
    }

    private fun clickBack() {
        // Drops taps that isFastDoubleClick(800) flags, so the back report and finish run once per
        // burst of taps.
        if (ClickUtils.isFastDoubleClick(800)) return

        TaskStatistics.reportActionType("cashsuccess_back")
        finish()
    }

    private fun doRewardMotivation(
            params: LoadRewardAdParams?,
            rewardVerify: Boolean,
            rewardAmount: Float,
            rewardName: String?,
            customData: MutableMap<String, Any>?,
            listener: MotivationListener
    ) {
        Logger.d(TAG, "doRewardMotivation, params=$params")
        RewardTaskDAO.doRewardMotivation(me, params, rewardVerify, rewardAmount, rewardName, customData, listener)
    }

    /**
     * Takes key, id and name from the dialog data and starts a rewarded video with reward 0; the
     * callback decides what follows.
     */
    private fun onAccelerateConfirm(view: View) {
        // 加速
        val taskKey = withdrawResult?.data?.dialog?.taskKey ?: ""
        val taskId = withdrawResult?.data?.dialog?.taskId ?: ""
        val taskName = withdrawResult?.data?.dialog?.taskName ?: ""
        loadRewardVideoAd(taskKey, taskId, taskName, 0, object : RewardAdCallback() {
            override fun onAdResult(
                params: LoadRewardAdParams?,
                rewardVerify: Boolean,
                rewardAmount: Float,
                rewardName: String?,
                customData: MutableMap<String, Any>?
            ) {
                Logger.d(TAG, "onRewardVerify: ------>  rewardVerify = $rewardVerify, rewardAmount = $rewardAmount, rewardName = $rewardName, customData = $customData")
                // Set before the motivation request answers, so onAdClosed proceeds even if
                // onMotivationData never arrives.
                rewardVerified = true
                doRewardMotivation(params, rewardVerify, rewardAmount, rewardName, customData, object : MotivationListener {
                    override fun onMotivationData(responseBean: MotivationBean) {
                        rewardVerified = true
                    }
                })
            }

            override fun onAdClosed() {
                Logger.d(TAG, "createWithdrawAccelerateDialog  rewardClose() called rewardVerifySuccess：${rewardVerified}")
                super.onAdClosed()
                // If onAdResult never fired, closing the video leaves the dialog open and loads no
                // interstitial.
                if (rewardVerified) {
                    DialogHelper.dismiss(accelerateDialog)
                    RewardPromptToaster.showSpeedUpPrompt()
                    loadInterstitialAdOnSuccess()
                    rewardVerified = false
                }
            }

            override fun onAdClicked() {
                // The action type is built by joining two StatConstants values, and is reported
                // with this task's key.
                TaskStatistics.reportActionWithId("" + StatConstants.StatActionTypes.daily + StatConstants.StatActionTypes._jobsucc_videosucc, taskKey)
            }

        })
    }
    private fun loadRewardVideoAd(
            taskKey: String?,
            taskId: String,
            taskName: String?,
            taskReward: Int?,
            callback: RewardAdCallback
    ) {
        // The task is reported before the placement check, so it is sent even when no ad plays; in
        // that case the callback is never called.
        TaskReporter.reportTask(taskId)

        val pid = AppConfig.redpackAdConfig?.motivationInnerPage
        if (pid.isNullOrEmpty()) {
            Logger.w(TAG, "loadRewardVideoAd pid=$pid")
            return
        }

        val params = LoadRewardAdParams().apply {
            codeId = pid

            rewardType = ""
            this.taskKey = taskKey ?: ""
            this.taskName = taskName ?: ""
            rewardAmount = taskReward ?: 0
            vertical = 1 // 横竖屏参数
            // Whole seconds since the epoch, e.g. 1234567 ms becomes "1234".
            time = "" + System.currentTimeMillis() / 1000
        }
        getRewardVideoRenderManager().showAd(me, params, callback)
    }

    /**
     * Unlike the confirm path, this closes the dialog and loads the interstitial at once, without
     * waiting for a video.
     */
    private fun onAccelerateDismiss(view: View?) {
        DialogHelper.dismiss(accelerateDialog)
        loadInterstitialAdOnSuccess()
    }

    /**
     * Uses the same code and flag gate as loadInterstitialAdOnSuccess; with dialog data it shows
     * the dialog, otherwise it goes straight to the interstitial.
     */
    private fun createAccelerateDialog() {
        val code = withdrawResult?.code
        if (code != 200001) return

        if (PreferenceUtils.isGromoreAflow().not()) return

        val acceBean = withdrawResult?.data?.dialog
        if (acceBean != null) {
            accelerateDialog = RewardDialogs.createWithdrawAccelerateDialog(
                    me,
                    acceBean.money ?: "",
                    {
                        onAccelerateConfirm(it)
                    },
                    {
                        onAccelerateDismiss(it)
                    },
                    false
            )
            DialogHelper.show(accelerateDialog)
        } else {
            loadInterstitialAdOnSuccess()
        }
    }

    private fun openWithdrawHistory() {
        if (ClickUtils.isFastDoubleClick(800)) {
            return
        }

        TaskStatistics.reportActionType("cashsuccess_his")
        WithdrawHistoryActivity.start(this)
    }

    /**
     * Built on the first getRewardVideoRenderManager call, so it is created only once a rewarded
     * video is requested.
     */
    private val renderManager: Lazy<GroMoreRewardAdManager> = lazy { GroMoreRewardAdManager() }

    private fun getRewardVideoRenderManager(): GroMoreRewardAdManager {
        return renderManager.value
    }

    companion object Launcher {
        private const val TAG = "WithdrawResultActivity"
        private const val KEY_WITHDRAW_RESULT_DATA = "KEY_WITHDRAW_RESULT_DATA"

        fun start(context: Context?, bean: WithdrawResultBean) {
            // A null context is ignored without starting anything.
            if (context == null) return

            val intent = Intent(context, WithdrawResultActivity::class.java)
            // Stored under the key obtainExtras reads; this putExtra overload needs
            // WithdrawResultBean to be Parcelable or Serializable.
            intent.putExtra(KEY_WITHDRAW_RESULT_DATA, bean)
            context.startActivity(intent)
        }

    }
}
