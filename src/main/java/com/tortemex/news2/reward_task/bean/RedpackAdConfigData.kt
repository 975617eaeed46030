/*
 * Wraps a single nullable RedpackAdConfig, serialized under its own fixed version id.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class RedpackAdConfigData : Serializable {

    companion object {
        private const val serialVersionUID: Long = 482766762883896869
    }

    var redpackAdConfig: RedpackAdConfig? = null


}
