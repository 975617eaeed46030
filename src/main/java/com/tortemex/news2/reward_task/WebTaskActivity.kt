package com.tortemex.news2.reward_task

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson
import com.jaltavia.app.BaseFragmentActivity
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.drabevia.sdk.mddatasdk.AdCallback
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.third_ad.gdt.GDTFlowAdManagerForWeb
import com.tortemex.news2.third_ad.gdt.GdtTaskManager
import com.tortemex.news2.third_ad.gdt.bean.GdtInfoToWeb
import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfoToWeb
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DisplayUtil

import common.Logger
import obdedex.web.ObdeDexDataTaskManagerForWeb
import obdedex.web.ObdedexTaskCallback
import reward.dialog.GetGoldSuccessDialog

import java.net.URLDecoder

import org.json.JSONArray
import org.json.JSONObject

/**
 * Web task page with two web views: the page web view shows the page a task opens, the bottom web
 * view holds the task's own H5 (extra "URL"), which drives the page through the `Task` bridge
 * (WebTaskActivityInterface): GDT feed-ad tasks, mdtec tasks, page history, back/close and
 * retain-dialog flags. What happens in the page web view is told to the bottom web view as
 * messages.
 */
class WebTaskActivity : BaseFragmentActivity() {
    private var url: String? = null
    private var pageWebView: WebView? = null
    private var bottomWebView: WebView? = null
    private var titleView: TextView? = null
    private var backIcon: ImageView? = null
    private var closeButton: View? = null
    private var progressBar: ProgressBar? = null
    private var gdtAdContainer: NativeAdContainer? = null
    private var retainDialog: GetGoldSuccessDialog? = null
    private val gson = Gson()

    private var gdtManager: GDTFlowAdManagerForWeb? = null
    private var obdeDexManager: ObdeDexDataTaskManagerForWeb? = null

    private var deeplinkEnabled = true
    private var downloadEnabled = true
    private var historyBackEnabled = true
    private var exitDialogEnabled = true
    private var backPressEnabled = true
    private var retainText = ""

    override fun obtainExtras() {
        super.obtainExtras()
        url = getExtra("URL") as? String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_activity_web_task)
        gdtManager = GDTFlowAdManagerForWeb(this)
        obdeDexManager = ObdeDexDataTaskManagerForWeb(this)

        titleView = findViewById(R.id.navi_title_view)
        backIcon = findViewById(R.id.back)
        closeButton = findViewById(R.id.close)
        progressBar = findViewById(R.id.progressBar)
        gdtAdContainer = findViewById(R.id.gdtAdContainer)
        progressBar?.visibility = View.GONE
        backIcon?.setOnClickListener {
            if (!ClickUtils.isFastClick(500)) {
                handleBack()
            }
        }
        closeButton?.setOnClickListener {
            if (!ClickUtils.isFastClick(500)) {
                requestExit()
            }
        }

