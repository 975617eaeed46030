package com.tortemex.news2.reward_task

import account.LoginHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.databinding.RewardHomeDailySignLayoutBinding
import com.tortemex.news2.reward_task.adapter.DailySignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieSignAdapter
import com.tortemex.news2.reward_task.adapter.NewbieTaskAdapter
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.TaskHomeData
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.StatConstants
import com.jaltavia.app.BaseFragment
import dialogs.DialogHelper
import logging.Logger
import reward.dialog.EasyEarnDialog
import reward.dialog.EasyEarnDialog2
import taskreport.TaskReporter

/** 金币任务页。 */
class RewardTaskFragment : BaseFragment() {

    private var homeController: EasyEarnDialog? = null

    private var miniProgramLayer: MiniProgramLayerBean? = null
    private var motivationBean: MotivationBean? = null
    private var taskHomeData: TaskHomeData? = null

    private var newbieTaskAdapter: NewbieTaskAdapter? = null

    private var newbieSignAdapter: NewbieSignAdapter? = null

    /** 7 天连续签到列表。 */
    private var dailySignAdapter: DailySignAdapter? = null

    private var adController: EasyEarnDialog2? = null

    private var isAdShowing = false

    /** 新人七日签到引导弹窗是否显示中。 */
    private var isGuideShowing = false

    private var isDialogOpen = false

    private var isRewardPending = false

    /** 签到卡片是否展开。 */
    private var isDailySignExpanded = true

    private var pid: String? = null
    private var tag: String? = null

    private lateinit var dailySignLayoutBing: RewardHomeDailySignLayoutBinding

