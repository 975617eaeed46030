/*
 * Shows a centered, full-width dialog that cannot be cancelled, guiding the user toward a gold
 * reward. It displays a title, a gold amount, an optional label image, a description, the OK
 * button's text and icon, and an optional feed ad. Every value comes from the constructor and is
 * applied once in initViews during onCreate; nothing binds again later. Close and OK taps first
 * pass a fast-click guard, may close the dialog, and then call the caller's listener with the
 * tapped view. Any dismissal, including one through close, also destroys the ad renderer.
 */
package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tortemex.news2.R
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdRender
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.ListUtils

internal class GetGoldGuideDialog(
        private val mActivity: Activity,
        themeResId: Int,
        private val title: String?,
        private val gold: String?,
        private val label: String?,
        private val desc: String?,
        private val advPid: String?,
        private val okBtnTxt: String?,
        private val showOkLeftIcon: Boolean?,
        private val closeDialogOnClickOk: Boolean?,
        private val okClick: View.OnClickListener?,
        private val closeClick: View.OnClickListener?
) : Dialog(mActivity, themeResId) {
    /**
     * Created lazily; dismiss always touches it, so it exists by the time the dialog is dismissed.
     */
    private val adHelper by lazy { GroMoreFlowAdRender(mActivity) }

    /**
     * A blank or null title or description is made INVISIBLE, which keeps its space in the layout.
     * A blank label is made GONE instead, which removes its space.
     */
    private fun initViews() {
        window?.setContentView(R.layout.reward_dialog_get_gold_guide)
        val display = android.util.DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager)
                .defaultDisplay.getMetrics(display)
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = display.widthPixels
        window?.attributes = layoutParams
        window?.findViewById<TextView>(R.id.get_gold_guide_dialog_title)?.let {
            it.visibility = if (ListUtils.isBlank(title)) View.INVISIBLE else View.VISIBLE
            it.text = title
        }
        window?.findViewById<TextView>(R.id.get_gold_guide_dialog_gold_num)?.let {
            it.text = gold
        }
        // Exactly two label strings map to a drawable. Any other value, including null, sets
        // resource 0, which leaves the ImageView without an image. Visibility depends only on
        // whether the label is blank, so a non-blank unknown label shows an empty ImageView.
        window?.findViewById<ImageView>(R.id.get_gold_guide_dialog_gold_label)?.let { iv ->
            iv.setImageResource(
                when (label) {
                    "最高" -> R.drawable.reward_dialog_gold_most
                    "至少" -> R.drawable.reward_dialog_gold_least
                    else -> 0
                }
            )
            iv.visibility = if (ListUtils.isNotBlank(label)) View.VISIBLE else View.GONE
        }
        window?.findViewById<TextView>(R.id.get_gold_guide_dialog_desc)?.let {
            it.visibility = if (ListUtils.isBlank(desc)) View.INVISIBLE else View.VISIBLE
            it.text = desc
        }
        // The listener passes the clickable layout view itself, not a child view, to onCloseClick.
        window?.findViewById<View>(R.id.get_gold_guide_dialog_close)?.let { iv ->
            iv.setOnClickListener { v ->
                onCloseClick(iv, v)
            }
        }
        window?.findViewById<View>(R.id.get_gold_guide_dialog_ok_layout)?.let { iv ->
            iv.setOnClickListener { v ->
                onOkClick(iv, v)
            }
        }
        // Only an explicit true shows the icon; false and null both hide it.
        window?.findViewById<android.widget.ImageView>(R.id.get_gold_guide_dialog_ok_icon)?.let { iv ->
            iv.visibility = if (showOkLeftIcon == true) View.VISIBLE else View.GONE
        }
        window?.findViewById<TextView>(R.id.get_gold_guide_dialog_ok)?.let { it.text = okBtnTxt }
        // The container is hidden first. An ad is requested only when advPid is non-null, so an
        // empty pid still triggers a request at position 0 with an empty Channel.
        window?.findViewById<FrameLayout>(R.id.get_gold_guide_dialog_ad_container)?.let { container ->
            container.visibility = View.GONE
            advPid?.let {
                val item = ChannelItemBean().also { item -> item.pid = it }
                adHelper.loadAd(container, 0, item, Channel())
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    /**
     * The dialog closes before the close listener runs, so the listener always sees a dismissed
     * dialog.
     */
    private fun onCloseClick(v: View, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        this.close()
        closeClick?.onClick(v)
    }

    /**
     * A null closeDialogOnClickOk counts as false: the dialog stays open and only the OK listener
     * runs.
     */
    private fun onOkClick(v: View, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (closeDialogOnClickOk == true) {
            this.close()
        }
        okClick?.onClick(v)
    }

    /**
     * An exception thrown by dismiss is swallowed, so the ad renderer is still destroyed
     * afterwards.
     */
    fun close() {
        try {
            dismiss()
        } catch (e: Exception) {
            // ignore
        }
        adHelper.destroy()
    }

    /**
     * A dismissal from close, or from a direct call, destroys the renderer.
     */
    override fun dismiss() {
        super.dismiss()
        adHelper.destroy()
    }

    /**
     * initViews must run after super.onCreate so that the window is ready to accept the content
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initExtra()
    }

    private fun initExtra() {
    }

}
