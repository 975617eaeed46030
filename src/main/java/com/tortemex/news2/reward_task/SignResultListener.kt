/*
 * Reports a sign-in result or a failure, and both methods must be implemented.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.SignResultBean

interface SignResultListener {

    fun onSignResult(signResultBean: SignResultBean)

    fun onSignFail()
}
