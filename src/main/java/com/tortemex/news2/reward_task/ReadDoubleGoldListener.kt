/*
 * Receives read-double-gold data and its close event; neither method has a default, so both must
 * be implemented.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RewardReadDoubleGoldData

interface ReadDoubleGoldListener {

    fun onReadDoubleGoldData(speedUpBean: RewardReadDoubleGoldData)

    fun onReadDoubleGoldClose()

}
