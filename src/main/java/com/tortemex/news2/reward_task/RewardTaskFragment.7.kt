package com.tortemex.news2.reward_task

import android.app.Dialog
import android.os.Bundle
import android.view.View
import checker.PackageChecker
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.databinding.RewardHomeBigTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieSignLayoutBinding
import com.tortemex.news2.databinding.RewardHomeNewbieTaskLayoutBinding
import com.tortemex.news2.databinding.RewardTaskHomeFragmentBinding
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.FlipCardClickBean
import com.tortemex.news2.reward_task.bean.FlipCardNextClickBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.TaskHomeBean
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TaskRuleData
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarBean
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.ReviewDialogs
import com.tortemex.news2.util.AppPreferences
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.UserAccountManager
import com.jaltavia.app.BaseFragment
import common.ErrorToast
import common.Logger
import dialogs.DialogHelper
import guide.FeeGuideHelper
import monitor.LifecycleMonitor
import urlutil.UrlParamAppender
import viewext.gone
import viewext.visible

internal class RewardTaskFragment : BaseFragment() {

    lateinit var homeBinding: RewardTaskHomeFragmentBinding
    private lateinit var newbieSignBinding: RewardHomeNewbieSignLayoutBinding
    private lateinit var newbieTaskBinding: RewardHomeNewbieTaskLayoutBinding
    private lateinit var diamondBinding: RewardHomeDiamondLayoutBinding
    private var dailyTaskBinding: RewardHomeDailyTaskLayoutBinding? = null
    private var bigTaskBinding: RewardHomeBigTaskLayoutBinding? = null
    private var loadingDialog: Dialog? = null
    private var taskHomeData: TaskHomeData? = null
    private var newbieSignAdapter: NewbieSignAdapter? = null
    private var dailySignAdapter: DailySignAdapter? = null
    private lateinit var pageId: String
    private var pageTag: String? = null
    private var fromNewbieFlag = false

    private var newbieTaskAdapter: NewbieTaskAdapter? = null
    private var diamondPosAdapter: DiamondPosAdapter? = null
    private var clickedTask: TaskItemData? = null
    private var currentTask: TaskItemData? = null

    /**
     * While true, checkShowTenPackage does nothing.
     */
    private var isDialogOpen = false

    private var adLoading = false
    private var isAdLoading2 = false
    private var guideShowing  = false

    private var tenRedPacketsBean: TenRedPacketsBean? = null
    private var motivationBean: MotivationBean? = null

    private var fromRewardHome = false
    private var activateVideoAd: Boolean = true

