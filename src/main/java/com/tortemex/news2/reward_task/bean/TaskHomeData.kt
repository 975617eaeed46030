/*
 * Carries the earning-page payload: the date, total reward, reward and sign info, and several task
 * lists. It also holds the flip-card data and a showOrder list that orders the page's modules.
 * Every list and nested object is nullable.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 赚钱页面-任务数据返回
 */
class TaskHomeData: Serializable {

    companion object {
        private const val serialVersionUID: Long = -54L
    }

    var current_date: String? = null
    var totalReward = 0
    var reward_info: RewardInfo? = null
    var sign: Sign? = null
    var taskList: ArrayList<TaskItemData>? = null
    var newbieTaskList: ArrayList<TaskItemData>? = null
    var largeAmountZone: ArrayList<TaskItemData>? = null
    var diamondPosition: ArrayList<TaskItemData>? = null
    // 翻卡信息
    var flipCardEarn: FlipCardInfoBean? = null
    /** 各模块的展示顺序 **/
    var showOrder: ArrayList<String>? = null

    /**
     * The string includes only the date, reward, sign and two task lists. largeAmountZone,
     * diamondPosition, flipCardEarn and showOrder are left out.
     */
    override fun toString(): String {
        return "TaskHomeData(current_date=$current_date, totalReward=$totalReward, reward_info=$reward_info, sign=$sign, newbieTaskList=$newbieTaskList, taskList=$taskList)"
    }
}
