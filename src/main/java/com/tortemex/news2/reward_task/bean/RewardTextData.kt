/*
 * Holds one text and its color string, both nullable; RewardReadDoubleGoldData keeps a list of
 * these.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardTextData(
        var text: String? = null, // 文案内容
        var color: String? = null // 文案颜色
) : Serializable {

    companion object {
        private const val serialVersionUID = -470664989895L
    }
}
