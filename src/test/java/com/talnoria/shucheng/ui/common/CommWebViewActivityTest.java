package com.talnoria.shucheng.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.talnoria.baselib.routerService.Router;
import com.tortemex.news2.util.TimingJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommWebViewActivityTest {

    @Test
    public void theCommonWebviewRouteLoadsThePageAndItsTimingBridgeAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        String page = "https://h5.novel.example/task/read.html";
        assertTrue(Router.open(app, "fread://interestingnovel/common_webview?url=" + page));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), intent.getComponent().getClassName());

        CommWebViewActivity activity = Robolectric.buildActivity(CommWebViewActivity.class, intent)
                .setup().get();
        CommWebViewFragment fragment = (CommWebViewFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        WebView webView = (WebView) fragment.getView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());

        Object bridge = shadow.getJavascriptInterface("TimingJsBridge");
        assertNotNull(bridge);
        // The page marks its own address as read, then asks about it and an unread one.
        ((TimingJsBridge) bridge).setTiming(page);
        assertEquals("0,1", ((TimingJsBridge) bridge).isTiming("https://h5.novel.example/other," + page));
        TimingJsBridge.removeTiming(page);
        assertEquals("0", TimingJsBridge.isTiming(page));
    }
}