    private fun loadWithdrawalScrollbar() {
        RewardTaskDAO.requestWithdrawalScrollbar(object :
            OkHttpDataCallback<WithdrawalScrollbarBean>(object :
                TypeReference<WithdrawalScrollbarBean>() {}) {
            override fun onRequestDataFail2(errorMsg: String?) {
                if (isDetached || isRemoving) {
                    return
                } else {
                    return
                }
            }

            override fun onRequestDataSuccess2(bean: WithdrawalScrollbarBean?) {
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
                bean.desc?.apply {
                    // The description may contain an escaped "\\n" that is turned into a real line
                    // break before splitting. "Earn\\nNow" gives ["Earn", "Now"], which fill the
                    // two text views. Anything past the second line is dropped. A single line
                    // hides both texts and the icon.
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
                // The banner image is updated even when desc is null.
                banner?.update(bean.headImgUrl)

            }
        })
    }

    private fun requestMiniProgramLayer() {
        RewardTaskDAO.requestRewardMiniProgramLayer("taskCenter", object : BeanRequestCallback<MiniProgramLayerBean>() {

            override fun onBeanLoaded(bean: MiniProgramLayerBean?) {
                Logger.debug(TAG, "getMiniLayer#onRequestDataSuccess()  threadName--->${Thread.currentThread().name}")
                // The layer is stored before the binding check, so the result is kept even if the
                // view is not created yet.
                setMiniProgramLayer(bean)
                // homeBinding is lateinit, and reading it before binding would throw.
                if (!this@RewardTaskFragment::homeBinding.isInitialized) {
                    return
                }
                if (getMiniProgramLayer() == null) {
                    return
                }
                // The callback thread is logged above and may not be the main thread, so UI work
                // is posted to it. It is skipped when the fragment has no activity.
                activity?.runOnUiThread {
                    // With no home controller, or one that is not showing, the task list is
                    // refreshed. An open controller gets the new bean in place.
                    if ((getHomeController()?.isShowing == false) || (getHomeController() == null)) {
                        callRefreshTasks()
                    } else {
                        getMiniProgramLayer()?.let { bean ->
                            getHomeController()?.updateBean(bean)
                        }
                    }
                }

            }

            override fun onRequestDataFail(errorMsg: String?) {
                // A failed request clears any previously stored layer.
                setMiniProgramLayer(null)
            }
        }, lifecycle)
    }

    private fun requestEasyEarnReport(refreshDialog: Boolean) {
        RewardTaskDAO.requestEasyEarnReportByQueryId(object :
            OkHttpDataCallback<EasyEarnReportBean>(object :
                TypeReference<EasyEarnReportBean>() {}) {
            override fun onRequestDataFail2(errorMsg: String?) {

            }

            override fun onRequestDataSuccess2(bean: EasyEarnReportBean?) {
                Logger.debug(TAG, "onRequestDataSuccess() called with: bean = $bean")
                if (bean == null) {
                    return
                }
                // An easy-earn dialog that is already open is updated rather than stacked with a
                // second one.
                if (easyEarnDialog != null && easyEarnDialog?.isShowing == true) {
                    easyEarnDialog?.updateData(bean)
                    return
                }
                showEasyEarnDialog(
                    ReviewDialogs.buildEasyEarnReportDialog(
                        activity,
                        bean,
                        EasyEarnReportAction(this@RewardTaskFragment, bean),
                        EasyEarnReportHandler(this@RewardTaskFragment, bean)
                    )
                )
                // When this is not a refresh, the dialog is marked open, which blocks
                // checkShowTenPackage until that flag is cleared.
                if (refreshDialog) {
                    showEasyEarnAfterRefresh()
                } else {
                    setDialogOpen(true)
                }
            }
        })
    }

    private fun requestFlipCardClick(step: Int) {
        RewardTaskDAO.requestFlipCardClick(step, object : OkHttpDataCallback<FlipCardClickBean>(object : TypeReference<FlipCardClickBean>() {}) {
            override fun onRequestDataFail2(errorMsg: String?) {
            }

            override fun onRequestDataSuccess2(bean: FlipCardClickBean?) {
                if (bean == null) {
                    return
                }

                // A toast takes precedence over the dialog. The dialog only receives the task
                // identity fields copied from the response.
                if (bean.toast != null) {
                    bean.toast.text?.let { RewardPromptToaster.showMessagePrompt(it) }
                } else if (bean.dialog != null) {
                    bean.dialog.taskId = bean.taskId
                    bean.dialog.taskKey = bean.taskKey
                    bean.dialog.taskName = bean.taskName
                    // A flip-card dialog that is already showing gets the new content instead of a
                    // new dialog.
                    if (adCallback != null && adCallback!!.isShowing) {
                        adCallback?.showFlipCardDialog(bean.dialog)
                        return
                    }
                    adCallback = ReviewDialogs.buildFlipCardDialog(
                        activity,
                        bean.dialog,
                        FlipCardDialogAction(this@RewardTaskFragment),
                        FlipCardStepHandler(this@RewardTaskFragment),
                        FlipCardActionHandler(this@RewardTaskFragment)
                    )
                    DialogHelper.show(adCallback)
                    // Steps 1 to 4 match the 1, 10, 100 and 1000 flip cards. Each "new" flag is
                    // cleared once, on the first successful open, and the state is refreshed only
                    // at that moment. Other step values change nothing.
                    when (step) {
                        1 -> if (AppPreferences.isFlipCard1New()) {
                            AppPreferences.setFlipCard1New(false)
                            refreshFlipCardState()
                        }
                        2 -> if (AppPreferences.isFlipCard10New()) {
                            AppPreferences.setFlipCard10New(false)
                            refreshFlipCardState()
                        }
                        3 -> if (AppPreferences.isFlipCard100New()) {
                            AppPreferences.setFlipCard100New(false)
                            refreshFlipCardState()
                        }
                        4 -> if (AppPreferences.isFlipCard1000New()) {
                            AppPreferences.setFlipCard1000New(false)
                            refreshFlipCardState()
                        }
                    }

                }
            }
        })
        // The action is recorded as soon as the request is sent, whatever the response turns out
        // to be.
        when (step) {
            1 -> ActionRecorder.record(StatConstants.ActionType.flipcard_1.toString())
            2 ->
                ActionRecorder.record(StatConstants.ActionType.flipcard_10.toString())
            3 -> ActionRecorder.record(StatConstants.ActionType.flipcard_100.toString())
            4 -> ActionRecorder.record(StatConstants.ActionType.flipcard_1000.toString())
        }
    }


    private fun goToIncomeH5(url: String?) {
        Logger.debug(TAG, "goToIncomeH5(url: String?)--->$url")
        var refValue: String = StatConstants.PageId.gift.toString()
        // Nothing opens if the package check for the gift ref fails.
        if (!PackageChecker.check(activity, refValue)) {
            return
        }
        // The page gets the current account uid as userId and is loaded without cache.
        val realUrl = UrlParamAppender.append(url, "userId", UserAccountManager.getInstance().getPref("uid"))
        val bundle = Bundle()
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false)
        bundle.putBoolean("web_load_mode_no_cache", true)
        val extension = Extension("web", realUrl)
        extension.pageStatisticBean.ref = refValue
        ExtensionRouter.openExtensionWithBundleOnly(activity, extension, bundle)
    }

