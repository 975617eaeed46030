/*
 * Parses the reply to a reward-claim request into TaskInfoBean and reports it to an
 * AdCompletionListener on the given activity's UI thread. A network failure and any reply that is
 * not accepted both end in onViewCompleted. With a null activity, nothing is reported.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.TaskInfoBean
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 领取任务奖励Callback
 */
internal class CollectTaskCallback constructor(private val activity: Activity?, private val callback : AdCompletionListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.d("RewardTaskDAO", "collectTask onFailure", e)
        activity?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), TaskInfoBean::class.java)
        val taskInfo = bean?.data
        // The reply is accepted only with a parsed bean, code 200001 and non-null data, so
        // taskData!! in notifyResult cannot be null.
        val success = bean != null && bean.code == 200001 && taskInfo != null
        Logger.e("RewardTaskDAO", "collectTask onResponse $bean")
        activity?.runOnUiThread { notifyResult(success, callback, taskInfo) }
    }
    private fun notifyResult(success: Boolean, callback: AdCompletionListener?, taskData: TaskItemData?) {
        if (success) {
            callback?.onTaskCompleted(taskData!!)
        } else {
            callback?.onViewCompleted()
        }
    }
    private fun notifyFailure(callback: AdCompletionListener?) {
        callback?.onViewCompleted()
    }
}
