/*
 * Parses the exit-interception response into an ExitInterceptionBean, stores it in
 * WebTaskConfig.exitInterception and passes it to the caller. Failures reported by OkDataCallback
 * are forwarded unchanged.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.ExitInterceptionBean
import com.tortemex.news2.util.FastJsonUtils
import common.Logger

/**
 * Description: 退出弹窗拦截
 */
class ExitInterceptionCallback constructor(
    lifecycle: Lifecycle?,
    private val callback: BeanRequestCallback<ExitInterceptionBean>?
) : OkDataCallback(lifecycle) {
    override fun onRequestDataFail(message: String?) {
        callback?.onRequestDataFail(message)
    }

    override fun onRequestDataSuccess(response: Any?) {
        // A null response leaves the stored exitInterception as it was.
        if (response == null) {
            callback?.onBeanLoaded(null)
        } else {
            val result = FastJsonUtils.parseObject(
                JSON.toJSONString(response),
                ExitInterceptionBean::class.java
            )
            if (result != null) {
                // The shared value is set before the callback runs, so the callback can already
                // read it there.
                WebTaskConfig.exitInterception = result
                callback?.onBeanLoaded(result)
                Logger.info("RewardTaskDAO", " requestExitInterception===parse bean Success======>")
            } else {
                // A parse failure clears the stored value, so no earlier result stays in
                // WebTaskConfig.
                WebTaskConfig.exitInterception = null
                callback?.onRequestDataFail("parse bean error")
                Logger.info("RewardTaskDAO", " requestExitInterception==parse bean error======>")
            }
        }
    }

}
