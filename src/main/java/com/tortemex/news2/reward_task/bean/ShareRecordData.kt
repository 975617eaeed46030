/*
 * Holds one page of share records together with the total page count and a prompt, and serializes
 * as a single object.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareRecordData(
    var items: ArrayList<ShareRecordItem>? = null,
    var totalPage: String? = null,
    var prompt: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -5345072901679821093L
    }
}
