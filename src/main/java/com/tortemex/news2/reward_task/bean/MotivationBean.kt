/*
 * Wraps a MotivationData payload with a code and message; all three default to null, so the class
 * also has a no-argument constructor.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class MotivationBean(var code: Int? = null,
                          var message: String? = null,
                          var data: MotivationData? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -4899620355492413701
    }
}
