/*
 * Describes one day in a sign-in reward list, with its status, reward amounts and display texts.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class SignItem : Serializable {
    var date: String? = null
    //1-未签到  2-到账  3-已补  4-未补
    var status: Int = 0
    /**
     * The numeric reward sits beside the string showReward, and nothing here keeps the two in
     * step.
     */
    var reward: Int = 0
    var motivation: Int = 0
    var motivationReward: String? = null
    //是否是大额提现节点 0-否  1-是
    var largeAmountMark: Int = 0

    var nodeName: String? = null

    //round biaoQian
    var topText: String? = null
    var showReward: String? = null

    //列表样式类型 1：天数，2：奖励，3：所需天数才能提现，4：可提现
    var localItemType = 0

    companion object {
        private const val serialVersionUID: Long = -101
    }
}
