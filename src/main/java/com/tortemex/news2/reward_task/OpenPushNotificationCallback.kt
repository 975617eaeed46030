/*
 * Parses a request result into an OpenNotificationBean for a callback that is set after
 * construction. Unlike the other callbacks here, it passes no lifecycle to OkDataCallback.
 */
package com.tortemex.news2.reward_task

import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.OpenNotificationBean
import com.tortemex.news2.util.FastJsonUtils

class OpenPushNotificationCallback : OkDataCallback() {
    /**
     * This must be assigned before the request finishes, since while it is null the result and any
     * failure are dropped.
     */
    var callback: BeanRequestCallback<OpenNotificationBean>? = null

    override fun onRequestDataFail(reason: String?) {
        callback?.onRequestDataFail(reason)
    }

    override fun onRequestDataSuccess(result: Any?) {
        if (result == null) {
            callback?.onBeanLoaded(null)
            return
        }
        // The result is re-serialized to JSON text so that it can be parsed into the bean. A null
        // parse result is reported as a failure.
        val parseResult = FastJsonUtils.parseObject(JSON.toJSONString(result), OpenNotificationBean::class.java)
        if (parseResult != null) {
            callback?.onBeanLoaded(parseResult)
        } else {
            callback?.onRequestDataFail("parse bean error")
        }
    }
}
