/*
 * Handles the OkHttp reply for task rules and calls TaskRuleListener directly on the thread OkHttp
 * calls back on, with no switch to the UI thread. The parsed rule data is shown only when the code
 * is 200001 and its content list is not empty. Otherwise the listener is told to close.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskRuleBean
import com.tortemex.news2.util.FastJsonUtils
import com.tortemex.news2.util.ListUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

class TaskRuleCallback constructor(
    private val listener: TaskRuleListener?
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.error("RewardTaskDAO", "requestRule onFailure", e)
        listener?.onTaskRuleClose()
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body()
        val taskRuleBean = FastJsonUtils.parseObject(
            body?.string(),
            TaskRuleBean::class.java
        )
        val ruleData = taskRuleBean?.data
        // The Elvis operator binds tighter than &&, so a null bean or a null code gives false and
        // the content check is then skipped.
        val isContentValid =
            taskRuleBean?.let { bean ->
                bean.code?.let { code ->
                    code == 200001
                } ?: kotlin.run {
                    false
                }
            } ?: kotlin.run {
                false
            }
                && ListUtils.isNotEmpty(ruleData?.content)
        // A null title, or null ruleData, gives the default text. It is written back only when
        // ruleData exists, so the listener always receives a title even when the server omits one.
        val dialogTitle = ruleData?.title.let {
            it
        } ?: kotlin.run {
            "规则说明"
        }
        ruleData?.title = dialogTitle

        Logger.debug("RewardTaskDAO", "requestRule onResponse $ruleData")
        if (isContentValid) {
            listener?.onTaskRuleData(ruleData!!)
        } else {
            listener?.onTaskRuleClose()
        }
    }
}
