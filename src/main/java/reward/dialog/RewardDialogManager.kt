package reward.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.DialogBean

/**
 * The reward dialog of a finished task (DialogBean), rebound with [bindData] for the next task.
 * The close icon, the button and the text below it report the button's action
 * (interactiveActions) and, for the two buttons, the ad id.
 */
class RewardDialogManager(
    context: Context,
    themeResId: Int,
    private var data: DialogBean,
    private val closeIvClick: (url: String) -> Unit,
    private val okClick: (url: String, adv_pid: String) -> Unit,
    private val okBelowClick: (url: String, adv_pid: String) -> Unit
) : Dialog(context, themeResId) {

    fun currentBean(): DialogBean = data

    fun bindData(bean: DialogBean) {
        data = bean
        if (findViewById<View?>(R.id.dialog_bean_title) != null) {
            DialogBeanAdvDialog.bindDialogBean(this, bean)
            bindOkBelow()
        }
    }

    /** The double-reward text below the button, shown only when the bean has one. */
    private fun bindOkBelow() {
        findViewById<TextView>(R.id.dialog_bean_ok_below)?.apply {
            text = data.doubleValue ?: ""
            visibility = if (data.doubleValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_dialog_bean_adv)
        DialogBeanAdvDialog.bindDialogBean(this, data)
        val action = { data.button?.interactiveActions ?: "" }
        findViewById<View>(R.id.dialog_bean_close)?.setOnClickListener {
            dismiss()
            closeIvClick(action())
        }
        findViewById<View>(R.id.dialog_bean_ok)?.setOnClickListener {
            dismiss()
            okClick(action(), data.button?.buttonMark ?: "")
        }
        bindOkBelow()
        findViewById<TextView>(R.id.dialog_bean_ok_below)?.apply {
            setOnClickListener {
                dismiss()
                okBelowClick(action(), data.button?.buttonMark ?: "")
            }
        }
    }
}
