/*
 * Forwards a report result to a callback assigned after construction. A null response counts as
 * success, and a non-null one is reported as "parse bean error".
 */
package com.tortemex.news2.reward_task

class ExitInterceptionReportCallback : OkDataCallback() {
    /**
     * While this is null, every result is dropped.
     */
    var callback: BeanRequestCallback<Any>? = null
    override fun onRequestDataFail(message: String?) {
        callback?.onRequestDataFail(message)
    }

    override fun onRequestDataSuccess(response: Any?) {
        if (response == null) {
            callback?.onBeanLoaded(null)
        } else {
            callback?.onRequestDataFail("parse bean error")
        }
    }

}
