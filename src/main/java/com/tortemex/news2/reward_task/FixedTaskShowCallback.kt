/*
 * Converts a request's untyped result into a FixedWithdrawTaskBean for the optional callback. A
 * null callback drops every outcome, and a parse that yields null is reported as a failure.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.util.FastJsonUtils

class FixedTaskShowCallback(lifecycle: Lifecycle?, private val callback: BeanRequestCallback<FixedWithdrawTaskBean>?) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(reason: String?) {
        callback?.onRequestDataFail(reason)
    }

    override fun onRequestDataSuccess(result: Any?) {
        // A null result is passed on as a null bean, not as a failure.
        if (result == null) {
            callback?.onBeanLoaded(null)
            return
        }
        // The result is turned back into JSON text so that it can be parsed into the typed bean.
        val parseResult = FastJsonUtils.parseObject(JSON.toJSONString(result), FixedWithdrawTaskBean::class.java)
        if (parseResult != null) {
            callback?.onBeanLoaded(parseResult)
        } else {
            callback?.onRequestDataFail("parse bean error")
        }
    }
}
