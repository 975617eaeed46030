/*
 * Bridges JavaScript in a task WebView to the hosting SingleWebTaskActivity. The page calls the
 * @JavascriptInterface methods; most of them set activity flags from "1"-style strings or forward
 * to activity methods. The app-related methods download, launch, check or install packages and
 * answer through sendToJS. Each reply is posted to the WebView's thread and run as
 * window.playableBridge.dispatch(method, status, data). dispatchToJs lets other classes use the
 * same reply path.
 */
package com.tortemex.news2.reward_task

import account.LoginHelper
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import com.tortemex.news2.third_ad.gromore.GromoreAdSdkController
import com.tortemex.news2.util.AppMarketHelper
import com.tortemex.news2.util.ClickUtils
import download.DownloadApkParam
import download.DownloadCache
import download.DownloadManager
import common.Logger
import app.download.DeepLinkParser
import downloadstate.DownloadStatus
import common.DeviceInfo

/**
 * The WebView is used only to post replies and read its context; every state change goes to the
 * activity.
 */
class WebTaskInterface(private val  webView: WebView,private val activity: SingleWebTaskActivity) {

    companion object {
        /**
         * Goes through the private sendToJS, so replies from outside this class are also logged
         * and posted to the WebView's thread.
         */
        fun dispatchToJs(obj: WebTaskInterface, method: String, status: String, data: String) {
            obj.sendToJS(method, status, data)
        }

        private fun runDispatchScript(method: String,status: String,data: String,owner: WebTaskInterface) {
            val gson = Gson()
            // Gson.toJson turns each argument into a quoted, escaped JavaScript string literal, so
            // quotes or newlines in the data cannot break the script. For example, data {"a":1}
            // becomes "{\"a\":1}".
            val script =
                String.format(
                    "window.playableBridge.dispatch(%s, %s, %s)",
                    gson.toJson(method),
                    gson.toJson(status),
                    gson.toJson(data)
                )
            // The null callback means dispatch's return value is ignored; this call must run on
            // the WebView's thread, which sendToJS ensures by posting.
            owner.webView.evaluateJavascript(script, null)
        }
    }
    @JavascriptInterface
    fun closeWebPage() {

        activity.finishPage()
    }

    @JavascriptInterface
    fun showToast(text:String?) {
        Toast.makeText(activity,text,Toast.LENGTH_SHORT).show()
    }
    @JavascriptInterface
    fun message(type:String,data:String) {
        Logger.print("WebTaskInterface", "message: $type data:$data")
        // Type and data reach the activity unchanged, after being logged.
        activity.sendEvent(type, data)
    }
    @JavascriptInterface
    fun setPhysicsBackEnable(flag:String) {
        // Only the exact string "1" enables the flag; "true", "0" or "" all give false. The other
        // set* flag methods below follow the same rule.
        activity.backPressEnabled = flag == "1"
    }
    @JavascriptInterface
    fun downloadApp(downloadUrl:String?,pkgName:String?) {
        Logger.print("WebTaskInterface", "downloadApp() called with: downloadUrl = $downloadUrl")
        // A null URL is answered with code 1001 while status stays "success", so the page must
        // read code to see the failure.
        if (downloadUrl == null) {
            val param = HashMap<String, Any>()
            param["code"] = 1001
            param["message"] = "下载失败 downloadUrl为空"
            val result = Gson().toJson(param)
            sendToJS("downloadApp", "success", result)
            return
        }

        // When downloads are off, or on a fast repeat click, the method returns with no reply to
        // the page.
        if (!activity.downloadEnabled) {
            return
        }

        if (ClickUtils.isFastClick()) {
            return
        }

        val url = downloadUrl
        // The page may pass the literal "undefined" for a missing package; both it and null become
        // an empty name for building the id.
        val parentName = if (pkgName == null || pkgName == "undefined") "" else pkgName
        // This id keys the listener registration, the download parameters, and the status and path
        // lookups below.
        val id = DeepLinkParser.buildDownloadId(parentName, url)
        // The listener receives the raw pkgName, which may still be null or "undefined", rather
        // than parentName.
        val downloadListener = WebTaskDownloadListener(pkgName,this)
        DownloadManager.getInstance().registerListener(id, downloadListener)
        val downloadParam = DownloadApkParam(url, null)
        downloadParam.setId(id)
        downloadParam.setMode("none")
        downloadParam.setAutoInstall(true)
        downloadParam.setForceDownload(true)
        downloadParam.setDownloadUrl(url)
        downloadParam.setListener(downloadListener)

        DownloadManager.getInstance()
            .download(webView.context, downloadParam)

        // Checked right after download starts, so an already finished download reports its path at
        // once; otherwise nothing is replied here.
        if (DownloadManager.getInstance().getDownloadStatus(id) == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            val param = HashMap<String, Any>()
            param["message"] = "下载成功"
            param["path"] = DownloadManager.getInstance().getFilePath(id)
            val result = Gson().toJson(param)
            sendToJS("downloadApp", "success", result)
        }
    }

