/*
 * Shows a web page in a WebView and lets that page's script close this activity and read this
 * app's display name, version name and launcher icon. onCreate loads the page and registers the
 * activity itself as the script bridge, and each bridge method reads fresh values from the
 * application context when it is called.
 */
package com.drabevia.sdk.mduisdk.permission;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.drabevia.sdk.mduisdk.BaseActivity2;
import com.drabevia.sdk.mduisdk.R;
import com.drabevia.sdk.mduisdk.R;

import java.io.ByteArrayOutputStream;

import zi.AppIconUtils;
import zi.AppInfoUtils;

public class AppListActivity extends BaseActivity2 {


    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_activity_app_list);
        webView = findViewById(R.id.webview);
        setupWebView(webView, null);
        webView.loadUrl("https://yyz.midongtech.com/#/appList?");

        // Only the methods marked @JavascriptInterface below can be called by page script, under
        // the name "obdedex".
        webView.addJavascriptInterface(this, "obdedex");
    }

    @JavascriptInterface
    public void finishPage() {
        finish();
    }

    @JavascriptInterface
    public String getAppIcon() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The icon bitmap is compressed to PNG in memory, where the quality argument has no effect
        // because PNG is lossless, and the bytes are returned as Base64 text so that script
        // receives them as a string.
        AppIconUtils.getIcon(getApplicationContext()).compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @JavascriptInterface
    public String getAppName() {
        return AppInfoUtils.getAppName(getApplicationContext());
    }

    @JavascriptInterface
    public String getAppVersionName() {
        // The version name is looked up for this app's own package.
        return AppInfoUtils.getVersionName(getApplicationContext(), getPackageName());
    }
}
