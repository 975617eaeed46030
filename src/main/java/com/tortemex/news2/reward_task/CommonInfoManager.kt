package com.tortemex.news2.reward_task

/** Common-info settings that the task pages read beside [WebTaskConfig]. */
object CommonInfoManager {
    /** Seconds a reward video must run before its reward counts; 0 leaves the caller's default. */
    var verifySec: Int = 0

    /** The diamond zone's tips, as the common info sent them (bean.gdtZoneTips). */
    val gdtZoneTips: ArrayList<String?>
        get() = WebTaskConfig.recentTabs

    /** Seconds a GDT feed ad stays cached before the diamond zone reloads it (bean.gdtFlowSec). */
    fun gdtFlowSec(): Int = WebTaskConfig.videoWatchSeconds

    /** Seconds a QuMeng feed ad stays cached before the diamond zone reloads it (bean.qmFlowSec). */
    fun quMengFlowSec(): Int = WebTaskConfig.sessionSeconds
}
