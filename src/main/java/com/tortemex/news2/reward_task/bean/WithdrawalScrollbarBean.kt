/*
 * Holds a scrollbar entry's desc, icon and list of WithdrawalScrollbarInnerBean items, all null by
 * default.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable
import java.util.ArrayList

data class WithdrawalScrollbarBean(
    var desc: String? = null,
    var icon: String? = null,
    var headImgUrl: ArrayList<WithdrawalScrollbarInnerBean>? = null
) : Serializable{
    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = -83636123567L
    }
}
