/*
 * Shows the withdrawal home screen: a balance line, a tips block and a grid of payout options, all
 * drawn from home data that is fetched again on every onResume. The success callback stores that
 * data in withdrawHomeBean, and renderViews redraws on the UI thread. The withdraw button goes to
 * the no-argument withdraw(). That method checks the remaining count, the balance, any pending
 * tasks and the verification flag. It then opens the task dialog, the SMS dialog or the
 * low-balance dialog, or it calls the request overload withdraw(reqId, secId). selectItem and
 * selectItemCheckingList keep the chosen option across refreshes, and isShowLoadingDialog pairs
 * each show of the shared loading dialog with its dismiss.
 */
package com.tortemex.news2.reward_task.withdraw

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.databinding.RewardItemWithdrawTopBannerBinding
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.RewardTaskUtils
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.adapter.VerticalScalePageTransformer
import com.tortemex.news2.reward_task.adapter.WithdrawTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.SmsDialogBean
import com.tortemex.news2.reward_task.bean.WithdrawHomeBean
import com.tortemex.news2.reward_task.bean.WithdrawHomeData
import com.tortemex.news2.reward_task.bean.WithdrawItem
import com.tortemex.news2.reward_task.bean.WithdrawResultBean
import com.tortemex.news2.reward_task.dialog.WithdrawSmsDialog
import com.tortemex.news2.reward_task.dialog.WithdrawTaskDialog
import com.tortemex.news2.reward_task.util.AmountParser
import com.tortemex.news2.reward_task.util.LoadingDialogHelper
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ActivityStateUtil
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.PromptWindowManager
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.ViewUtil
import com.jaltavia.app.BaseFragmentActivity
import com.jaltavia.view.banner.Banner

import app.share.LoginHelper
import app.AppConfig
import channel.NewsChannel
import dialog.DialogHelper
import common.Logger
import withdrawapi.HomeRequestApi
import withdrawapi.HomeRequestCallback
import listener.ItemSelectListener
import withdrawapi.WithdrawRequestCallback
import report.TaskReporter
import viewext.ViewUtils

/**
 * 提现首页
 */
class WithdrawHomeActivity : BaseFragmentActivity() {

    /**
     * Vertical banner at the top of the page. It is set up in initView with bannerAdapterManager,
     * and a click on it only writes a log line.
     */
    private var topBanner: Banner<Any, WithdrawTopBannerBindingAdapter> ?= null
    /**
     * Receives the whole styled tips text when the server sends tips. In that case the four fixed
     * content lines below are hidden.
     */
    private var topText1TitleTv: TextView ?= null
    private var topText1Tv1: TextView ?= null
    private var topText1Tv2: TextView ?= null
    private var topText1Tv3: TextView ?= null
    private var topText1Tv4: TextView ?= null
    /**
     * Filled by renderViews only when reward_info exists, so it stays as laid out until the first
     * successful fetch.
     */
    private var equalTv: TextView ?= null
    private var goldTv: TextView ?= null
    private var rmbTv: TextView ?= null
    private var btnTv: TextView ?= null
    private var topHistoryTv: TextView ?= null
    private var topBackIv: ImageView ?= null
    /**
     * Its height is changed only in fullscreen mode, where it is set to the status bar height.
     */
    private var topStatusBarPl: View ?= null
    private var moneyRl: RecyclerView ?= null
    private var wechatUserNameTv: TextView ?= null
    /**
     * Created in initRecycleView. It stays null if moneyRl is not found, and every adapter?.call
     * is then skipped.
     */
    private var adapter: WithdrawMoneyNewAdapter? = null
    /**
     * Latest home data. It is null until the first successful request, so the early renderViews
     * call fills only the nickname and the default tips.
     */
    private var withdrawHomeBean: WithdrawHomeData ?= null
    /**
     * True between a real show and the next dismiss. It keeps showLoadingDialog from opening the
     * shared dialog twice.
     */
    private var isShowLoadingDialog = false
    /**
     * Built fresh each time a withdrawal needs verification. It is dismissed after a successful
     * request and in onDestroy.
     */
    private var smsDialogView: WithdrawSmsDialog? = null
    /**
     * Readable from outside but assigned only here. Its isShowing state decides whether
     * loadHomeData shows loading and re-checks the selected item's tasks.
     */
    var withdrawTaskDialog: WithdrawTaskDialog? = null
        private set
    /**
     * Created on first access with an empty list, and it inflates each page through the banner
     * item binding.
     */
    private val bannerAdapterManager: WithdrawTopBannerBindingAdapter by lazy {
        WithdrawTopBannerBindingAdapter(
            ArrayList(),
            RewardItemWithdrawTopBannerBinding::inflate
        )
    }
    /**
     * Created only when the first reward ad is requested.
     */
    private val rewardVideoRenderManager: GroMoreRewardAdManager by lazy {
        GroMoreRewardAdManager()
    }

