/*
 * Carries a reward layer's title, button text, interactive actions, reward amount and a list of
 * text entries, all nullable.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardOnlyShowLayerData(
    var title: String? = null,
    var buttonText: String? = null,
    var interactiveActions: String? = null,
    var reward: Int? = null,
    var copywritingArr: ArrayList<RewardTextData>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -24040
    }
}