    @JavascriptInterface
        fun openApp(pkgName:String?) {
        if (pkgName == null) return
        // When launching fails, installPackage runs without reporting, and it opens an installer
        // only if a downloaded file is found.
        val isOpen: Boolean = AppMarketHelper.launchApp(webView.context, pkgName)
        val param = HashMap<String, Any>()
        if (isOpen) {
            param["pkgname"] = pkgName
            param["launched"] = isOpen
        } else {
            param["code"] = 1003
            param["message"] = "应用未安装"
            param["pkgname"] = pkgName
            param["launched"] = isOpen
            // With isReport false, only the openApp reply below is sent, never an installApp one.
            installPackage(pkgName, false)
        }
        val json = Gson().toJson(param)
        sendToJS("openApp", "success", json)
    }

    @JavascriptInterface
    fun openAppOnly(pkgName:String?) {
        if (pkgName == null) return
        val isOpen: Boolean = AppMarketHelper.launchApp(webView.context, pkgName)
        val param = HashMap<String, Any>()
        if (isOpen) {
            param["pkgname"] = pkgName
            param["launched"] = isOpen
        } else {
            param["code"] = 1003
            param["message"] = "应用未安装"
            param["pkgname"] = pkgName
            param["launched"] = isOpen
        }
        val json = Gson().toJson(param)
        sendToJS("openApp", "success", json)
    }

    @JavascriptInterface
    fun getDeviceInfo(p:String?) {
        Logger.print("WebTaskInterface", "getDeviceInfo() called with: p = $p")
        val param = HashMap<String, Any>()
        param["channelUserId"] = LoginHelper.getUserId()
        param["os"] = "2"
        // The API level as a string, for example "33".
        param["osVersion"] = Build.VERSION.SDK_INT.toString()
        param["deviceid"] = GromoreAdSdkController.getOaid2()
        param["model"] = DeviceInfo.getModel()
        val json = Gson().toJson(param)
        // Log output only; this string is not sent, and it carries fields that the JSON reply
        // lacks.
        Logger.print("SingleWebTaskActivity","&channelId=MI1003&os=2&"+"channelUserId="+ LoginHelper.getUserId() +"&osVersion="+Build.VERSION.SDK_INT+"&deviceid="+ GromoreAdSdkController.getOaid2()+"&model="+ DeviceInfo.getModel()+"&oaid="+GromoreAdSdkController.getOaid2()+ "&userId="+ GromoreAdSdkController.getOaid2())
        sendToJS("getDeviceInfo", "success", json)
    }

    @JavascriptInterface
    fun clearPageWebViewHistory() {
        activity.clearHistoryDeferred()
    }

    @JavascriptInterface
    fun hideRetainDialog() {
        activity.dismissRewardDialog()
    }

    @JavascriptInterface
    fun jsToInject(code: String) {
        activity.postJavascript(code)
    }

    @JavascriptInterface
    fun openUrl(url: String) {
        Logger.print("WebTaskInterface", "openUrl: $url")
        activity.loadUrl(url)
    }

    @JavascriptInterface
    fun setIsBackShowDialog(flag: String) {
        activity.exitDialogEnabled = flag == "1"
    }

    @JavascriptInterface
    fun setIsCanDownFile(flag: String) {
        activity.downloadEnabled = flag == "1"
    }

