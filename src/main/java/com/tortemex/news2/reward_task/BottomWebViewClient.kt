/*
 * Decides, for each navigation, whether this WebView loads the URL.
 */
package com.tortemex.news2.reward_task

import android.webkit.WebView
import android.webkit.WebViewClient

class BottomWebViewClient : WebViewClient() {

    // 非 .tortemex.com 的链接不在此 WebView 中加载
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Substring match, so the domain text may appear anywhere, even in the query.
        return !url.contains(".tortemex.com")
    }

}
