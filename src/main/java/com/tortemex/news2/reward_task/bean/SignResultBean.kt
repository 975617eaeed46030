/*
 * Wraps a sign-in response: a result code, the returned reward data and a message.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class SignResultBean : Serializable {
    var code: Int? = null
    var data: SignResultData? = null
    var message: String? = null

    companion object {
        private const val serialVersionUID: Long = -7720547346343445356
    }
}
