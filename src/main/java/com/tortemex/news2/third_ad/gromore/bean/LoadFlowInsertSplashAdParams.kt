/*
 * Serializable parameter bundle for one ad load request, built with defaults and adjusted through
 * its mutable properties.
 */
package com.tortemex.news2.third_ad.gromore.bean

import java.io.Serializable
import java.util.UUID

/**
 * requestID is fixed at construction and defaults to a fresh random UUID; copy() keeps the
 * existing ID unless one is passed.
 */
data class LoadFlowInsertSplashAdParams(
    val requestID: String = UUID.randomUUID().toString(),
    var version: String = "100",
    var codeId: String? = null,
    var taskKey: String? = null,
    var taskType: String? = null,
    var taskTypeName: String? = null,
    var num: String? = null,
    var taskName: String? = null,
    var rewardType: String? = null,
    var rewardAmount: Int = 0,
    var rewardString: String? = null,
    var dataTaskId: String? = null,
    var dataTaskType: String? = null,
    var ecpm: String? = null,
    var time: String? = null,
    var vertical: Int = 1
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances compatible; changing it makes
         * deserializing older data throw InvalidClassException.
         */
        private const val serialVersionUID = -5634990L
    }
}
