/*
 * Forwards ad completion events to the bottom page of WebTaskActivity. Each of the three events
 * logs, serializes the same bean to JSON and sends it under one message name. The receiver
 * therefore gets the same message for view, install and download.
 */
package com.tortemex.news2.reward_task

import reward.AdCompletionCallback
import com.google.gson.Gson
import com.tortemex.news2.third_ad.gdt.bean.GdtInfoToWeb
import common.Logger

class GdtFlowCallback(
    private val activity: WebTaskActivity,
    private val bean: GdtInfoToWeb
) : AdCompletionCallback {

    override fun onViewCompleted() {
        Logger.d("WebTaskActivity", "GDT浏览任务完成onViewCompleted")
        // Serialized again on every event, so the bean's current field values are sent.
        val json = Gson().toJson(bean)
        activity.sendMessageToBottom("GdtPelviLorFinish", json)
    }

    override fun onInstallCompleted() {
        Logger.d("WebTaskActivity", "GDT安装任务完成 onInstallCompleted")
        val json = Gson().toJson(bean)
        activity.sendMessageToBottom("GdtPelviLorFinish", json)
    }

    override fun onDownloadCompleted() {
        Logger.d("WebTaskActivity", "GDT下载任务完成 onDownloadCompleted")
        val json = Gson().toJson(bean)
        activity.sendMessageToBottom("GdtPelviLorFinish", json)
    }
}
