/*
 * Serializable type and url, readable from outside but writable only inside this class.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class ButtonActionNew : Serializable {
    var type: String? = null
        private set
    var url: String? = null
        private set
}
