package monitor

import android.app.Activity
import common.Logger
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.RewardCountdownBoxData

/**
 * The coin countdown box of the reward kit: the box data from the last request, and the time of
 * that request (RewardTaskDAO.requestCountdownBox waits a second between two). Pages ask for the
 * box again when they come to the front.
 */
object LifecycleMonitor {
    private const val TAG = "LifecycleMonitor"
    var lastRequestTime = 0L

    /** The box from the last answer, or null when the last request failed. */
    var boxData: RewardCountdownBoxData? = null
        private set

    /** A login starts the monitoring afresh: the last user's box goes and the next page asks at once. */
    fun start() {
        boxData = null
        lastRequestTime = 0L
    }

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

    /** A base page came to the front where the reward layer may show: the box is requested again. */
    fun show(activity: Activity?, source: String) = onPageResume(activity, source)

    /** A base page that shows only the layer came to the front: the box is not asked for there. */
    fun hide(source: String) = log(source)

    fun log(source: String) {
        Logger.debug(TAG, source)
    }

    fun log(activity: Activity?, source: String) {
        Logger.debug(TAG, source + " " + activity?.javaClass?.simpleName)
    }

    /** The task home is shown: its tasks may have changed the box. */
    fun onTaskPageActive(source: String) {
        RewardTaskDAO.requestCountdownBox()
    }
}
