/*
 * Parses the consecutive sign-in reply into SignResultBean and reports it to the
 * SignResultListener on the given activity's UI thread. For code 200001 the listener gets
 * onSignResult with the full bean; a network failure or any other outcome gives onSignFail. With a
 * null activity, the listener is never called.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.SignResultBean
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 连续签到Callback
 */
internal class SignTaskCallback constructor(private val activity: Activity?, private val callback: SignResultListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.d("RewardTaskDAO", "doSignTask onFailure", e)
        activity?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), SignResultBean::class.java)
        val data = bean?.data
        // data is only logged; success depends on the code alone, and bean!! holds because a null
        // bean cannot equal 200001.
        val success = bean?.code == 200001
        Logger.e("RewardTaskDAO", "doSignTask onResponse $data")
        activity?.runOnUiThread { notifyResult(success, callback, bean) }
    }
    private fun notifyResult(success: Boolean, callback: SignResultListener?, bean: SignResultBean?) {
        if (success) {
            callback?.onSignResult(bean!!)
        } else {
            callback?.onSignFail()
        }
    }
    private fun notifyFailure(callback: SignResultListener?) {
        callback?.onSignFail()
    }
}
