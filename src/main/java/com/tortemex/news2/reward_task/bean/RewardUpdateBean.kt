/*
 * Carries only a response code and message, both nullable, with no data payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardUpdateBean(
    var code: Int? = null,
    var message: String? = null
) : Serializable{

    companion object {
        private const val serialVersionUID = -2591170688313327681L
    }
}
