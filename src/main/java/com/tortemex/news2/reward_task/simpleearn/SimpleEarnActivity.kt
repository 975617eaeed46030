/*
 * Runs a reward-task page: it loads the page state from the server, renders title, round,
 * countdown, copy and progress, and offers one button that opens a reward video, an interstitial
 * or a full-screen ad, chosen by the page data. When an ad closes, the time since it was shown
 * decides whether completion is reported with requestPageData, which then reloads the page through
 * requestHome and renderPage. adShowTime is shared by all three ad flows: it holds a millisecond
 * timestamp while an ad is pending and -1 once the result has been handled. skipRefresh links the
 * ad flows to onResume so that coming back from an ad does not trigger a second reload.
 */
package com.tortemex.news2.reward_task.simpleearn

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.TypeReference

import com.tortemex.news2.R
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.RedpackAdConfig
import com.tortemex.news2.reward_task.bean.SimpleEarnPageBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.PermissionUtil
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.StatusBarUtils
import com.jaltavia.app.BaseFragmentActivity

import app.AppConfig
import app.NewsApp
import app.net.log.CountdownTimer

import device.ErrorToast
import common.Logger

import dialog.DialogHelper

import report.TaskReporter

import kotlinx.coroutines.Job

/**
 * Host activity for the page; every network callback is bound to its lifecycle, and every ad is
 * shown with this activity as context.
 */
class SimpleEarnActivity : BaseFragmentActivity() {

    /*全局的 View 声明 */
    lateinit var adv_container: FrameLayout

    lateinit var top_status_bar_placeholder: View
    lateinit var top_back_iv: View
    lateinit var top_title_tv: TextView

    lateinit var subtitle_tv: TextView
    lateinit var description_tv: TextView
    lateinit var rounds_tv: TextView

    lateinit var tv_ok_btn: TextView
    lateinit var ok_below_tv: TextView

    lateinit var progressBar: ProgressBar
    /**
     * Built on first use by showLoadingDialog and reused afterwards. It is only dismissed, never
     * cleared, so the same instance serves every request.
     */
    var mLoadingDialog: Dialog? = null
        private set

    /**
     * The countdown that is running, if any. renderPage cancels it before starting a new one, and
     * onDestroy cancels it, so at most one ticks at a time.
     */
    var timerJob: Job? = null
        private set

    /**
     * Last page rendered by renderPage. clickOk reads the button, task id and task key from it.
     */
    var mSimpleEarnPageBean: SimpleEarnPageBean? = null
        private set
    /**
     * Time in milliseconds when the current ad was shown or closed. -1 means the result has
     * already been handled; the ad callbacks return early on -1 so a repeated close or reward
     * callback is not counted twice.
     */
    var adShowTime: Long = 0L
    var mAdLoadingDialog: Dialog? = null
        private set
    /**
     * Used only by the full-screen flow. A click counts as a valid view even if the ad closes
     * early, and the flag is reset after each close.
     */
    var isAdClicked = false

    // Set before an ad is shown so that returning from it does not reload the page once
    private var skipRefresh = false

