/*
 * Serializable response holding a code, a message and a RewardNavigatorTaskData payload, each null
 * until assigned.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class AAAAAAExtraTaskData : Serializable {

    var code: Int? = null
    var message: String? = null
    var data: RewardNavigatorTaskData? = null

    companion object {
        /**
         * Fixed serialization version for stored instances.
         */
        private const val serialVersionUID: Long = -1821607879
    }
}
