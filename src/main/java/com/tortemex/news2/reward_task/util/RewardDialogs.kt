/*
 * Builds the reward-task popups: loading spinners, gold reward prompts, newbie guides, reading
 * progress, withdrawal, lottery and ad-bean dialogs. Most factories first check that the context
 * still maps to a live activity, through ActivityTracker, isContextUnavailable or isFinishing, and
 * return null otherwise, so callers must handle a null result. Some inflate a layout into a plain
 * Dialog window, stretch it to the screen width and wire click listeners. Those listeners usually
 * pass a ClickUtils.isFastClick gate, dismiss, then call the caller's listener. The rest pass
 * their arguments to a dedicated dialog class with one of two shared styles. Only showRuleDialog
 * shows its dialog here; every other factory returns the dialog for the caller to show.
 */
package com.tortemex.news2.reward_task.util

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.RewardTaskUtils
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.ButtonAction
import com.tortemex.news2.reward_task.bean.ContentInfo
import com.tortemex.news2.reward_task.bean.DialogBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.FixedLuckyDrawBean
import com.tortemex.news2.reward_task.bean.FixedTransferBean
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.bean.HappyLotteryDoBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.ReadingTimerLayerBean
import com.tortemex.news2.reward_task.bean.RewardOnlyShowLayerData
import com.tortemex.news2.reward_task.bean.RewardReadDoubleGoldData
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.reward_task.bean.SmsDialogBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.bean.TaskRuleData
import com.tortemex.news2.reward_task.bean.WithdrawItem
import com.tortemex.news2.reward_task.bean.WithdrawTaskBean
import com.tortemex.news2.reward_task.dialog.WithdrawSmsDialog
import com.tortemex.news2.reward_task.dialog.WithdrawTaskDialog
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.widget.GalleryListRecyclingImageView
import reward.dialog.DialogBeanAdvDialog
import reward.dialog.EasyEarnDialog
import reward.dialog.EasyEarnReportDialog
import reward.dialog.FixedLuckyDrawDialog
import reward.dialog.FixedTaskDialog
import reward.dialog.FixedTransferSuccessDialog
import reward.dialog.GetGoldGuideDialog
import reward.dialog.GetGoldSuccessDialog
import reward.dialog.HappyLotteryDialog
import reward.dialog.RewardDialogManager
import reward.dialog.RewardOnlyShowLayerDialog
import app.share.LoginHelper
import dialog.DialogHelper
import imageload.ImageOptions
import imageloader.ImageLoader
import tracker.ActivityTracker

/**
 * Holds no fields, so every call builds its dialog from its own arguments and the helpers it
 * calls.
 */
object RewardDialogs {
    @JvmStatic
    fun isActivityGone(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * True for a null context, for one that ActivityTracker maps to no activity, or for one whose
     * activity is finishing. Callers use context!! only after this returns false.
     */
    private fun isContextUnavailable(context: Context?): Boolean {
        return context == null || ActivityTracker.getActivity(context) == null
                || ActivityTracker.getActivity(context)?.isFinishing == true
    }

    /**
     * Loading dialog whose tip shows msg, or the default text if msg is omitted. Returns null when
     * the guard fails or the dialog has no window.
     */
    fun createRewardVideoLoadingDialog(context: Context?, msg: String = "福利任务准备中，请稍候"): Dialog? {
        // Returns null before any view work unless ActivityTracker yields a non-finishing activity
        // for the context; context!! below comes after this check.
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        val rewardVideoLoadingDialog =
            Dialog(context!!, R.style.reward_video_ad_loading_dialog_style)
        // apply returns the window itself, so the elvis branch runs only when window is null; the
        // dialog is then dropped and null returned.
        rewardVideoLoadingDialog.window?.apply {
            setContentView(R.layout.reward_video_ad_loading_layout)
            // The ?. skips the assignment when the layout has no such TextView.
            findViewById<TextView>(R.id.reward_video_ad_loading_tip)?.text = msg
        } ?: return null
        // Outside touches are ignored, but the back key still cancels the dialog.
        rewardVideoLoadingDialog.setCanceledOnTouchOutside(false)
        rewardVideoLoadingDialog.setCancelable(true)
        return rewardVideoLoadingDialog
    }

    // 点击空白处消失的 dialog
    fun createTouchLoadingDialog(context: Context?, msg: String): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        val rewardVideoLoadingDialog =
            Dialog(context!!, R.style.reward_video_ad_loading_dialog_style)
        rewardVideoLoadingDialog.window?.apply {
            setContentView(R.layout.reward_video_ad_loading_layout)
            findViewById<TextView>(R.id.reward_video_ad_loading_tip)?.text = msg
        } ?: return null
        // This is the one behaviour that differs from createRewardVideoLoadingDialog: a touch
        // outside the window also cancels, and msg has no default.
        rewardVideoLoadingDialog.setCanceledOnTouchOutside(true)
        rewardVideoLoadingDialog.setCancelable(true)
        return rewardVideoLoadingDialog
    }

