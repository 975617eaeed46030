/*
 * Shows one reward-task web page in a WebView and lets the page and the rest of the app steer it.
 * The address comes from the "URL" extra in obtainExtras and may have device and user query
 * parameters added before onCreate loads it. Public methods wrap their work in runOnUiThread, so
 * they can be called from any thread. The public flags decide what back, close, deeplinks and
 * downloads do. Back and close both go through handleBack, then requestExit, and end in either the
 * retention dialog or finishPage. Fullscreen video swaps the main layout for an overlay and forces
 * landscape until the page hides it.
 */
package com.tortemex.news2.reward_task

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebHistoryItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.tortemex.news2.R
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.GromoreAdSdkController
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.jaltavia.app.BaseFragmentActivity

import common.DeviceInfo
import common.Logger


import reward.dialog.GetGoldSuccessDialog

import account.LoginHelper

import java.net.URLDecoder

import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONObject

class SingleWebTaskActivity : BaseFragmentActivity() {
    /**
     * Set from the "URL" extra in obtainExtras and then replaced by the result of
     * appendDeviceInfo; onCreate hands it to loadUrl, which does nothing while it is null.
     */
    private var url: String? = null
    private var webView: WebView? = null
    private var topBar: View? = null
    private var statusBarPlaceholder: View? = null
    private var titleView: TextView? = null
    private var backIcon: ImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Reset to false in onPageStarted and set true the first time onPageFinished sees progress
     * 100, so the "load" event and hiding the progress bar happen once per page start even if
     * onPageFinished fires more than once.
     */
    private var pageLoaded = false
    private var closeButton: View? = null
    /**
     * Created on the first showRewardDialog and reused after that; the retainText setter updates
     * its message only while it is showing.
     */
    private var rewardDialog: GetGoldSuccessDialog? = null
    private var overlayContainer: FrameLayout? = null
    private var mainLayout: ConstraintLayout? = null
    private var adContainer: FrameLayout? = null

    /**
     * Non-null only while fullscreen video is shown; onShowCustomView refuses a second view while
     * this is set, and onHideCustomView clears it.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /** 深链 open link **/
    var deeplinkEnabled: Boolean = true

    /** 下载 open link **/
    var downloadEnabled: Boolean = true

    /** history back **/
    var historyBackEnabled: Boolean = true

    /** 关闭action **/
    var exitDialogEnabled: Boolean = true

    /** close button visible **/
    var closeButtonVisible: Boolean = true
        set(value) {
            field = value
            // The visibility change is posted to the UI thread so the setter can be called from
            // any thread; the block reads the property when it runs, so the latest assigned value
            // wins.
            runOnUiThread {
                if (closeButtonVisible) {
                    closeButton?.visibility = View.VISIBLE
                } else {
                    closeButton?.visibility = View.GONE
                }
            }
        }

    /** back button **/
    var backPressEnabled: Boolean = true

    /** dialog text **/
    var retainText: String = ""
        set(value) {
            field = value
            // Only a dialog that is showing is refreshed here; showRewardDialog re-applies
            // retainText before every show, so a hidden dialog picks up the new text then.
            runOnUiThread {
                val dialog = rewardDialog
                if (dialog != null && dialog.isShowing) {
                    rewardDialog?.message = SpanUtils.toSpanned(value)
                }
            }
        }

    /**
     * Trims leading and trailing characters up to space, URL-decodes the rest ('+' becomes a space
     * and %XX escapes are resolved) and runs it as script in the page without a result callback.
     * Example: "alert%28document.title%29" runs alert(document.title). Empty input is ignored.
     */
    fun postJavascript(value: String) {
        runOnUiThread {
            if (value.isNotEmpty()) {
                val content = value.trim { it <= ' ' }
                try {
                    val result = URLDecoder.decode(content)
                    Logger.debug("SingleWebTaskActivity", "Received value from JavaScript: $result")
                    webView?.evaluateJavascript(result, null)
                } catch (e: Exception) {
                    // url 解码失败
                }
            }
        }
    }

    /**
     * A null target returns before anything is queued. clearHistoryDeferred only posts the clear,
     * so it runs after this block, that is after loadUrl has been issued.
     */
    fun loadUrlAndClearHistory(targetUrl: String?) {
        targetUrl ?: return
        runOnUiThread {
            clearHistoryDeferred()
            webView?.loadUrl(targetUrl)
        }
    }

