/*
 * Serializable data class wrapping one gold value kept as a nullable string.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 当日金币
 * */
data class TodayGold(var goldValue: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 7043471092160053413
    }
}
