package com.tortemex.news2.util;

import android.content.Context;
import android.util.DisplayMetrics;

import app.NewsApp;
import common.DeviceInfo;

/**
 * App facts and the common query parameters (app version, os, product id, device id, user id and,
 * where asked, the login token) that the kit appends to its server URLs.
 */
public final class AppInfoUtils {

    private static Context appContext;

    private AppInfoUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : NewsApp.getApplication();
    }

    public static String getBundleId() {
        return context().getPackageName();
    }

    public static String getProductId() {
        return getBundleId();
    }

    public static String getAppVersion(Context context) {
        return DeviceInfo.getAppVersion(context);
    }

    public static String getOsVersion() {
        return DeviceInfo.getOsInfo();
    }

    /**
     * Width x height of the screen in pixels, for example "1080x1920".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    private static String commonParams(Context context) {
        String uid = UserAccountManager.getInstance().getPref("uid");
        return "gv=" + StatConstants.encode(getAppVersion(context))
                + "&os=" + StatConstants.encode(getOsVersion())
                + "&proid=" + StatConstants.encode(getProductId())
                + "&uid=" + StatConstants.encode(DeviceInfo.getDeviceId(context))
                + (uid == null ? "" : "&loginid=" + StatConstants.encode(uid));
    }

    /**
     * Appends extra "k=v&..." text to a URL; a leading "&" in the extra text is not doubled.
     */
    public static String addExtraParams(Context context, String url, String extra) {
        if (url == null || extra == null || extra.isEmpty()) return url;
        String params = extra.startsWith("&") ? extra.substring(1) : extra;
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    public static String buildUrlWithContext(Context context, String url) {
        return addExtraParams(context, url, commonParams(context));
    }

    public static String buildUrl(String url) {
        return buildUrlWithContext(context(), url);
    }

    public static String addParams(String url) {
        return buildUrl(url);
    }

    public static String buildRequestUrl(String url) {
        return addParamsWithToken(url);
    }

    public static String getConfigUrl(String url) {
        return buildUrl(url);
    }

    /**
     * The common parameters plus the login token when a user is signed in.
     */
    public static String addParamsWithToken(String url) {
        String withParams = buildUrl(url);
        String token = UserAccountManager.getInstance().getPref("token");
        return token == null ? withParams : addExtraParams(context(), withParams, "token=" + StatConstants.encode(token));
    }

    public static String getProid() {
        return getProductId();
    }

    public static String getVersion(Context context) {
        return getAppVersion(context);
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    public static String getSoftVersion(Context context) {
        return getAppVersion(context);
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getOs() {
        return getOsVersion();
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Brand, model and Android release, for example "google_pixel,android_14".
     */
    public static String getSystemInfo() {
        return DeviceInfo.getBrandModelKey() + "," + getOsVersion();
    }

    /**
     * The cache key of a URL: the hex MD5 of the URL text.
     */
    public static String buildCacheKey(String url) {
        return utils.Md5Utils.md5(url);
    }
}
