/*
 * Passes the report response straight through to the caller without parsing it, and forwards
 * failures as they arrive.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle

class FixedTaskReportCallback constructor(
    lifecycle: Lifecycle?,
    private val callback: BeanRequestCallback<Any>?
) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(message: String?) {
        callback?.onRequestDataFail(message)
    }

    override fun onRequestDataSuccess(response: Any?) {
        // Null and non-null responses alike reach onBeanLoaded.
        callback?.onBeanLoaded(response)
    }
}
