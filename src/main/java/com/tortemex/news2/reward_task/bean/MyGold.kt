/*
 * Pairs a gold amount with an RMB value, both kept as nullable strings rather than numbers.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class MyGold(var goldValue: String? = null,
                  var rmbValue: String? = null) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -3786217578722210674
    }
}
