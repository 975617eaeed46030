/*
 * Carries the settings for one reward ad load request as a Java-serializable value. Each new
 * instance gets a fresh random UUID as requestID, version defaults to "100" and vertical to 1
 * (portrait), unless the caller passes other values.
 */
package com.tortemex.news2.third_ad.gromore.bean

import java.io.Serializable
import java.util.UUID

data class LoadRewardAdParams(
    var requestID: String = UUID.randomUUID().toString(),
    var version: String = "100",
    var codeId: String? = null,
    var taskKey: String? = null,
    var taskType: String? = null,
    var taskTypeName: String? = null,
    var originTaskKey: String? = null,
    var originTaskName: String? = null,
    var num: String? = null,
    var taskName: String? = null,
    var rewardType: String? = null,
    var rewardAmount: Int = 0,
    var ecpm: String? = null,
    var time: String? = null,
    //1: 竖屏，0：横屏
    var vertical: Int = 1,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps already serialized instances readable after compatible
         * changes to the class.
         */
        private const val serialVersionUID: Long = -5634990
    }
}
