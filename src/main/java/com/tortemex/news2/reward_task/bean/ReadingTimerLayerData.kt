/*
 * Holds the reward, page and minute numbers as strings, integer target and current counts that
 * default to 0, and an optional list of TaskItemData.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable
import java.util.ArrayList

class ReadingTimerLayerData : Serializable {

    companion object {
        private const val serialVersionUID: Long = -100
    }

    var reward: String? = null

    var pageNum: String? = null

    var minuteNum: String? = null

    var target: Int = 0

    var current: Int = 0

    var detailList: ArrayList<TaskItemData>? = null

    override fun toString(): String {
        // Written by hand because this is not a data class; detailList prints through the list's
        // own toString.
        return "ReadingTimerLayerData(reward=$reward, pageNum=$pageNum, minuteNum=$minuteNum, target=$target, current=$current, detailList=$detailList)"
    }


}