    /**
     * The option the withdrawal request is built from. It is set by grid taps and by renderViews
     * from the stored index, and it is replaced by the matching fresh item after a refresh.
     */
    private var selectItem: WithdrawItem? = null
    /**
     * Grid index of the chosen option. It survives refreshes so renderViews can reselect the same
     * position, and it falls back to 0 when out of range.
     */
    private var selectItemCheckingList = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_withdraw_home_activity)
        TaskReporter.report("99")
        // An absent or empty ref is reported as "gift", so launches through start() still carry a
        // source.
        val ref = intent.getStringExtra("ref")
        val pageStatisticBean = PageStatisticBean().apply {
            id = "cashcenter"
            this.ref = if (ref.isNullOrEmpty()) "gift" else ref
        }
        TaskStatistics.reportPage(pageStatisticBean)
        // Must follow setContentView, because initView looks up views in that layout.
        initView()
        // Runs before any data exists, so the first render shows only the nickname and the default
        // tips. The fetch itself starts in onResume.
        initData()
    }

    override fun onResume() {
        // Runs on every return to this screen, for example after a task in another page. This lets
        // balance, counts and task status refresh each time.
        super.onResume()
        //请求提现首页数据
        loadHomeData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading, task and SMS dialogs are dismissed here so none outlives the activity window.
        dismissLoadingDialog()
        dismissTaskDialog()
        DialogHelper.dismiss(smsDialogView)
    }

    override fun onBackPressed() {
        // The default back handling runs first. clickBack then reports the back action, which is
        // subject to its 800 ms fast-click guard.
        super.onBackPressed()
        clickBack()
    }

    private fun initView() {
        topBanner = findViewById(R.id.banner)
        topText1TitleTv = findViewById(R.id.withdraw_tips_title_tv)
        topText1Tv1 = findViewById(R.id.withdraw_tips_content_tv_1)
        topText1Tv2 = findViewById(R.id.withdraw_tips_content_tv_2)
        topText1Tv3 = findViewById(R.id.withdraw_tips_content_tv_3)
        topText1Tv4 = findViewById(R.id.withdraw_tips_content_tv_4)
        equalTv = findViewById(R.id.withdraw_equal_tv)
        goldTv = findViewById(R.id.withdraw_gold_num_tv)
        rmbTv = findViewById(R.id.withdraw_rmb_num_tv)
        btnTv = findViewById(R.id.withdraw_btn_tv)
        topHistoryTv = findViewById(R.id.withdraw_home_top_history_tv)
        topBackIv = findViewById(R.id.withdraw_home_top_back_iv)
        topStatusBarPl = findViewById(R.id.withdraw_home_top_status_bar_placeholder)
        moneyRl = findViewById(R.id.withdraw_money_rv)
        wechatUserNameTv = findViewById(R.id.withdraw_wechat_username)

        // Only in fullscreen mode does the placeholder take the status bar height, which keeps the
        // top bar clear of the status bar. Otherwise its layout height is left unchanged.
        ActivityStateUtil.isFullscreen(me).let { isFullscreen ->
            if (isFullscreen) {
                topStatusBarPl?.let { statusBarPl ->
                    val layoutParams = statusBarPl.layoutParams
                    layoutParams.height= DeviceUtil.getStatusBarHeightForActivity(me)
                    statusBarPl.layoutParams = layoutParams
                }
            }
        }

        // Creates the adapter before any render can call setItems on it.
        initRecycleView()
        topBackIv?.setOnClickListener { _ ->
            clickBack()
        }
        topHistoryTv?.setOnClickListener { _ ->
            openHistory()
        }
        // Kotlin resolves this argument-free call to the parameterless withdraw(), not to the
        // overload whose two parameters have defaults.
        btnTv?.setOnClickListener { _ ->
            withdraw()
        }
        topBanner?.let { banner ->
            banner.setAdapter(bannerAdapterManager)
            // Set together with the vertical scale page transformer below.
            banner.setOrientation(1)
            banner.addBannerLifecycleObserver(this)
            banner.setPageTransformer(VerticalScalePageTransformer())
            banner.setOnBannerListener { data, position ->
                OnBannerListener(data, position)
            }
        }
    }

    private fun initData() {
        renderViews()
    }

    /**
     * 返回
     */
    private fun clickBack() {
        // A tap that ClickUtils.isFastClick(800) flags returns early, so a double tap neither
        // reports nor finishes twice.
        if (ClickUtils.isFastClick(800)) return
        TaskStatistics.reportActionType("cashcenter_back")
        finish()
    }

    /**
     * 提现记录页面
     */
    private fun openHistory() {
        if (ClickUtils.isFastClick(800)) return
        TaskStatistics.reportActionType("cashcenter_his")
        WithdrawHistoryActivity.start(this)
    }

    private fun initRecycleView() {
        // Uses a three-column vertical grid. Item animations are switched off so that range
        // refreshes redraw in place.
        moneyRl?.let { rv ->
            rv.layoutManager = androidx.recyclerview.widget.GridLayoutManager(me, 3, androidx.recyclerview.widget.GridLayoutManager.VERTICAL, false)
            // 重点：防止刷新时列表闪动
            rv.itemAnimator = null
            // The listener only records the choice and then redraws every row from 0 to the list
            // size, so both the old choice and the new one repaint.
            adapter = WithdrawMoneyNewAdapter(me, object : ItemSelectListener {
                override fun onItemSelect(item: WithdrawItem?, position: Int) {
                    // Storing the position lets the next renderViews after a refresh keep the same
                    // option selected.
                    selectItemCheckingList = position
                    selectItem = item
                    withdrawHomeBean?.withdraw_info?.withdraw_amount_info?.weixin?.run {
                        adapter?.notifyItemRangeChanged(0, size)
                    }
                }
            })
            rv.adapter = adapter
        }
    }

    private fun OnBannerListener(data: Any?, position: Int) {
        Logger.debug(
            LOG_TAG,
            "OnBannerListener() called with: data = $data, position = $position"
        )
    }

    /**
     * 调用广告
     */
    private fun loadRewardVideoAd(taskKey: String ?, pid:String ?, taskName: String ?, rewardAmount: Int ?, callback: RewardAdCallback) {
        // The pid is reported before the config check, so the report happens even when no ad unit
        // is configured.
        TaskReporter.report(pid)
        val motivationInnerPage = AppConfig.redpackAdConfig?.motivationInnerPage
        // With no ad unit configured, the method returns without calling the callback, and the
        // task dialog stays as it is.
        if (motivationInnerPage.isNullOrEmpty()) {
            Logger.warn(LOG_TAG, "loadRewardVideoAd pid=$motivationInnerPage")
            return
        }
        val loadRewardAdParams = LoadRewardAdParams().apply {
            this.codeId = motivationInnerPage
            this.rewardType = ""
            this.taskKey = taskKey ?: ""
            this.taskName = taskName ?: ""
            // A null amount becomes 0. The only caller in this class passes 0.
            this.rewardAmount = rewardAmount ?: 0
            this.vertical = 1
            // Milliseconds are cut to whole seconds, for example 1234567890123 becomes
            // "1234567890".
            this.time = (System.currentTimeMillis() / 1000).toString()
        }
        rewardVideoRenderManager.showAd(me, loadRewardAdParams, callback)
    }

    /**
     * 加载首页数据
     */
    private fun loadHomeData() {
        // A plain refresh shows no loading indicator. Only when the task dialog is up does loading
        // cover the task re-check that follows.
        if (withdrawTaskDialog?.isShowing == true) {
            showLoadingDialog()
        }
        // Both callbacks do their view work through runOnUiThread, which works whichever thread
        // they are called on.
        HomeRequestApi.requestHome(object : HomeRequestCallback {
            override fun onRequestHomeFail() {
                Logger.warn(LOG_TAG, "onRequestHomeFail")
                // An invalid activity skips the UI work, so the loading dialog is not dismissed
                // from here.
                if (ViewUtil.isActivityInvalid(this@WithdrawHomeActivity)) return
                runOnUiThread {
                    // 请求失败，取消loading
                    dismissLoadingDialog()
                }
            }

            override fun onRequestHomeSuccess(homeBean: WithdrawHomeBean) {
                Logger.info(LOG_TAG, "onRequestHomeSuccess")
                // The data is stored before the validity check, so withdrawHomeBean holds the
                // newest response even if the UI is skipped.
                withdrawHomeBean = homeBean.data
                if (ViewUtil.isActivityInvalid(this@WithdrawHomeActivity)) return
                runOnUiThread {
                    // 关闭加载框
                    dismissLoadingDialog()
                    // renderViews has just reassigned selectItem to the fresh item at the stored
                    // index. The comparison below therefore finds that item in the new list, and
                    // each item whose four fields all match goes through the task check.
                    renderViews()
                    if (withdrawTaskDialog?.isShowing == true) {
                        withdrawHomeBean?.withdraw_info?.withdraw_amount_info?.weixin?.let {
                            selectItem?.let { lastSelectItem ->
                                it.forEach {
                                    // Items are matched by value because every refresh produces
                                    // new objects.
                                    if(it.pay_amount == lastSelectItem.pay_amount &&
                                        it.amount_text == lastSelectItem.amount_text &&
                                        it.type == lastSelectItem.type &&
                                        it.remaining == lastSelectItem.remaining
                                    ) {
                                        selectItem = it
                                        // A task counts as done only when its status equals 1.
                                        selectItem?.component?.task_list?.takeIf {
                                            it.isNotEmpty()
                                        }?.run {
                                            // 判断任务是否都完成了，直接看selectItem的taskList，更新taskDialog的数据
                                            var successCount = 0
                                            this.forEach {
                                                it.status.takeIf {
                                                   it == 1
                                                }?.run{
                                                    successCount++
                                                }
                                            }

                                            // Example: with three tasks, two of them at status 1,
                                            // 2 < 3, so the dialog gets the fresh item. With all
                                            // three at status 1, the dialog closes and the
                                            // withdrawal runs.
                                            if(successCount < this.size) {
                                                // 未完成，更新taskDialog
                                                withdrawTaskDialog?.updateData(selectItem!!)
                                            } else {
                                                // 全部任务完成了，执行提现
                                                dismissTaskDialog()
                                                // This is the parameterless withdraw(), so the
                                                // left-count, balance and verification checks and
                                                // the 800 ms fast-click guard all apply again.
                                                withdraw()
                                            }
                                        } ?: run {
                                            // Reached when the task list is null or empty. Only an
                                            // empty list withdraws. A null list leaves the dialog
                                            // open and does nothing.
                                            selectItem?.component?.task_list?.takeIf {
                                                it.isEmpty()
                                            }?.run {
                                                // 直接提现
                                                dismissTaskDialog()
                                                withdraw()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    // 弹出去做任务弹窗
    private fun showWithdrawTaskDialog() {
        // Nothing opens when selectItem has no component. The first callback is empty, and the
        // second dispatches each task action by its type string.
        selectItem?.component?.let { component ->
            withdrawTaskDialog = RewardDialogs.createWithdrawTaskDialog(me, selectItem!!, component, { },{
                    action, _ ->
                action?.let{ info ->
                    val key = info.task_key
                    val pid =  info.task_id
                    val taskName =  info.task_name
                    when(info.type) {
                        "motivation" -> {
                            // The reward amount is passed as 0. The ad result goes to
                            // RewardTaskDAO with a listener that does nothing, so this screen
                            // learns new task status only from the next home refresh.
                            loadRewardVideoAd(key, pid, taskName ?: "", 0, object :
                                RewardAdCallback() {
                                override fun onAdResult(rewardAdParams: LoadRewardAdParams ?, success: Boolean, rewardAmount: Float, rewardName: String ?, extra: MutableMap<String, Any> ?) {
                                    doRewardMotivation(rewardAdParams, success, rewardAmount, rewardName, extra, object : MotivationListener {
                                        override fun onMotivationData(data: MotivationBean) {
                                        }
                                    })
                                }
                                override fun onAdClicked() {
                                    // Only the ad click is reported here, tagged with the task
                                    // key.
                                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_videosucc}",key)
                                }
                            })

                        }
                        "" -> {

                        }
                        "home" -> {
                            // The three tab branches close the task dialog before leaving for the
                            // main screen.
                            dismissTaskDialog()
                            openMainTab("", key, "book_store", NewsChannel.sy.toString())
                        }
                        "phtv_tab" -> {
                            dismissTaskDialog()
                            openMainTab("", key, "bottomNavPhoenixTv", "")
                        }
                        "welfareCenter" -> {
                            dismissTaskDialog()
                            openMainTab("", key, "bottomNavTask", "")
                        }
                        "browseOutWeb" -> {
                            // The three browse branches keep the task dialog open. Each reports
                            // the pid, opens the task URL with "cashcenter" as the source, and
                            // reports the go-to-job action with the task key.
                            TaskReporter.report(pid)
                            RewardTaskUtils.openBrowserSingleWeb(
                                me,
                                info.url,
                                "cashcenter"
                            )
                            TaskStatistics.reportAction(ActionBean().apply {
                                type =
                                    "${StatConstants.ActionType.daily}${StatConstants.ActionType._gotojob}"
                                id = key
                            })
                        }
                        "viewHotSearch" -> {
                            TaskReporter.report(pid)
                            RewardTaskUtils.openWebPageWithParams(
                                me,
                                info.url,
                                "cashcenter"
                            )
                            TaskStatistics.reportAction(ActionBean().apply {
                                type =
                                    "${StatConstants.ActionType.daily}${StatConstants.ActionType._gotojob}"
                                id = key
                            })
                        }
                        "browseHotArticle" -> {
                            TaskReporter.report(pid)
                            RewardTaskUtils.openBrowseHotArticle(
                                me,
                                info.url,
                                "cashcenter"
                            )
                            TaskStatistics.reportAction(ActionBean().apply {
                                type =
                                    "${StatConstants.ActionType.daily}${StatConstants.ActionType._gotojob}"
                                id = key
                            })
                        }
                    }
                }
            })
            // The dialog is shown only after construction, inside the component null check.
            DialogHelper.show(withdrawTaskDialog)
        }
    }

    /**
     * A thin wrapper that logs the params. form carries the reward amount and data the reward name
     * from the ad callback.
     */
    private fun doRewardMotivation(adParams: LoadRewardAdParams ?, success: Boolean,
                                   form: Float, data: String ?, extra: Map<String, Any> ?, listener: MotivationListener) {
        Logger.debug(LOG_TAG, "doRewardMotivation, params=$adParams")
        RewardTaskDAO.doRewardMotivation(me, adParams, success, form, data, extra, listener)
    }

    private fun dismissTaskDialog() {
        // The reference is kept after dismissing, so later isShowing checks on it read false.
        if (withdrawTaskDialog?.isShowing == true)
            withdrawTaskDialog?.dismissSafely()
    }

    /**
     * 提现
     */
    private fun withdraw(reqId: String ?= null, secId: String ?= null) {
        // The attempt is reported with the amount text before the request is sent, whatever its
        // outcome.
        TaskStatistics.reportAction(ActionBean().apply {
            type = "getcash"
            value = selectItem?.amount_text
        })

        // The body is built from selectItem at call time. reqId and secId are added only when the
        // SMS dialog supplies them, so a plain withdrawal sends four keys.
        val jsonObject = JSONObject().apply {
            put("openid", LoginHelper.getOpenId(this@WithdrawHomeActivity, "wxchat"))
            put("type", selectItem?.type)
            put("pay_amount", selectItem?.pay_amount)
            put("amount", selectItem?.amount_text)
            reqId?.run {
                put("reqId", this)
            }
            secId?.run {
                put("secId", this)
            }
        }
        // The serialized JSON string is passed to requestWithdraw as the request body.
        val encryBody = jsonObject.toJSONString()
        //发起提现请求
        showLoadingDialog()
        HomeRequestApi.requestWithdraw(
            encryBody,
            object : WithdrawRequestCallback {
                override fun onRequestWithdrawSuccess(data: WithdrawResultBean) {
                    Logger.info(LOG_TAG, "onRequestWithdrawSuccess")
                    runOnUiThread {
                        // On success this dismisses loading and closes the SMS dialog only for
                        // items that need verification. It then reports, asks RewardTaskDAO to
                        // refresh home data, and opens the result screen while this screen stays
                        // in the stack.
                        dismissLoadingDialog()
                        //关闭验证码验证弹窗
                        selectItem?.takeIf {
                            it.need_verify
                        }?.run {
                            DialogHelper.dismiss(smsDialogView)
                        }
                        TaskStatistics.reportActionType("cashsuccess")
                        RewardTaskDAO.requestHome(null)
                        //跳转到提现结果页面展示
                        WithdrawResultActivity.start(me, data)
                        dismissLoadingDialog()
                    }
                }

                // On failure the screen stays open and a prompt is shown. An open SMS dialog is
                // left as it is.
                override fun onRequestWithdrawFail() {
                    //提现失败，不退出提现首页
                    Logger.warn(LOG_TAG, "onRequestWithdrawFail")
                    runOnUiThread {
                        dismissLoadingDialog()
                        //提现失败提示
                        PromptWindowManager.getInstanceCompat(me).showAccountBindTip("提现失败，请稍后重试")
                    }
                }
            }
        )
    }

    private fun renderViews() {
        // The nickname is written on every render, even before any home data arrives.
        val wechatUserName = LoginHelper.getNickname(this, "wxchat")
        // 提现账户
        wechatUserNameTv?.text = wechatUserName
        withdrawHomeBean?.run {
            // 全局余额
            reward_info?.run {
                goldTv?.text = this.gold_amount
                equalTv?.text = "≈"
                // For example, a cash_amount of "1.5" is shown as "1.5元".
                rmbTv?.text = "${this.cash_amount}元"
            }
        }

        // 提现提示,如果解析失败则展示默认提示
        val setDefaultWithdrawText = {
            topText1TitleTv?.let {
                it.text = "温馨提示"
            }
            topText1Tv1?.let {
                ViewUtils.visible(it)
            }
            topText1Tv2?.let {
                ViewUtils.visible(it)
            }
            topText1Tv3?.let {
                ViewUtils.visible(it)
            }
            topText1Tv4?.let {
                ViewUtils.visible(it)
            }
        }
        // Null or empty tips use the fixed layout lines. Otherwise the server text replaces them.
        val tips = withdrawHomeBean?.tips
        if (tips.isNullOrEmpty()) {
            setDefaultWithdrawText()
        } else {
            tips?.let {
                try {
                    topText1TitleTv?.let { topTitleTv ->
                        val realText = tips.replace("\\n", "\n")
                        val tipsList = realText.split("\n")

                        val spanUtils: SpanUtils = SpanUtils.with(topTitleTv)
                        var i = 0
                        val len = tipsList.size
                        while (i < len) {
                            spanUtils.append(tipsList[i])
                            if (i == 0) {
                                // The first line is the heading at 15dp, and every later line is
                                // 13dp. Each line is followed by a newline.
                                spanUtils.setFontSize(DisplayUtil.dpToPx(15f))
                            } else {
                                spanUtils.setFontSize(DisplayUtil.dpToPx(13f))
                            }
                            spanUtils.append("\n")
                            i++
                        }
                        // create() writes the built spans into topTitleTv.
                        spanUtils.create()
                    }

                    // These four lines are hidden only after the styled text has been built.
                    topText1Tv1?.let {
                        ViewUtils.gone(it)
                    }
                    topText1Tv2?.let {
                        ViewUtils.gone(it)
                    }
                    topText1Tv3?.let {
                        ViewUtils.gone(it)
                    }
                    topText1Tv4?.let {
                        ViewUtils.gone(it)
                    }
                } catch (e: Exception) {
                    // Any exception falls back to the default tips. This resets the title to the
                    // fixed heading and shows the four lines again.
                    setDefaultWithdrawText()
                }
            }
        }

        // 提现面额选项渲染
        withdrawHomeBean?.withdraw_info?.withdraw_amount_info?.weixin?.apply {
            // An empty list ends renderViews here, and the adapter keeps whatever items it held
            // before.
            if(this.isEmpty()) return

            // Example: if a refresh shrinks the list from 6 items to 4 while the stored index is
            // 5, the index resets to 0.
            if (selectItemCheckingList < 0 || selectItemCheckingList > this.size - 1) {
                // 选中位置越界时重置为第一个
                selectItemCheckingList = 0
            }

            // Only the item at the stored index is flagged here, and it becomes selectItem.
            this[selectItemCheckingList].isSelected = true
            selectItem = this[selectItemCheckingList]
            // 展示提现面额
            adapter?.setItems(this)
            adapter?.notifyItemRangeChanged(0, this.size)
        }
    }

    private fun showBalanceNotEnoughDialog(activity: Activity) {
        // The popup is reported before the validity check, so the report also happens when no
        // dialog can be shown.
        TaskStatistics.reportAction(ActionBean().apply {
            type = "cashfalse_pop"
            value = selectItem?.amount_text
        })

        if (ViewUtil.isActivityInvalid(activity)) return
        val balanceNotEnoughDialog = Dialog(activity, R.style.adv_common_dialog_style2)
        balanceNotEnoughDialog.window?.setContentView(R.layout.reward_withdraw_balance_not_enough_dialog)

        val displayMetrics = DisplayMetrics()
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The dialog is made as wide as the screen, for example 1080 px on a 1080 px wide display.
        wm.defaultDisplay.getMetrics(displayMetrics)
        val window = balanceNotEnoughDialog.window
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = displayMetrics.widthPixels
        lp ?.let{
            balanceNotEnoughDialog.window?.attributes = lp
        }

        // 关闭
        val closeIv: ImageView? = balanceNotEnoughDialog.window?.findViewById(R.id.withdraw_balance_not_enough_close_iv)
        closeIv ?.setOnClickListener {
            // The close icon only dismisses, while the button below also finishes this screen.
            DialogHelper.dismiss(balanceNotEnoughDialog)
        }
        // 返回
        val btnTv: TextView? = balanceNotEnoughDialog.window?.findViewById(R.id.withdraw_balance_not_enough_btn)
        btnTv ?.setOnClickListener {
            DialogHelper.dismiss(balanceNotEnoughDialog)
            finish()
        }

        balanceNotEnoughDialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Every dismissal reports the close action: the icon, the button, the back key or an
            // outside touch.
            setOnDismissListener {
                TaskStatistics.reportAction(ActionBean().apply {
                    type = "cashfalse_pop_x"
                    value = selectItem?.amount_text
                })
            }
        }
        DialogHelper.show(balanceNotEnoughDialog)
    }

    private fun dismissLoadingDialog() {
        LoadingDialogHelper.getInstance().dismiss()
        // The flag is cleared on every call, even when no loading dialog was shown.
        isShowLoadingDialog = false
    }

    private fun showLoadingDialog() {
        // The call is skipped when ClickUtils.isFrequentCall(500) flags it. The flag then stays
        // false, so a later call can still show the dialog.
        if (ClickUtils.isFrequentCall(500)) {
            return
        }
        if (isShowLoadingDialog) {
            return
        }
        LoadingDialogHelper.getInstance().show(this, "正在处理，请稍候")
        // Until the next dismissLoadingDialog, further show calls return early.
        isShowLoadingDialog = true
    }

    /**
     * Every caller in this class passes an empty topLevelId. secondLevelId is the task key used
     * for the statistic.
     */
    private fun openMainTab(topLevelId: String, secondLevelId: String?, mainTabId: String, subTabId: String) {
        // 跳转主页面对应底部标签
        TaskReporter.report(topLevelId)
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._gotojob}", secondLevelId)
        ExtensionRouter.startNavActivity(me, mainTabId, subTabId, "", null, null)
    }

    // 提现按钮
    private fun withdraw() {
        // The button entry point. Its early returns all happen before any request, and only the
        // final else branch sends one.
        if (ClickUtils.isFastClick(800)) return
        withdrawHomeBean?.let{ home ->
            selectItem?.let { item ->
                if(item.left_count == 0) {
                    // 不可提现
                    PromptWindowManager.getInstanceCompat(this).showAccountBindTip("请提现其他金额")
                    TaskStatistics.reportAction(ActionBean().apply {
                        type = "cashnonum"
                        value = item.amount_text
                    })
                } else {
                    // 可提现
                    val cashAmt = AmountParser.parse(home.reward_info?.cash_amount, -1.0f)
                    val amt = AmountParser.parse(item.amount_text, -1.0f)
                    val cashOk = cashAmt > 0f
                    val amtOk = amt > 0f
                    val canWithdraw = cashOk && amtOk && amt <= cashAmt
                    if (canWithdraw) {
                        // 用户余额大于待提现，进行下一步
                        // 验证任务是否都完成
                        item.component?.task_list?.takeIf {
                            it.isNotEmpty()
                        }?.run {
                            var successCount = 0
                            this.forEach {
                               it.status.takeIf {
                                   it == 1
                               }?.run{
                                   successCount++
                               }
                            }
                            // 判断是否都完成
                            if (successCount < this.size) {
                                showWithdrawTaskDialog()
                                return
                            }
                        }
                        // Verification builds an SMS dialog from the home dialog texts and mb. Its
                        // callbacks toggle the loading dialog and pass reqId and secId into the
                        // request overload.
                        if(item.need_verify) {
                            // 需要输入验证码
                            smsDialogView = RewardDialogs.createWithdrawSmsDialog(
                                me,
                                lifecycleScope,
                                SmsDialogBean(
                                    home.dialog?.title,
                                    home.mb,
                                    home.dialog?.desc,
                                    home.dialog?.button),
                                item,
                                { showLoading ->
                                    if(showLoading) showLoadingDialog() else dismissLoadingDialog()
                                }, { reqId, secId ->
                                    withdraw(reqId, secId)
                                }, { _ ->
                                    // do nothing
                                })
                            DialogHelper.show(smsDialogView)
                        } else {
                            // 开始提现
                            withdraw(null, null)
                        }
                    } else {
                        // 余额不足弹窗
                        showBalanceNotEnoughDialog(this)
                    }
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "WithdrawHomeActivity"

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.let{
                val intent = Intent(it, WithdrawHomeActivity::class.java)
                it.startActivity(intent)
            }
        }

        /**
         * 携带来源 ref 启动
         */
        fun startWithRef(context: Context?, ref: String?) {
            // The ref extra is read in onCreate, where null or empty becomes "gift".
            context?.let {
                Intent(it, WithdrawHomeActivity::class.java).apply {
                    putExtra("ref", ref)
                    it.startActivity(this)
                }
            }
        }
    }

}
