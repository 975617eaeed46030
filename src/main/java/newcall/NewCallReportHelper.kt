package newcall

import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import ecpm.RewardEcpmStore

/**
 * The "new call" report of the last reward video: its request id as the report key and its eCPM.
 * It is on once a reward video has reported an eCPM.
 */
object NewCallReportHelper {
    fun isEnabled(): Boolean = !RewardEcpmStore.lastEcpm.isNullOrEmpty()

    fun getReportKey(): String? = RewardEcpmStore.lastRequestId ?: GroMoreRewardAdManager.getParams()?.requestID

    fun getEcpm(): String? = RewardEcpmStore.lastEcpm
}
