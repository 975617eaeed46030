/*
 * Parses a lucky-draw response into a FixedLuckyDrawBean and passes it, or a failure, to the
 * caller's BeanRequestCallback. It writes no shared state.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.FixedLuckyDrawBean
import com.tortemex.news2.util.FastJsonUtils

class FixedLuckyDrawCallback constructor(
        lifecycle: Lifecycle?,
        private val callback: BeanRequestCallback<FixedLuckyDrawBean>?
) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(message: String?) {
        callback?.onRequestDataFail(message)
    }

    override fun onRequestDataSuccess(response: Any?) {
        // A null response is delivered as a null bean rather than as a failure, so callers must
        // check for null.
        if (response == null) {
            callback?.onBeanLoaded(null)
        } else {
            //处理数据并返回bean,如果服务器返回的bean就是对象
            val result = FastJsonUtils.parseObject(JSON.toJSONString(response), FixedLuckyDrawBean::class.java)
            if (result != null) {
                callback?.onBeanLoaded(result)
            } else {
                callback?.onRequestDataFail("parse bean error")
            }
        }
    }

}