    fun loadUrl(targetUrl: String?) {
        Logger.log("SingleWebTaskActivity", "loadUrl() called with: url = \n$targetUrl")
        targetUrl ?: return
        runOnUiThread {
            webView?.loadUrl(targetUrl)
        }
    }

    fun clearHistoryDeferred() {
        // Returns quietly when there is no WebView; the local copy makes the posted task clear the
        // instance that existed at call time.
        val webView = this.webView ?: return
        webView.post {
            webView.clearHistory()
        }
    }

    /**
     * Shared exit path for the close button, for back with no page history and for outside
     * callers. With exitDialogEnabled false it finishes at once; otherwise showRewardDialog
     * decides, and that method also finishes when retainText is empty.
     */
    fun requestExit() {
        runOnUiThread {
            if (!exitDialogEnabled) {
                finishPage()
            } else {
                showRewardDialog()
            }
        }
    }

    private fun handleBack() {
        // Goes back in page history only when historyBackEnabled is set and the WebView has an
        // earlier entry; every other case is treated as a request to leave. Used by onBackPressed
        // and the back icon.
        if (historyBackEnabled && webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            requestExit()
        }
    }

    fun requestHistoryCallback(callback: String) {
        runOnUiThread {
            val json = buildHistoryJson()
            webView?.evaluateJavascript("$callback('$json')", null)
        }
    }

    fun setBackIconVisible(visible: Boolean) {
        runOnUiThread {
            if (visible) {
                backIcon?.visibility = View.VISIBLE
            } else {
                backIcon?.visibility = View.GONE
            }
        }
    }

    fun appendDeviceInfo(rawUrl: String?): String? {
        rawUrl ?: return null
        var targetUrl = rawUrl
        if (rawUrl.contains("?")) {
            if (rawUrl.contains("&needIFDeviceInfo=1")) {
                val userUrl = "&channelUserId=${LoginHelper.getUserId()}"
                val sdkInt = Build.VERSION.SDK_INT
                targetUrl = "$targetUrl&os=2${userUrl}&osVersion=${sdkInt}&deviceid=${GromoreAdSdkController.getOaid2()}&model=${DeviceInfo.getModel()}&oaid=${GromoreAdSdkController.getOaid2()}&userId=${GromoreAdSdkController.getOaid2()}"
            }
        } else if (rawUrl.contains("&needIFDeviceInfo=1")) {
            val userUrl = "&channelUserId=${LoginHelper.getUserId()}"
            val sdkInt = Build.VERSION.SDK_INT
            targetUrl = "$targetUrl?os=2${userUrl}&osVersion=${sdkInt}&deviceid=${GromoreAdSdkController.getOaid2()}&model=${DeviceInfo.getModel()}&oaid=${GromoreAdSdkController.getOaid2()}&userId=${GromoreAdSdkController.getOaid2()}"
        }
        return targetUrl
    }

    fun finishPage() {
        // Runs on the UI thread so the dialog callback and outside callers can use it; the WebView
        // is torn down before finish.
        runOnUiThread {
            destroyWebView(webView)
            finish()
        }
    }

    /**
     * Returns {"cur": currentIndex, "list": [urls]} with index 0 as the oldest entry. Returns ""
     * when there is no WebView, the list is empty or anything throws; null items are skipped.
     */
    private fun buildHistoryJson(): String {
        try {
            // 获取当前的 WebBackForwardList 对象
            val history = webView?.copyBackForwardList()
            val currentIndex = history?.currentIndex

            // 创建 JSONArray 来存储历史记录 URL
            val historyArray = JSONArray()

            val result = JSONObject()
            // The JSONArray is stored by reference, so URLs put into historyArray later still
            // appear in result.toString().
            result.put("cur", currentIndex)
            result.put("list", historyArray)

            // 检查是否有历史记录
            if (history != null && history.size > 0) {
                // 遍历 WebBackForwardList，获取每一条 WebHistoryItem
                for (i in 0 until history.size) {
                    val historyItem: WebHistoryItem? = history.getItemAtIndex(i)
                    historyItem?.let {
                        val url = it.url
                        // 将 URL 添加到 JSONArray 中
                        historyArray.put(url)
                        Logger.debug("WebViewHistory", "URL at index $i: $url")
                    }
                }
                return result.toString()
            } else {
                Logger.debug("WebViewHistory", "No history items found.")
            }
        } catch (e: Exception) {
            // ignore
        }
        return ""
    }

