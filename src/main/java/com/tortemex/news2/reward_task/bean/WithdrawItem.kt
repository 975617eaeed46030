/*
 * Describes one withdrawal option with its amount, remaining count, display texts and an optional
 * WithdrawTaskBean component.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class WithdrawItem : Serializable {

    var pay_amount = 0
    var left_count = 0
    var amount_text = ""
    var type = ""
    var task_hint = ""
    var remaining = ""
    /**
     * Selection state is a mutable flag on the item itself and starts false.
     */
    var isSelected = false
    // 是否需要验证码
    var need_verify = false
    var component: WithdrawTaskBean? = null

    companion object {
        private const val serialVersionUID = -1652864508L
    }
}