    /**
     * Same style, layout and cancel flags as the video loading dialog, but no tip text is set, so
     * the tip shows whatever the layout defines.
     */
    fun createPlainLoadingDialog(context: Context?): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        val rewardVideoLoadingDialog =
            Dialog(context!!, R.style.reward_video_ad_loading_dialog_style)
        rewardVideoLoadingDialog.window?.apply {
            setContentView(R.layout.reward_video_ad_loading_layout)
        } ?: return null
        rewardVideoLoadingDialog.setCanceledOnTouchOutside(false)
        rewardVideoLoadingDialog.setCancelable(true)
        return rewardVideoLoadingDialog
    }

    /**
     * Passes -1 so createLoadingDialog picks the default loading style; createLoadingDialog then
     * runs the same guard again.
     */
    fun createDefaultLoadingDialog(context: Context?): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        return createLoadingDialog(context, -1)
    }

    /**
     * Builds the loading layout under a chosen theme, with a fixed tip and back-key cancel only.
     */
    fun createLoadingDialog(context: Context?, dialogResId: Int): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        // -1 works as a sentinel. For example, -1 gives reward_video_ad_loading_dialog_style, and
        // R.style.adv_common_dialog_style is used as it is, with the same layout.
        val realResId =
            if (dialogResId == -1) R.style.reward_video_ad_loading_dialog_style else dialogResId
        val dialog = Dialog(context!!, realResId)
        dialog.window?.apply {
            setContentView(R.layout.reward_video_ad_loading_layout)
            // The tip text is fixed here; no parameter overrides it.
            findViewById<TextView>(R.id.reward_video_ad_loading_tip)?.text = "正在加载，请稍候"
        } ?: return null
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Configures a GetGoldSuccessDialog and returns it unshown. closeIvClick becomes closeListener
     * and closeClick becomes stillExitListener, so swapping these two arguments swaps which
     * callback each control runs.
     */
    fun createAdvTipBuilder(
        context: Context?, advTip: CharSequence?, closeIvClick: View.OnClickListener?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?,
        closeDialogOnClickOk: Boolean = true
    ): GetGoldSuccessDialog? {
        if (isContextUnavailable(context)) return null

        val builder = GetGoldSuccessDialog(context!!, R.style.adv_common_dialog_style2).apply {
            okListener = okClick
            closeListener = closeIvClick
            stillExitListener = closeClick
            dismissOnOk = closeDialogOnClickOk
            message = advTip
        }
        return builder
    }

    /**
     * Fills the read-double-gold layout from data in a centred, full-width window. Back and
     * outside touches can't cancel it, so only the close and OK controls close it.
     */
    fun createReadDoubleGoldDialog(
        context: Context?, data: RewardReadDoubleGoldData, advPid: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?, closeDialogOnClickOk: Boolean
    ): Dialog? {
        if (isContextUnavailable(context)) return null

        val title = data.title
        val textArr = data.textArr
        // RewardTaskUtils builds desc from textArr; an empty result hides the description view
        // below.
        val desc = RewardTaskUtils.buildRewardText(textArr)
        val reward = data.receivedReward
        val rate = data.luckyRate
        val btnTxt = data.buttonText
        // Only the exact value "motivation" shows the icon next to the OK text.
        val isExplain = data.interactiveActions == "motivation"
        val dialog = Dialog(context!!, R.style.adv_common_dialog_style2)
        val window = dialog.window
        window?.setContentView(R.layout.reward_dialog_read_double_gold)
        // Only widthPixels is read from the default display's metrics, to make the window as wide
        // as the screen.
        val dm: DisplayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        window?.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = dm.widthPixels
        window?.attributes = lp
        window?.findViewById<TextView>(R.id.read_double_dialog_title)?.apply {
            // A blank title becomes INVISIBLE and keeps its space, whereas an empty description
            // becomes GONE.
            visibility = if (ListUtils.isBlank(title)) View.INVISIBLE else View.VISIBLE
            text = title
        }
        window?.findViewById<TextView>(R.id.read_double_dialog_desc)?.apply {
            visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
            text = desc
        }
        window?.findViewById<TextView>(R.id.read_double_dialog_gold_num)?.apply {
            text = reward
        }
        window?.findViewById<TextView>(R.id.read_double_dialog_gold_rate_num)?.apply {
            text = rate
        }
        window?.findViewById<View>(R.id.read_double_dialog_close)?.apply {
            setOnClickListener {
                // A tap that ClickUtils.isFastClick flags is ignored entirely, with no dismiss and
                // no callback.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // The dialog is dismissed before closeClick runs.
                dialog.dismiss()
                closeClick?.onClick(this)
            }
        }
        window?.findViewById<View>(R.id.read_double_dialog_ok_layout)?.apply {
            setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // With closeDialogOnClickOk false the dialog stays up after okClick, and the
                // caller must dismiss it.
                if (closeDialogOnClickOk) {
                    dialog.dismiss()
                }
                okClick?.onClick(this)
            }
        }
        window?.findViewById<ImageView>(R.id.read_double_dialog_ok_icon)?.apply {
            visibility = if (isExplain) View.VISIBLE else View.GONE
        }
        window?.findViewById<TextView>(R.id.read_double_dialog_ok)?.apply {
            text = btnTxt
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun createAdvGoldDialog(
        context: Activity?, title: String?, gold: String?, desc: String?, advPid: String?, okBtnTxt: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?, onShow: () -> Unit
    ): Dialog? {
        // Same ActivityTracker guard as the loading dialogs; context!! comes after it.
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        // Judging by the parameter names in createGoldRewardDialog, this passes no label, turns
        // the OK left icon off and dismisses on OK.
        val dialog = GetGoldGuideDialog(
            context!!, R.style.adv_common_dialog_style2, title, gold, null, desc,
            advPid, okBtnTxt, false, true, okClick, closeClick
        )
        // onShow runs each time the dialog is shown, not once when it is built.
        dialog.setOnShowListener { onShow() }
        return dialog
    }

    fun createGoldRewardDialog(
        context: Activity?, title: String?, gold: String?, label: String?, desc: String?,
        advPid: String?, okBtnTxt: String?,
        showOkLeftIcon: Boolean?, closeDialogOnClickOk: Boolean?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?
    ): Dialog? {
        // Checking context == null first smart-casts context to Activity, so isFinishing and the
        // constructor need no !!. The activity's own isFinishing is checked on top of the
        // tracker's.
        if (context == null || isContextUnavailable(context) || context.isFinishing) return null
        // Passes every argument straight through, including the nullable icon and dismiss flags.
        return GetGoldGuideDialog(
            context, R.style.adv_common_dialog_style2, title, gold, label, desc,
            advPid, okBtnTxt, showOkLeftIcon, closeDialogOnClickOk, okClick, closeClick
        )
    }

    fun createAdvTitleDialog(
        context: Activity?, title: String?, gold: String?, advPid: String?, okBtnTxt: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?
    ): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null

        // Title-and-gold variant: label and desc are null, the icon is off and OK dismisses.
        return GetGoldGuideDialog(context!!, R.style.adv_common_dialog_style2, title, gold, null, null, advPid, okBtnTxt, false, true, okClick, closeClick)
    }

    fun createAdvGetAgainDialog(
        context: Activity?, title: String?, gold: String?, get_again: String?, advPid: String?,
        showAd: Boolean, okBtnTxt: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?
    ): Dialog? {
        // Unlike createGoldRewardDialog, this checks isFinishing only through
        // isContextUnavailable.
        if (context == null || isContextUnavailable(context)) return null
        return GetGoldGuideDialog(
            context, R.style.adv_common_dialog_style2, title, gold, null, get_again, advPid.takeIf { showAd },
            okBtnTxt, false, true, okClick, closeClick
        )
    }

    /**
     * 小程序弹框
     */
    fun createMiniProgramDialog(
        context: Activity?, data: MiniProgramLayerBean, closeIvClick: (adv_pid: String) -> Unit,
        okClick: (adv_pid: String, buttonAction: TaskButtonAction) -> Unit
    ): EasyEarnDialog? {
        // Only null and isFinishing are checked; ActivityTracker is not consulted.
        if (context == null || context.isFinishing) return null
        return EasyEarnDialog(context, R.style.adv_common_dialog_style2, data, closeIvClick, okClick)
    }

    fun createEasyEarnReportDialog(
        context: Activity?, data: EasyEarnReportBean, closeIvClick: (adv_pid: String) -> Unit,
        okClick: (adv_pid: String, data: EasyEarnReportBean) -> Unit
    ): EasyEarnReportDialog? {
        if (context == null || context.isFinishing) return null
        // The close callback receives an adv_pid, and the OK callback receives an adv_pid plus the
        // report bean. Guarded like the mini-program dialog.
        return EasyEarnReportDialog(context, R.style.adv_common_dialog_style2, data, closeIvClick, okClick)
    }

    /**
     * 创建新手试用金弹窗
     */
    fun createNewbieTrialGuideDialog(
        context: Context?,
        okClick: View.OnClickListener?,
        closeClick: View.OnClickListener?
    ): Dialog? {
        // Full-width window pinned to the top. The looping Lottie guide is the OK target and
        // iv_close is the close target. Back and outside touches are disabled, so only these two
        // controls close it.
        if (isContextUnavailable(context)) return null
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_newbie_trial_gold_guide)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    setGravity(Gravity.TOP)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    val img = findViewById<LottieAnimationView>(R.id.iv_new_trialfee_guide)
                    img?.apply {
                        setAnimation("lottie/reward/trialfee_guide.json")
                        // With Int.MAX_VALUE repeats the guide keeps looping while the dialog is
                        // open.
                        repeatCount = Int.MAX_VALUE
                        playAnimation()
                    }
                    // okClick receives the animation view as the clicked view.
                    img?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        okClick?.onClick(img)
                    }
                    val close = findViewById<View>(R.id.iv_close)
                    close?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        closeClick?.onClick(close)
                    }
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 创建新手 7 天签到引导弹窗
     */
    fun createNewbie7DaysSignGuideDialog(
        context: Context?,
        okClick: View.OnClickListener?
    ): Dialog? {
        // Top-pinned, full-width guide whose only exit is tapping the looping animation; back and
        // outside touches are disabled.
        if (isContextUnavailable(context)) return null
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_newbie_7days_sign_guide)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    setGravity(Gravity.TOP)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    val img = findViewById<LottieAnimationView>(R.id.newbie_7days_sign_guide_iv)
                    img?.apply {
                        post {
                            // Posted so the view has layout params to change. Height is screen
                            // width minus dpToPx(30f), divided by 1.1432927f. Example: (1080 − 90) /
                            // 1.1432927 ≈ 865.9, giving 865 if dpToPx(30f) returns 90.
                            val width = DisplayUtil.getScreenWidth(context)
                                .minus(DisplayUtil.dpToPx(30f)) / 1.1432927f
                            val h = width.toInt()
                            val lp = layoutParams
                            lp?.apply {
                                this.height = h
                            }
                            // Reassigning layoutParams makes the view request a layout with the
                            // new height.
                            layoutParams = lp
                        }
                        // The animation is set and started right away, while the height change
                        // waits for the posted block.
                        setAnimation("lottie/reward/newbie_7days_sign_guide.json")
                        repeatCount = Int.MAX_VALUE
                        playAnimation()
                    }
                    img?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        okClick?.onClick(img)
                    }
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 创建新手任务签到新手弹窗
     */
    fun createSignNewbieDialog(
        context: Context?,
        signItem: SignItem,
        okClick: View.OnClickListener?,
        directClick: View.OnClickListener?,
        closeClick: View.OnClickListener
    ): Dialog? {
        // Centred, full-width dialog with three exits: iv_close, the fl_ok_btn OK button and an
        // underlined direct-claim text. Each ignores fast clicks, dismisses, then runs its
        // callback. closeClick is non-null, so a close tap always reaches it.
        if (isContextUnavailable(context)) return null
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style2).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_sign_newbie_new)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    setGravity(Gravity.CENTER)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    val close = findViewById<View>(R.id.iv_close)
                    close?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        closeClick.onClick(close)
                    }
                    val okBtn = findViewById<View>(R.id.fl_ok_btn)
                    okBtn?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        okClick?.onClick(okBtn)
                    }
                    // The reward gets a leading plus, so reward "50" is shown as "+50".
                    findViewById<TextView>(R.id.tv_amount)?.text = "+${signItem.reward}"
                    findViewById<TextView>(R.id.get_direct)?.apply {
                        // The underlined direct-claim text includes signItem.motivationReward;
                        // tapping it runs directClick with this TextView.
                        SpanUtils.with(this)
                            .append("直接小额领取，金币+${signItem.motivationReward}")
                            .setUnderline()
                            .create()
                        setOnClickListener {
                            if (ClickUtils.isFastClick()) return@setOnClickListener
                            dismiss()
                            directClick?.onClick(it)
                        }
                    }
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 仅展示奖励的弹框
     */
    fun createRewardOnlyShowDialog(
        context: Activity?, data: RewardOnlyShowLayerData, advPid: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?
    ): Dialog? {
        // Same three-part guard as createGoldRewardDialog.
        if (context == null || isContextUnavailable(context) || context.isFinishing) return null
        return RewardOnlyShowLayerDialog(
            context, R.style.adv_common_dialog_style2, data, advPid, okClick, closeClick
        )
    }

    /**
     * 获取钱弹框
     */
    fun createWithdrawGuideDialog(
        context: Context?,
        okClick: View.OnClickListener?,
        closeClick: View.OnClickListener?
    ): Dialog? {
        // The show stat is reported only after the guard passes, and it is reported when the
        // dialog is built, not when the caller shows it.
        if (isContextUnavailable(context)) return null
        // 打点：新手获现弹框展示
        TaskStatistics.reportActionType(StatConstants.StatActionTypes.newuser_getcash_pop.toString())
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_newbie_withdraw_guide)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    // Anchored to the top, centred horizontally and as wide as the screen.
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    val close = findViewById<View>(R.id.iv_close)
                    close?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        closeClick?.onClick(close)
                    }
                    val okBtnLayout = findViewById<LinearLayout>(R.id.newbie_withdraw_guide_btn_layout)
                    okBtnLayout?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        // okClick runs before the video-click stat is reported.
                        okClick?.onClick(okBtnLayout)
                        // 打点：新手获现弹框查看视频按钮点击
                        TaskStatistics.reportActionType(StatConstants.StatActionTypes.newuser_getcash_video.toString())
                    }

                    // Name and avatar are read under the "wxchat" key. The default head drawable
                    // is the avatar's placeholder (width) and error picture (height).
                    val weixinName = LoginHelper.getNickname(context, "wxchat")
                    val weixinHeadUrl = LoginHelper.getHeadUrl(context, "wxchat")
                    findViewById<TextView>(R.id.tv_weixin_name)?.text = weixinName
                    val userHeadIv = findViewById<GalleryListRecyclingImageView>(R.id.user_head_iv)
                    ImageLoader.load(
                        ImageOptions.ImageOptionsBuilder(context, weixinHeadUrl)
                            .setHeight(R.drawable.login_user_head_icon_default)
                            .setWidth(R.drawable.login_user_head_icon_default)
                            .setImageView(userHeadIv).build()
                    )

                    // Only the intro Lottie's end or cancel callbacks make contain VISIBLE.
                    val contain = findViewById<View>(R.id.newbie_withdraw_dialog_layout)
                    // 动画播出完毕后，隐藏动画
                    val lottie = findViewById<LottieAnimationView>(R.id.iv_new_payouts_guide1)
                    lottie?.setAnimation("lottie/reward/payouts_guide.json")
                    // With repeatCount 0 the intro plays once, so onAnimationEnd can fire and swap
                    // it out.
                    lottie?.repeatCount = 0
                    lottie?.playAnimation()
                    // End and cancel both swap the Lottie for the content, so a cancelled intro
                    // still reveals it.
                    lottie?.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            lottie.visibility = View.GONE
                            contain?.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            lottie.visibility = View.GONE
                            contain?.visibility = View.VISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    val handLottie =
                        findViewById<LottieAnimationView>(R.id.withdraw_hand_anim_lottie_iv)
                    handLottie?.setAnimation("lottie/reward/reward_task_hand_white_big.json")
                    // The hand hint loops without end, unlike the one-shot intro.
                    handLottie?.repeatCount = Int.MAX_VALUE
                    handLottie?.playAnimation()
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 极速提现弹框
     * @param autoDismiss 点击时是否自动 dismiss
     */
    fun createWithdrawAccelerateDialog(
        context: Context?, amount: String?,
        okClick: View.OnClickListener?, closeClick: View.OnClickListener?, autoDismiss: Boolean
    ): Dialog? {
        // Centred and full width; it reuses the guide dialog's button id. With autoDismiss false,
        // neither button closes the dialog and the callbacks must dismiss it.
        if (isContextUnavailable(context)) return null
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_withdraw_result_accelerate)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    setGravity(Gravity.CENTER)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    // A null amount shows empty text instead of "null".
                    findViewById<TextView>(R.id.tv_amount)?.text = amount ?: ""
                    val close = findViewById<View>(R.id.iv_close)
                    close?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        if (autoDismiss) {
                            dismiss()
                        }
                        closeClick?.onClick(close)
                    }
                    val okBtnLayout = findViewById<LinearLayout>(R.id.newbie_withdraw_guide_btn_layout)
                    okBtnLayout?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        if (autoDismiss) {
                            dismiss()
                        }
                        okClick?.onClick(okBtnLayout)
                    }

                    // Name and avatar are filled exactly as in createWithdrawGuideDialog.
                    val weixinName = LoginHelper.getNickname(context, "wxchat")
                    val weixinHeadUrl = LoginHelper.getHeadUrl(context, "wxchat")
                    findViewById<TextView>(R.id.tv_weixin_name)?.text = weixinName
                    val userHeadIv = findViewById<GalleryListRecyclingImageView>(R.id.user_head_iv)
                    ImageLoader.load(
                        ImageOptions.ImageOptionsBuilder(context, weixinHeadUrl)
                            .setHeight(R.drawable.login_user_head_icon_default)
                            .setWidth(R.drawable.login_user_head_icon_default)
                            .setImageView(userHeadIv).build()
                    )
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 同步 seekbar 进度。
     */
    private fun syncSeekBarProgress(checked: ImageView?, seekbar: SeekBar, seekbar_read_num: SeekBar): Boolean {
        // If checked is null, location stays {0, 0}, which always ends in the bail-out branch
        // below.
        val location = intArrayOf(0, 0)
        checked?.getLocationOnScreen(location) //获取在整个屏幕内的绝对坐标
        val nodeX = checked?.measuredWidth ?: 0
        val seekbarLocation = intArrayOf(0, 0)
        seekbar.getLocationOnScreen(seekbarLocation) //获取在整个屏幕内的绝对坐标
        val seekbarWidth = seekbar.measuredWidth
        // Falls back to progress 0 when the seekbar is unmeasured, sits at or left of the screen
        // edge, or the checkmark does not start right of the seekbar.
        if (seekbarWidth <= 0 || seekbarLocation[0] <= 0 || location[0] <= seekbarLocation[0]) {
            // 不可能出现的数据，降低风险
            seekbar_read_num.progress = 0
            // Returns true in both branches, so the pre-draw pass always goes on to draw.
            return true
        }
        // Maps the checkmark's centre onto the seekbar scale and adds one. nodeX / 2 is integer
        // division. Example: checkmark x 300, width 40, seekbar x 100, width 800, max 10 gives
        // (300 + 20 − 100) / 800 × 10 + 1 = 3.75, truncated to 3.
        seekbar_read_num.progress =
            (((location[0] + nodeX / 2).toFloat() - seekbarLocation[0]) / seekbarWidth * seekbar_read_num.max + 1).toInt()
        return true
    }

    /**
     * Unlike the factories, this shows the rule dialog itself through DialogHelper and returns
     * nothing. Back, an outside touch or the OK text closes it.
     */
    fun showRuleDialog(context: Context?, data: TaskRuleData) {
        if (isContextUnavailable(context)) return

        val dialog = Dialog(context!!, R.style.adv_common_dialog_style)
        dialog.window?.apply {
            setContentView(R.layout.reward_dialog_rule)
            val dialogDm = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dialogDm)
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp.width = dialogDm.widthPixels
            attributes = lp

            findViewById<TextView>(R.id.task_rule_dialog_title_tv)?.text = data.title
            findViewById<TextView>(R.id.task_rule_dialog_content_tv)?.text = data.content
            findViewById<TextView>(R.id.task_rule_dialog_ok_tv)?.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                dialog.dismiss()
            }
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        DialogHelper.show(dialog)
    }

    /**
     * 创建 阅读时长弹框
     */
    fun createReadingTimerDialog(
        context: Context?, timeLayerBean: ReadingTimerLayerBean?,
        okClick: View.OnClickListener? = null, closeClick: View.OnClickListener? = null
    ): Dialog? {
        // Bottom-anchored, full-width sheet with three milestone slots and a disabled SeekBar
        // showing progress toward the reading target.
        if (isContextUnavailable(context)) return null
        val dialog =
            Dialog(context!!, R.style.adv_common_dialog_style).apply {
                window?.apply {
                    setContentView(R.layout.reward_dialog_read_duration)
                    val dm: DisplayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
                    setGravity(Gravity.BOTTOM)
                    val lp: WindowManager.LayoutParams = attributes
                    lp.width = dm.widthPixels
                    attributes = lp
                    // A missing bean or data sets null text, which a TextView shows as empty.
                    findViewById<TextView>(R.id.tv_gold_num)?.text = timeLayerBean?.data?.reward
                    findViewById<TextView>(R.id.tv_doc_num)?.text = timeLayerBean?.data?.pageNum
                    findViewById<TextView>(R.id.tv_read_time)?.text = timeLayerBean?.data?.minuteNum
                    val ctlItem0 = findViewById<ViewGroup>(R.id.ctl_item0)
                    val tvTopTip0 = findViewById<TextView>(R.id.tv_top_tip0)
                    val ivRArrow0 = findViewById<ImageView>(R.id.iv_rea_down_arrow0)
                    val ivGoldIcon0 = findViewById<ImageView>(R.id.iv_gold_icon0)
                    val readFlagLayout0 = findViewById<RelativeLayout>(R.id.read_flag_layout_0)
                    val ivFlagWhite0 = findViewById<ImageView>(R.id.iv_read_flag_white0)
                    val tvBottomTip0 = findViewById<TextView>(R.id.tv_bottom_tip0)
                    val ivChecked0 = findViewById<ImageView>(R.id.iv_checked_on_seekbar0)
                    val tvReadedNum0 = findViewById<TextView>(R.id.tv_readed_num0)
                    val ctlItem1 = findViewById<ViewGroup>(R.id.ctl_item1)
                    val tvTopTip1 = findViewById<TextView>(R.id.tv_top_tip1)
                    val ivRArrow1 = findViewById<ImageView>(R.id.iv_rea_down_arrow1)
                    val ivGoldIcon1 = findViewById<ImageView>(R.id.iv_gold_icon1)
                    val readFlagLayout1 = findViewById<RelativeLayout>(R.id.read_flag_layout_1)
                    val ivFlagWhite1 = findViewById<ImageView>(R.id.iv_read_flag_white1)
                    val tvBottomTip1 = findViewById<TextView>(R.id.tv_bottom_tip1)
                    val ivChecked1 = findViewById<ImageView>(R.id.iv_checked_on_seekbar1)
                    val tvReadedNum1 = findViewById<TextView>(R.id.tv_readed_num1)
                    val ctlItem2 = findViewById<ViewGroup>(R.id.ctl_item2)
                    val tvTopTip2 = findViewById<TextView>(R.id.tv_top_tip2)
                    val ivRArrow2 = findViewById<ImageView>(R.id.iv_rea_down_arrow2)
                    val ivGoldIcon2 = findViewById<ImageView>(R.id.iv_gold_icon2)
                    val readFlagLayout2 = findViewById<RelativeLayout>(R.id.read_flag_layout_2)
                    val ivFlagWhite2 = findViewById<ImageView>(R.id.iv_read_flag_white2)
                    val tvBottomTip2 = findViewById<TextView>(R.id.tv_bottom_tip2)
                    val ivChecked2 = findViewById<ImageView>(R.id.iv_checked_on_seekbar2)
                    val tvReadedNum2 = findViewById<TextView>(R.id.tv_readed_num2)
                    // These flags set the SeekBar position further down. An item counts as checked
                    // once current reaches target and its status is not TASK_STATUS_0.
                    var isItem0Checked = false
                    var isItem1Checked = false
                    var isItem2Checked = false
                    val detailList = timeLayerBean?.data?.detailList
                    // A null detailList skips all slot setup, leaves each slot as the layout
                    // defines it, and keeps every flag false.
                    detailList?.apply {
                        if (detailList.size > 0) {
                            ctlItem0?.visibility = View.VISIBLE
                            val item = detailList[0]
                            if (ListUtils.isNotBlank(item.title)) {
                                tvTopTip0?.text = item.title
                            } else {
                                // A blank title hides the tip and its arrow but keeps their space.
                                tvTopTip0?.visibility = View.INVISIBLE
                                ivRArrow0?.visibility = View.INVISIBLE
                            }
                            isItem0Checked = (item.current >= item.target && item.statusCode != TaskItemData.TASK_STATUS_0)
                            // The done styling also needs TASK_STATUS_2. For example, current 5
                            // and target 5 with a status that is neither TASK_STATUS_0 nor
                            // TASK_STATUS_2 sets isItem0Checked but keeps the unchecked look with
                            // the reward plus the 金币 suffix.
                            if (item.current >= item.target && item.statusCode == TaskItemData.TASK_STATUS_2) {
                                ivChecked0?.visibility = View.VISIBLE
                                ivFlagWhite0?.visibility = View.VISIBLE
                                tvBottomTip0?.text = "+${item.showReward}"
                                ivGoldIcon0?.alpha = 0.6f
                                readFlagLayout0?.setBackgroundResource(R.drawable.reward_orange_tip_bg_blur)
                            } else {
                                ivChecked0?.visibility = View.INVISIBLE
                                ivFlagWhite0?.visibility = View.GONE
                                tvBottomTip0?.text = item.showReward + "金币"
                            }
                            tvReadedNum0?.text = item.taskName
                        } else {
                            ctlItem0?.visibility = View.INVISIBLE
                        }
                        if (detailList.size > 1) {
                            ctlItem1?.visibility = View.VISIBLE

                            // Slot 1 follows the same rules as slot 0 for the second item.
                            val item = detailList[1]
                            if (ListUtils.isNotBlank(item.title)) {
                                tvTopTip1?.text = item.title
                            } else {
                                tvTopTip1?.visibility = View.INVISIBLE
                                ivRArrow1?.visibility = View.INVISIBLE
                            }
                            isItem1Checked = (item.current >= item.target && item.statusCode != TaskItemData.TASK_STATUS_0)
                            if (item.current >= item.target && item.statusCode == TaskItemData.TASK_STATUS_2) {
                                ivChecked1?.visibility = View.VISIBLE
                                ivFlagWhite1?.visibility = View.VISIBLE
                                tvBottomTip1?.text = "+${item.showReward}"
                                ivGoldIcon1?.alpha = 0.6f
                                readFlagLayout1?.setBackgroundResource(R.drawable.reward_orange_tip_bg_blur)
                            } else {
                                ivChecked1?.visibility = View.INVISIBLE
                                ivFlagWhite1?.visibility = View.GONE
                                tvBottomTip1?.text = item.showReward + "金币"
                            }
                            tvReadedNum1?.text = item.taskName
                        } else {
                            ctlItem1?.visibility = View.INVISIBLE
                        }
                        if (detailList.size > 2) {
                            // The third slot shows the last item, not index 2. With four items the
                            // slots show items 0, 1 and 3, and item 2 never appears.
                            val lastIndex = detailList.size - 1
                            ctlItem2?.visibility = View.VISIBLE
                            val item = detailList[lastIndex]
                            if (ListUtils.isNotBlank(item.title)) {
                                tvTopTip2?.text = item.title
                            } else {
                                tvTopTip2?.visibility = View.INVISIBLE
                                ivRArrow2?.visibility = View.INVISIBLE
                            }
                            isItem2Checked = (item.current >= item.target && item.statusCode != TaskItemData.TASK_STATUS_0)
                            if (item.current >= item.target && item.statusCode == TaskItemData.TASK_STATUS_2) {
                                ivChecked2?.visibility = View.VISIBLE
                                ivFlagWhite2?.visibility = View.VISIBLE
                                tvBottomTip2?.text = "+${item.showReward}"
                                ivGoldIcon2?.alpha = 0.6f
                                readFlagLayout2?.setBackgroundResource(R.drawable.reward_orange_tip_bg_blur)
                            } else {
                                ivChecked2?.visibility = View.INVISIBLE
                                ivFlagWhite2?.visibility = View.GONE
                                tvBottomTip2?.text = item.showReward + "金币"
                            }
                            tvReadedNum2?.text = item.taskName
                        } else {
                            ctlItem2?.visibility = View.INVISIBLE
                        }
                    }

                    val rlDialogView = findViewById<ViewGroup>(R.id.rl_dialog_view)
                    // A tap anywhere on rl_dialog_view dismisses the dialog and runs okClick.
                    rlDialogView?.setOnClickListener {
                        dismiss()
                        okClick?.onClick(rlDialogView)
                    }
                    val close = findViewById<View>(R.id.iv_close)
                    close?.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        dismiss()
                        closeClick?.onClick(close)
                    }
                    val seekbar_read_num = findViewById<SeekBar>(R.id.seekbar_read_num)
                    seekbar_read_num?.apply {
                        // max is the layer's overall target, or 0 when it is missing.
                        max = timeLayerBean?.data?.target ?: 0
                        // The highest checked slot wins. Slot 2 fills the bar. Slot 1 sets half
                        // plus one, so target 10 gives 6 and target 7 gives 4. Slot 0 waits for
                        // layout to place progress under its checkmark. Otherwise progress is 0.
                        if (isItem2Checked) {
                            progress = max
                        } else if (isItem1Checked) {
                            progress = (max / 2) + 1
                        } else if (isItem0Checked) {
                            ivChecked0?.viewTreeObserver?.addOnPreDrawListener {
                                // Runs syncSeekBarProgress on each pre-draw pass of the
                                // checkmark's view tree, once screen positions are known, passing
                                // this SeekBar for both roles.
                                return@addOnPreDrawListener syncSeekBarProgress(ivChecked0, this, this)
                            }
                        } else {
                            progress = 0
                        }
                        // Disabled so the user can't drag it; the bar only displays progress.
                        isEnabled = false
                    }
                }
            }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun createWithdrawSmsDialog(
        activity: Activity?, lifecycleScope: LifecycleCoroutineScope,
        bean: SmsDialogBean, withdrawItem: WithdrawItem,
        showLoading: (Boolean) -> Unit,
        showOkResult: (okBtnTxt: String, phoneFmtText: String) -> Unit, closeClick: View.OnClickListener?
    ): WithdrawSmsDialog? {
        // A null activity returns null; otherwise every argument, including the coroutine scope,
        // goes to WithdrawSmsDialog with the shared style.
        activity ?: return null
        return WithdrawSmsDialog(
            activity, R.style.adv_common_dialog_style2, lifecycleScope, bean,
            withdrawItem, showLoading, showOkResult, closeClick
        )
    }

    fun createWithdrawTaskDialog(
        context: Activity, itemData: WithdrawItem,
        data: WithdrawTaskBean, closeIvClick: (adv_pid: String) -> Unit,
        itemClick: (buttonAction: ButtonAction?, status: Int) -> Unit
    ): WithdrawTaskDialog {
        // No liveness check and a non-null return, so the caller must pass a live Activity.
        return WithdrawTaskDialog(
            context, R.style.adv_common_dialog_style2, itemData, data,
            closeIvClick, itemClick
        )
    }

    fun createFixedWithdrawTaskDialog(
        activity: Activity?, bean: FixedWithdrawTaskBean,
        refreshData: () -> Unit,
        closeClick: View.OnClickListener?
    ): FixedTaskDialog? {
        // Only a null activity is rejected; refreshData and closeClick go to FixedTaskDialog
        // unchanged.
        activity ?: return null
        return FixedTaskDialog(
            activity, R.style.adv_common_dialog_style2, bean, refreshData, closeClick
        )
    }

    fun createLuckyDrawDialog(
        activity: Activity?, contentInfo: ContentInfo,
        luckyDrawBean: FixedLuckyDrawBean,
        showLuckyResult: (okBtnTxt: String) -> Unit,
        closeClick: View.OnClickListener?, dismissListener: () -> Unit
    ): FixedLuckyDrawDialog? {
        // Only a null activity is rejected; dismissListener and the result callback go to
        // FixedLuckyDrawDialog as given.
        activity ?: return null
        return FixedLuckyDrawDialog(
            activity, R.style.adv_common_dialog_style2, contentInfo, luckyDrawBean, showLuckyResult,
            closeClick, dismissListener
        )
    }

    fun createFixedTransferDialog(
        activity: Activity?,
        bean: FixedTransferBean,
        showOkResult: () -> Unit,
        closeClick: View.OnClickListener?
    ): FixedTransferSuccessDialog? {
        // Only a null activity is rejected, so a finishing activity still gets a
        // FixedTransferSuccessDialog.
        activity ?: return null
        return FixedTransferSuccessDialog(
            activity, R.style.adv_common_dialog_style2, bean, showOkResult, closeClick
        )
    }

    fun createCloseIvAdvDialog(
        context: Context?, data: DialogBean,
        closeIvClick: (url: String) -> Unit,
        okClick: (url: String, adv_pid: String) -> Unit,
        okBelowClick: (url: String, adv_pid: String) -> Unit
    ): RewardDialogManager? {
        // Only a null context is rejected, so a finishing activity still gets a
        // RewardDialogManager built from the DialogBean.
        context ?: return null
        return RewardDialogManager(
            context, R.style.adv_common_dialog_style2, data,
            closeIvClick, okClick, okBelowClick
        )
    }

    fun createDialogBeanAdv(context: Context?, data: DialogBean, onDismiss: () -> Unit): DialogBeanAdvDialog? {
        // Returns null only for a null context; onDismiss goes to DialogBeanAdvDialog unchanged.
        context ?: return null
        return DialogBeanAdvDialog(context, R.style.adv_common_dialog_style2, data, onDismiss)
    }

    /**
     * 开心大乐透抽奖弹窗
     */
    fun createHappyLotteryDialog(
        context: Activity?,
        dialogBean: HappyLotteryDoBean,
        okClick: View.OnClickListener?,
        closeClick: View.OnClickListener?
    ): Dialog? {
        // Same ActivityTracker guard as the loading dialogs; context!! comes after it.
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null
        return HappyLotteryDialog(
            context!!, R.style.adv_common_dialog_style2,
            dialogBean, okClick, closeClick
        )
    }

    /**
     * 开心大乐透结果弹窗
     */
    fun createHappyLotteryResultDialog(
        context: Activity?,
        dialogBean: HappyLotteryDoBean,
        okClick: View.OnClickListener?,
        closeClick: View.OnClickListener?
    ): Dialog? {
        if (ActivityTracker.getActivity(context) == null || ActivityTracker.getActivity(context)?.isFinishing == true) return null
        // Builds the same HappyLotteryDialog type with the same arguments as
        // createHappyLotteryDialog; any difference in content comes from dialogBean.
        return HappyLotteryDialog(
            context!!, R.style.adv_common_dialog_style2,
            dialogBean, okClick, closeClick
        )
    }
}
