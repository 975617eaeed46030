/*
 * Handles the OkHttp reply for the reading-timer layer. onResponse parses the body into a
 * ReadingTimerLayerBean and treats it as valid only when its code is 200001. It then calls
 * onReadingTimerData with the bean, or onReadingTimerClose, on the Activity's UI thread. Network
 * failures also end in onReadingTimerClose. When activity is null, no listener method is called.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.ReadingTimerLayerBean
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * Description: 阅读计时-返回回调
 */
class ReadingTimerCallback constructor(
    private val activity: Activity?,
    private val listener: ReadingTimerListener?
) : Callback {
    private fun notifyFailure(listener: ReadingTimerListener?) {
        listener?.onReadingTimerClose()
    }

    private fun notifyResult(
        isPayloadValid: Boolean,
        listener: ReadingTimerListener?,
        payload: ReadingTimerLayerBean?
    ) {
        if (isPayloadValid) {
            // The payload is non-null here, because the valid flag requires a parsed bean with
            // code 200001.
            listener?.onReadingTimerData(payload!!)
        } else {
            listener?.onReadingTimerClose()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        Logger.error("RewardTaskDAO", "requestReadingTimerLayer onFailure", e)
        activity?.runOnUiThread {
            notifyFailure(listener)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can be read as a string only once, so it is consumed a single time here.
        val body = response.body()
        val responseBean: ReadingTimerLayerBean? =  FastJsonUtils.parseObject(
            body?.string(),
            ReadingTimerLayerBean::class.java
        )
        // A null bean or a null code both yield false; for example, code 500 gives false and code
        // 200001 gives true.
        val isPayloadValid = responseBean?.let { bean ->
            bean.code?.let { code ->
                bean.code == 200001
            }
        } ?: kotlin.run {
            false
        }
        val data = responseBean?.data
        Logger.debug("RewardTaskDAO", "requestReadingTimerLayer onResponse! $data")
        activity?.runOnUiThread {
            // The whole bean, not its data field, is handed to the listener.
            notifyResult(isPayloadValid, listener, responseBean)
        }

    }

}
