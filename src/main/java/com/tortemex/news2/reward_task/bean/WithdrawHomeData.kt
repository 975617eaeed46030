/*
 * Carries the withdraw page payload: reward info, withdraw info, tips, mb and a dialog, all null
 * by default.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class WithdrawHomeData : Serializable {
    var reward_info: RewardInfo? = null
    var withdraw_info: WithdrawInfo? = null
    var tips: String? = null
    var mb: String? = null
    var dialog: DialogInfo? = null

    /**
     * Only reward_info and withdraw_info appear in this text, and tips, mb and dialog are left
     * out.
     */
    override fun toString(): String {
        return "WithdrawHomeData(reward_info=" + reward_info + ", withdraw_info=" + withdraw_info + ")"
    }

    companion object {
        private const val serialVersionUID = -23L
    }
}