    private fun requestFlipCardNextStep() {
        RewardTaskDAO.requestFlipCardNextStep(object : OkHttpDataCallback<FlipCardNextClickBean>(object : TypeReference<FlipCardNextClickBean>() {}) {
            override fun onRequestDataSuccess2(bean: FlipCardNextClickBean?) {
                // The refresh and dismissal happen before the null check, so they run even when
                // the response has no bean.
                refreshDailySignFromFragment()
                DialogHelper.dismiss(adCallback)
                if (bean == null) {
                    return
                }
                if (!bean.reward.isNullOrEmpty()) {
                    RewardPromptToaster.showGoldPromptText(bean.reward)
                }
            }

            override fun onRequestDataFail2(errorMsg: String?) {
                // A null error message is shown as an empty string.
                ErrorToast.show(context, errorMsg ?: "")
            }
        })
    }

    private fun checkShowTenPackage() {
        Logger.debug(TAG, "checkShowTenPackage() called  trialsFeeGuideShowing->$isDialogOpen newSignGuideShowing->$guideShowing tenRedPacketsBean->$tenRedPacketsBean")
        // Skipped while a dialog or the sign guide is open, and before the view binding exists.
        if (isDialogOpen) {
            return
        }
        if (guideShowing) {
            return
        }
        if (!::homeBinding.isInitialized) {
            return
        }

        // The bean is read when the delayed action runs, not when it is posted, so a
        // hideTenRedPackets call within the next 1000 ms means nothing is shown.
        homeBinding.taskTenRedPacketsEnterAnimIv.postDelayed({
            tenRedPacketsBean?.let { showTenRedPacketsEnterAnim(it) }
        }, 1000L)
        // With no ten red packets to show, the mini program layer is requested instead, unless a
        // fee guide is already on screen.
        if (tenRedPacketsBean == null) {
            if (!FeeGuideHelper.isGuideShowing(activity)) {
                requestMiniProgramLayer()
            }
        }
    }

    /**
     * The newbie list is scanned for the two special task keys before it is filtered by
     * isIndexShow, so currentTask and clickedTask can point at tasks that are hidden from the
     * list. A key that is missing from this payload clears its reference, so a task from an
     * earlier response never lingers.
     */
    private fun updateTaskHomeLists(data: TaskHomeData?) {
        // Holding the lock keeps taskHomeData, currentTask and clickedTask consistent with each
        // other. requestHomeData runs after the lock is released.
        synchronized(this) {
            this.taskHomeData = data
            var goldTaskFound = false
            var videoTaskFound = false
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
                // The cast holds because the standard library's filter builds an ArrayList. A null
                // list stays null.
                newbieTaskList = newbieTaskList?.filter { it.isIndexShow } as ArrayList<TaskItemData>?
            }
            if (!goldTaskFound) {
                currentTask = null
            }
            if (!videoTaskFound) {
                clickedTask = null
            }
            taskHomeData?.apply {
                taskList = taskList?.filter { it.isIndexShow } as ArrayList<TaskItemData>?
            }
            markHandAnimTask(taskHomeData?.newbieTaskList)
        }
        requestHomeData()
        return

    }

    private fun requestTaskHome() {
        RewardTaskDAO.requestHome(object : TaskHomeListener {
            override fun onTaskHomeClose() {
                // Responses that arrive after the fragment is detached or being removed are
                // ignored.
                if (isDetached || isRemoving) {
                    return
                } else {
                    super.onTaskHomeClose()
                    Logger.error(TAG, "onRequestTaskHomeFail")
                    // Closing clears the home data before refreshing, so the page redraws from an
                    // empty state.
                    setHomeData(null)
                    refreshTaskHome()
                }

            }

            override fun onTaskHomeData(bean: TaskHomeBean) {
                // Responses that arrive after the fragment is detached or being removed are
                // ignored.
                if (isDetached || isRemoving) {
                    return
                } else {
                    Logger.info(TAG, "onRequestHomeSuccess")
                    updateTaskHome(bean.data)
                    refreshTaskHome()
                }
            }

        })
    }

    private fun hideTenRedPackets() {
        homeBinding.taskTenRedPacketsEnterAnimIv?.visibility = View.GONE
        // Clearing the bean also cancels any delayed enter animation queued by
        // checkShowTenPackage.
        tenRedPacketsBean = null

        LifecycleMonitor.update(activity, "RewardTaskFragment, onTenRedPackageHide")
        RewardTuiaManager.update(activity, "RewardTaskFragment, onTenRedPackageHide")
    }

    private fun requestTaskRule() {
        RewardTaskDAO.requestRule(object : TaskRuleListener {
            override fun onTaskRuleData(data: TaskRuleData) {
                Logger.debug(TAG, "onRequestRuleSuccess")
                // The rule UI is shown on the UI thread. It is skipped when the fragment has no
                // activity.
                activity?.runOnUiThread {
                    showTaskRule(data)
                }
            }
        })
    }


    companion object {
        private const val TAG = "RewardTaskFragment"
    }

}
