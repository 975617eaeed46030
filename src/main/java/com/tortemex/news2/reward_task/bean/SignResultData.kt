/*
 * Carries the reward details returned after signing in, including the texts for the title, the
 * button and the copy.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class SignResultData : Serializable {
    var reward: Int = 0

    var rewardType: String? = null
    var addtime: Int = 0
    var copywriting: String? = null
    var title: String? = null
    var button: String? = null
    var receive_method: String? = null

    /**
     * Written by hand because a plain class has no generated toString; it prints all seven fields.
     */
    override fun toString(): String {
        return "SignResultData(reward=$reward, rewardType=$rewardType, addtime=$addtime, copywriting=$copywriting, title=$title, button=$button, receive_method=$receive_method)"
    }


    companion object {
        private const val serialVersionUID: Long = -4258893487746115760
    }
}
