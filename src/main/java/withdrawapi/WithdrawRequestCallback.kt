package withdrawapi

import com.tortemex.news2.reward_task.bean.WithdrawResultBean

/** Answer of [HomeRequestApi.requestWithdraw]. */
interface WithdrawRequestCallback {
    fun onRequestWithdrawSuccess(bean: WithdrawResultBean)

    fun onRequestWithdrawFail()
}
