/*
 * Holds one reward task's ids, title, colored list lines and button text; every field is nullable
 * and defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardReadDoubleGoldData(
        var taskId: String? = null, // 当前task的id
        var taskKey: String? = null, // 当前task的key
        var title: String? = null, // 标题
        var textArr: ArrayList<RewardTextData>? = null, // 列表文案
        var receivedReward: String? = null, // 元宝奖励文案
        var luckyRate: String? = null, // 抽中概率文案
        var buttonText: String? = null, // 按钮文案
        var interactiveActions: String? = null
) : Serializable{

    companion object {
        /**
         * Serialization checks this id on read, so changing it rejects copies written earlier.
         */
        private const val serialVersionUID = -16102L
    }
}
