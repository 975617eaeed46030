/*
 * Wraps a response code and message around the reward layer data; every field defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * DESC:奖励层数据
 */
data class RewardOnlyShowLayerBean(
    var code: Int? = null,
    var message: String? = null,
    var data: RewardOnlyShowLayerData? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -10371
    }
}
