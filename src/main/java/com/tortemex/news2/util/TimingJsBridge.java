/*
 * Exposes the app's timing cache to web pages through JavascriptInterface methods, so a page can
 * mark URLs, clear them and query many at once.
 */
package com.tortemex.news2.util;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.NewsApp;
import app.cache.CacheStore;

/**
 * 供H5查询和记录计时状态的JS接口
 */

public class TimingJsBridge {

    private static CacheStore timingStore = null;

    static {
        // Runs when the class is first loaded, so NewsApp and its loader must already be
        // available.
        timingStore = NewsApp.getInstance().getLoader().getTimingStore();
    }

    public static boolean hasRead(String url) {
        return timingStore.isReaded(url);
    }

    @JavascriptInterface
    public static void markReaded(String url) {
        timingStore.markReaded(url);
    }

    @JavascriptInterface
    public static void removeTiming(String url) {
        if (!TextUtils.isEmpty(url))
            timingStore.unmarkReaded(url);
    }

    /**
     * @param urlJsonArray 逗号分隔的url，返回逗号分隔的1/0
     */
    @JavascriptInterface
    public static String isTiming(String urlJsonArray) {
        // For "a,b,c" with only b marked, the result is "0,1,0"; null or empty input gives an
        // empty string.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(urlJsonArray)) {
            String[] urlArray = urlJsonArray.split(",");
            if (urlArray != null && urlArray.length > 0) {
                int len = urlArray.length;
                for (int i = 0; i < len; i++) {
                    if (i == len - 1) {
                        sb.append(hasRead(urlArray[i]) ? 1 : 0);
                    } else {
                        sb.append((hasRead(urlArray[i]) ? 1 : 0) + ",");
                    }
                }
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public static void setTiming(String url) {
        // Empty urls are skipped here, unlike a direct markReaded call.
        if (!TextUtils.isEmpty(url))
            markReaded(url);
    }
}
