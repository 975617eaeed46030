package com.tortemex.news2.reward_task

import android.view.View
import com.tortemex.news2.databinding.RewardHomeDailyTaskLayoutBinding
import com.tortemex.news2.databinding.RewardHomeDiamondLayoutBinding
import com.tortemex.news2.reward_task.adapter.DailyTaskAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.bean.Sign
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.SignResultBean
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gdt.GDTPelviLorManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.third_ad.qumeng.QuMengPelviLorRender
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.PreferencesUtil
import com.tortemex.news2.util.StatConstants
import com.jaltavia.app.BaseFragment
import dh.DialogHelper
import app.net.log.LogUtil
import reward.dialog.RewardTaskHelper
import app.AppConfig
import pj.ErrorToast
import pj.Logger
import ug.TaskReporter
import yh.UserUtils

/**
 * Reward task home: daily sign-in and sign-again, the newbie trial fee guide, daily tasks and the
 * diamond position row.
 */
class RewardTaskFragment : BaseFragment() {

    /**
     * Together with diamondPositionListLast, this lets a repeat render with the same data be
     * skipped while ad caches are still valid.
     */
    private var renderDiamondTime: Long = 0
    private var diamondPositionListLast: String? = null
    private var hasQuMengDiamondAd = false
    private lateinit var diamondLayoutBinding: RewardHomeDiamondLayoutBinding
    private lateinit var dailyTaskLayoutBing: RewardHomeDailyTaskLayoutBinding
    private var rewardTaskHelper: RewardTaskHelper? = null
    private var taskHomeData: TaskHomeData? = null
    private var mDiamondPosAdapter: DiamondPosAdapter? = null
    private var mDailyTaskAdapter: DailyTaskAdapter? = null
    private var fromRewardHome: Boolean = false
    private var newbieTrialsFeeTask: TaskItemData? = null
    private var hasShownTrialsFeeGuide = false

    companion object

    /**
     * 签到按钮点击
     */
    private fun onSignClick(sign: Sign?) {
        // Taps within 800 ms of the previous one are dropped, so one tap sends one sign request.
        if (ClickUtils.isFastClick(800)) {
            return
        }
        // Logged-out users get the login dialog and no sign request is sent.
        if (!UserUtils.isLogin()) {
            openLoginDialog()
            return
        }
        signTask(sign)
    }

