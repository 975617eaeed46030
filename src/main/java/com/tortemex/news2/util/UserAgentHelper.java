/*
 * Produces the User-Agent string for HTTP requests and caches it in two places: the static
 * AppConfig.UA_FROM_WEBSETTINGS for the process and SharedPreferences across launches.
 * getUserAgent fills the static field on first use by calling loadUserAgent. That method tries the
 * stored value, then the WebView default (or the http.agent property when that call throws), then
 * a hand-built system string. The chosen string is escaped to printable ASCII before it is saved
 * and returned.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.AppConfig;
import app.NewsApp;
import common.DeviceInfo;
import common.Logger;

/**
 * 获取User-Agent信息
 */
public class UserAgentHelper {

    private static final String logTag = "q1";

    /**
     * 将非可见ASCII字符转换为unicode转义形式
     */
    private static String escapeUnicode(String src) {
        // Characters 32 to 126 are copied as they are. Every other char becomes a backslash, u and
        // four lowercase hex digits, so a tab (code 9) becomes backslash-u-0009.
        StringBuilder sb = new StringBuilder();
        int len = src.length();
        for (int i = 0; i < len; i++) {
            char c = src.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 构建Android系统信息(SystemInfo)
     */
    private static String buildSystemInfo() {
        // The slash keeps this pair non-empty, so it only turns empty when the check below finds a
        // non-printable character.
        String manufacturer = DeviceInfo.getManufacturer() + "/" + android.os.Build.MODEL;
        // 含有非可见ASCII字符时不使用manufacturer
        for (int i = 0; i < manufacturer.length(); ++i) {
            char c = manufacturer.charAt(i);
            if (c <= 31 || c >= 127) {
                manufacturer = "";
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append("Linux; ");
        sb.append("Android; ");
        sb.append(DeviceInfo.getOsVersion());
        // Results look like (Linux; Android; os version; maker/model), or without the last part
        // when it was dropped.
        if (TextUtils.isEmpty(manufacturer)) {
            sb.append(")");
        } else {
            sb.append("; ");
            sb.append(manufacturer);
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 获取http请求中的user-agent信息
     * @return
     */
    public static String getUserAgent() {
        // Only a call that finds the field empty does the load, and later calls return the cached
        // string. An empty load result makes the next call try again.
        if (TextUtils.isEmpty(AppConfig.UA_FROM_WEBSETTINGS)) {
            String UALocal = loadUserAgent(NewsApp.getApplication());
            AppConfig.UA_FROM_WEBSETTINGS = UALocal;
        }
        return AppConfig.UA_FROM_WEBSETTINGS;
    }

    private static String getWebViewUserAgent(Context context) {
        String ua = "";
        try {
            // Any exception from WebSettings falls back to the http.agent system property, which
            // may be null; loadUserAgent treats null like empty.
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            try {
                // 获取失败时使用系统的http.agent
                ua = System.getProperty("http.agent");
            } catch (Exception e1) {
                e1.printStackTrace();
                ua = "";
            }
        }
        return ua;
    }

    /**
     * 获取User-Agent，并缓存到本地
     */
    private static String loadUserAgent(Context mContext) {
        String userAgent = "";
        try {
            // The default is null, so a missing key and an empty stored value both lead to a fresh
            // lookup.
            userAgent = PreferenceUtils.getString(mContext, "UA_FROM_WEBSETTINGS", null);
            // 已包含ifengnews标识的UA不再复用，重新获取
            if (!TextUtils.isEmpty(userAgent) && userAgent.contains("ifengnews")) {
                userAgent = "";
            }
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = getWebViewUserAgent(mContext);
            }
            // 获取失败时，用系统UA
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = buildSystemInfo();
            }
            // Escaping runs on every path. Re-escaping a reused stored value changes nothing,
            // since it is already printable ASCII.
            userAgent = escapeUnicode(userAgent);
            PreferenceUtils.saveString(mContext, "UA_FROM_WEBSETTINGS", userAgent);
        } catch (Exception e) {
            // Exceptions are logged, and whatever userAgent held at that moment is returned.
            Logger.error(logTag, "getUserAgent:" + e);
            e.printStackTrace();
        }
        Logger.debug(logTag, "getUserAgent:" + userAgent);
        return userAgent;
    }

}
