/*
 * Describes one withdrawal record with mutable fields, and its companion defines the values 1, 2
 * and 3 as the fail, going and success states for status.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class WithdrawHistoryItem : Serializable {
    /**
     * amount defaults to an empty string rather than null, while the three time fields start as
     * null.
     */
    var amount = ""
    var reward = 0
    var status = 0
    var created_at: String? = null
    var change_time: String? = null
    var trade_time: String? = null

    /**
     * Every field is printed, and unset times show as null.
     */
    override fun toString(): String {
        return "WithdrawHistoryItem(amount=" + amount + ", reward=" + reward + ", status=" + status + ", created_at=" + created_at + ", change_time=" + change_time + ", trade_time=" + trade_time + ")"
    }

    companion object {
        const val STATUS_FAIL = 1
        const val STATUS_GOING = 2
        const val STATUS_SUCCESS = 3
        private const val serialVersionUID = -999208940L
    }
}
