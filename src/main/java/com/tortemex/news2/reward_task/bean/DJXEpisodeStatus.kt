/*
 * Records one episode's index and whether it is locked; neither has defaults.
 */
package com.tortemex.news2.reward_task.bean

data class DJXEpisodeStatus(
    val index:Int,
    val isLocked:Boolean
)
