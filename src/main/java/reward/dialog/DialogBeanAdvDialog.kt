package reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.DialogBean

/**
 * A task's reward dialog from its DialogBean (title, reward, copywriting, button); closing it by
 * any path calls onDismiss.
 */
class DialogBeanAdvDialog(
    context: Context,
    themeResId: Int,
    private val data: DialogBean,
    private val onDismiss: () -> Unit
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_dialog_bean_adv)
        bindDialogBean(this, data)
        findViewById<View>(R.id.dialog_bean_close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.dialog_bean_ok)?.setOnClickListener { dismiss() }
        setOnDismissListener { onDismiss() }
    }

    companion object {
        /** Fills reward_dialog_bean_adv's texts from the bean; textArr parts keep their colour and size. */
        fun bindDialogBean(dialog: Dialog, bean: DialogBean) {
            dialog.findViewById<TextView>(R.id.dialog_bean_title)?.text = bean.title ?: ""
            dialog.findViewById<TextView>(R.id.dialog_bean_reward)?.text = bean.reward ?: ""
            val copy = SpannableStringBuilder()
            bean.copywriting?.textArr?.forEach { part ->
                val start = copy.length
                copy.append(part.text ?: "")
                runCatching { Color.parseColor(part.color) }.getOrNull()?.let {
                    copy.setSpan(ForegroundColorSpan(it), start, copy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (part.size > 0) {
                    copy.setSpan(AbsoluteSizeSpan(part.size, true), start, copy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            dialog.findViewById<TextView>(R.id.dialog_bean_desc)?.text = copy
            dialog.findViewById<TextView>(R.id.dialog_bean_ok)?.text = bean.button?.buttonText ?: "知道了"
        }
    }
}
