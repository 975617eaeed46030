package com.drabevia.sdk.mduisdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Base of the yyz SDK's pages: the title set on the SDK entry, and a WebView set up for its H5 pages. */
public class BaseActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = a_2.g(this).getTitle();
        if (title != null) {
            setTitle(title);
        }
    }

    /** JavaScript and DOM storage on, pages kept in this WebView (or handled by client when given). */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView(WebView webView, WebViewClient client) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(client != null ? client : new WebViewClient());
    }
}
