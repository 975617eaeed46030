/*
 * Wraps a response code and message around the read-for-double-gold data; all fields default to
 * null, and the serialVersionUID is fixed.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * DESC:阅读领金币领双倍
 */
data class RewardReadDoubleGoldBean(
    var code: Int? = null,
    var message: String? = null,
    var data: RewardReadDoubleGoldData? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -5557413
    }
}
