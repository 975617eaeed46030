/*
 * Carries nullable MyGold, TodayGold and incomeUrl as one Serializable value.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * Non-null nested values must also be Serializable, or writing fails.
 */
data class GoldInfoData(
    var myGold: MyGold? = null,
    var todayGold: TodayGold? = null,
    var incomeUrl: String? = null
) : Serializable{
    companion object{
        private const val serialVersionUID = 3589691764902094200L
    }
}
