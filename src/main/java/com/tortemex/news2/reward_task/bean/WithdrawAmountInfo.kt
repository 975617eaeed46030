/*
 * Holds the withdrawal options listed under weixin as WithdrawItem entries, null until assigned.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable
import java.util.ArrayList

class WithdrawAmountInfo : Serializable {
    var weixin: ArrayList<WithdrawItem>? = null

    companion object {
        private const val serialVersionUID = -3253L
    }
}
