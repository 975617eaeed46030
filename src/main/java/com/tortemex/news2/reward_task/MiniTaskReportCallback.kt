/*
 * Passes the request result to the optional callback unchanged, null included, with no parsing,
 * and forwards failure reasons as they are.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle

class MiniTaskReportCallback(lifecycle: Lifecycle?, private val callback: BeanRequestCallback<Any>?) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(reason: String?) {
        callback?.onRequestDataFail(reason)
    }

    override fun onRequestDataSuccess(result: Any?) {
        callback?.onBeanLoaded(result)
    }
}
