/*
 * Mutable serializable record for one node in TenRedPacketsData.rewardList, with nullable id,
 * name, reward and status fields plus a non-null itemType and three flags.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TenRedPacketItem : Serializable {

    var nodeID:Int? = 0
    var nodeName:String? = null
    var rewardType:String?= null
    var showReward:String? = null
    var reward:Int? = 0
    var status:Int? = 0
    var itemType:Int = 0
    var isBig = false
    var isOpeningItem = false
    /**
     * The only flag that starts true, unlike isBig and isOpeningItem.
     */
    var needCountdowan = true
    /**
     * Lists every property, since this plain class gets no generated toString.
     */
    override fun toString(): String {
        return "TenRedPacketItem(nodeID=$nodeID, nodeName=$nodeName, rewardType=$rewardType, showReward=$showReward, reward=$reward, status=$status, itemType=$itemType, isBig=$isBig, isOpeningItem=$isOpeningItem, needCountdowan=$needCountdowan)"
    }

    companion object {
        private const val serialVersionUID: Long = -42
    }


}
