/*
 * Shows a centered, non-cancelable reward dialog that spans the screen width, fills title, reward
 * amount and button text from a MiniProgramLayerBean, and hosts a GroMore feed ad. onCreate
 * inflates the layout, binds the content and then loads the ad; updateBean swaps in a new bean,
 * rebinds the click handlers and reloads the ad only while the dialog is showing. The close icon
 * and the OK button report back through the two constructor callbacks, and the lazily created ad
 * renderer is destroyed on dismissal.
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
import android.widget.FrameLayout
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdRender
import com.tortemex.news2.util.ClickUtils
import app.AppConfig

class EasyEarnDialog(
    private val activity: Activity,
    themeResId: Int,
    private var layerBean: MiniProgramLayerBean,
    private var closeIvClickListener: (taskName: String) -> Unit,
    private var okClickListener: (type: String, buttonAction: TaskButtonAction) -> Unit
) : Dialog(activity, themeResId) {
    private var titleView: TextView? = null
    private var rewardView: TextView? = null
    private var closeView: View? = null
    private var okButton: TextView? = null

    /**
     * Created on first access, so even dismiss, which calls getAdView, creates it if no ad was
     * ever loaded.
     */
    private val adLazy by lazy { GroMoreFlowAdRender(activity) }

    /**
     * When true the OK button closes the dialog before forwarding the action; when false the
     * dialog stays open.
     */
    private var dismissOnAction = false

    private fun getAdView(): GroMoreFlowAdRender {
        return adLazy
    }

    private fun bindContent() {
        rewardView?.text = layerBean.reward ?: ""
        titleView?.text = layerBean.title ?: ""
        okButton?.text = layerBean.button?.text ?: ""
        // The callback runs after the dialog is closed and receives the OK button's current text;
        // taps for which ClickUtils.isFastClick returns true are ignored.
        closeView?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            closeAndDismiss()
            closeIvClickListener(okButton?.text.toString())
        }

        if (okButton != null) {
            val type = layerBean.button?.type
            // With no button in the bean the method returns here, so the OK button keeps any
            // listener from an earlier bind.
            val buttonAction = layerBean.button ?: return
            // type and buttonAction are captured at bind time; updateBean calls bindContent again
            // so a new bean's values replace them.
            okButton?.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                if (dismissOnAction) {
                    closeAndDismiss()
                }
                okClickListener(type ?: "", buttonAction)
            }
        }
    }

    private fun initViews() {
        val window = window
        window?.setContentView(R.layout.reward_dialog_easy_earn)
        // The default display's pixel width becomes the window width below.
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = dm.widthPixels
        window?.attributes = params
        titleView = window?.findViewById(R.id.tv_title)
        rewardView = window?.findViewById(R.id.tv_amount)
        closeView = window?.findViewById(R.id.iv_close)
        okButton = window?.findViewById(R.id.tv_ok_btn)
        // Back press and outside touches cannot close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Any exception from dismiss is ignored so the ad renderer is still destroyed.
     */
    fun closeAndDismiss() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
        getAdView().destroy()
    }

    override fun dismiss() {
        super.dismiss()
        getAdView().destroy()
    }

    fun updateBean(dialogBean: MiniProgramLayerBean) {
        this.layerBean = dialogBean
        bindContent()
        if (isShowing) {
            showAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindContent()
        showAd()
    }

    /**
     * The container is hidden first and this class never makes it visible again; with no
     * configured toastSuccessFeedId no ad is requested.
     */
    fun showAd() {
        val window = window
        val adContainer = window?.findViewById<FrameLayout>(R.id.rl_adv_container)
        adContainer?.visibility = View.GONE
        val pid = AppConfig.redpackAdConfig?.toastSuccessFeedId
        if (pid != null) {
            val item = ChannelItemBean()
            item.pid = pid
            val ch = Channel()
            getAdView().loadAd(adContainer, 0, item, ch)
        }
    }
}
