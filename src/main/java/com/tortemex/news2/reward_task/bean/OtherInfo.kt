/*
 * Carries gold and readers values as nullable strings, serializable under a fixed version id.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class OtherInfo(var gold: String? = null,
                     var readers: String? = null) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -3955263881497256669
    }
}
