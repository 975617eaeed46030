package com.tortemex.news2.reward_task

/** Answer of a reward-task request: its data, or the server's message when it failed. */
interface RequestCallback<T> {
    fun onRequestDataSuccess(data: T?)

    fun onRequestDataFail(msg: String?)
}
