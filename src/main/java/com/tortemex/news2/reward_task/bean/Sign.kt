/*
 * Describes a sign-in task: its identity, its current sign status and the list of rewards for each
 * day.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 签到任务
 */
class Sign : Serializable {
    //去签到-0/已签到-1/补签-2/不可签到-3
    var continuous: Int = 0
    /**
     * Reading taskId before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var taskId: String
    var taskKey: String? = null
    var taskName: String? = null
    var todaySigned: Int = 0
    var rewardList: ArrayList<SignItem>? = null

    companion object {
        /**
         * Each constant equals one of the continuous values listed above.
         */
        const val SIGN_STATUS_0 = 0//去签到
        const val SIGN_STATUS_1 = 1//已签到
        const val SIGN_STATUS_2 = 2//补签
        const val SIGN_STATUS_3 = 3//不可签到
        private const val serialVersionUID: Long = -61
    }
}
