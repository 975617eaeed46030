/*
 * Wraps a ReadingTimerLayerData with a nullable code and message. It uses plain properties, not a
 * data class, so equality is by identity.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class ReadingTimerLayerBean : Serializable {

    companion object {
        private const val serialVersionUID: Long = -1159399
    }

    var code: Int? = null

    var message: String? = null

    var data: ReadingTimerLayerData? = null

}
