/*
 * Shows a centered, non-cancellable dialog that lists fixed withdrawal tasks from a
 * FixedWithdrawTaskBean. Each row's button click is routed by the button's type string to a
 * motivation ad, a lucky draw or a transfer flow. The dialog is itself the adapter's BeanCallback,
 * so row clicks come back through onBeanClick. Each flow reports statistics and shows one shared
 * loading dialog while a request or ad is pending; on success it opens a follow-up dialog or calls
 * refreshData, so the owner can push new data back through updateBean. dismiss releases both ad
 * managers, closes the loading and child dialogs and clears the bean.
 */
package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppConfig
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.reward_task.BeanRequestCallback
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.WebTaskConfig
import com.tortemex.news2.reward_task.adapter.FixedTaskAdapter
import com.tortemex.news2.reward_task.bean.ContentInfo
import com.tortemex.news2.reward_task.bean.FixedLuckyDrawBean
import com.tortemex.news2.reward_task.bean.FixedTransferBean
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.widget.recyclerview_divider.SpacesItemDecoration
import dialog.DialogHelper
import device.ErrorToast
import common.Logger
import rewardcallback.BeanCallback
import report.TaskReporter

/**
 * mBean seeds the mutable bean field. refreshData is called after a task step finishes so the
 * owner can reload the data. closeClick runs after the close icon has dismissed the dialog.
 */
