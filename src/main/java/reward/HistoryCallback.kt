package reward

import com.tortemex.news2.reward_task.bean.WithdrawHistoryBean

/** Answer of withdrawapi.HomeRequestApi.requestWithdrawHistory. */
interface HistoryCallback {
    fun onHistoryLoaded(bean: WithdrawHistoryBean)

    fun onHistoryFailed()
}
