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

import net.ApiClient;
import okhttp3.HttpUrl;

/**
 * A web page (the "url" argument) in a WebView; the app's own pages get the kit's JavaScript bridges:
 * {@link JsBridge} (login state, share panel, upload, opening pages: the links it dispatches open
 * through ExtensionRouter) and {@link TimingJsBridge} (read-timing marks). Another site's page loads
 * without them.
 */
public class CommWebViewFragment extends LazyBaseFragment {

    /** Domains of the app's own pages (with their subdomains), besides its server's host. */
    private static final String[] APP_DOMAINS = {"news.example", "novel.example", "novel-host.example", "reader.example", "agreement.example"};

    private WebView webView;
    private JsBridge bridge;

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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                bridgeAppPage(view, url);
                return false;
            }
        });
        bridge = new JsBridge(requireActivity(), null, webView);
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
        String url = getArguments() == null ? null : getArguments().getString(CommWebViewActivity.EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            bridgeAppPage(webView, url);
            webView.loadUrl(url);
        }
        return webView;
    }

    /**
     * Before a page loads: gives it the bridges when it is one of the app's own pages (the host of
     * {@link ApiClient#baseUrl} or of {@link #APP_DOMAINS}), else takes them away.
     */
    private void bridgeAppPage(WebView view, String url) {
        HttpUrl page = HttpUrl.parse(url);
        boolean appPage = page != null && page.host().equals(HttpUrl.parse(ApiClient.baseUrl).host());
        for (String domain : APP_DOMAINS) {
            appPage |= page != null && (page.host().equals(domain) || page.host().endsWith("." + domain));
        }
        if (appPage) {
            view.addJavascriptInterface(bridge, "JsBridge");
            view.addJavascriptInterface(new TimingJsBridge(), "TimingJsBridge");
        } else {
            view.removeJavascriptInterface("JsBridge");
            view.removeJavascriptInterface("TimingJsBridge");
        }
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
