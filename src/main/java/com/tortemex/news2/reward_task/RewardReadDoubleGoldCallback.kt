/*
 * Handles the reading gold-doubling reply, with prefix tagging the log lines. It takes no
 * Activity: each listener call is posted to the UI thread of whatever activity is on top of
 * ActivityStack when the reply arrives. Accepted replies with data go to onReadDoubleGoldData;
 * failures and unaccepted replies go to onReadDoubleGoldClose.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RewardReadDoubleGoldBean
import com.tortemex.news2.reward_task.bean.RewardReadDoubleGoldData
import com.tortemex.news2.util.ActivityStack
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 金币阅读翻倍
 */
internal class RewardReadDoubleGoldCallback constructor(private val prefix: String, private val callback : ReadDoubleGoldListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.warn("RewardTaskDAO", String.format("%s onFailure %s", prefix, e))
        // If the stack has no top activity, the listener is not called.
        ActivityStack.getInstance().top()?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), RewardReadDoubleGoldBean::class.java)
        val data = bean?.data
        // Code 200001 and non-null data are both required, which keeps data!! in notifyResult
        // valid.
        val success = bean?.code == 200001 && data != null
        Logger.e("RewardTaskDAO", "$prefix onResponse $data")
        ActivityStack.getInstance().top()?.runOnUiThread { notifyResult(success, callback, data) }
    }
    private fun notifyResult(success: Boolean, callback: ReadDoubleGoldListener?, data: RewardReadDoubleGoldData?) {
        if (success) {
            callback?.onReadDoubleGoldData(data!!)
        } else {
            callback?.onReadDoubleGoldClose()
        }
    }
    private fun notifyFailure(callback: ReadDoubleGoldListener?) {
        callback?.onReadDoubleGoldClose()
    }
}
