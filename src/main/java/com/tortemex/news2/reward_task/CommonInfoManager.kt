package com.tortemex.news2.reward_task

/** Common-info settings that the task pages read beside [WebTaskConfig]. */
object CommonInfoManager {
    /** Seconds a reward video must run before its reward counts; 0 leaves the caller's default. */
    var verifySec: Int = 0

    /** The diamond zone's tips, as the common info sent them (bean.gdtZoneTips). */
    val gdtZoneTips: ArrayList<String?>
        get() = WebTaskConfig.recentTabs
}
