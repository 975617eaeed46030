/*
 * Relays a download's lifecycle events to a web page's JavaScript through
 * WebTaskInterface.dispatchToJs, tagged with the "downloadApp" action. Each event that reaches the
 * page is packed as a Gson-built JSON map. Success carries the saved path, progress carries sizes,
 * percent, URL and package name, and errors carry a code. Cancel, pause and waiting are only
 * logged, so the page hears nothing for them.
 */
package com.tortemex.news2.reward_task

import com.google.gson.Gson
import listener.DownloadListener
import common.Logger

/**
 * pkgName may be null, and owner is passed to every dispatch so each message reaches that
 * interface's page.
 */
class WebTaskDownloadListener(
    private val pkgName: String?,
    private val owner: WebTaskInterface
) : DownloadListener {
    override fun onCancel(id: String, url: String) {
        Logger.print("WebTaskInterface", "onCancel() called with: id = $id, url = $url")
    }

    override fun onDownloadSuccess(
        id: String,
        url: String,
        fileName: String,
        finalPath: String,
        totalSize: Long
    ) {
        Logger.print("WebTaskInterface", "onDownloadSuccess() called with: id = $id, url = $url, fileName = $fileName, finalPath = $finalPath, totalSize = $totalSize")
        val param = HashMap<String, Any?>()
        param["message"] = "下载成功"
        param["path"] = finalPath
        val result = Gson().toJson(param)
        // The page reads finalPath from the "path" key to find the downloaded file.
        WebTaskInterface.dispatchToJs(owner, "downloadApp", "success", result)
    }

    override fun onDownloading(
        id: String,
        url: String,
        fileName: String,
        completedSize: Long,
        totalSize: Long,
        percent: Int,
        netSpeed: Long
    ) {
        val param = HashMap<String, Any?>()
        param["progress"] = percent
        param["currentSize"] = completedSize

        param["totalSize"] = totalSize
        param["url"] = url
        // A null package name is sent as an empty string, so the "pkgname" key is always present
        // in the progress JSON.
        param["pkgname"] = pkgName ?: ""
        val result = Gson().toJson(param)

        Logger.print("WebTaskInterface", "onDownloading() called with: id = $id, url = $url, fileName = $fileName, completedSize = $completedSize, totalSize = $totalSize, percent = $percent, netSpeed = $netSpeed")
        WebTaskInterface.dispatchToJs(owner, "downloadApp", "progress", result)
    }

    override fun onError(id: String, url: String, fileName: String) {
        Logger.print("WebTaskInterface", "onError() called with: id = $id, url = $url, fileName = $fileName")
        val param = HashMap<String, Any?>()
        // Code 1001 is what the page sees for a failed download, and no path is included.
        param["code"] = 1001
        param["message"] = "下载失败"
        val result = Gson().toJson(param)
        WebTaskInterface.dispatchToJs(owner, "downloadApp", "success", result)
    }

    override fun onPause(
        id: String,
        url: String,
        fileName: String,
        completedSize: Long,
        totalSize: Long,
        percent: Int
    ) {
        Logger.print("WebTaskInterface", "onPause() called with: id = $id, url = $url, fileName = $fileName, completedSize = $completedSize, totalSize = $totalSize, percent = $percent")
    }

    override fun onWaiting(
        id: String,
        url: String,
        fileName: String,
        completedSize: Long,
        totalSize: Long,
        percent: Int
    ) {
        Logger.print("WebTaskInterface", "onWaiting() called with: id = $id, url = $url, fileName = $fileName, completedSize = $completedSize, totalSize = $totalSize, percent = $percent")
    }
}
