package withdrawapi

import com.tortemex.news2.reward_task.bean.WithdrawHomeBean

/** Answer of [HomeRequestApi.requestHome]. */
interface HomeRequestCallback {
    fun onRequestHomeFail()

    fun onRequestHomeSuccess(homeBean: WithdrawHomeBean)
}
