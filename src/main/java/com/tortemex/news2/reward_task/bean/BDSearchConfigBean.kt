/*
 * Three integer statuses default to zero; deviceid stays reassignable and pidList may be null.
 */
package com.tortemex.news2.reward_task.bean

data class BDSearchConfigBean(
    val conversionStatus: Int = 0,

    val onlineStatus: Int = 0,

    val sdkStatus: Int = 0,

    var deviceid: String? = "",

    val pidList: MutableList<String>? = null
)
