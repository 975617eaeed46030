/*
 * Serializable payload holding an id, a title, a list of Tip items, and a share count and total
 * revenue that are both kept as strings.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareComponentsData(
    var id: String? = null,
    var shareCount: String? = null,
    var tips: ArrayList<Tip>? = null,
    var title: String? = null,
    var totalRevenue: String? = null
) : Serializable {

    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 2508640632230109353L
    }
}