    private fun showMiniProgramLayer() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }

        // This is set even when the layer ends up unchanged or has no button.
        isRewardPending = true

        val dialog = homeController
        // An open dialog only gets new content, so two mini-program dialogs are never shown at
        // once.
        if (dialog?.isShowing == true) {
            miniProgramLayer?.let {
                homeController?.updateBean(it)
            }
            return
        }

        miniProgramLayer?.let {
            // Without a button there is nothing to act on, so no dialog is created.
            if (it.button == null) return

            // Each exit path (dismiss, mini program, finish) clears the layer so it is not shown
            // again, and reports its own stat suffix.
            homeController = RewardDialogs.createMiniProgramDialog(
                activity,
                it,
                { _ ->
                    setNewbieSignShown(false)
                    setMiniProgramLayer(null)
                    val actionBean = ActionBean()
                    actionBean.type = StatConstants.ActionType.daily.toString() +
                            StatConstants.ActionType._jobsucc_x
                    actionBean.id = it.button?.taskKey
                    TaskStatistics.reportAction(actionBean)
                },
                { actionType, _ ->
                    when (actionType) {
                        "miniProgram" -> {
                            DialogHelper.dismiss(homeController)
                            setNewbieSignShown(false)
                            setMiniProgramLayer(null)

                            val actionBean = ActionBean()
                            actionBean.type = StatConstants.ActionType.daily.toString() +
                                    StatConstants.ActionType._jobsucc_next
                            actionBean.id = it.button?.taskKey
                            TaskStatistics.reportAction(actionBean)

                            onMiniProgramAction(it.button)
                        }

                        "finish" -> {
                            DialogHelper.dismiss(homeController)
                            setNewbieSignShown(false)
                            setMiniProgramLayer(null)

                            val actionBean = ActionBean()
                            actionBean.type = StatConstants.ActionType.daily.toString() +
                                    StatConstants.ActionType._jobsucc_y
                            actionBean.id = it.button?.taskKey
                            TaskStatistics.reportAction(actionBean)
                        }

                        else -> {}
                    }
                })
            DialogHelper.show(homeController)

            val actionBean = ActionBean()
            actionBean.type = StatConstants.ActionType.daily.toString() +
                    StatConstants.ActionType._jobsucc
            actionBean.id = it.button?.taskKey
            TaskStatistics.reportAction(actionBean)

            // The task list and box are refreshed once the dialog has been shown.
            RewardTaskDAO.requestTaskList()
            RewardTuiaManager.refreshBox2()
        }
    }

    private fun openTaskScheme(item: TaskItemData, isNewbie: Boolean, isNewbieSign: Boolean) {
        val taskKey = item.taskKey
        TaskReporter.reportTaskId(item.taskId)

        TaskJumpHelper.jump(
            activity,
            item.taskButtonAction?.url,
            StatConstants.PageType.gift.toString()
        )

        val actionBean = ActionBean()
        // Newbie sign entries report gift_subnav instead of the per-type _gotojob action.
        if (isNewbieSign){
            actionBean.type = StatConstants.ActionType.gift_subnav.toString()
        }else{
            actionBean.type = taskTypeName(isNewbie) + StatConstants.ActionType._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }

    /** 签到、新人任务、常规任务任一有数据时才显示任务区域。 */
    private fun updateTaskContentVisibility() {
        val hasContent = ListUtils.isNotEmpty(taskHomeData?.sign) ||
                ListUtils.isNotEmpty(taskHomeData?.newbieTaskList) ||
                ListUtils.isNotEmpty(taskHomeData?.taskList)
        binding.i.visibility = if (hasContent) View.VISIBLE else View.GONE
    }

    private fun openTaskWebPage(item: TaskItemData, isNewbie: Boolean, isNewbieSign: Boolean) {
        val taskKey = item.taskKey
        TaskReporter.reportTaskId(item.taskId)

        val extension = Extension()
        extension.type = "web"
        val bundle = Bundle()
        bundle.putString("URL", item.taskButtonAction?.url)
        // The same URL goes under both keys, and the page is marked as not an ad.
        bundle.putString("extra.com.ifeng.news2.url", item.taskButtonAction?.url)
        bundle.putBoolean("extra.com.ifeng.extra_url_isad", false)

        ExtensionRouter.openExtensionWithBundle(
            activity, extension, 1,
            null,
            bundle
        )

        val actionBean = ActionBean()
        if (isNewbieSign){
            actionBean.type = StatConstants.ActionType.gift_subnav.toString()
        }else{
            actionBean.type = taskTypeName(isNewbie) + StatConstants.ActionType._gotojob
        }
        actionBean.id = taskKey
        TaskStatistics.reportAction(actionBean)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDailySign() {
        val signData = taskHomeData?.sign
        // Only the "sign_seven_days" key gets this card. The "new_sign_seven_days" key goes
        // through the newbie guide instead.
        val isSevenDaysTask = signData?.taskKey == "sign_seven_days"
        val signList = signData?.rewardList
        val hasSigned = signData != null && signData.todaySigned == 1
        val hasDailySign = isSevenDaysTask && ListUtils.isNotEmpty(signList)

        // This can run before the sign layout binding is inflated. In that case no views are
        // touched.
        if (!::dailySignLayoutBing.isInitialized) return
        val binding = dailySignLayoutBing
        if (!hasDailySign) {
            binding.c.visibility = View.GONE
            return
        }

        binding.c.visibility = View.VISIBLE
        binding.c.setBackgroundResource(
            if (isDailySignExpanded) R.drawable.reward_daily_sign_bg_expanded
            else R.drawable.reward_daily_sign_bg_folded
        )

        signList?.let {
            dailySignAdapter?.let { adapter ->
                adapter.setData(taskHomeData?.current_date, it)
            }
            // The whole reward list is replaced, so a full refresh is used.
            dailySignAdapter?.notifyDataSetChanged()
            scrollToDailySignTodayIfNeed(it)

            updateSignRewards(signData)
        }

        binding.i?.text = "${signData?.continuous}天"

        binding.j?.let {
            it.visibility = if (hasSigned) View.VISIBLE else View.GONE
            it.setImageResource(
                if (isDailySignExpanded) R.drawable.reward_daily_sign_arrow_down
                else R.drawable.reward_daily_sign_arrow_up
            )
        }

        // The listener is set again on every refresh so it uses the current signed state.
        binding.h?.setOnClickListener { view ->
            onDailySignToggle(hasSigned,view)
        }
        binding.m?.visibility = if (isDailySignExpanded) View.VISIBLE else View.GONE
        binding.l?.text = if (hasSigned) "明日签到得" else "今日签到得"

        // Once today is signed, the label shows tomorrow's amount from tag; before that it shows
        // today's from pid.
        val activePid = if (hasSigned) tag else pid
        binding.k?.text = "${activePid}金币"

        binding.d.visibility = if (isDailySignExpanded) View.VISIBLE else View.GONE

        binding.b?.let {
            it.visibility = if (hasSigned) View.GONE else View.VISIBLE
            // The current signData is captured the same way for the sign button.
            it.setOnClickListener { view->
                onSignButtonClick(signData,view)
            }
        }
    }

    private fun onDailySignToggle(hasSigned: Boolean,view: View) {
        // The card only folds after signing. The arrow that toggles it is hidden before then.
        if (!hasSigned) return
        // Taps within 800 ms of the previous one are ignored.
        if (ClickUtils.isFastClick(800)) return
        isDailySignExpanded = !isDailySignExpanded
        updateDailySign()
    }

    private fun showMotivationResult() {
        Logger.info(
            "RewardTaskFragment",
            "showMotivationResult()  motivationBean==null----->" + (motivationBean == null)
        )
        motivationBean?.let { motivationBean ->
            val motivationData = motivationBean.data
            RewardPromptToaster.showGoldPrompt(motivationData?.reward)
            // Cleared after display, so each result shows its gold prompt only once.
            this@RewardTaskFragment.motivationBean = null
        }
    }

    private fun dismissGuideDialog() {
        DialogHelper.dismiss(adController)
        adController = null

        // The sign card is rebuilt once the guide dialog has gone.
        refreshDailySign()
    }

    private fun showNewSignGuide() {
        Logger.info("RewardTaskFragment", "showNewSignGuide() called")
        // Never stack the guide on top of another open dialog or a guide already showing.
        if (isDialogOpen) return
        if (isGuideShowing) return

        // Every early exit calls continueAfterGuide, so the rest of the page flow never waits on
        // this guide.
        if (!LoginHelper.isLogin()) {
            continueAfterGuide()
            return
        }

        // A sign with another key ends the guide here. A null sign falls through to the run
        // branch.
        taskHomeData?.sign?.let {
            if (it.taskKey != "new_sign_seven_days") {
                Logger.info("RewardTaskFragment","showNewSignGuide() called==> sign.taskKey != NEW_SIGN_SEVEN_DAYS")
                continueAfterGuide()
                return
            }
        }?: run {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> sign ?: let")
            continueAfterGuide()
            return
        }

        if (taskHomeData?.sign?.todaySigned == 1) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> todaySigned")
            continueAfterGuide()
            return
        }

        val needShow = PreferenceUtils.hasShow7daysSigninGuide()
        if (!needShow) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> needShow=false")
            continueAfterGuide()
            return
        }else{
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> needShow=true")
        }

        // On confirm, the guide flag is cleared and the "今日" node is signed straight away when its
        // status is 1.
        val dialog = RewardDialogs.createNewbie7DaysSignGuideDialog(context) {
            TaskStatistics.reportActionType("newuser_7day_pop_y")
            isGuideShowing = false
            taskHomeData?.sign?.rewardList?.forEach {
                if ("今日" == it.nodeName) {
                    if (it.status == 1) {
                        onSignItemClicked(taskHomeData?.sign, it)
                    }
                }
            }
        }
        // If the dialog fails to show, the stored flag stays unchanged, so the guide can be tried
        // again later, and the flow still moves on.
        val isShow = DialogHelper.show(dialog)
        if (isShow) {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> ShowcreateNewbie7DaysSignGuideDialog==true")
            isGuideShowing = true
            PreferenceUtils.saveHasShow7daysSigninGuide(false)
            TaskStatistics.reportActionType("newuser_7day_pop")
        } else {
            Logger.info("RewardTaskFragment","showNewSignGuide() called==> ShowcreateNewbie7DaysSignGuideDialog==false")
            continueAfterGuide()
        }
    }

    companion object
}
