/*
 * Serializable envelope holding a ShareComponentsData payload with a string code and message;
 * every field is mutable and nullable.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareComponents(
    var code: String? = null,
    var data: ShareComponentsData? = null,
    var msg: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -4321469265395072991L
    }
}
