/*
 * Receives countdown box data and its close event, and both methods must be implemented.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RewardCountdownBoxData

interface CountdownBoxListener {
    fun onCountdownBoxData(rewardCountdownBoxData: RewardCountdownBoxData)

    fun onCountdownBoxClose()

}
