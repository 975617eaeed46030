package monitor

import android.app.Activity
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.RewardCountdownBoxData

/**
 * The coin countdown box of the reward kit: the box data from the last request, and the time of
 * that request (RewardTaskDAO.requestCountdownBox waits a second between two). Pages ask for the
 * box again when they come to the front.
 */
object LifecycleMonitor {
    var lastRequestTime = 0L

    /** The box from the last answer, or null when the last request failed. */
    var boxData: RewardCountdownBoxData? = null
        private set

    fun onCountdownBoxData(data: RewardCountdownBoxData?) {
        boxData = data
    }

    fun onCountdownBoxFailed(data: RewardCountdownBoxData?) {
        boxData = data
    }

    /** A page came to the front: the box is requested again. */
    fun onPageResume(activity: Activity?, source: String) {
        if (activity != null && !activity.isFinishing) {
            RewardTaskDAO.requestCountdownBox()
        }
    }

    fun update(activity: Activity?, source: String) = onPageResume(activity, source)

    /** The task home is shown: its tasks may have changed the box. */
    fun onTaskPageActive(source: String) {
        RewardTaskDAO.requestCountdownBox()
    }
}
