/*
 * Serializable, mutable dialog text holder whose fields all start as null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class DialogInfo : Serializable {
    var title: String? = null
    var desc: String? = null
    var button: String? = null
    companion object {
        /**
         * Explicit ID replaces the computed serialization ID.
         */
        private const val serialVersionUID = -415L
    }
}
