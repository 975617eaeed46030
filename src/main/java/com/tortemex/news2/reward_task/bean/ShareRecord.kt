/*
 * Serializable envelope holding a ShareRecordData payload with a string code and message; every
 * field is mutable and nullable.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareRecord(
    var code: String? = null,
    var data: ShareRecordData? = null,
    var msg: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -5521739770802505088L
    }
}
