/*
 * Shows a centered, full-width dialog that reports a reward amount and title taken from an
 * EasyEarnReportBean. It has close and OK buttons whose taps go to callbacks supplied by the
 * caller. In onCreate, initViews inflates the layout and finds the views, then bindData fills
 * them. updateData replaces the bean, binds it again and reloads a feed ad, but the ad loads only
 * while the dialog is showing. Both closing paths end in dismiss, which also destroys the ad
 * renderer.
 */
package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.AppConfig
import com.tortemex.news2.R
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdRender
import com.tortemex.news2.util.ClickUtils

class EasyEarnReportDialog(
    private val mActivity: Activity,
    themeResId: Int,
    private var data: EasyEarnReportBean,
    private var closeIvClick: (String) -> Unit,
    private var okClick: (String, EasyEarnReportBean) -> Unit
) : Dialog(mActivity, themeResId) {
    /**
     * Built on first access; dismiss reads it to call destroy, so the renderer is created at the
     * latest when the dialog is dismissed.
     */
    private val adHelper by lazy { GroMoreFlowAdRender(mActivity) }
    private var hasClickedOk = false
    private var titleView: TextView? = null
    private var amountView: TextView? = null
    private var closeView: View? = null
    private var okView: TextView? = null


    /**
     * The views stay null until initViews runs, and the safe calls skip any that are missing. A
     * missing reward or title shows as empty text. Because this also sets the click listeners,
     * calling it again replaces them rather than adding more.
     */
    private fun bindData() {
        amountView?.text = data.reward ?: ""
        titleView?.text = data.dialog?.title ?: ""
        closeView?.setOnClickListener {
            onCloseClick(it)
        }
        okView?.let {
            it.text = data.dialog?.buttonText
            it.setOnClickListener { v ->
                onOkClick(v)
            }
        }
    }

    /**
     * The fast-click guard drops repeated taps. The callback gets the OK button's current label as
     * a string, or the text "null" when okView was not found, since toString on a null value gives
     * that.
     */
    private fun onCloseClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        close()
        closeIvClick(okView?.text.toString())
    }

    /**
     * The second callback gets the bean's interactiveActions, or an empty string when it is
     * missing, together with the whole current bean.
     */
    private fun onOkClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (hasClickedOk) {
            this.close()
        }
        okClick(data.dialog?.interactiveActions ?: "", data)
    }

    /**
     * The width is set to the full display width so the dialog spans the screen. Cancel and
     * outside-touch dismissal are turned off, so only the two buttons close it.
     */
    private fun initViews() {
        window?.setContentView(R.layout.reward_dialog_easy_earn)
        val display = android.util.DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay.getMetrics(
            display
        )
        window?.setGravity(android.view.Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = display.widthPixels
        window?.attributes = layoutParams
        titleView = window?.findViewById(R.id.tv_title)
        amountView = window?.findViewById(R.id.tv_amount)
        closeView = window?.findViewById(R.id.iv_close)
        okView = window?.findViewById(R.id.tv_ok_btn)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun close() {
        try {
            dismiss()
        } catch (e: Exception) {
            // ignore
        }
        adHelper.destroy()
    }

    override fun dismiss() {
        super.dismiss()
        adHelper.destroy()
    }

    fun updateData(dialogBean: EasyEarnReportBean) {
        data = dialogBean
        bindData()
        loadAd()
    }

    /**
     * Returns early while hidden, because the ad container exists only in a shown window. The
     * container is hidden before each load. An ad is requested, at position 0 with an empty
     * Channel, only when AppConfig supplies a feed id.
     */
    fun loadAd() {
        if (this.isShowing.not()) {
            return
        }
        val container = this.window?.findViewById<FrameLayout>(R.id.rl_adv_container)
        container?.visibility = View.GONE
        val adId = AppConfig.redpackAdConfig?.toastSuccessFeedId ?: null
        adId?.let {
            val item = ChannelItemBean().also { item -> item.pid = it }
            adHelper.loadAd(container, 0, item, Channel())
        }
    }

    /**
     * initViews must run before bindData, because bindData writes into the views that initViews
     * looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindData()
    }

}
