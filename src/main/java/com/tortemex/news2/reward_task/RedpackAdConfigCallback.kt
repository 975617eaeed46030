/*
 * Reads the red-packet ad config from the reply and stores it through
 * RewardTaskDAO.updateRedpackAdConfig; no listener is involved and nothing moves to the UI thread.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.RedpackAdConfig
import com.tortemex.news2.reward_task.bean.RedpackAdConfigBean
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 获取红包广告配置
 */
internal class RedpackAdConfigCallback: Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A failure only logs, so the stored config is not touched.
        Logger.d("RewardTaskDAO", "requestAdConfig onFailure", e)
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), RedpackAdConfigBean::class.java)
        val redpackAdConfig: RedpackAdConfig? = bean?.data?.redpackAdConfig
        // This is called even when parsing fails or the config field is missing, in which case
        // null is passed.
        RewardTaskDAO.updateRedpackAdConfig(redpackAdConfig)
        Logger.e("RewardTaskDAO", "requestAdConfig onResponse $redpackAdConfig")
    }
}
