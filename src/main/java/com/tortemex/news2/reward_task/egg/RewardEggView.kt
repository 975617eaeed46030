/*
 * A custom egg widget drives a daily reward task. A Lottie countdown starts when the view is
 * built, and when it ends or is cancelled the hammer animation is shown. Tapping the hammer
 * fetches fresh task data and opens a gold-reward guide dialog. If the task's finish action is
 * "motivation", confirming loads a reward video ad, and the ad result is passed to the motivation
 * request, whose reply is kept in the view. setData must run before the hammer is tapped, because
 * the activity and task key come only from it.
 */
package com.tortemex.news2.reward_task.egg

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.TaskItemListener
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ClickUtils
import app.AppConfig
import dialog.DialogHelper
import common.Logger
import report.TaskReporter

class RewardEggView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Host activity and task, both set only by setData; until then they are null and hammer taps
     * do nothing.
     */
    private var activity: Activity? = null
    private var taskItem: TaskItemData? = null
    /**
     * Set by showGetGoldGuideDialog and replaced on each successful tap; kept so the non-video
     * confirm path can dismiss it.
     */
    private var rewardDialog: Dialog? = null

    /**
     * Holds the latest reply from the motivation request.
     */
    private var motivation: MotivationBean? = null
    private var rootView: View? = null
    private var countdownAnim: LottieAnimationView? = null
    private var hammerAnim: LottieAnimationView? = null
    /**
     * Created on first access, so the ad manager is only built when a video confirm actually
     * happens.
     */
    private val mRewardVideoRenderManager: GroMoreRewardAdManager by lazy { GroMoreRewardAdManager() }


    /**
     * The children are looked up before bindListeners, which uses them; a missing id gives null,
     * and the ?. calls then skip that child.
     */
    init {
        inflate(context, R.layout.reward_egg_layout, this)
        rootView = findViewById(R.id.reward_egg_root)
        countdownAnim = findViewById(R.id.reward_egg_countdown_anim_view)
        hammerAnim = findViewById(R.id.reward_egg_hammer_anim_view)

        bindListeners()
    }

    private fun onEggClicked() {
        Logger.debug(TAG, "click egg $taskItem")
        // The whole flow runs inside apply on the task key, so with no task or a null key the tap
        // is ignored; inside the block, this is the key string.
        taskItem?.taskKey?.apply {
            // When ClickUtils.isFastClick(800) returns true, the tap is dropped before any report
            // or request is made.
            if (ClickUtils.isFastClick(800)) {
                return
            }
            TaskStatistics.reportActionWithId("daily_job", this)
            // The dialog is built from the task data the DAO returns, not from taskItem, and the
            // success event uses that data's key.
            RewardTaskDAO.requestTaskInfo(activity, this, object : TaskItemListener {
                override fun onTaskItemData(taskData: TaskItemData) {
                    showGetGoldGuideDialog(taskData)
                    TaskStatistics.reportActionWithId("daily_jobsucc", taskData.taskKey)
                }
            })
        }

    }

    private fun bindListeners() {
        rootView?.setOnClickListener {
            onRootClick(it)
        }
        countdownAnim?.apply {
            setOnClickListener {
                onCountdownClick(it)
            }
            // Playback starts at construction, so the countdown runs as soon as the view exists.
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                // A cancelled countdown still reveals the hammer, but unlike onAnimationEnd it
                // leaves the countdown view visible.
                override fun onAnimationCancel(animation: Animator) {

                    Logger.debug(TAG, "renderEgg countdown onAnimationCancel")
                    hammerAnim?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger.info(TAG, "renderEgg countdown end!")
                    countdownAnim?.visibility = View.GONE
                    hammerAnim?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    Logger.info(TAG, "renderEgg countdown start ......")
                }
            })
        }
        hammerAnim?.apply {
            // Only the hammer's click leads anywhere; the root and countdown handlers have empty
            // bodies.
            setOnClickListener { onHammerClick(this@RewardEggView, it) }
        }
    }


    // 点击锤子，锤子加载看视频广告
    private fun loadRewardVideoAd(data: TaskItemData) {
        // The task is reported before the pid check, so it is counted even when no ad is shown.
        TaskReporter.report(data.taskId)
        val rewardVideoPID = AppConfig.redpackAdConfig?.motivationInnerPage
        Logger.info(TAG, "loadRewardVideoAd pid=${rewardVideoPID}")
        // Without a placement id from AppConfig, no ad is loaded and the guide dialog stays open.
        if (rewardVideoPID.isNullOrEmpty()) {
            return
        }
        val params = LoadRewardAdParams().apply {
            codeId = rewardVideoPID
            rewardType = data.rewardType
            taskName = data.taskName
            rewardAmount = data.reward
            vertical = 1  //竖屏
            // Integer division drops the milliseconds, so 12345 ms becomes "12".
            time = "" + System.currentTimeMillis() / 1000
            taskKey = data.taskKey
        }
        mRewardVideoRenderManager.showAd(activity, params, object : RewardAdCallback() {

            override fun onAdResult(
                    params: LoadRewardAdParams?,
                    isCompleteView: Boolean,
                    rewardAmount: Float,
                    rewardName: String?,
                    extraInfo: MutableMap<String, Any>?) {
                // Passes the ad outcome on unchanged, including whether the video was watched to
                // the end.
                requestMotivation(params, isCompleteView, rewardAmount, rewardName, extraInfo)
            }

            override fun onAdClicked() {
                TaskStatistics.reportActionWithId("daily_jobsucc_videosucc", data.taskKey)
            }
        })
    }

    /**
     * 调用激励接口
     */
    private fun requestMotivation(params: LoadRewardAdParams?, isCompleteView: Boolean, rewardAmount: Float, rewardName: String?, extraInfo: MutableMap<String, Any>?) {
        Logger.debug(TAG, "requestMotivation, params=$params")
        // Only onMotivationData is overridden here, so motivation changes only when a reply
        // arrives.
        RewardTaskDAO.doRewardMotivation(activity, params, isCompleteView, rewardAmount, rewardName, extraInfo, object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                Logger.info(TAG, "onMotivationSuccess")
                motivation = bean
            }
        })
    }


    /**
     * 展示领金币引导弹层
     */
    private fun showGetGoldGuideDialog(data: TaskItemData) {
        Logger.info(TAG, "showGetGoldGuideDialog $data")

        val taskKey = data.taskKey
        val finish = data.finish
        // The confirm button leads to a video only when the action is exactly "motivation"; a null
        // finish gives false.
        val hasVideo = finish?.interactiveActions == "motivation"

        // 弹层
        rewardDialog = RewardDialogs.createGoldRewardDialog(
                activity,
                finish?.title,
                data.showReward,
                finish?.rewardMark,
                finish?.copywriting,
                AppConfig.redpackAdConfig?.toastSuccessFeedId,
                finish?.buttonText,
                hasVideo,
                false,
                { onGuideConfirmClick(hasVideo, this, data, taskKey, it) },
                { onGuideCancelClick(taskKey, it) }
        )
        // The lambdas above capture this view, so the companion handlers can reach the dialog and
        // load the ad.
        DialogHelper.show(rewardDialog)
    }

    /**
     * Call before any hammer tap; a null taskItem makes taps do nothing.
     */
    fun setData(activity: Activity?, taskItem: TaskItemData?) {
        this.activity = activity
        this.taskItem = taskItem
    }


    companion object {
        const val TAG = "RewardEggView"
        /**
         * Empty bodies: setting these listeners makes the root and countdown clickable, but a tap
         * has no effect.
         */
        private fun onRootClick(view: View) {

        }

        private fun onCountdownClick(view: View) {

        }

        private fun onHammerClick(eggView: RewardEggView, view: View) {
            eggView.onEggClicked()
        }

        /**
         * With a video, the dialog stays open while the ad loads; without one, confirm only closes
         * it. Both branches report under taskKey, which the caller takes from data.
         */
        private fun onGuideConfirmClick(hasVideo: Boolean, eggView: RewardEggView, data: TaskItemData, taskKey: String?, view: View) {
            if (hasVideo) {
                eggView.loadRewardVideoAd(data)
                TaskStatistics.reportActionWithId("daily_jobsucc_video", taskKey)
            } else {
                DialogHelper.dismiss(eggView.rewardDialog)
                TaskStatistics.reportActionWithId("daily_jobsucc_x", taskKey)
            }
        }

        /**
         * Cancel only reports the same event as a non-video confirm and does not dismiss the
         * dialog here.
         */
        private fun onGuideCancelClick(taskKey: String?, it: View) {
            TaskStatistics.reportActionWithId("daily_jobsucc_x", taskKey)
        }
    }

}
