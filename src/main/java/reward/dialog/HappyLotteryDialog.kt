package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.HappyLotteryDoBean

/** The happy-lottery dialog: a draw's title, subtitle, reward and its collect button. */
class HappyLotteryDialog(
    activity: Activity,
    themeResId: Int,
    private val dialogBean: HappyLotteryDoBean,
    private val okClick: View.OnClickListener?,
    private val closeClick: View.OnClickListener?
) : Dialog(activity, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_dialog_bean_adv)
        findViewById<TextView>(R.id.dialog_bean_title)?.text = dialogBean.title ?: ""
        findViewById<TextView>(R.id.dialog_bean_reward)?.text = dialogBean.reward ?: ""
        findViewById<TextView>(R.id.dialog_bean_desc)?.text = dialogBean.subtitle ?: ""
        findViewById<TextView>(R.id.dialog_bean_ok)?.apply {
            text = dialogBean.button?.textArr?.joinToString("") { it.text ?: "" }?.ifEmpty { null } ?: "领取"
            setOnClickListener {
                dismiss()
                okClick?.onClick(it)
            }
        }
        findViewById<View>(R.id.dialog_bean_ok_below)?.visibility = View.GONE
        findViewById<View>(R.id.dialog_bean_close)?.setOnClickListener {
            dismiss()
            closeClick?.onClick(it)
        }
    }
}