    @JavascriptInterface
    fun setIsCanOpenDplink(flag: String) {
        activity.deeplinkEnabled = flag == "1"
    }

    @JavascriptInterface
    fun loadTask(url: String) {
        activity.loadUrlAndClearHistory(url)
    }

    @JavascriptInterface
    fun setIsCanWebBack(flag: String) {
        activity.historyBackEnabled = flag == "1"
    }

    // 获取历史页面列表
    @JavascriptInterface
    fun getPageHistoryList(callback: String) {
        // The callback string goes to the activity; this class sends no reply itself.
        activity.requestHistoryCallback(callback)
    }

    @JavascriptInterface
    fun checkAppInstalled(pkgName:String?) {

        // A null name gets no reply at all.
        if (pkgName == null) return

        val flag: Boolean = AppMarketHelper.isAppInstalled( pkgName)

        val param = HashMap<String, Any>()
        if (flag) {
            param["pkgname"] = pkgName
            param["installed"] = flag
        } else {
            // A package that is not installed is reported with code 1002, under status "success".
            param["code"] = 1002
            param["message"] = "检测失败"
            param["pkgname"] = pkgName
            param["installed"] = flag
        }
        val result = Gson().toJson(param)
        sendToJS("checkAppInstalled", "success", result)
    }

    @JavascriptInterface
    fun setIsCanWebClose(flag: String) {
        activity.closeButtonVisible = flag == "1"
    }

    @JavascriptInterface
    fun setBottomWebViewHeight(height: Int) {
    }

    @JavascriptInterface
    fun setBottomVisible(flag: String) {
        Logger.print("WebTaskInterface", "setBottomVisible: $flag")
    }

    @JavascriptInterface
    fun setRetainUserTxt(retainUserTxt: String) {
        activity.retainText = retainUserTxt
    }

    @JavascriptInterface
    fun setIsShowBack(flag: String) {
        activity.setBackIconVisible(flag == "1")
    }

    /**
     * Every reply passes through here. Logging happens on the calling thread, while dispatch runs
     * later on the WebView's thread, in posting order.
     */
    private fun sendToJS(method: String, status: String, data: String) {
        Logger.print("WebTaskInterface", "sendToJS() called with: method = $method, status = $status, data = $data")
        webView.post { runDispatchScript(method, status, data, this@WebTaskInterface) }
    }

    @JavascriptInterface
    fun installApp(pkgName:String?) {

        // Reports its result, unlike the silent call from openApp.
        installPackage(pkgName,true)
    }

    /**
     * Looks for a downloaded file first through getFilePath with pkgName, then by package name.
     * The first non-empty path is opened in the installer, and a reply goes out only when isReport
     * is true.
     */
    fun installPackage(pkgName:String?,isReport:Boolean) {
        if (pkgName == null) {
            return
        }
        val param = HashMap<String, Any>()
        val path = DownloadManager.getInstance().getFilePath(pkgName)
        // isNullOrEmpty sends both a null and an empty path on to the package lookup.
        if (!path.isNullOrEmpty()) {
            DownloadCache().openInstaller(activity, path, null)
            if (isReport) {
                param["pkgname"] = pkgName
                param["path"] = path
                val result = Gson().toJson(param)
                sendToJS("installApp", "success", result)
            }
        } else {

            val pathByPackage = DownloadManager.getInstance().getFilePathByPackage(pkgName)

            if (!pathByPackage.isNullOrEmpty()) {
                DownloadCache().openInstaller(activity, pathByPackage, null)
                if (isReport) {
                    param["pkgname"] = pkgName
                    param["path"] = pathByPackage
                    val result = Gson().toJson(param)
                    sendToJS("installApp", "success", result)
                }
                // Returning here keeps the failure reply below from also being sent.
                return
            }
            // Reached only when neither lookup finds a file; this is the one reply in the class
            // with status "fail".
            if (isReport) {
                param["code"] = 1003
                param["message"] = "应用未安装，下载包不存在"
                param["pkgname"] = pkgName
                val result = Gson().toJson(param)
                sendToJS("installApp", "fail", result)
            }
        }
    }
}
