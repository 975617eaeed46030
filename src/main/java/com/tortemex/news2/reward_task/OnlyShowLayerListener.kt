/*
 * Receives data for a show-only layer; only the data method must be implemented, since close has
 * an empty default.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RewardOnlyShowLayerData

interface OnlyShowLayerListener {

    fun onOnlyShowLayerData(onlyShowLayerData: RewardOnlyShowLayerData)

    fun onOnlyShowLayerClose() {}
}
