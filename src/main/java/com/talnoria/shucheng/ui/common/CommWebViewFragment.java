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

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.shucheng.ui.main.LazyBaseFragment;
import com.tortemex.news2.advertise.JsBridge;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.TimingJsBridge;

/**
 * A web page (the "url" argument) in a WebView with the kit's JavaScript bridges: {@link JsBridge}
 * (login state, share panel, upload, opening pages: the links it dispatches open through
 * ExtensionRouter) and {@link TimingJsBridge} (read-timing marks).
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
        JsBridge bridge = new JsBridge(requireActivity(), null, webView);
        bridge.setDispatchListener(new JsBridge.DispatchListener() {
            @Override
            public void onDispatchMap(Map<String, String> map) {
                ExtensionRouter.openExtension(getActivity(), new Extension(map.get("type"), map.get("url")));
            }

            @Override
            public void onDispatch(String type, String url, String category, String specialid, String documentid) {
                ExtensionRouter.openExtension(getActivity(), new Extension(type, url));
            }
        });
        webView.addJavascriptInterface(bridge, "JsBridge");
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
