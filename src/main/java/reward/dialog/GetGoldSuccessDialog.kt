/*
 * Shows a full-width dialog after gold is claimed, with an optional message and three actions:
 * close, ok and still exit; it cannot be cancelled. Callers configure it through the message
 * property, the three listeners and dismissOnOk. onCreate calls setupViews, which sets the layout,
 * looks up the views and wires the clicks. A message set before onCreate is applied there, and one
 * set afterwards is applied through its setter.
 */
package reward.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.util.ClickUtils

/**
 * @title  领取金币成功弹窗
 */
class GetGoldSuccessDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Before onCreate, descView is null, so the setter only stores the value and setupViews
     * applies it later. A null or empty message hides the view, and null is shown as an empty
     * string.
     */
    var message: CharSequence? = null
        set(value) {
            field = value
            descView?.let {
                it.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.text = value ?: ""
            }
        }

    var closeListener: View.OnClickListener? = null
    var okListener: View.OnClickListener? = null
    var stillExitListener: View.OnClickListener? = null
    /**
     * When this is false, ok runs its listener but leaves the dialog showing, so the listener must
     * dismiss it if needed.
     */
    var dismissOnOk = true

    private var descView: TextView? = null
    private var closeView: View? = null
    private var okView: View? = null
    private var stillExitView: View? = null

    private fun setupViews() {
        window?.run {
            setContentView(R.layout.reward_dialog_get_gold_success_soon)

            val metrics = DisplayMetrics()
            val wm = this@GetGoldSuccessDialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The pixel width of the default display becomes the window width just below.
            wm.defaultDisplay.getMetrics(metrics)
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp?.width = metrics.widthPixels
            attributes = lp

            descView = findViewById(R.id.get_gold_success_dialog_desc)
            descView?.let {
                it.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.text = message
            }
            closeView = findViewById(R.id.get_gold_success_dialog_close)
            closeView?.setOnClickListener {
                onCloseClick(it)
            }
            okView = findViewById(R.id.get_gold_success_dialog_ok)
            okView?.setOnClickListener {
                onOkClick(it)
            }
            stillExitView = findViewById(R.id.still_exit_tv)
            stillExitView?.setOnClickListener {
                onStillExitClick(it)
            }
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Close and still exit behave alike: they drop fast repeat taps, dismiss the dialog, then call
     * their optional listener with the tapped view.
     */
    private fun onCloseClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        dismiss()
        closeListener?.onClick(view)
    }

    private fun onOkClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (dismissOnOk) {
            dismiss()
        }
        // The stored okView is the same view whose click listener led here, so the listener
        // receives the tapped view.
        okListener?.onClick(okView)
    }

    private fun onStillExitClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        dismiss()
        stillExitListener?.onClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }
}
