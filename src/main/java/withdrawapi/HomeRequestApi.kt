package withdrawapi

import account.LoginHelper
import app.AppConfig
import biz.BizType
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.WithdrawHistoryBean
import com.tortemex.news2.reward_task.bean.WithdrawHomeBean
import com.tortemex.news2.reward_task.bean.WithdrawResultBean
import com.tortemex.news2.util.HttpRequestManager
import net.UrlSigner
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import reward.HistoryCallback
import java.io.IOException

/**
 * Withdraw requests of the reward-task server: the withdraw home (balance and amounts), a withdraw
 * request and the withdraw history, for the signed-in user (userId, as RewardTaskDAO sends it). Callbacks arrive on the network thread; code 200001 is success.
 */
object HomeRequestApi {
    private const val SUCCESS = 200001

    fun requestHome(callback: HomeRequestCallback) {
        get(AppConfig.REWARD_WITHDRAW_HOME) { body ->
            val bean = body?.let { JSON.parseObject(it, WithdrawHomeBean::class.java) }
            if (bean != null && bean.code == SUCCESS && bean.data != null) {
                callback.onRequestHomeSuccess(bean)
            } else {
                callback.onRequestHomeFail()
            }
        }
    }

    /** Posts the withdraw request (openid, type, pay_amount, amount, reqId/secId after SMS) as JSON. */
    fun requestWithdraw(bizData: String, callback: WithdrawRequestCallback) {
        val url = UrlSigner.buildUrl(AppConfig.REWARD_WITHDRAW_REQUEST, hashMapOf("bizType" to BizType.GET_TASK_3.value, "userId" to LoginHelper.getUserId()))
        HttpRequestManager.getInstance().postString(url, bizData, HttpRequestManager.jsonMediaType, answer { body ->
            val bean = body?.let { JSON.parseObject(it, WithdrawResultBean::class.java) }
            if (bean != null && bean.code == SUCCESS) {
                callback.onRequestWithdrawSuccess(bean)
            } else {
                callback.onRequestWithdrawFail()
            }
        })
    }

    fun requestWithdrawHistory(callback: HistoryCallback) {
        get(AppConfig.REWARD_WITHDRAW_HISTORY) { body ->
            val bean = body?.let { JSON.parseObject(it, WithdrawHistoryBean::class.java) }
            if (bean != null && bean.code == SUCCESS && bean.data != null) {
                callback.onHistoryLoaded(bean)
            } else {
                callback.onHistoryFailed()
            }
        }
    }

    private fun get(baseUrl: String, onBody: (String?) -> Unit) {
        val params = hashMapOf("bizType" to BizType.GET_TASK_3.value, "bizData" to "", "userId" to LoginHelper.getUserId())
        HttpRequestManager.getInstance().getWithCallback(UrlSigner.buildUrl(baseUrl, params), answer(onBody))
    }

    /** The response body of a successful call, or null. */
    private fun answer(onBody: (String?) -> Unit) = object : Callback {
        override fun onFailure(call: Call, e: IOException) = onBody(null)

        override fun onResponse(call: Call, response: Response) {
            onBody(response.use { if (it.isSuccessful) it.body()?.string() else null })
        }
    }
}
