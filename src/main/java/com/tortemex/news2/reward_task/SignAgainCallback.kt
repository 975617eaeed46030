/*
 * Handles the newbie make-up sign-in reply. The body is parsed into SignResultBean, and the
 * SignResultListener is told the outcome on the given activity's UI thread. It gets the whole bean
 * on success, and onSignFail for a network failure or any other code.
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
 * 新人补签Callback
 */
internal class SignAgainCallback constructor(private val activity: Activity?, private val callback: SignResultListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.d("RewardTaskDAO", "doSignAgainTask onFailure", e)
        activity?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), SignResultBean::class.java)
        val data = bean?.data
        // Only the code is checked, so onSignResult can receive a bean whose data is null; a null
        // bean fails this test, keeping bean!! valid.
        val success = bean?.code == 200001
        Logger.e("RewardTaskDAO", "doSignAgainTask onResponse $data")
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
