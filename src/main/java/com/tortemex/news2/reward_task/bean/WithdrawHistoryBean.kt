/*
 * Wraps a withdrawal history response: a numeric code, an optional message, and a nullable list of
 * WithdrawHistoryItem entries.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable
import java.util.ArrayList

class WithdrawHistoryBean : Serializable{
    var code = 0
    var message: String? = null
    var data: ArrayList<WithdrawHistoryItem>? = null

    companion object {
        private const val serialVersionUID = -7203470L
    }
}