        pageWebView = findViewById(R.id.pageWebView)
        bottomWebView = findViewById(R.id.bottomWebView)
        pageWebView?.let { initPageWebView(it) }
        bottomWebView?.let {
            setUpWebView(it)
            it.webViewClient = BottomWebViewClient()
        }
        url?.let { bottomWebView?.loadUrl(it) }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setUpWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.defaultTextEncodingName = "utf-8"
        settings.textZoom = 100
        webView.addJavascriptInterface(WebTaskActivityInterface(this), "Task")
    }

    private fun initPageWebView(webView: WebView) {
        setUpWebView(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                titleView?.text = title
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                progressBar?.visibility = View.VISIBLE
                sendMessageToBottom("urlChange", url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressBar?.visibility = View.GONE
                sendMessageToBottom("load", url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                    return false
                }
                sendMessageToBottom("openDeeplink", url)
                if (deeplinkEnabled) {
                    openOutside(url, "openDeeplink")
                }
                return true
            }
        }
        webView.setDownloadListener { url, _, _, _, _ ->
            sendMessageToBottom("down", url)
            if (downloadEnabled) {
                openOutside(url, "down")
            }
        }
    }

    private fun openOutside(url: String, event: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            sendMessageToBottom(event + "Start", url)
        } catch (e: Exception) {
            Logger.error("WebTaskActivity", e.message ?: "")
            sendMessageToBottom(event + "Error", url)
        }
    }

    /** Tells the task H5 in the bottom web view what happened, through its playableBridge. */
    fun sendMessageToBottom(type: String, data: String) {
        val script = String.format(
            "window.playableBridge.dispatch(%s, %s, %s)",
            gson.toJson(type), gson.toJson("success"), gson.toJson(data)
        )
        runOnUiThread { bottomWebView?.evaluateJavascript(script, null) }
    }

    private fun answerBottom(callback: String, data: String) {
        runOnUiThread { bottomWebView?.evaluateJavascript("$callback(${gson.toJson(data)})", null) }
    }

    fun sendWebViewMessage(type: String, data: String) {
        sendMessageToBottom(type, data)
    }

    fun loadPageUrl(url: String) {
        runOnUiThread { pageWebView?.loadUrl(url) }
    }

    fun loadBottomUrl(url: String) {
        runOnUiThread {
            bottomWebView?.loadUrl(url)
            clearBottomWebViewHistory()
        }
    }

    fun clearBottomWebViewHistory() {
        runOnUiThread { bottomWebView?.let { it.post { it.clearHistory() } } }
    }

    fun clearPageWebViewHistory() {
        runOnUiThread { pageWebView?.let { it.post { it.clearHistory() } } }
    }

    /** Answers the callback that params names with the page web view's history: {cur, list}. */
    fun sendHistoryToJs(params: String) {
        runOnUiThread {
            val history = pageWebView?.copyBackForwardList()
            val list = JSONArray()
            val result = JSONObject()
            result.put("cur", history?.currentIndex ?: -1)
            result.put("list", list)
            if (history != null) {
                for (i in 0 until history.size) {
                    list.put(history.getItemAtIndex(i)?.url)
                }
            }
            answerBottom(params, result.toString())
        }
    }

    /** Runs the URL-encoded script in the page web view. */
    fun evaluateJsValue(jsValues: String) {
        val content = jsValues.trim()
        if (content.isEmpty()) {
            return
        }
        try {
            val script = URLDecoder.decode(content, "UTF-8")
            runOnUiThread { pageWebView?.evaluateJavascript(script, null) }
        } catch (e: Exception) {
            Logger.error("WebTaskActivity", "jsToInject: ${e.message}")
        }
    }

    fun onTaskComplete(data: String, callback: String) {
        Logger.debug("WebTaskActivity", "taskComplete: $data")
        answerBottom(callback, data)
    }

    fun updateBottomVisibility(visible: Boolean) {
        runOnUiThread { bottomWebView?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    fun applyBottomHeight(height: Int) {
        runOnUiThread {
            val view = bottomWebView ?: return@runOnUiThread
            val params = view.layoutParams
            params.height = DisplayUtil.dpToPx(height.toFloat())
            view.layoutParams = params
        }
    }

    fun setRetainUserText(text: String) {
        retainText = text
        runOnUiThread {
            if (retainDialog?.isShowing == true) {
                retainDialog?.message = SpanUtils.toSpanned(text)
            }
        }
    }

    fun dismissRetainDialog() {
        runOnUiThread {
            if (retainDialog?.isShowing == true) {
                retainDialog?.dismiss()
            }
        }
    }

    fun setBackButtonVisible(visible: Boolean) {
        runOnUiThread { backIcon?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    fun setCloseButtonVisible(visible: Boolean) {
        runOnUiThread { closeButton?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    fun setWebBackEnabled(enabled: Boolean) {
        historyBackEnabled = enabled
    }

    fun setExitDialogEnabled(enabled: Boolean) {
        exitDialogEnabled = enabled
    }

    fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }

    fun setDownloadEnabled(enabled: Boolean) {
        downloadEnabled = enabled
    }

    fun setOpenDeeplinkEnabled(enabled: Boolean) {
        deeplinkEnabled = enabled
    }

    private fun handleBack() {
        val webView = pageWebView
        if (historyBackEnabled && webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            requestExit()
        }
    }

    private fun requestExit() {
        if (!exitDialogEnabled || retainText.isEmpty()) {
            finishPage()
            return
        }
        if (retainDialog == null) {
            retainDialog = RewardDialogs.createAdvTipBuilder(this, SpanUtils.toSpanned(retainText), {}, {}, { finishPage() })
        }
        retainDialog?.message = SpanUtils.toSpanned(retainText)
        retainDialog?.show()
    }

    fun finishPage() {
        runOnUiThread { finish() }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (backPressEnabled) {
            handleBack()
        }
    }

    private fun parseGdtInfo(params: String?): GdtInfoToWeb? = try {
        gson.fromJson(params, GdtInfoToWeb::class.java)
    } catch (e: Exception) {
        Logger.error("WebTaskActivity", "GDT params: ${e.message}")
        null
    }

    private fun parseObdeDexInfo(params: String?): ObdeDexInfoToWeb? = try {
        gson.fromJson(params, ObdeDexInfoToWeb::class.java)
    } catch (e: Exception) {
        Logger.error("WebTaskActivity", "md params: ${e.message}")
        null
    }

    /** Loads the GDT feed ad of the slot; the bottom page hears "loadGdtPelviLor" with the result. */
    fun loadGdtPelviLor(params: String?) {
        val bean = parseGdtInfo(params) ?: return
        runOnUiThread {
            gdtManager?.loadFlowAd(bean) { loaded, toast ->
                val result = JSONObject()
                result.put("site", bean.site)
                result.put("adplacementId", bean.adplacementId)
                result.put("loaded", loaded)
                result.put("msg", toast)
                sendMessageToBottom("loadGdtPelviLor", result.toString())
            }
        }
    }

    /** The slot's cached ad: loading, loaded, shown, clicked, cached. */
    fun getGdtPelviLorStatus(params: String?): String {
        val bean = parseGdtInfo(params) ?: return "{}"
        val adInfo = gdtManager?.getCacheAdInfo(bean) ?: return "{}"
        val result = JSONObject()
        result.put("site", bean.site)
        result.put("adplacementId", adInfo.pid)
        result.put("loading", adInfo.loading)
        result.put("loaded", adInfo.loaded)
        result.put("shown", adInfo.shown)
        result.put("clicked", adInfo.clicked)
        result.put("cached", adInfo.cached)
        return result.toString()
    }

    /** The page did something with the ad view: "show" reports it shown, "click" clicks the ad. */
    fun handleGdtActViewType(params: String?) {
        val bean = parseGdtInfo(params) ?: return
        when (bean.actType) {
            "show" -> gdtManager?.reportShow(bean)
            "click" -> runOnUiThread { gdtAdContainer?.getChildAt(0)?.performClick() }
        }
    }

    /** The page keeps the slot's loaded ad for later. */
    fun reportGdtAd(params: String?) {
        val bean = parseGdtInfo(params) ?: return
        gdtManager?.getCacheAdInfo(bean)?.cached = true
    }

    /** Shows the slot's loaded ad above the bottom web view and starts its browse task. */
    fun renderGdtPelviLor(params: String?) {
        val bean = parseGdtInfo(params) ?: return
        runOnUiThread {
            val manager = gdtManager ?: return@runOnUiThread
            val container = gdtAdContainer ?: return@runOnUiThread
            val adInfo = manager.getCacheAdInfo(bean)
            val ad = adInfo.adData
            if (!adInfo.loaded || ad == null) {
                sendMessageToBottom("renderGdtPelviLor", "0")
                return@runOnUiThread
            }
            val taskManager = GdtTaskManager(ad, bean.sec, bean.gdtMode)
            taskManager.setListener(GdtFlowCallback(this, bean))
            adInfo.taskManager = taskManager
            val title = container.findViewById<TextView>(R.id.gdtAdTitle) ?: return@runOnUiThread
            title.text = ad.title
            container.visibility = View.VISIBLE
            val logoParams = FrameLayout.LayoutParams(0, 0)
            ad.bindAdToView(this, container, logoParams, arrayListOf<View>(title))
            ad.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADExposed() {
                    manager.reportShow(bean)
                }

                override fun onADClicked() {
                    adInfo.clicked = true
                    manager.reportClick(bean)
                }

                override fun onADError(error: AdError) {
                    Logger.info("WebTaskActivity", "GDT ad error ${error.errorCode} ${error.errorMsg}")
                }

                override fun onADStatusChanged() {
                    if (taskManager.isActive) {
                        taskManager.onAdStatusChanged()
                    }
                }
            })
            sendMessageToBottom("renderGdtPelviLor", "1")
        }
    }

    /** Loads the mdtec tasks of the asked type (1 apps, 2 outlink tasks, 3 mini apps); the callback gets them. */
    fun requestObdeDexTaskList(params: String?, callback: String) {
        val info = parseObdeDexInfo(params)
        val manager = obdeDexManager
        if (info == null || manager == null) {
            answerBottom(callback, "[]")
            return
        }
        val listener = object : ObdedexTaskCallback {
            override fun onLoadAdSuccess(list: List<ObdeDexInfoToWeb>) {
                answerBottom(callback, gson.toJson(list))
            }

            override fun onLoadAdFailure(message: String?) {
                answerBottom(callback, "[]")
            }

            override fun onError(code: Int, message: String?) {
                answerBottom(callback, "[]")
            }

            override fun onStatusChanged(status: Int) {
                sendMessageToBottom("mdTaskStatus", status.toString())
            }
        }
        runOnUiThread {
            when (info.taskType) {
                1 -> manager.loadAppList(listener)
                2 -> manager.loadOutlinkTasks(listener)
                else -> manager.loadMiniApps(info, listener)
            }
        }
    }

    /** Starts the mdtec task the page clicked; the bottom page hears "clickMdTask" and, for mini apps, "mdTaskReward". */
    fun handleObdeDexTask(params: String?) {
        val info = parseObdeDexInfo(params) ?: return
        val manager = obdeDexManager ?: return
        val result: (Boolean, String) -> Unit = { started, message ->
            sendMessageToBottom("clickMdTask", JSONObject().put("started", started).put("msg", message).toString())
        }
        runOnUiThread {
            when (info.taskType) {
                1 -> manager.openCachedApp(info, result)
                2 -> manager.openOutlinkTask(info, result)
                else -> manager.startRewardTask(info, object : AdCallback {
                    override fun onSuccess(message: String?) {
                        sendMessageToBottom("mdTaskReward", message ?: "")
                    }

                    override fun onFailure(message: String?) {
                        sendMessageToBottom("mdTaskRewardError", message ?: "")
                    }
                }, result)
            }
        }
    }

    /** Hands the task's app to the SDK to install (apps) or opens the mini app (mini apps). */
    fun handleObdeDexDownload(params: String?) {
        val info = parseObdeDexInfo(params) ?: return
        runOnUiThread {
            if (info.taskType == 1) {
                obdeDexManager?.installCachedApp(info)
            } else {
                obdeDexManager?.launchMiniProgram(info)
            }
        }
    }

    fun releaseObdedex() {
        obdeDexManager?.clearCache()
    }

    override fun onResume() {
        super.onResume()
        pageWebView?.onResume()
        gdtManager?.cancelPendingAd()
        obdeDexManager?.retryPendingTask()
    }

    override fun onPause() {
        super.onPause()
        pageWebView?.onPause()
    }

    override fun onDestroy() {
        gdtManager?.release()
        obdeDexManager?.release()
        pageWebView?.destroy()
        bottomWebView?.destroy()
        super.onDestroy()
    }
}
