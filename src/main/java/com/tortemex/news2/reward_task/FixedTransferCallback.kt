/*
 * Converts a request's untyped result into a FixedTransferBean for the optional callback. A null
 * callback drops every outcome, and a parse that yields null is reported as a failure.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.FixedTransferBean
import com.tortemex.news2.util.FastJsonUtils

class FixedTransferCallback(lifecycle: Lifecycle?, private val callback: BeanRequestCallback<FixedTransferBean>?) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(reason: String?) {
        callback?.onRequestDataFail(reason)
    }

    override fun onRequestDataSuccess(result: Any?) {
        // A missing result reaches the callback as a null bean, not as a failure.
        if (result == null) {
            callback?.onBeanLoaded(null)
            return
        }
        // The result is serialized to JSON text first, so any map or object shape can be parsed
        // into the bean.
        val parseResult = FastJsonUtils.parseObject(JSON.toJSONString(result), FixedTransferBean::class.java)
        if (parseResult != null) {
            callback?.onBeanLoaded(parseResult)
        } else {
            callback?.onRequestDataFail("parse bean error")
        }
    }
}