    private val feedAdManager by lazy { GroMoreFlowAdRender(me) }
    /**
     * Created eagerly, unlike the other two managers. It is released after every interstitial
     * close and again in onDestroy.
     */
    private val interstitialManager = GroMoreInsertFullAdRender()
    private val rewardAdManager by lazy { GroMoreRewardAdManager() }

    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SimpleEarnActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_simple_earn_activity)

        // Reported once for each activity creation, not on each resume.
        val pageStatisticBean = PageStatisticBean()
        pageStatisticBean.id = "simpleearn"
        pageStatisticBean.ref = "gift"
        pageStatisticBean.type = "other"
        TaskStatistics.reportPage(pageStatisticBean)

        initViews()
    }

    /**
     * Releases the ad renderers, the loading dialog and the countdown before super, so no timer
     * tick or ad callback updates views after teardown.
     */
    override fun onDestroy() {
        feedAdManager.destroy()
        dismissLoadingDialog()
        timerJob?.cancel()
        interstitialManager.onDestroy()
        super.onDestroy()
    }

    /**
     * The first resume loads the page without a dialog. Later resumes reload it unless an ad flow
     * set skipRefresh; the flag is consumed once, so only the single return from that ad is
     * skipped.
     */
    override fun onResume() {
        super.onResume()
        if (skipRefresh) {
            skipRefresh = false
        } else {
            requestHome(false)
        }
    }

    private fun initViews() {
        // The !! assertions make a layout without one of these ids fail here instead of on later
        // use.
        adv_container = findViewById<FrameLayout>(R.id.adv_container)!!
        top_status_bar_placeholder = findViewById<View>(R.id.top_status_bar_placeholder)!!
        top_back_iv = findViewById<View>(R.id.top_back_iv)!!
        top_title_tv = findViewById<TextView>(R.id.top_title_tv)!!

        subtitle_tv = findViewById<TextView>(R.id.subtitle_tv)!!
        description_tv = findViewById<TextView>(R.id.description_tv)!!
        rounds_tv = findViewById<TextView>(R.id.rounds_tv)!!

        tv_ok_btn = findViewById<TextView>(R.id.tv_ok_btn)!!
        ok_below_tv = findViewById<TextView>(R.id.ok_below_tv)!!

        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        initStatusPlaceholder()
        top_back_iv?.setOnClickListener {
            clickBack()
        }
    }

    /**
     * The placeholder grows to the status bar height only when the status bar is transparent;
     * otherwise the layout's height is kept.
     */
    private fun initStatusPlaceholder() {
        if (StatusBarUtils.isTransparentStatusBar(this)) {
            top_status_bar_placeholder?.let { view ->
                val lp = view.layoutParams
                lp.height = DeviceUtil.getStatusBarHeightForActivity(this)
                view.layoutParams = lp
            }
        }
    }

    private fun clickBack() {
        // Taps within 800 ms of the previous one are ignored, so a double tap reports and finishes
        // once.
        if (ClickUtils.isFastClick(800)) {
            return
        }
        TaskStatistics.reportActionType("simpleearn_back")
        finish()
    }

    private fun clickOk() {
        val pageBean = mSimpleEarnPageBean ?: return
        val button = pageBean.button ?: return

        when (button.interactiveActions) {
            "motivation" -> {
                skipRefresh = true
                TaskReporter.reportTaskId(mSimpleEarnPageBean?.taskId)
                TaskStatistics.reportAction(ActionBean().apply {
                    type = StatConstants.ActionType.simpleearn_todo.toString()
                })
                // Only the id, key, reward type and placement are filled in. loadRewardVideoAd
                // therefore sends an empty task name, because both taskName and title are null.
                val taskItemData = TaskItemData()
                taskItemData.taskId = mSimpleEarnPageBean?.taskId
                taskItemData.taskKey = mSimpleEarnPageBean?.taskKey
                taskItemData.rewardType = "gold"
                taskItemData.taskButtonAction =
                    (TaskButtonAction().apply { adplacementId = button.adplacementId })
                startRewardTask(AppConfig.newbieTaskFlag, taskItemData)
            }

            "interstitialAd" -> {
                skipRefresh = true
                TaskReporter.reportTaskId(mSimpleEarnPageBean?.taskId)
                TaskStatistics.reportAction(ActionBean().apply {
                    type = StatConstants.ActionType.simpleearn_todo.toString()
                })
                showInterstitialAd(button.adplacementId, mSimpleEarnPageBean?.taskKey)
            }

            "fullScreenAd" -> {
                skipRefresh = true
                TaskReporter.reportTaskId(mSimpleEarnPageBean?.taskId)
                TaskStatistics.reportAction(ActionBean().apply {
                    type = StatConstants.ActionType.simpleearn_todo.toString()
                })
                showFullscreenAd(button.adplacementId, mSimpleEarnPageBean?.taskKey)
            }

            else -> {
                Logger.d(
                    "SimpleEarnActivity",
                    "when else interactiveActions---->${button.interactiveActions}"
                )
                val toast = pageBean.toast
                if (!toast.isNullOrEmpty()) {
                    RewardPromptToaster.showMessagePrompt(toast)
                }
            }
        }
    }

    /**
     * The ad result goes to the server through showRewardMotivation with a listener that ignores
     * the reply. The page itself is refreshed through the timing check in onAdReward.
     */
    private fun startRewardTask(isNewbieTask: Boolean, taskItemData: TaskItemData) {
        val taskType = getTaskTypeName(isNewbieTask)
        loadRewardVideoAd(taskItemData, object : RewardAdCallback() {
            override fun onAdResult(
                params: LoadRewardAdParams?,
                ret: Boolean, amount: Float, tradeNo: String?, extras: MutableMap<String, Any>?
            ) {
                showRewardMotivation(
                    params,
                    ret,
                    amount,
                    tradeNo,
                    extras,
                    EmptyMotivationListener()
                )
            }

            // Closing records the time that onAdReward measures from.
            override fun onAdClosed() {
                adShowTime = System.currentTimeMillis()
                Logger.d("SimpleEarnActivity", "rewardAdShow() called--adShowTime-->$adShowTime")
            }

            // The view counts only if more than 4000 ms passed since adShowTime. For example, a
            // gap of 6000 ms calls requestPageData(true), while 2500 ms shows the toast and clears
            // skipRefresh so the next resume reloads. Resetting to -1 makes any later reward
            // callback return early.
            override fun onAdReward() {
                Logger.d("SimpleEarnActivity", "rewardClose() called---adShowTime-->$adShowTime->")
                if (adShowTime == -1L) {
                    return
                }
                val cha = System.currentTimeMillis() - adShowTime
                Logger.d("SimpleEarnActivity", "rewardClose() called  cha-->$cha")
                if (cha > 4 * 1000) {
                    requestPageData(true)
                } else {
                    RewardPromptToaster.showMessagePrompt("观看时间不能小于5s")
                    skipRefresh = false
                }
                adShowTime = -1
            }

            // The stat key is the task-type prefix plus the video-success suffix. When
            // AppConfig.newbieTaskFlag is true, the prefix is the newuser one.
            override fun onAdClicked() {
                TaskStatistics.reportActionWithId(
                    taskType + StatConstants.ActionType._jobsucc_videosucc,
                    taskItemData.taskKey
                )
            }
        })
    }

    /**
     * Only logs and forwards to RewardTaskDAO, which receives this activity as context.
     */
    private fun showRewardMotivation(
        params: LoadRewardAdParams?,
        ret: Boolean, amount: Float, tradeNo: String?, extras: Map<String, Any>?,
        listener: MotivationListener
    ) {
        Logger.d("SimpleEarnActivity", "doRewardMotivation, params=$params")
        RewardTaskDAO.doRewardMotivation(me, params, ret, amount, tradeNo, extras, listener)
    }

    private fun getTaskTypeName(isNewbieTask: Boolean): String {
        return if (isNewbieTask) {
            StatConstants.ActionType.newuser.toString()
        } else {
            StatConstants.ActionType.daily.toString()
        }
    }

    /**
     * The placement id used is the one on the task's button action. If it is null or empty, the
     * method logs and returns without showing an ad or calling the listener.
     */
    private fun loadRewardVideoAd(
        taskItemData: TaskItemData?,
        listener: RewardAdCallback
    ) {
        taskItemData ?: return
        val redpackAdConfig: RedpackAdConfig? = AppConfig.redpackAdConfig
        var adPid: String? = null
        if (redpackAdConfig != null) {
            adPid = redpackAdConfig.motivationInnerPage
        }
        adPid = taskItemData.taskButtonAction?.adplacementId
        if (adPid.isNullOrEmpty()) {
            Logger.w("SimpleEarnActivity", "loadRewardVideoAd pid isEmpty:$adPid")
            return
        }
        val loadRewardAdParams = LoadRewardAdParams()
        loadRewardAdParams.codeId = adPid
        loadRewardAdParams.rewardType = taskItemData.rewardType
        // Falls back from taskName to title to an empty string.
        loadRewardAdParams.taskName = taskItemData.taskName ?: taskItemData.title ?: ""
        loadRewardAdParams.rewardAmount = taskItemData.reward
        loadRewardAdParams.vertical = 1
        // Unix time in whole seconds, sent as a string.
        loadRewardAdParams.time = "${System.currentTimeMillis() / 1000}"
        loadRewardAdParams.taskKey = taskItemData.taskKey
        rewardAdManager.showAd(me, loadRewardAdParams, listener)
    }

    /**
     * Reports completion to the server, then reloads the page with the same flag. On success the
     * dialog opened here is closed by requestHome's callback, and showLoadingDialog does not open
     * a second one while it shows. On failure the dialog is closed here.
     */
    private fun requestPageData(h: Boolean) {
        if (h) {
            showLoadingDialog()
        }
        RewardTaskDAO.requestSimpleEarnReport(object :
            OkHttpDataCallback<SimpleEarnPageBean>(PageBeanTypeToken(), lifecycle) {
            override fun onRequestDataSuccess(bean: SimpleEarnPageBean?) {
                Logger.d("SimpleEarnActivity", "onRequestDataSuccess() called with: bean = $bean")
                requestHome(h)
                if (bean != null) {
                    val toast = bean.toast
                    if (!toast.isNullOrEmpty()) {
                        RewardPromptToaster.showMessagePrompt(toast)
                    }
                }
            }

            override fun onRequestDataFail(error: String?) {
                if (h) {
                    dismissLoadingDialog()
                }
                Logger.d("SimpleEarnActivity", "onRequestDataFail() called with: error = $error")
                ErrorToast.show(me, error)
            }
        })
    }

    /**
     * An anonymous TypeReference subclass keeps the generic BaseKtBean<SimpleEarnPageBean> type,
     * so fastjson can parse the nested bean.
     */
    private class PageBeanTypeToken :
        TypeReference<BaseKtBean<SimpleEarnPageBean>>()

    /**
     * Fetches the page and renders it on success; a null bean leaves the current view unchanged.
     * Each call also loads a feed ad into adv_container when a feed id is configured.
     */
    private fun requestHome(h: Boolean) {
        if (h) {
            showLoadingDialog()
        }
        RewardTaskDAO.requestSimpleEarnPageInfo(object :
            OkHttpDataCallback<SimpleEarnPageBean>(HomeBeanTypeToken(), lifecycle) {
            override fun onRequestDataSuccess(bean: SimpleEarnPageBean?) {
                if (h) {
                    dismissLoadingDialog()
                }
                Logger.d("SimpleEarnActivity", "onRequestDataSuccess() called with: bean = $bean")
                if (bean != null) {
                    renderPage(bean)
                }
            }

            override fun onRequestDataFail(error: String?) {
                if (h) {
                    dismissLoadingDialog()
                }
                Logger.d("SimpleEarnActivity", "onRequestDataFail() called with: error = $error")
                ErrorToast.show(me, error)
            }
        })
        val redpackAdConfig: RedpackAdConfig? = AppConfig.redpackAdConfig
        val pid: String? = redpackAdConfig?.toastSuccessFeedId
        if (pid != null) {
            val itemBean = ChannelItemBean()
            itemBean.pid = pid
            // The ad width is the screen width minus 30 dp, for example 1080 px minus 90 px at
            // density 3, which gives 990 px.
            feedAdManager.loadAd(
                adv_container,
                0, itemBean, Channel(),
                DisplayUtil.getScreenWidth(NewsApp.getApplication()) - DisplayUtil.dpToPx(
                    30F
                )
            )
        }
    }

    private class HomeBeanTypeToken : TypeReference<BaseKtBean<SimpleEarnPageBean>>()

    /**
     * Saves the bean for clickOk, then fills the texts; a null title, subtitle or description
     * becomes an empty string.
     */
    private fun renderPage(bean: SimpleEarnPageBean) {
        mSimpleEarnPageBean = bean
        top_title_tv.text = bean.title ?: ""
        subtitle_tv.text = bean.subtitle ?: ""
        description_tv.text = bean.description ?: ""
        rounds_tv.text = "第${bean.round}轮"

        bean.button?.let { button ->
            Logger.d("SimpleEarnActivity", "button  it.remainingSeconds-->${button.remainingSeconds}")
            // A positive remainingSeconds restarts the countdown. Each tick writes the button text
            // plus the formatted time. When the count reaches 0, the button shows a waiting text
            // and the page reloads silently, which renders the new state and may start a new
            // countdown.
            if (button.remainingSeconds > 0) {
                timerJob?.cancel()
                timerJob = null
                timerJob = CountdownTimer.startCountdown(button.remainingSeconds, {
                    if (it > 0) {
                        val hms = PermissionUtil.formatSecondsToHms(it)
                        Logger.d("SimpleEarnActivity", "DateUtil.parseTimeSecsToHMS  hms-->$hms")
                        tv_ok_btn.text = "${button.buttonText ?: ""}$hms"
                        // When the formatted time equals this exact string, a configured
                        // interstitial is shown with a null desc. With a null desc there is no
                        // loading dialog, no skipRefresh change and no page report when it closes.
                        if ("00:04:56" == hms) {
                            val redpackAdConfig: RedpackAdConfig? = AppConfig.redpackAdConfig
                            showInterstitialAd(redpackAdConfig?.getInterstitialLoadId(), null)
                        }
                    } else {
                        tv_ok_btn.text = "请稍等..."
                        requestHome(false)
                    }
                }, {
                }, lifecycleScope
                )
            } else {
                tv_ok_btn.text = button.buttonText ?: ""
            }
        }
        /**
         * An empty copywriting list makes get(0) throw. The exception is caught, sequence stays
         * empty and the label is hidden.
         */
        var sequence = ""
        try {
            sequence = bean.copywriting?.get(0)?.text ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ok_below_tv.visibility = if (sequence.isNotEmpty()) View.VISIBLE else View.GONE
        ok_below_tv.text = sequence

        /**
         * Maps completed times to bar percentages, for example 2 to 43. Values outside 0 to 4
         * leave the bar as it was.
         */
        when (bean.times) {
            0 -> progressBar.progress = 0
            1 -> progressBar.progress = 18
            2 -> progressBar.progress = 43
            3 -> progressBar.progress = 69
            4 -> progressBar.progress = 100
        }
        /**
         * The listener is attached only here, so the button cannot call clickOk before a page has
         * been rendered.
         */
        tv_ok_btn.setOnClickListener {
            clickOk()
        }
    }

    /**
     * With a non-null desc, a loading dialog stays up until the ad loads. onAdLoaded then opens
     * the inner splash activity, whose show and close callbacks drive the timing check below.
     */
    private fun showFullscreenAd(adPlacementId: String?, desc: String?) {
        Logger.d("SimpleEarnActivity", "clickSeeFullscreenAd-----》")
        if (adPlacementId == null || adPlacementId.isEmpty()) {
            Logger.d("SimpleEarnActivity", "clickSeeFullscreenAd-----adplacementId 为空")
            return
        }
        val splashCoverUnit = SplashCoverUnit()
        splashCoverUnit.pid = adPlacementId
        splashCoverUnit.desc = desc
        if (desc != null) {
            mAdLoadingDialog = RewardDialogs.createDefaultLoadingDialog(me)
            DialogHelper.show(mAdLoadingDialog)
        }
        GroMoreSplashAdEasyEarnPreloader.loadSplashAd(
            me,
            splashCoverUnit,
            object : GroMoreSplashAdRender.SplashAdCallback() {
                override fun onAdShown() {
                    adShowTime = System.currentTimeMillis()
                    Logger.d("SimpleEarnActivity", "onAdShow() called  adShowTime-->$adShowTime")
                }

                override fun onAdClosed() {
                    Logger.d("SimpleEarnActivity", "onAdDismiss() called  adShowTime-->$adShowTime")
                    if (adShowTime == -1L) {
                        return
                    }
                    val cha = System.currentTimeMillis() - adShowTime
                    Logger.d("SimpleEarnActivity", "onAdDismiss() called  cha-->$cha")
                    // The threshold here is more than 3000 ms, or any click. For example, a close
                    // after 2000 ms still counts if the ad was clicked.
                    if (cha > 3 * 1000 || isAdClicked) {
                        requestPageData(true)
                    } else {
                        RewardPromptToaster.showMessagePrompt("观看时间不能小于5s")
                        skipRefresh = false
                    }
                    adShowTime = -1
                    isAdClicked = false
                }

                override fun onAdClick() {
                    Logger.d("SimpleEarnActivity", "onAdClicked() called  adShowTime-->$adShowTime")
                    isAdClicked = true
                }

                override fun onAdLoaded() {
                    DialogHelper.dismiss(mAdLoadingDialog)
                    GroMoreSplashAdEasyEarnPreloader.startSplashInnerActivity(
                        me,
                        splashCoverUnit
                    )
                }

                // A failed render clears the pending timestamp and the dialog, and allows the next
                // resume to reload the page.
                override fun onRenderFailed() {
                    Logger.d("SimpleEarnActivity", "onLoadAdError() called  adShowTime-->$adShowTime")
                    adShowTime = -1
                    DialogHelper.dismiss(mAdLoadingDialog)
                    skipRefresh = false
                }
            })
    }

    /**
     * A non-null desc marks a user-started task, which gets a loading dialog and a timed reward
     * check. A null desc, as used by the countdown, only shows the ad.
     */
    private fun showInterstitialAd(adplacementId: String?, desc: String?) {
        Logger.d("SimpleEarnActivity", "clickSeeInterstitialAd-----》")
        if (adplacementId == null || adplacementId.isEmpty()) {
            Logger.d("SimpleEarnActivity", "clickSeeInterstitialAd-----adplacementId 为空")
            return
        }
        if (desc != null) {
            mAdLoadingDialog = RewardDialogs.createDefaultLoadingDialog(me)
            DialogHelper.show(mAdLoadingDialog)
        }
        interstitialManager.loadAd(me,
            adplacementId, desc,
            true,
            object : GroMoreInsertFullAdRender.InsertFullAdListener() {
                override fun onShow() {
                    adShowTime = System.currentTimeMillis()
                    DialogHelper.dismiss(mAdLoadingDialog)
                    Logger.d("SimpleEarnActivity", "onInterstitialFullShow() called adShowTime-->$adShowTime")
                }

                override fun onClose() {
                    Logger.d("SimpleEarnActivity", "onInterstitialFullClosed() called adShowTime-->$adShowTime")
                    DialogHelper.dismiss(mAdLoadingDialog)

                    // The renderer is released after every close, before the timing check runs.
                    interstitialManager.onDestroy()
                    if (adShowTime == -1L) {
                        return
                    }
                    // With more than 4000 ms of viewing, completion is reported. For example, 5000
                    // ms calls requestPageData(true), while 3000 ms shows the toast and re-enables
                    // the resume refresh.
                    if (desc != null) {
                        val cha = System.currentTimeMillis() - adShowTime
                        Logger.d("SimpleEarnActivity", "onInterstitialFullClosed() called  cha-->$cha")
                        if (cha > 4 * 1000) {
                            requestPageData(true)
                        } else {
                            RewardPromptToaster.showMessagePrompt("观看时间不能小于5s")
                            skipRefresh = false
                        }
                    }
                    adShowTime = -1
                }

                // Resets the timestamp and dialog. skipRefresh is cleared only for user-started
                // ads, because the countdown path never set it.
                override fun onError() {
                    adShowTime = -1
                    DialogHelper.dismiss(mAdLoadingDialog)
                    if (desc != null) {
                        skipRefresh = false
                    }
                }
            })
    }

    private fun dismissLoadingDialog() {
        DialogHelper.dismiss(mLoadingDialog)
    }

    /**
     * Returns early when the dialog is already showing, so nested calls from requestPageData and
     * requestHome do not stack dialogs.
     */
    private fun showLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            return
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = RewardDialogs.createDefaultLoadingDialog(me)
        }
        DialogHelper.show(mLoadingDialog)
    }

    /**
     * Passed where the motivation reply needs no handling; onMotivationData does nothing.
     */
    class EmptyMotivationListener : MotivationListener {
        override fun onMotivationData(bean: MotivationBean) {
        }
    }

    /**
     * After super, the press also goes through clickBack, so the back action is reported under the
     * same 800 ms debounce.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clickBack()
    }

}
