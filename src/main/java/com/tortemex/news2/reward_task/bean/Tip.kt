/*
 * Serializable text with a type tag; TYPE_HIGHLIGHT is the only type value named here.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class Tip(var text: String? = null, var type: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -3530321436128460467
        const val TYPE_HIGHLIGHT = "highlight"
    }
}
