/*
 * Passes motivation results between components as in-process broadcasts on the
 * "action_reward_motivation" action through LocalBroadcastManager. A component registers a
 * receiver with registerReceiver and later removes that same instance with unregisterReceiver.
 * sendResultBroadcast posts through the application context, and LocalBroadcastManager keeps one
 * instance per application. So any receiver registered here gets the result whichever context it
 * registered with.
 */
package com.tortemex.news2.reward_task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.NewsApp
import com.tortemex.news2.reward_task.bean.MotivationBean
import common.Logger

class MotivationBroadcaster {
    /**
     * 注册广播接收器
     */
    fun registerReceiver(context: Context?, broadcastReceiver: BroadcastReceiver?) {
        Logger.info("RewardMotivationResultBroadcast", "registerRewardMotivationResultBroadcast: ")
        // A null context or receiver makes this a silent no-op, so nothing is registered and
        // nothing is logged as an error.
        if (context == null || broadcastReceiver == null) {
            return
        }
        val intentFilter = IntentFilter()
        // This action string must equal the one used in sendResultBroadcast, or registered
        // receivers never fire.
        intentFilter.addAction("action_reward_motivation")
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * 取消注册广播接收器
     */
    fun unregisterReceiver(context: Context?, broadcastReceiver: BroadcastReceiver?) {
        Logger.info("RewardMotivationResultBroadcast", "unRegisterRewardMotivationResultBroadcast: ")
        // A null context or receiver makes this a no-op, so no unregister happens.
        if (context == null || broadcastReceiver == null) {
            return
        }
        // Any exception from unregistering is printed and swallowed, so callers never see it.
        try {
            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送广播
     */
    fun sendResultBroadcast(data: MotivationBean?, fromTab: String? = null) {
        Logger.info("RewardMotivationResultBroadcast", "sendRewardMotivationResultBroadcast: ")
        val intent = Intent("action_reward_motivation")
        // Each extra is added only when its value is non-null, so receivers must treat both
        // "reward_motivation_result" and "reward_motivation_target" as optional.
        data?.let {
            intent.putExtra("reward_motivation_result", it)
        }
        fromTab?.let {
            intent.putExtra("reward_motivation_target", it)
        }
        intent.setPackage(NewsApp.getApplication().packageName)
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(NewsApp.getApplication())
        localBroadcastManager.sendBroadcast(intent)
    }
}
