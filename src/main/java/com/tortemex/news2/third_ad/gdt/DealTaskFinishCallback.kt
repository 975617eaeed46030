/*
 * Reports a task outcome through callBack: false when the request fails; on success, true, then
 * flowTask is marked verified and a gold prompt is shown for taskIndex. callBack and flowTask are
 * lateinit and must be set before any response arrives.
 */
package com.tortemex.news2.third_ad.gdt

import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import adcache.AdCacheInfo

class DealTaskFinishCallback protected constructor() :
        OkHttpDataCallback<EasyEarnReportBean>(null, null) {

    var taskIndex = 0
    lateinit var callBack: (carryMsg: Boolean) -> Unit
    lateinit var flowTask : AdCacheInfo

    override fun onRequestDataFail(message: String?) {
        callBack.invoke(false)
    }

    override fun onRequestDataSuccess(dataBean: EasyEarnReportBean?) {
        // This runs before verified is set, so code in callBack that reads flowTask still sees the
        // old flag.
        callBack.invoke(true)
        flowTask.apply {
            verified = true
        }
        RewardPromptToaster.showGoldPrompt(taskIndex)
    }

}
