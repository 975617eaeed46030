/*
 * Serializable envelope with a nullable code that defaults to 0, a message and a TenRedPacketsData
 * payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TenRedPacketsBean : Serializable {
    var data: TenRedPacketsData? = null
    var message:String? = null
    var code:Int? = 0
    companion object {
        private const val serialVersionUID: Long =  -7596
    }
}
