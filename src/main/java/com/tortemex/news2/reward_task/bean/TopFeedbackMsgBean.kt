/*
 * Serializable response holding a new_flag integer alongside a code and a message; both numbers
 * default to zero.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TopFeedbackMsgBean : Serializable {
    var new_flag = 0
    var code = 0
    var message: String? = null

    companion object {
        private const val serialVersionUID: Long = -802
    }
}
