/*
 * Holds the code and message of a share report response; either may be null when it is absent.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareReportResultBean(
    var code: String? = null,
    var message: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 6266526706107950628L
    }
}
