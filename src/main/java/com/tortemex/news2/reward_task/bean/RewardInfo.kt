/*
 * Serializable reward record whose gold and cash amounts are non-null strings, defaulting to
 * empty.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class RewardInfo : Serializable {
    var desc: String? = null
    var income_url: String? = null
    var gold_amount: String = ""
    var cash_amount: String = ""
    companion object {
        private const val serialVersionUID = -108L
    }
}