@Suppress("FoldInitializerAndIfToElvis")
class FixedTaskDialog(
    private val activity: Activity, themeResId: Int,
    mBean: FixedWithdrawTaskBean?,
    private val refreshData: () -> Unit,
    private val closeClick: View.OnClickListener?
) :
    Dialog(activity, themeResId), BeanCallback<ContentInfo> {
    /**
     * Replaced by updateBean and set to null in dismiss; when it is null, bindData shows an empty
     * title and leaves the rows unchanged.
     */
    private var bean = mBean
    /**
     * Set in initView from the RecyclerView; if the view is not found it stays null and bindData
     * skips setData.
     */
    private var adapter: FixedTaskAdapter? = null
    /**
     * Kept so the transfer callbacks and dismiss can close the lucky draw dialog.
     */
    private var rewardDialog: FixedLuckyDrawDialog? = null
    /**
     * Transfer result dialog; dismiss closes it through cancelPendingRequest.
     */
    private var pendingRequest: FixedTransferSuccessDialog? = null
    private val tag = "FixedTaskDialog"

    /**
     * Built on first use; dismiss also touches it, so it is created by the time the dialog closes
     * at the latest.
     */
    private val adManager: GroMoreRewardAdManager by lazy {
        GroMoreRewardAdManager()
    }
    /**
     * Used to preload the current task's ad and to load the next one, only when the dialog-level
     * bean has preload set.
     */
    private val gromoreManager: GroMoreInsertFullAdRender by lazy {
        GroMoreInsertFullAdRender()
    }

    /**
     * initView must run first because bindData fills the title view and the adapter that initView
     * sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindData()
    }

    private fun bindData() {
        window?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = bean?.subTitle ?: "";
        }
        // With no list nothing is bound, so the adapter keeps whatever rows it already shows.
        val list = bean?.contentInfo
        if (list != null) {
            // Flags are set on the items before the adapter gets them, so the rows are drawn with
            // the animation state already in place.
            updateButtonStates(list)
            adapter?.setData(list)
        }
    }


    private fun initView() {
        window?.setContentView(R.layout.reward_dialog_fixed_task)
        // The default display's pixel width is used to make the dialog span the full screen width.
        val dm = DisplayMetrics()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getMetrics(dm)
        window?.setGravity(Gravity.CENTER)
        // apply returns the same attributes object, which is assigned back so that the window
        // applies the new width.
        window?.attributes?.apply {
            width = dm.widthPixels
        }.also { attrs ->
            window?.attributes = attrs
        }
        window?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The fast-click guard stops a double tap from dismissing twice and firing closeClick
            // twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // dismiss runs before the caller's handler, so ad and child-dialog cleanup is already
            // done when closeClick runs.
            dismiss()
            closeClick?.onClick(it)
        }

        val recyclerView = window?.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@FixedTaskDialog.context, LinearLayoutManager.VERTICAL, false)
            val space = DisplayUtil.dpToPx(12f);
            addItemDecoration(SpacesItemDecoration(space))
            // The adapter receives this dialog as its callback; the also block reads the same
            // instance back into the field.
            adapter = FixedTaskAdapter(this@FixedTaskDialog)
        }?.also {
            adapter = it.adapter as FixedTaskAdapter
        }
        // Neither back nor an outside tap closes it; only the close icon dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onBeanClick(bean: ContentInfo, position: Int) {
        // Clicks that fall inside the 400 ms fast-click window are dropped. A null or unknown
        // button type matches no branch and does nothing.
        if (ClickUtils.isFastClick(400)) return
        when (bean.button?.type) {
            "motivation" -> {
                startMotivationTask(bean)
            }
            "limitedTransfer" -> {
                startTransferTask(bean)
            }
            "limitedLuckyDraw" -> {
                startLuckyDrawTask(bean)
            }
            "finish" -> {
                showButtonClickToast(bean)
            }
        }
    }

    /**
     * Reports the task, checks that AppConfig has an ad placement id, then shows a reward ad with
     * autoShow. When the ad result arrives, the reward is claimed through RewardTaskDAO, and the
     * listener's outcome flag decides which toast onAdReward shows.
     */
    private fun startMotivationTask(bean: ContentInfo) {
        TaskReporter.reportTaskId(bean.taskId)
        //进入激励位
        TaskStatistics.reportAction(ActionBean().apply {
            type = StatConstants.ActionType.advjob_gotojob.toString()
            id = bean.taskKey
        })

        val insID = AppConfig.redpackAdConfig?.motivationInnerPage
        // With no placement id, only an error toast is shown and no ad is requested.
        if (insID.isNullOrEmpty()) {
            Logger.d(tag, "loadRewardVideoAd pid=" + insID)
            ErrorToast.show(activity, "pid 为空")
            return
        }
        val params = LoadRewardAdParams().apply {
            codeId = insID;
            rewardType = "gold"
            taskName = bean.taskName
            rewardAmount = 0;
            vertical = 1
            // The time is in epoch seconds, sent as a string; for example, 1700000000123 ms
            // becomes "1700000000".
            time = "" + System.currentTimeMillis() / 1000
            taskKey = bean.taskKey
        }

        // Shared by the callbacks: set to true when motivation data comes back, and to false when
        // motivation closes. onAdReward reads it to choose between the finish and unfinish toast.
        var rewardResult = false
        showLoading()
        adManager.showAd(activity, params, object : RewardAdCallback() {
            override fun onAdResult(
                params: LoadRewardAdParams?,
                result: Boolean,
                coins: Float,
                signature: String?,
                sdkResultData: MutableMap<String, Any>?
            ) {
                doRewardMotivation(
                    params, result, coins, signature, sdkResultData, object : MotivationListener {
                        override fun onMotivationData(bean: MotivationBean) {
                            //激励开始任务，刷新列表
                            refreshData()
                            rewardResult = true
                        }

                        override fun onMotivationClose() {
                            super.onMotivationClose()
                            rewardResult = false
                        }
                    })
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                hideLoading()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                hideLoading()
            }

            override fun onAdReward() {
                super.onAdReward()
                // Each toast text is cleared after use, so on this ContentInfo it shows at most
                // once until new data is bound.
                if (rewardResult) {
                    if (!bean.motivationFinishToast.isNullOrEmpty()) {
                        RewardPromptToaster.showMessagePrompt(bean.motivationFinishToast)
                    }
                    bean.motivationFinishToast = null
                } else {
                    if (!bean.motivationUnfinishToast.isNullOrEmpty()) {
                        RewardPromptToaster.showMessagePrompt(bean.motivationUnfinishToast)
                    }
                    bean.motivationUnfinishToast = null
                }
                //预加载下一个广告
                if (this@FixedTaskDialog.bean?.preload ?: false) {
                    val instance = WebTaskConfig.limitedTimeBenefits
                    val codeId = instance?.insId
                    gromoreManager.loadAd(activity, codeId)
                }
            }
        }, showLoading = true, autoShow = true, preload = false)

        //预加载当前激励位活动
        if (this@FixedTaskDialog.bean?.preload ?: false) {
            val instance = WebTaskConfig.limitedTimeBenefits
            val codeId = instance?.insId
            gromoreManager.preloadAd(activity, codeId, bean.taskKey)
        }
    }

    /**
     * Logs the params and forwards everything to RewardTaskDAO with the activity as context.
     */
    private fun doRewardMotivation(
        params: LoadRewardAdParams?,
        result: Boolean,
        coins: Float,
        signature: String?,
        sdkResultData: Map<String, Any>?,
        listener: MotivationListener?
    ) {
        Logger.i(tag, "doRewardMotivation, params=$params")
        RewardTaskDAO.doRewardMotivation(activity, params, result,
            coins, signature, sdkResultData, listener)
    }

    /**
     * Requests lucky draw data, then shows a draw dialog built from the row and the response. The
     * dialog's first action requests the transfer for this taskKey and, on success, swaps the draw
     * dialog for the transfer dialog. Its last action calls refreshData.
     */
    private fun startLuckyDrawTask(bean: ContentInfo) {
        TaskReporter.reportTaskId(bean.taskId)
        TaskStatistics.reportAction(ActionBean().apply {
            type = StatConstants.ActionType.advjob_job.toString()
            id = bean.taskKey
        })

        showLoading()
        RewardTaskDAO.requestRewardFixedLuckyDraw(object : BeanRequestCallback<FixedLuckyDrawBean> {
            override fun onBeanLoaded(responseBean: FixedLuckyDrawBean?) {
                hideLoading()
                // A null response only hides the loading dialog; no draw dialog is shown.
                if (responseBean == null) return
                rewardDialog =
                    RewardDialogs.createLuckyDrawDialog(activity, bean, responseBean, {
                        showLoading()
                        RewardTaskDAO.requestRewardFixedTransfer(
                            bean.taskKey,
                            object : BeanRequestCallback<FixedTransferBean> {
                                override fun onBeanLoaded(successBean: FixedTransferBean?) {
                                    hideLoading()
                                    if (successBean != null) {
                                        dismissRewardDialog()
                                        showTransferDialog(successBean)
                                    }
                                }

                                override fun onRequestDataFail(message: String?) {
                                    hideLoading()
                                    // On a failed transfer the draw dialog is closed and the
                                    // server message is shown as a toast.
                                    dismissRewardDialog()
                                    RewardPromptToaster.showMessagePrompt(message)
                                }
                            })
                    }, {
                    }, { refreshData() })
                DialogHelper.show(rewardDialog)
            }

            override fun onRequestDataFail(message: String?) {
                hideLoading()
                RewardPromptToaster.showMessagePrompt(message)
            }
        })
    }

    /**
     * Transfer without a draw step: shows the transfer dialog on a non-null result and a toast
     * with the message on failure.
     */
    private fun startTransferTask(bean: ContentInfo) {
        TaskReporter.reportTaskId(bean.taskId)
        TaskStatistics.reportAction(ActionBean().apply {
            type = StatConstants.ActionType.advjob_job.toString()
            id = bean.taskKey
        })

        showLoading()
        RewardTaskDAO.requestRewardFixedTransfer(
            bean.taskKey,
            object : BeanRequestCallback<FixedTransferBean> {
                override fun onBeanLoaded(successBean: FixedTransferBean?) {
                    hideLoading()
                    if (successBean != null) {
                        showTransferDialog(successBean)
                    }
                }

                override fun onRequestDataFail(message: String?) {
                    hideLoading()
                    RewardPromptToaster.showMessagePrompt(message)
                }
            })
    }

    /**
     * Both actions of the transfer dialog call refreshData; only the first also reports a
     * statistics action.
     */
    private fun showTransferDialog(successBean: FixedTransferBean) {
        pendingRequest = RewardDialogs.createFixedTransferDialog(activity, successBean, {
            TaskStatistics.reportAction(ActionBean().apply {
                type = StatConstants.ActionType.advjob_limitcash_y.toString()
            })
            //刷新任务列表
            refreshData()
        }) {
            //刷新列表数据
            refreshData()
        }
        DialogHelper.show(pendingRequest)
    }

    /**
     * The new bean is stored either way, but it is bound only while the dialog is showing;
     * otherwise it waits until bindData next runs.
     */
    fun updateBean(bean: FixedWithdrawTaskBean) {
        this.bean = bean
        if (isShowing) {
            bindData()
        }
    }

    private fun showButtonClickToast(contentInfo: ContentInfo) {
        // A null or empty per-row toast falls back to a fixed default message.
        if (contentInfo.buttonClickToast.isNullOrEmpty()) {
            RewardPromptToaster.showMessagePrompt("今日已完成，明日再来")
        } else {
            RewardPromptToaster.showMessagePrompt(contentInfo.buttonClickToast)
        }
    }

    /**
     * Walks the items in order and stops after the first one whose button type is not finish. For
     * example, types [finish, motivation, limitedTransfer] give false, then true, and the third
     * item is never reached. Items with a null button leave hasUnFinish unchanged. Items past the
     * stop keep their old flag.
     */
    private fun updateButtonStates(finishedList: List<ContentInfo>) {
        //只处理到第一个未完成的任务为止
        var hasUnFinish = false
        for (info in finishedList) {
            if (hasUnFinish) {
                break
            }
            info.button?.apply {
                hasUnFinish = (type != "finish")
                info.needButtonAnimation = (type == "motivation")
            }
        }
    }

    /**
     * One loading dialog shared by every flow.
     */
    private var loadingDialog: Dialog? = null
    fun showLoading() {
        // While one is visible, further calls do nothing, so overlapping requests share it and the
        // first hideLoading closes it.
        if (loadingDialog?.isShowing == true) {
            return
        }

        loadingDialog = RewardDialogs.createLoadingDialog(activity, R.style.adv_common_dialog_style2)
        DialogHelper.show(loadingDialog)
    }

    /**
     * The window closes first; then both ad managers are released, the loading, draw and transfer
     * dialogs are closed, and the bean is dropped.
     */
    override fun dismiss() {
        super.dismiss()
        adManager.destroyRenderer()
        gromoreManager.onDestroy()
        hideLoading()
        dismissRewardDialog()
        cancelPendingRequest()
        bean = null
    }

    private fun dismissRewardDialog() {
        DialogHelper.dismiss(rewardDialog)
        rewardDialog = null
    }

    private fun cancelPendingRequest() {
        DialogHelper.dismiss(pendingRequest)

    }

    /**
     * The reference is dropped after dismissing, so the next showLoading creates a fresh dialog.
     */
    fun hideLoading() {
        DialogHelper.dismiss(loadingDialog)
        loadingDialog = null
    }
}
