/*
 * Callback for a request that yields one item of type T, possibly null, or a failure message.
 */
package com.tortemex.news2.reward_task

interface BeanRequestCallback<T> {
    fun onBeanLoaded(bean: T?)
    fun onRequestDataFail(msg: String?)
}
