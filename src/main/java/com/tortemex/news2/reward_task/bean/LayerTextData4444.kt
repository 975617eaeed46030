/*
 * Mutable, serializable wrapper pairing a nullable code and message with a countdown-box payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class LayerTextData4444 : Serializable {
    companion object {
        private const val serialVersionUID = -470664989895L
    }

    var code: Int? = null
    var message: String? = null
    var data: RewardCountdownBoxData? = null
}
