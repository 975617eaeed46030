package withdraw

import android.app.Activity
import com.tortemex.news2.reward_task.BeanRequestCallback
import com.tortemex.news2.reward_task.RequestCallback
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import dialog.DialogHelper

/**
 * The fixed-withdraw task of the task home: fetched from the reward-task server and shown in its
 * dialog, whose video task row withdraws once done. Answers arrive on the main thread.
 */
object FixedWithdrawDAO {
    /**
     * Requests the task; callback hears the answer. With showDialog the task's dialog opens over
     * activity, and refreshing it requests the task again (refresh true, no second dialog).
     */
    fun requestFixedWithdrawTask(
        refresh: Boolean,
        showDialog: Boolean,
        callback: RequestCallback<FixedWithdrawTaskBean>?,
        activity: Activity?
    ) {
        RewardTaskDAO.requestRewardFixedTask(object : BeanRequestCallback<FixedWithdrawTaskBean> {
            override fun onBeanLoaded(bean: FixedWithdrawTaskBean?) {
                callback?.onRequestDataSuccess(bean)
                if (showDialog && bean != null && activity != null && !activity.isFinishing) {
                    DialogHelper.show(RewardDialogs.createFixedWithdrawTaskDialog(activity, bean, {
                        requestFixedWithdrawTask(true, false, null, activity)
                    }, null))
                }
            }

            override fun onRequestDataFail(msg: String?) {
                callback?.onRequestDataFail(msg)
            }
        }, null)
    }

    /** Shows the task's dialog without a loading dialog or answer listener. */
    fun autoWithdraw(activity: Activity?) {
        requestFixedWithdrawTask(false, true, null, activity)
    }
}
