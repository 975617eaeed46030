/*
 * Handles the OkHttp reply for the share-income prompt. The body is parsed into a
 * ShareIncomePromptBean, which is accepted only when its code equals the string "200001". The
 * outcome is posted to the listener on the Activity's UI thread. logPrefix starts each log line,
 * and failures close the prompt.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.ShareIncomePromptBean
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * Description: 分享提示弹层-返回回调
 */
class ShareIncomePromptCallback constructor(
    private val logPrefix: String,
    private val activity: Activity?,
    private val listener: ShareIncomePromptListener?
) : Callback {
    private fun notifyFailure(listener: ShareIncomePromptListener?) {
        listener?.onSharePromptClose()
    }

    private fun notifyResult(
        isPayloadValid: Boolean,
        listener: ShareIncomePromptListener?,
        payload: ShareIncomePromptBean?
    ) {
        if (isPayloadValid) {
            // The payload is non-null here, since a null bean makes responseBean?.code null, and
            // null never equals "200001".
            listener?.onSharePromptData(payload!!)
        } else {
            listener?.onSharePromptClose()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // The exception's toString text is included in the warning.
        val tips: String = String.format("%s onFailure %s", logPrefix, e)
        Logger.warn("RewardTaskDAO", tips)
        activity?.runOnUiThread {
            notifyFailure(listener)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body()
        val responseBean: ShareIncomePromptBean? = FastJsonUtils.parseObject(
            body?.string(),
            ShareIncomePromptBean::class.java
        )
        // The code is compared as text; a null bean or a null code both give false.
        val isPayloadValid = responseBean?.code == "200001"
        val payload = responseBean?.data
        Logger.debug("RewardTaskDAO", "$logPrefix onResponse $payload")
        activity?.runOnUiThread {
            // The whole bean is passed on, and the listener reads its data itself.
            notifyResult(isPayloadValid, listener, responseBean)
        }
    }
}
