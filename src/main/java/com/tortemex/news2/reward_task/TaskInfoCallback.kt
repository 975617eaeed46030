/*
 * Handles the OkHttp reply for task info. It parses the body into a TaskInfoBean and takes its
 * data as a TaskItemData. Then, on the Activity's UI thread, it calls onTaskItemData or
 * onTaskItemClose. Unlike the reading-timer and share-prompt callbacks, it passes the data field
 * rather than the whole bean.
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
 * Description: 任务信息-返回回调
 */
class TaskInfoCallback constructor(
        private val activity: Activity?,
        private val listener: TaskItemListener?
) : Callback {
    private fun notifyFailure(listener: TaskItemListener?) {
        listener?.onTaskItemClose()
    }

    private fun notifyResult(
            isPayloadValid: Boolean,
            listener: TaskItemListener?,
            payload: TaskItemData?
    ) {
        if (isPayloadValid) {
            listener?.onTaskItemData(payload!!)
        } else {
            listener?.onTaskItemClose()
        }
    }

    /**
     * A transport failure closes the item on the UI thread; with a null activity the listener
     * hears nothing.
     */
    override fun onFailure(call: Call, e: IOException) {
        Logger.warn("RewardTaskDAO", String.format("requestTaskInfo onFailure parse error!  %s", e))
        activity?.runOnUiThread {
            notifyFailure(listener)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body()
        val responseBean: TaskInfoBean? = FastJsonUtils.parseObject(body?.string(), TaskInfoBean::class.java)
        val payload = responseBean?.data
        // Validity needs both code 200001 and non-null data, which is what lets notifyResult use
        // payload!!. For example, code 200001 with no data closes the item.
        val isPayloadValid = (responseBean?.code == 200001) && (payload != null)
        Logger.debug("RewardTaskDAO", "requestTaskInfo onResponse $payload")
        activity?.runOnUiThread {
            notifyResult(isPayloadValid, listener, payload)
        }
    }
}
