/*
 * Serializable holder for an optional list of strings, with a fixed serialVersionUID.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 实现 Serializable.
 */
data class WithdrawalScrollbarInnerBean(
    var data: ArrayList<String>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -83636123587L
    }
}
