/*
 * Callback for a request that yields a list, possibly null, or a failure message.
 */
package com.tortemex.news2.reward_task

interface ListRequestCallback<T> {
    fun onRequestDataSuccess(data: List<T>?)
    fun onRequestDataFail(msg: String?)
}
