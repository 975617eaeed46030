/*
 * Static helpers for URL strings and one device check: pulling an id or an embedded url out of a
 * query string, shortening text with an ellipsis, and detecting EMUI by reading a system property
 * through reflection. Parsing relies on android.net.Uri. In getLiveId and isEmui, failures are
 * printed and turned into the input or false rather than thrown.
 */
package com.tortemex.news2.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.lang.reflect.Method;

import app.AppConfig;
import common.Logger;

public class UrlUtils {

    private static final String[] citySuffixes = {"市", "特别行政区"};
    public static String imcpTag = "IMCP";
    /**
     * Computed once from the literal, giving 4, and it is not updated if imcpTag is reassigned.
     */
    public static int imcpLength = "IMCP".length();

    // 从某些地址中提取liveId
    public static String getLiveId(String url) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            // liveId wins over aid. A url ending in ?aid=7&liveId=9 yields 9, one with only aid=7
            // yields 7, and one with neither comes back whole.
            Uri uri = Uri.parse(url);
            // 处理带liveId参数的地址
            String liveId = uri.getQueryParameter("liveId");
            if (!TextUtils.isEmpty(liveId)) {
                return liveId;
            }
            // 处理带aid参数的地址
            String aid = uri.getQueryParameter("aid");
            if (!TextUtils.isEmpty(aid)) {
                return aid;
            }
        } catch (Exception e) {
            // getQueryParameter throws UnsupportedOperationException on an opaque URI such as
            // mailto:x; that lands here and the whole url is returned.
            e.printStackTrace();
        }
        return url;
    }

    public static String extractUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        Uri uri = Uri.parse(str);
        String url = null;
        // Only hierarchical URIs are queried, since getQueryParameter throws on opaque ones.
        if (uri.isHierarchical()) {
            url = uri.getQueryParameter("url");
        }
        if (TextUtils.isEmpty(url)) {
            // Without a url parameter, the input itself is used only if it is http or https;
            // otherwise the result is null.
            if (URLUtil.isHttpUrl(str) || URLUtil.isHttpsUrl(str)) {
                url = str;
            }
        } else {
            // 将转义的&amp;还原为&
            url = url.replace("&amp;", "&");
        }

        return url;
    }

    /**
     * Returns str unchanged when it fits in max characters or has at most 3 characters. Otherwise
     * it keeps max minus 3 characters plus three dots, so abcdefgh with max 6 gives abc..., also 6
     * long.
     */
    public static String ellipsize(String str, int max) {
        if (null == str || str.length() <= max) {
            return str;
        }
        if (str.length() <= 3) {
            return str;
        }

        max = max - 3;
        String out = str.substring(0, max);
        out += "...";

        return out;
    }

    /**
     * 通过系统属性判断是否为EMUI
     *
     * @return boolean;
     */
    public static boolean isEmui() {
        Class[] paramClasses = {String.class};
        Object[] params = {"ro.build.version.emui"};
        String version = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", paramClasses);
            // SystemProperties.get is static, so the receiver passed here is ignored. It returns
            // an empty string for an unset property, which falls through to false.
            version = (String) method.invoke(clazz, params);
            if (!TextUtils.isEmpty(version)) {
                if (AppConfig.enableCache)
                    Logger.debug("", "get EMUI version is:" + version);
                // Any non-empty EMUI version counts as EMUI, and every exception path ends at
                // false instead.
                return true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (LinkageError e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
