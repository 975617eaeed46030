/*
 * Handles replies for a show-only popup layer, with prefix tagging the log lines. The reply is
 * parsed off the UI thread, then the OnlyShowLayerListener is called on the given activity's UI
 * thread. It gets onOnlyShowLayerData for an accepted reply with data, and onOnlyShowLayerClose
 * for every other outcome, network failure included.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.RewardOnlyShowLayerBean
import com.tortemex.news2.reward_task.bean.RewardOnlyShowLayerData
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 仅展示弹窗
 */
internal class RewardOnlyShowLayerCallback constructor(private val prefix: String, private val activity: Activity?, private val callback : OnlyShowLayerListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.warn("RewardTaskDAO", String.format("%s onFailure %s", prefix, e))
        // With a null activity, neither the failure nor the response reaches the listener.
        activity?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), RewardOnlyShowLayerBean::class.java)
        val data = bean?.data
        // Both code 200001 and non-null data are required, so data!! below cannot fail.
        val success = bean?.code == 200001 && data != null
        Logger.e("RewardTaskDAO", "$prefix onResponse $data")
        activity?.runOnUiThread { notifyResult(success, callback, data) }
    }
    private fun notifyResult(success: Boolean, callback: OnlyShowLayerListener?, data: RewardOnlyShowLayerData?) {
        if (success) {
            callback?.onOnlyShowLayerData(data!!)
        } else {
            callback?.onOnlyShowLayerClose()
        }
    }
    private fun notifyFailure(callback: OnlyShowLayerListener?) {
        callback?.onOnlyShowLayerClose()
    }
}
