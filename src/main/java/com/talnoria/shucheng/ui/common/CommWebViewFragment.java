package com.talnoria.shucheng.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.shucheng.ui.main.LazyBaseFragment;
import com.tortemex.news2.advertise.JsBridge;
import com.tortemex.news2.util.TimingJsBridge;

/**
 * A web page (the "url" argument) in a WebView with the kit's JavaScript bridges: {@link JsBridge}
 * (login state, share panel, upload, opening pages) and {@link TimingJsBridge} (read-timing marks).
 */
public class CommWebViewFragment extends LazyBaseFragment {

    private WebView webView;

    public static CommWebViewFragment newInstance(Bundle arguments) {
        CommWebViewFragment fragment = new CommWebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(requireActivity(), null, webView), "JsBridge");
        webView.addJavascriptInterface(new TimingJsBridge(), "TimingJsBridge");
        String url = getArguments() == null ? null : getArguments().getString(CommWebViewActivity.EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /**
     * Goes back in the page history; false when there is none.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
