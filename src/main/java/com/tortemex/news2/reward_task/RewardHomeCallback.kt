/*
 * Handles the earn-money page reply. It records the newbie-task flag and the responded flag in
 * AppConfig, starts a GroMore reward-video preload, then hands the whole bean to the
 * TaskHomeListener. Listener calls here run on the thread that delivered the callback, not on a UI
 * thread.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskHomeBean
import com.tortemex.news2.third_ad.gromore.GroMoreRewardVideoPreloader
import com.tortemex.news2.util.FastJsonUtils
import com.tortemex.news2.util.ListUtils
import app.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 赚钱页
 */
internal class RewardHomeCallback constructor(private val callback : TaskHomeListener?): Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.warn("RewardTaskDAO", String.format("requestHome onFailure %s", e))
        callback?.onTaskHomeClose()
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), TaskHomeBean::class.java)
        val data = bean?.data
        // Only the code is checked, so an accepted bean may still carry null data; bean!! holds
        // because a null bean makes this comparison false.
        val success = bean?.code == 200001
        Logger.e("RewardTaskDAO", "requestHome onResponse $data")
        AppConfig.newbieTaskFlag = ListUtils.check(bean?.data?.newbieTaskList)
        // These flags and the preload are set for every reply, accepted or not, but never on
        // network failure.
        AppConfig.rewardHomeResponded = true
        GroMoreRewardVideoPreloader.preloadRewardVideoAd("requestRewardHome")
        if (success) {
            callback?.onTaskHomeData(bean!!)
        } else {
            callback?.onTaskHomeClose()
        }
    }
}
