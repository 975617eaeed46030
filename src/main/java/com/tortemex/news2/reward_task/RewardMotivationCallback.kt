/*
 * Handles the reply of a motivation red-packet request. On the given activity's UI thread, the
 * MotivationListener is told the result first. Then RewardLoadingManager's loading flag is cleared
 * and a result broadcast is sent, carrying the bean and Tuia params on success and null otherwise.
 * A network failure follows the same path as an unaccepted reply. With a null activity none of
 * this runs, so the loading flag is left as it was.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.util.FastJsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import common.Logger
import java.io.IOException

/**
 * 暴走红包激励Callback
 */
internal class RewardMotivationCallback constructor(private val activity: Activity?, private val callback : MotivationListener?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.d("RewardTaskDAO", "doRewardMotivation onFailure", e)
        activity?.runOnUiThread { notifyFailure(callback) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = FastJsonUtils.parseObject(response.body()?.string(), MotivationBean::class.java)
        // Only the code is checked. A null bean compares unequal to 200001, which keeps both
        // bean!! uses in notifyResult valid.
        val success = bean?.code == 200001
        Logger.e("RewardTaskDAO", "doRewardMotivation onResponse! success=$success, data=${bean?.data}")
        activity?.runOnUiThread { notifyResult(success, callback, bean, activity) }
    }
    /**
     * activity is non-null here because this is only called from inside activity?.runOnUiThread.
     */
    private fun notifyResult(success: Boolean, callback: MotivationListener?, bean: MotivationBean?, activity: Activity) {
        if (success) {
            callback?.onMotivationData(bean!!)
            // The flag is cleared after the listener call and before the broadcast goes out.
            RewardLoadingManager.setLoading(false)
            RewardLoadingManager.getBroadcastHelper().sendResultBroadcast(bean!!, RewardTuiaManager.getTuiaParams(activity))
            Logger.info("RewardTaskDAO", "RewardMotivationManager.isMotivating=====> ${RewardLoadingManager.isLoading()}")
        } else {
            callback?.onMotivationClose()
            RewardLoadingManager.setLoading(false)
            RewardLoadingManager.getBroadcastHelper().sendResultBroadcast(null)
            Logger.info("RewardTaskDAO", "RewardMotivationManager.isMotivating=====> ${RewardLoadingManager.isLoading()}")
        }
    }
    private fun notifyFailure(callback: MotivationListener?) {
        callback?.onMotivationClose()
        RewardLoadingManager.setLoading(false)
        RewardLoadingManager.getBroadcastHelper().sendResultBroadcast(null)
        Logger.info("RewardTaskDAO", "RewardMotivationManager.isMotivating=====> ${RewardLoadingManager.isLoading()}")
    }
}
