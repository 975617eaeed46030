/*
 * Tracks one flow-ad view at a time in shared singleton fields and reports it to the reward server
 * in two encrypted steps. dealFlowTaskClick records the click time and required seconds, saves a
 * click id and sends the click report. onAdViewStart must follow within 1.7 s. onAdViewEnd then
 * checks the watch time before pushFinalData sends the completion report. adState gates each step,
 * so out-of-order calls return early, and a new click discards the earlier one.
 */
package com.tortemex.news2.third_ad.qumeng

import app.net.log.LogUtils
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.util.RewardUtils
import com.tortemex.news2.util.PreferenceUtils
import common.DeviceInfo
import account.LoginHelper
import java.util.concurrent.locks.ReentrantLock as Lock
import java.util.UUID

object QuMengFlowAdRender {

    private val clickLock = Lock()
    private val pushLock = Lock()

    fun bindTaskItem(adapter: DiamondPosAdapter, taskItemData: TaskItemData) {

    }

    private val viewLock = Lock()
    private val finishLock = Lock()


    /**
     * 广告状态：-1 空闲，0 已点击，1 开始播放，2 播放结束
     */
    private var adState = -1
    private var clickTimeSec: Long = 0
    private var clickTimeMs: Long = 0
    private var watchSeconds: Int = 0

    fun isAdEnabled(): Boolean {
        return false
    }

    /**
     * 开始点击广告
     */
    fun dealFlowTaskClick(action: TaskButtonAction?) {
        // 清空状态
        adState = -1
        if (action == null) return

        when (action.site) {
            else -> {
                adState = 0
                // The click id joins a random UUID, the login mobile, the site and the placement
                // id with "+++". It is saved below and reused by pushFinalData, so the completion
                // report matches this click.
                val clickId = UUID.randomUUID().toString() + "+++" + LoginHelper.getMobile() + "+++" + action.site + "+++" + action.adplacementId + "+++"
                // Whole seconds for the watch-time check; the start window uses clickTimeMs.
                clickTimeMs = System.currentTimeMillis()
                clickTimeSec = clickTimeMs / 1000
                watchSeconds = action.sec
                val timeStamp = System.currentTimeMillis() / 1000
                val string = clickId + timeStamp
                val upString = DeviceInfo.encrypt(string, "v009")
                PreferenceUtils.saveQuMengClickInfo(clickId)
                LogUtils.d("QuMengAdSDKController", "点击广告已完成--->$upString")
                RewardTaskDAO.requestEasyEarnReportWithSign(upString, object : OkHttpDataCallback<EasyEarnReportBean>(ClickReportType()) {
                    override fun onRequestDataSuccess(bean: EasyEarnReportBean?) {
                    }

                    override fun onRequestDataFail(msg: String?) {
                    }
                })
            }
        }
    }


    /**
     * 广告开始播放，点击后 1.7 秒内开始播放才有效
     */
    fun onAdViewStart() {
        if (adState < 0) return
        // Example: a click at 10,000 ms and a start at 11,500 ms gives 1,500 < 1,700, so playback
        // counts. A start at 11,800 ms resets the state and zeroes clickTimeSec.
        if (System.currentTimeMillis() - clickTimeMs < 1700) {
            adState = 1
        } else {
            adState = -1
            clickTimeSec = 0
        }
    }


    /**
     * 广告结束播放
     */
    fun onAdViewEnd() {
        if (adState < 1) return
        adState = 2
        // Requires at least watchSeconds whole seconds since the click. Clicked at second 100 with
        // watchSeconds 15, an end at second 110 gives 95 < 100 and shows the prompt, while an end
        // at 116 gives 101 and reports.
        if (clickTimeSec == 0L || System.currentTimeMillis() / 1000 - watchSeconds < clickTimeSec) {
            LogUtils.d("QuMengAdSDKController", "观看时间不能少于" + watchSeconds + "秒")
            RewardPromptToaster.showMessagePrompt("观看时间不能少于" + watchSeconds + "秒")
        } else {
            // 上报观看结束
            pushFinalData()
        }
        // The state is reset whether or not the report was sent, so a repeated end callback does
        // nothing until the next click.
        adState = -1
    }

    /**
     * 上报观看广告任务完成
     */
    fun pushFinalData() {
        val clickID = PreferenceUtils.getQuMengClickInfo() ?: return
        if (clickID.isNullOrEmpty()) return
        val timeStamp = System.currentTimeMillis() / 1000
        val string = clickID + timeStamp
        val upString = DeviceInfo.encrypt(string, "v009")
        LogUtils.d("QuMengAdSDKController", "观看时间已完成--->$upString")
        RewardTaskDAO.requestEasyEarnReportWithSecmd(upString, object : OkHttpDataCallback<EasyEarnReportBean>(PushReportType()) {
            override fun onRequestDataSuccess(bean: EasyEarnReportBean?) {
                if (bean != null) {
                    val parseRewardValue = RewardUtils.parseRewardValue(bean.reward)
                    if (parseRewardValue > 0) {
                        // The stored id is cleared only after a positive reward, which makes the
                        // check above block a repeat report. A failed request or a zero reward
                        // keeps the id for another try.
                        PreferenceUtils.saveQuMengClickInfo("")
                        RewardPromptToaster.showGoldPrompt(parseRewardValue)
                    }
                }
            }

            override fun onRequestDataFail(msg: String?) {
            }
        })
    }

    class ClickReportType : TypeReference<BaseKtBean<EasyEarnReportBean>>()
    class PushReportType : TypeReference<BaseKtBean<EasyEarnReportBean>>()
}
