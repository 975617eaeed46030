/*
 * Shows a full-width success dialog after a fixed-task withdrawal and fills its views from a
 * FixedTransferBean; the dialog cannot be cancelled. onCreate runs setupWindow first, which
 * creates the view binding, and then runs bindData, so every access to binding depends on that
 * order. show() then starts an animation on the confirm view. Both buttons ignore rapid repeat
 * taps, dismiss the dialog and only then hand control to the caller's callback.
 */
package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.share.LoginHelper
import com.tortemex.news2.R
import com.tortemex.news2.channel.entity.ImageCropInfo
import com.tortemex.news2.databinding.RewardDialogWithdrawFixedTaskSuccessBinding
import com.tortemex.news2.reward_task.bean.FixedTransferBean
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.util.ClickUtils
import imageloader.ImageLoader
import imageload.ImageOptions
import com.tortemex.news2.util.DisplayUtil

/**
 * @title  固定任务提现成功弹窗
 */
class FixedTransferSuccessDialog(
    private val mActivity: Activity,
    themeResId: Int,
    private val bean: FixedTransferBean,
    private val showOkResult: () -> Unit,
    private val closeClick: View.OnClickListener?
) : Dialog(mActivity, themeResId) {

    private lateinit var binding: RewardDialogWithdrawFixedTaskSuccessBinding
    private val TAG = "FixedTransferSuccessDialog"

    private val rowLayouts = arrayOfNulls<ConstraintLayout>(8)

    private val handler = Handler(Looper.getMainLooper())

    private val visibleRows = 5

    private fun bindData() {
        // The close view dismisses the dialog and then calls closeClick. closeClick is nullable,
        // so when it is null the tap only dismisses.
        binding.i.setOnClickListener {
            onCloseClick(it)
        }

        binding.c.setOnClickListener {
            onOkResultClick(it)
        }
        val imgCropInfo = ImageCropInfo().apply {
            url = bean.headImgUrl
            setNotWebp(true)
        }
        // The default resource is set before the load starts, so the view shows an image while the
        // user's head URL is still loading.
        binding.k.setDefaultResId(R.drawable.reward_withdraw_wechat_icon)
        val url = LoginHelper.getUserHeadUrl(context, "wxchat")
        ImageLoader.load(
            ImageOptions.ImageOptionsBuilder(context, url)
                .setHeight(R.drawable.login_user_head_icon_default)
                .setWidth(R.drawable.login_user_head_icon_default)
                .setImageView(binding.k)
                .build()
        )

        binding.j.setText(bean.title)
        binding.l.setText(bean.money)
        // Each content line is styled only if it holds a colon-separated label and value.
        // Otherwise the TextView keeps the text the layout gave it.
        fillSpannedText(binding.d, bean.content1)
        fillSpannedText(binding.e, bean.content2)
        fillSpannedText(binding.f, bean.content3)
        fillSpannedText(binding.g, bean.content4)
        fillSpannedText(binding.h, bean.content5)
    }

    private fun onCloseClick(view: View) {
        // A tap flagged as too fast is dropped entirely, so a double tap cannot dismiss the dialog
        // and fire the callback twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        dismiss()
        closeClick?.onClick(view)
    }

    private fun onOkResultClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        dismiss()
        showOkResult.invoke()
    }


    private fun setupWindow() {
        // This must run before any content is set on the window, because Android throws if a
        // window feature is requested after content exists. binding is assigned here, so bindData
        // can only run after this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RewardDialogWithdrawFixedTaskSuccessBinding.inflate(layoutInflater)
        window?.apply {
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            val lp = attributes
            // The window spans the full screen width, and its height stays as the existing
            // attributes had it.
            lp?.width = DisplayUtil.getScreenWidth(this@FixedTransferSuccessDialog.context)
            attributes = lp
        }
        // Back presses and outside touches cannot close the dialog, so the two bound buttons are
        // its only exits.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun fillSpannedText(view: TextView, s: String?) {
        s ?: return
        // Example: "A:B" gives ["A","B"] and is shown as "A: " followed by "B". "A:B:C" shows only
        // "A: B". Text with no ASCII colon gives one part and returns early, leaving the view
        // untouched.
        val parts = s.split(":")
        if (parts.size <= 1) {
            return
        }
        val spanBuilder = SpanUtils.with(view).append(parts[0] + ": ")
            .setForegroundColor(Color.parseColor("#9E9E9E"))
        // Each colour or bold call follows the append it is meant for. The label always gets the
        // grey colour. The value is green for this one fixed label and dark for every other label,
        // and it is also bolded for the two labels checked below.
        if (parts[0] == "收款方式") {
            spanBuilder.append(parts[1]).setForegroundColor(Color.parseColor("#0CC160"))
        } else {
            spanBuilder.append(parts[1]).setForegroundColor(Color.parseColor("#212223"))
            if (parts[0] == "付款账户" || parts[0] == "入账详情") {
                spanBuilder.setBold()

            }
        }
        spanBuilder.create()
    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindData()
    }

    override fun show() {
        // super.show() runs onCreate the first time the dialog is shown, and onCreate initialises
        // binding. Calling playAnimation before it would read an uninitialised lateinit and throw.
        super.show()
        binding.c.playAnimation()
    }

}
