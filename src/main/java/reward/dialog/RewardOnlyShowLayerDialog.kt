/*
 * Shows a full-width reward dialog built from RewardOnlyShowLayerData, with an optional flow ad
 * under the content; it cannot be cancelled. bindContent runs from onCreate. It derives the texts
 * from the data, sets the layout on the window and fills each view only if the layout contains it.
 * It also wires close and ok to the caller's listeners. The ad controller is destroyed in dismiss,
 * so both button paths and any outside call to dismiss release it.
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
import android.widget.ImageView
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.bean.Channel
import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.reward_task.RewardTaskUtils
import com.tortemex.news2.reward_task.bean.RewardOnlyShowLayerData
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdRender
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.ListUtils

/**
 * @title  奖励弹窗
 */
class RewardOnlyShowLayerDialog(
    private val mActivity: Activity,
    themeResId: Int,
    private val data: RewardOnlyShowLayerData,
    private val advPid: String?,
    private val okClick: View.OnClickListener?,
    private val closeClick: View.OnClickListener?
) : Dialog(mActivity, themeResId) {

    /**
     * The controller is built on first access, either by loadAd when advPid is non-null or by
     * destroy in dismiss.
     */
    private val adController by lazy { GroMoreFlowAdRender(mActivity) }

    private fun bindContent() {
        val title = data.title
        // Example: a reward of 20 gives "+20".
        val goldNum = "+" + data.reward
        val desc = RewardTaskUtils.buildRewardText(data.copywritingArr)
        val okText = data.buttonText
        val adName = ""
        // Only the exact value "motivation" shows the ok icon. Any other value hides it.
        val hasAd = data.interactiveActions == "motivation"

        window?.run {
            setContentView(R.layout.reward_dialog_only_show_layer)

            val metrics = DisplayMetrics()
            val wm = this@RewardOnlyShowLayerDialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp?.width = metrics.widthPixels
            attributes = lp

            findViewById<TextView>(R.id.only_show_layer_dialog_title)?.let {
                // INVISIBLE rather than GONE keeps the title's space, so the rest of the layout
                // does not shift when the title is blank.
                it.visibility = if (ListUtils.isBlank(title)) View.INVISIBLE else View.VISIBLE
                it.text = title
            }
            findViewById<TextView>(R.id.only_show_layer_dialog_gold_num)?.let {
                it.text = goldNum
            }
            // The drawable is chosen by adName. With adName empty, the when falls to 0 and the
            // view is set to GONE.
            findViewById<ImageView>(R.id.only_show_layer_dialog_label)?.let {
                it.setImageResource(
                    when (adName) {
                        "最高" -> R.drawable.reward_dialog_gold_most
                        "至少" -> R.drawable.reward_dialog_gold_least
                        else -> 0
                    }
                )
                it.visibility = if (ListUtils.isNotBlank(adName)) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.only_show_layer_dialog_desc)?.let {
                it.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
                it.text = desc
            }
            findViewById<View>(R.id.only_show_layer_dialog_close)?.let {
                it.setOnClickListener {
                    onCloseClick(it)
                }
            }
            findViewById<View>(R.id.only_show_layer_dialog_ok_layout)?.let {
                it.setOnClickListener {
                    // This passes true, so this path always dismisses before calling okClick.
                    // onOkClick can also keep the dialog open when passed false.
                    onOkClick(true, it)
                }
            }
            findViewById<ImageView>(R.id.only_show_layer_dialog_ok_icon)?.let {
                it.visibility = if (hasAd) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.only_show_layer_dialog_ok)?.let {
                it.text = okText
            }
            findViewById<FrameLayout>(R.id.only_show_layer_dialog_ad_container)?.let { container ->
                container.visibility = View.GONE
                advPid?.let {
                    val bean = ChannelItemBean().apply {
                        pid = it
                    }
                    val channel = Channel()
                    // The ad request gets position 0 and a fresh Channel, and the bean carries
                    // only the pid.
                    adController.loadAd(container, 0, bean, channel)
                }
            }
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun onCloseClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        dismiss()
        closeClick?.onClick(view)
    }

    private fun onOkClick(dismiss: Boolean, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (dismiss) {
            dismiss()
        }
        okClick?.onClick(view)
    }

    override fun dismiss() {
        // The controller is destroyed after the window is dismissed. Because it is lazy, this call
        // creates it if no ad was ever requested.
        super.dismiss()
        adController.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContent()
        setupListeners()
    }

    private fun setupListeners() {
    }
}