    /**
     * Clears history, form data and SSL choices before destroy; exceptions are only printed, so
     * finishing or destroying the activity still goes on.
     */
    private fun destroyWebView(wv: WebView?) {
        val webView = wv ?: return
        try {
            webView.clearHistory()
            webView.clearFormData()
            webView.clearSslPreferences()
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {
        // Reads webView.settings again on every call, so each settings line is skipped when
        // pageWebView is not found.
        fun getSet() = webView?.settings

        webView = findViewById<WebView>(R.id.pageWebView)
        getSet()?.javaScriptEnabled = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSet()?.setSafeBrowsingEnabled(false)
        }

        getSet()?.setJavaScriptCanOpenWindowsAutomatically(true)
        getSet()?.useWideViewPort = true
        getSet()?.loadWithOverviewMode = true
        getSet()?.domStorageEnabled = true
        getSet()?.databaseEnabled = true
        getSet()?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        getSet()?.defaultTextEncodingName = "utf-8"
        getSet()?.mediaPlaybackRequiresUserGesture = false
        getSet()?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        getSet()?.textZoom = 100

        getSet()?.allowFileAccess = true

        // Tells a tap apart from a drag and reports each stage through sendEvent; onTouch returns
        // false in every case, so the WebView still handles all touches itself.
        webView?.setOnTouchListener(object : View.OnTouchListener {
            private var downX = 0f
            private var downY = 0f
            private var downTime = 0L
            private var moved = false
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y

                        downTime = System.currentTimeMillis()
                        moved = false
                        sendEvent("webViewTouchStart", "")
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Movement beyond the system touch slop on either axis marks the gesture
                        // as a drag. Example: with a slop of 24 px, a finger that moves 30 px
                        // sideways sets moved, and no webViewClick follows.
                        if (abs(event.x - downX) > ViewConfiguration.get(me).scaledTouchSlop ||
                            abs(event.y - downY) > ViewConfiguration.get(me).scaledTouchSlop) {
                            moved = true
                        }
                        sendEvent("webViewTouchMove", "")
                    }
                    MotionEvent.ACTION_UP -> {
                        // Press duration in ms since ACTION_DOWN; a tap reports the down point and
                        // this duration, e.g. {"x":120.0,"y":340.0,"time":85}.
                        val time = System.currentTimeMillis() - downTime
                        sendEvent("webViewTouchUp", "")
                        Logger.info("SingleWebTaskActivity", "$moved,$time,,${ViewConfiguration.getTapTimeout()}")
                        if (!moved) {
                            sendEvent("webViewClick", "{\"x\":$downX,\"y\":$downY,\"time\":$time}")
                        }
                    }
                }
                return false
            }
        })

        webView?.webChromeClient = object : WebChromeClient() {
            // Supplies a 1x1 bitmap as the poster shown before a video starts.
            override fun getDefaultVideoPoster(): Bitmap {
                // 返回一个空白的 Bitmap
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                titleView?.text = title
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Logger.debug("SingleWebTaskActivity", "taskPage:----->" + consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId())
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Animates the bar to the new progress value (0 to 100).
                progressBar?.setProgress(newProgress, true)
            }

            // Only one fullscreen view at a time: a second request is dismissed at once through
            // its own callback. Otherwise the view goes into overlayContainer, the main layout is
            // hidden, landscape is forced and the window goes fullscreen; onHideCustomView
            // reverses each step.
            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) { // 实现全屏功能
                super.onShowCustomView(view, callback)
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                overlayContainer?.addView(customView)
                overlayContainer?.visibility = View.VISIBLE
                customViewCallback = callback
                mainLayout?.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                hideActionBar()
            }

            override fun onHideCustomView() {
                // The overlay is hidden even when there is no custom view. On exit the orientation
                // is set to portrait, not to what it was before, and the callback is told before
                // the state is cleared.
                overlayContainer?.visibility = View.GONE
                if (customView == null) {
                    return
                }

                customView?.visibility = View.GONE
                overlayContainer?.removeView(customView)
                customViewCallback?.onCustomViewHidden()
                customView = null
                mainLayout?.visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                showActionBar()
                super.onHideCustomView()
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.debug("SingleWebTaskActivity", "onPageStarted: $url")
                // Shows the progress bar, re-arms pageLoaded and reports urlChange with the URL
                // and history joined by joinUrls.
                progressBar?.visibility = View.VISIBLE
                pageLoaded = false
                val history = buildHistoryJson()
                Logger.debug("SingleWebTaskActivity", "history:onPageStarted " + history)
                sendEvent("urlChange", joinUrls(arrayOf(url, history)))
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Both conditions are needed: onPageFinished can arrive before progress reaches
                // 100 or more than once for one page.
                if (view.progress == 100 && !pageLoaded) {
                    progressBar?.visibility = View.GONE
                    pageLoaded = true
                    Logger.debug("SingleWebTaskActivity", "onPageFinished: " + url + "---" + view.progress)
                    val history = buildHistoryJson()
                    Logger.debug("SingleWebTaskActivity", "history: " + history)
                    sendEvent("load", joinUrls(arrayOf(url, history)))
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    val history = buildHistoryJson()
                    sendEvent("openDeeplink", joinUrls(arrayOf(url, history)))
                    try {
                        if (deeplinkEnabled) {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                            sendEvent("openDeeplinkStart", joinUrls(arrayOf(url, history)))
                        }
                    } catch (e: Exception) {
                        Logger.error("SingleWebTaskActivity", "${e.message ?: ""}")
                        sendEvent("openDeeplinkError", joinUrls(arrayOf(url, history)))
                    }
                    true
                }
            }
        }

        webView?.let {
            // `this` inside let is still the activity. Each name gets its own WebTaskInterface
            // bound to this WebView and activity.
            it.addJavascriptInterface(WebTaskInterface(it, this), "PlayableBridge")

            it.addJavascriptInterface(WebTaskInterface(it, this), "Task")
        }

        // The WebView does not download anything itself. Every download URL is reported as "down",
        // and only when downloadEnabled is set is it passed to another app with ACTION_VIEW. A
        // failure is reported as downError.
        webView?.setDownloadListener { url, _, _, _, _ ->
            Logger.debug("SingleWebTaskActivity", "下载 url--->$url")
            val history = buildHistoryJson()
            sendEvent("down", joinUrls(arrayOf(url, history)))
            if (downloadEnabled) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    sendEvent("downStart", joinUrls(arrayOf(url, history)))
                } catch (e: Exception) {
                    Logger.error("SingleWebTaskActivity", "${e.message ?: ""}")
                    sendEvent("downError", joinUrls(arrayOf(url, history)))
                }
            }
        }
    }

    // 加入全屏适配
    private fun showActionBar() {
        // 获得当前窗体对象
        val window = this.window
        // Undoes hideActionBar: shows the action bar if there is one and clears FLAG_FULLSCREEN.
        actionBar?.apply {
            setDisplayShowHomeEnabled(false)
            show()
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    // 加入全屏适配
    private fun hideActionBar() {
        // Called when fullscreen video starts; showActionBar is its counterpart.
        actionBar?.apply {
            setDisplayShowHomeEnabled(false)
            hide()
        }
        //获得当前窗体对象
        val window = this.window
        //设置当前窗体为全屏显示
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun joinUrls(urls: Array<String>): String {
        val stringBuilder = StringBuilder()

        for (i in urls.indices) {
            stringBuilder.append(urls[i])
            if (i < urls.size - 1) {
                stringBuilder.append("','") // 在元素之间添加分隔符
            }
        }

        return stringBuilder.toString()
    }

    private fun initTopBar() {
        topBar = findViewById<View>(R.id.web_task_top_bar)
        statusBarPlaceholder = findViewById<View>(R.id.web_task_status_placeholder)
        titleView = findViewById<TextView>(R.id.navi_title_view)
        backIcon = findViewById<ImageView>(R.id.back)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val statusHeight = DeviceUtil.getStatusBarHeightForActivity(this)
        // 动态设置状态栏 placeholder h
        if (statusBarPlaceholder != null) {
            // Posted so the placeholder has been laid out and has layout params; its height
            // becomes the status bar height so the top bar sits below it. The second post logs the
            // height after relayout.
            statusBarPlaceholder?.post {
                Logger.log("SingleWebTaskActivity", "initTopBarView() called 1 mStatusBarPlaceHolderView.height--->" + statusBarPlaceholder?.height + "  statusHeight---->" + statusHeight)
                val layoutParams = statusBarPlaceholder?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = statusHeight
                    statusBarPlaceholder?.layoutParams = layoutParams
                    statusBarPlaceholder?.requestLayout()
                    statusBarPlaceholder?.post {
                        Logger.log("SingleWebTaskActivity", "initTopBarView() called 2 mStatusBarPlaceHolderView.height--->" + statusBarPlaceholder?.height)
                    }
                }
            }
        }
        // 添加返回点击事件
        backIcon?.setOnClickListener {
            // When ClickUtils.isFastClick(500) flags a repeated tap, the click is dropped, so one
            // double tap does not go back twice.
            if (ClickUtils.isFastClick(500)) {
                return@setOnClickListener
            }
            handleBack()
        }
        progressBar?.visibility = View.GONE
    }

    fun sendEvent(type: String, data: String) {

    }

    /**
     * An empty retainText means no retention dialog, and the page finishes directly. The dialog
     * gets three callbacks; the first two do nothing and only the third finishes the page. The
     * message is set again before each show.
     */
    private fun showRewardDialog() {
        if (retainText.isEmpty()) {
            finishPage()
        } else {
            if (rewardDialog == null) {
                rewardDialog = RewardDialogs.createAdvTipBuilder(
                    this,
                    SpanUtils.toSpanned(retainText),
                    {},
                    {},
                    { finishPage() },
                )
            }
            rewardDialog?.message = SpanUtils.toSpanned(retainText)
            rewardDialog?.show()
        }
    }

    fun dismissRewardDialog() {
        // Only a dialog that is showing is dismissed; the instance is kept for the next
        // showRewardDialog.
        if (rewardDialog != null && rewardDialog!!.isShowing) {
            rewardDialog!!.dismiss()
        }
    }

    private fun initAdContainer() {
    }

    override fun obtainExtras() {
        super.obtainExtras()
        // A missing or non-String "URL" extra makes the cast throw; the exception is printed and
        // url stays null, so loadUrl in onCreate does nothing.
        try {
            val urlExtra = getExtra("URL") as String
            this.url = urlExtra
            this.url = appendDeviceInfo(urlExtra)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (backPressEnabled) {
            handleBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val flag = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The top bar and WebView are set up first and loadUrl comes last, so the first page load
        // already has the clients, touch listener and JavaScript interfaces. overlayContainer and
        // mainLayout are looked up after initWebView; only the fullscreen callbacks use them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_activity_single_web_task)

        initTopBar()
        initWebView()
        initAdContainer()

        overlayContainer = findViewById(R.id.overlay_frame_layout)
        mainLayout = findViewById(R.id.main_linear_layout)
        adContainer = findViewById(R.id.adContainerView)

        closeButton = findViewById(R.id.close)
        // Assigning the property to itself runs its setter, which applies a value set before
        // closeButton existed.
        closeButtonVisible = closeButtonVisible
        closeButton?.setOnClickListener {
            if (ClickUtils.isFastClick(500)) {
                return@setOnClickListener
            }
            // The close button leaves without trying page history, unlike the back icon.
            requestExit()
        }

        loadUrl(url)

        Logger.log("SingleWebTaskActivity", "os=2${"&channelUserId=${LoginHelper.getUserId()}"}&osVersion=${Build.VERSION.SDK_INT}&deviceid=${GromoreAdSdkController.getOaid2()}&model=${DeviceInfo.getModel()}")
    }

    override fun onDestroy() {
        Logger.debug("SingleWebTaskActivity", "onDestroy()  beddingTaskComplete: ")
        // Destroys and releases the reward-ad callback and Tuia destroy listener held by those
        // managers, so they are not kept after this page; the WebView is destroyed before
        // super.onDestroy.
        if (GroMoreRewardAdManager.getCallback() != null) {
            GroMoreRewardAdManager.getCallback()?.destroy()
            GroMoreRewardAdManager.setCallback(null)
        }
        if (RewardTuiaManager.destroyListener != null) {
            RewardTuiaManager.destroyListener?.onDestroy()
            RewardTuiaManager.destroyListener = null
        }
        destroyWebView(webView)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the WebView in step with the activity lifecycle; WebView.onPause does not stop
        // JavaScript timers, which need pauseTimers.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView paused in onPause.
        webView?.onResume()
    }

    companion object
}
