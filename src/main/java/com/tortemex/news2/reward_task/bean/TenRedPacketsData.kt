/*
 * Serializable task payload carried by TenRedPacketsBean: identifying strings, nullable counters
 * that start at zero, and a list of TenRedPacketItem nodes.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TenRedPacketsData : Serializable {

    var taskId:String? = null
    var taskKey:String? = null
    var taskName:String? = null
    var taskGroup:Int? = 0
    var type:Int? = 0
    var interval:Int? = 0
    var totalTimes:Int? = 0
    var cycle:String? = null
    var completedTimes:Int? = 0
    var notCompletedTimes:Int? = 0
    var todayShowReward:String? = null
    /**
     * ArrayList and TenRedPacketItem are both Serializable, so the whole bean serializes with this
     * list set.
     */
    var rewardList:ArrayList<TenRedPacketItem>? =null

    /**
     * Includes rewardList, so each item's own toString appears inside this output.
     */
    override fun toString(): String {
        return "TenRedPacketsData(taskId=$taskId, taskKey=$taskKey, taskName=$taskName, taskGroup=$taskGroup, type=$type, cycle=$cycle, interval=$interval, totalTimes=$totalTimes, completedTimes=$completedTimes, notCompletedTimes=$notCompletedTimes, todayShowReward=$todayShowReward, rewardList=$rewardList)"
    }

    companion object {
        private const val serialVersionUID: Long =  -68005736924358
    }

}
