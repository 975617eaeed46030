/*
 * Serializable response envelope pairing a nullable code and message with an optional countdown
 * box data payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardCountdownBoxBean(var code: String? = null,
                                  var message: String? = null,
                                  var data: RewardCountdownBoxData? = null
) : Serializable {
    companion object {
        private val serialVersionUID = -8363689L
    }
}
