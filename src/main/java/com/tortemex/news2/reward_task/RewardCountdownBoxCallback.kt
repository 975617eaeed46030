/*
 * Handles the countdown-box reply. The parsed data is first reported to LifecycleMonitor on the
 * network thread, then passed to the CountdownBoxListener on the UI thread of whichever activity
 * is on top of ActivityStack. A failure, an unaccepted code or missing data closes the box through
 * onCountdownBoxClose.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RewardCountdownBoxBean
import com.tortemex.news2.reward_task.bean.RewardCountdownBoxData
import com.tortemex.news2.util.ActivityStack
import com.tortemex.news2.util.FastJsonUtils
import monitor.LifecycleMonitor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 金币倒计时宝箱
 */
internal class RewardCountdownBoxCallback constructor(private val prefix: String, private val callback : CountdownBoxListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.warn("RewardTaskDAO", String.format("%s onFailure %s", prefix, e))
        LifecycleMonitor.onCountdownBoxFailed(null)
        // Unlike the response path, this close call runs on the thread that delivered onFailure,
        // with no hop to the UI thread.
        callback?.onCountdownBoxClose()
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), RewardCountdownBoxBean::class.java)
        val data = bean?.data
        // Here code is compared with the string "200001"; together with data != null, this keeps
        // data!! in notifyResult valid.
        val success = bean?.code == "200001" && data != null
        Logger.e("RewardTaskDAO", "$prefix onResponse $data")
        LifecycleMonitor.onCountdownBoxData(data)
        // If no activity is on the stack, the listener gets no call, though LifecycleMonitor has
        // already received the data.
        ActivityStack.getInstance().top()?.runOnUiThread { notifyResult(success, callback, data) }
    }
    private fun notifyResult(success: Boolean, callback: CountdownBoxListener?, data: RewardCountdownBoxData?) {
        if (success) {
            callback?.onCountdownBoxData(data!!)
        } else {
            callback?.onCountdownBoxClose()
        }
    }
}
