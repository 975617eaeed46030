/*
 * Bundles a nullable code, message and GoldInfoData payload as one Serializable value.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class GoldInfoBean(
    var code: String? = null,
    var message: String? = null,
    var data: GoldInfoData? = null
) : Serializable{
    companion object{
        /**
         * An explicit ID replaces the computed serialization hash.
         */
        private const val serialVersionUID = -3126806904086357882L
    }
}