    private fun showNewTrialsFeeGuide() {
        Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called")
        if (hasShownTrialsFeeGuide) {
            return
        }
        var newbieTrialsFeeTask = this.newbieTrialsFeeTask
        // With no newbie trial fee task, the second sign guide is shown instead.
        if (newbieTrialsFeeTask == null) {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> newbieTrialsFeeTask ?: let")
            showNewSignGuide2()
            return
        }
        // A status code of 2, a logged-out user or a cleared preference all skip the dialog and
        // fall through to the second sign guide.
        val showTrialFee = newbieTrialsFeeTask.statusCode != 2 && UserUtils.isLogin() && PreferencesUtil.shouldShowNewTrialFeeGuide()
        Logger.info("RewardTaskFragment",
            "showNewTrialsFeeGuide() called===> newbieTrialsFeeTask.statusCode->${newbieTrialsFeeTask.statusCode}  UserUtils.isLogin()-->${UserUtils.isLogin()} PreferencesUtil.shouldShowNewTrialFeeGuide()-->${PreferencesUtil.shouldShowNewTrialFeeGuide()}")
        if (showTrialFee) {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> showTrialFee==true")
            TaskReporter.reportTask(newbieTrialsFeeTask.taskId)
            // OK hands off to onTrialsFeeDialogOk. Only the close button chains into the second
            // sign guide.
            val shown = DialogHelper.safeShow(RewardDialogs.newTrialsFeeGuide(context,
                { view: View? ->
                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_video}", newbieTrialsFeeTask.taskKey)
                    onTrialsFeeDialogOk(newbieTrialsFeeTask)
                }, { view: View? ->
                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_x}", newbieTrialsFeeTask.taskKey)
                    showNewSignGuide2()
                }))
            // Set even when safeShow returned false, so this instance never retries. The
            // preference is cleared only when the dialog really showed, so a later fragment can
            // try again.
            hasShownTrialsFeeGuide = true
            TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc}", newbieTrialsFeeTask.taskKey)
            if (shown) {
                PreferencesUtil.setShowNewTrialFeeGuide(false)
            }
        } else {
            Logger.info("RewardTaskFragment", "showNewTrialsFeeGuide() called===> showTrialFee==false")
            showNewSignGuide2()
        }
    }

    /**
     * 签到
     */
    private fun signTask(sign: Sign?) {
        // A null sign sends nothing and reports nothing.
        if (sign == null) return

        TaskReporter.reportTask(sign.taskId)
        val key = sign.taskKey
        RewardTaskDAO.doSignTask(activity, key, null, object : SignCallback {
            override fun onSignResult(bean: SignResultBean) {
                // Reward info is refreshed even when data is null. A null data returns with no
                // dialog and no refreshDailySign.
                RewardTaskDAO.refreshRewardInfo()
                val data = bean.data ?: return
                // Only "motivation" sends the OK button through a rewarded ad. The daily sign list
                // is then refreshed after the ad closes, not straight away.
                val isMotivation = data.receive_method == "motivation"
                DialogHelper.safeShow(RewardDialogs.showSigned2(activity, data.title, "${data.reward}", data.copywriting, AppConfig.redpackAdConfig?.toastSuccessFeedId, true, data.button,
                    { view: View? ->
                        if (isMotivation) {
                            val taskData = TaskItemData()
                            // Fixed key under which the post-sign rewarded ad is handled.
                            taskData.taskKey = "look_motivation"
                            taskData.reward = data.reward
                            taskData.rewardType = data.rewardType
                            taskData.taskName = data.title
                            handleSignTaskWithAd(taskData,
                                object : RewardAdCallback {
                                    override fun onAdClicked() {
                                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_videosucc}", key)
                                    }

                                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: Map<String, Any?>?) {
                                        handleAdResult(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                            override fun onClose() {
                                                refreshDailySign()
                                            }
                                        })
                                    }
                                })
                        } else {
                            refreshDailySign()
                        }
                        // Reported on OK whether or not the ad path was taken.
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_y}", key)
                    }, { view: View? ->
                        refreshDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc_x}", key)
                }))
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._jobsucc}", key)
            }

            override fun onSignFail() {
                RewardPromptToaster.showFailPrompt("签到失败")
                refreshDailySign()
            }
        })
        // Reported as soon as the request is issued, before any result; _jobsucc is reported only
        // after the success dialog.
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job}", key)
    }

    private fun signAgain(data: SignItem?) {
        if (data == null) return
        val key = taskHomeData?.sign?.taskKey
        // The sign key comes from taskHomeData.sign, not from the SignItem; the item is only
        // null-checked.
        RewardTaskDAO.doSignAgainTask(activity, key, object : SignCallback {
            override fun onSignResult(bean: SignResultBean) {
                RewardTaskDAO.refreshRewardInfo()
                val data = bean.data ?: return
                val isMotivation = data.receive_method == "motivation"
                DialogHelper.safeShow(RewardDialogs.sign2Again(activity, data.title, "${data.reward}", AppConfig.redpackAdConfig?.toastSuccessFeedId, data.button,
                    { view: View? ->
                        if (isMotivation) {
                            val taskData = TaskItemData()
                            taskData.taskName = bean.data?.title
                            taskData.rewardType = bean.data?.rewardType
                            // Reads bean.data again instead of the non-null data captured above.
                            taskData.reward = bean.data?.reward!!
                            taskData.taskKey = "look_motivation"
                            handleSignTaskWithAd(taskData,
                                object : RewardAdCallback {
                                    override fun onAdClicked() {
                                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_videosucc}", key)
                                    }

                                    override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: Map<String, Any?>?) {
                                        handleAdResult(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                            override fun onClose() {
                                                refreshDailySign()
                                            }
                                        })
                                    }
                                })
                        } else {
                            refreshDailySign()
                        }
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_video}", key)
                    },{
                        view: View? ->
                        refreshDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ_x}", key)
                    }))
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2succ}", key)
            }

            override fun onSignFail() {
                // Unlike signTask, failure here uses ErrorToast. The list is refreshed in both
                // cases.
                ErrorToast.show(context, "签到失败")
                refreshDailySign()
            }
        })
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.daily}${StatConstants.ActionType._job2}", key)
    }

    /**
     * Unlike signAgain, the OK button here always leads to a rewarded ad, and statistics use the
     * newuser prefix.
     */
    private fun newbieSignAgain(data: SignItem?) {
        if (data == null) return
        val key = taskHomeData?.sign?.taskKey
        RewardTaskDAO.doSignAgainTask(activity, key, object : SignCallback {
            override fun onSignResult(bean: SignResultBean) {
                RewardTaskDAO.refreshRewardInfo()
                val data = bean.data ?: return
                DialogHelper.safeShow(RewardDialogs.sign2Again(activity, data.title, "${data.reward}", AppConfig.redpackAdConfig?.toastSuccessFeedId, data.button,
                    { view: View? ->
                        val taskData = TaskItemData()
                        taskData.taskName = bean.data?.title
                        taskData.rewardType = bean.data?.rewardType
                        taskData.reward = bean.data?.reward!!
                        taskData.taskKey = "look_motivation"
                        handleSignTaskWithAd(taskData,
                            object : RewardAdCallback {
                                override fun onAdClicked() {
                                    TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_videosucc}", key)
                                }

                                override fun onAdResult(params: LoadRewardAdParams?, isComplete: Boolean, count: Float, taskKey: String?, extra: Map<String, Any?>?) {
                                    handleAdResult(params, isComplete, count, taskKey, extra, object : MotivationListener {
                                        override fun onClose() {
                                            refreshDailySign()
                                        }
                                    })
                                }
                            })
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_video}", key)
                    },{
                        view: View? ->
                        refreshDailySign()
                        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ_x}", key)
                    }))
                TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2succ}", key)
            }

            override fun onSignFail() {
                ErrorToast.show(context, "签到失败")
                refreshDailySign()
            }
        })
        TaskStatistics.reportActionWithId("${StatConstants.ActionType.newuser}${StatConstants.ActionType._job2}", key)
    }

    private fun renderDailyTask() {
        val taskList = taskHomeData?.taskList
        val isNotEmpty = ListUtils.isNotEmpty(taskList)
        // If the binding is not inflated yet, nothing is rendered and the data waits for a later
        // call.
        if (!this::dailyTaskLayoutBing.isInitialized) {
            return
        }
        dailyTaskLayoutBing.dailyTaskContainer.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        // A null list hides the container and leaves the adapter's old rows. An empty list hides
        // it and clears the adapter.
        taskList?.let {
            LogUtil.debug("RewardTaskFragment", "renderDailyTask() called mDailyTaskAdapter?.setData(it)")
            mDailyTaskAdapter?.setData(it)
        }
    }

    private fun renderDiamondPosition() {
        val datalist = taskHomeData?.diamondPosition
        val isShow = !datalist.isNullOrEmpty()
        // Same rule as renderDailyTask: no binding means no render.
        if (!this::diamondLayoutBinding.isInitialized) {
            return
        }
        diamondLayoutBinding.diamondContainer.visibility = if (isShow) View.VISIBLE else View.GONE
        datalist?.let {
            // This is reset before the unchanged check, so it is only set back to true when the
            // list is rebuilt.
            hasQuMengDiamondAd = false
            // The skip below needs two things. One provider must have a cached diamond ad within
            // its window (seconds times 1000 ms; && binds tighter than ||, so each window pairs
            // only with its own provider's ad check). The list signature must also equal the last
            // rendered one. On the first call renderDiamondTime is 0, so now - 0 far exceeds any
            // window, and the list is always rendered.
            val now = System.currentTimeMillis()
            // 广告缓存仍有效且数据未变化时不重新渲染
            if ((now - renderDiamondTime < CommonInfoManager.quMengFlowSec() * 1000L && QuMengPelviLorRender.hasDiamondAd()
                        || now - renderDiamondTime < CommonInfoManager.gdtFlowSec() * 1000L && GDTPelviLorManager.hasOneAdMoreDiamond())
                && getDiamondSign(datalist) == diamondPositionListLast.toString()) {
                LogUtil.info("RewardTaskFragment", "renderDiamondPosition()_金刚位数据未发生变化")
            } else {
                LogUtil.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化(now($now)-renderDiamondTime($renderDiamondTime)<CommonInfoManager.gdtFlowSec(${CommonInfoManager.gdtFlowSec()})*1000L)--->${now - renderDiamondTime < CommonInfoManager.gdtFlowSec() * 1000L}")
                LogUtil.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化(GDTPelviLorManager.hasOneAdMoreDiamond())--->${GDTPelviLorManager.hasOneAdMoreDiamond()}")
                LogUtil.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化getDiamondSign(datalist)--->${getDiamondSign(datalist)}")
                LogUtil.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化diamondPositionListLast.toString()--->$diamondPositionListLast")
                LogUtil.info("RewardTaskFragment",
                    "renderDiamondPosition()_金刚位数据发生变化getDiamondSign(datalist)==diamondPositionListLast.toString()--->${getDiamondSign(datalist) == diamondPositionListLast.toString()}")
                val list = ArrayList<TaskItemData>()
                for (item in datalist) {
                    // Ad entries go to the adapter's dedicated slots and are kept out of the plain
                    // list passed to setData.
                    if ("quMengInfoFlow" == item.taskButtonAction?.type) {
                        mDiamondPosAdapter?.setQuMengAdItem(item)
                        hasQuMengDiamondAd = true
                        continue
                    }
                    if ("gdtInfoFlow" == item.taskButtonAction?.type) {
                        mDiamondPosAdapter?.setGdtAdItem(item)
                        continue
                    }
                    list.add(item)
                }
                mDiamondPosAdapter?.setData(list)
                // The time is taken after setData, so the cache window counts from the end of this
                // render. The signature covers the full list, ad items included.
                renderDiamondTime = System.currentTimeMillis()
                diamondPositionListLast = getDiamondSign(datalist)
            }
        }
    }

}
