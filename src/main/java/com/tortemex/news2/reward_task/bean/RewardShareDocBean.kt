/*
 * Wraps a response code and message around an optional RewardShareDocData payload; all three
 * default to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardShareDocBean(
    var code: Int? = null,
    var message: String? = null,
    var data: RewardShareDocData? = null
) : Serializable{

    companion object {
        private const val serialVersionUID = -334933489L
    }
}
