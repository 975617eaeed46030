/*
 * Serializable, mutable finish data; every field is nullable and defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class Finish(
    var title: String? = null,
    var desc: String? = null,
    var buttonText: String? = null,
    var interactiveActions: String? = null,
    var rewardMark: String? = null,
    var copywriting: String? = null,
    var copywritingArr: ArrayList<RewardTextData>? = null
    ) : Serializable {
    companion object {
        /**
         * Explicit ID replaces the computed serialization ID.
         */
        private const val serialVersionUID = -11141L
        /**
         * Known interactiveActions values; the field itself accepts any string.
         */
        const val INTERACTIVE_ACTION_MOTIVATION = "motivation"
        const val INTERACTIVE_ACTION_CLOSE = "close"
    }
}
