package com.tortemex.share.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.NewsApp;

/**
 * Network state of the device as the kit checks it before requests, downloads and playback.
 * Type codes: 0 none, 1 Wi-Fi, 2 mobile, 3 other.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) NewsApp.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeNetwork() {
        try {
            return manager().getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isNetworkOk() {
        return isNetworkConnected();
    }

    public static boolean isLoggedIn() {
        return isNetworkConnected();
    }

    public static boolean isLogin() {
        return isNetworkConnected();
    }

    public static boolean isEnabled() {
        return isNetworkConnected();
    }

    public static boolean isReady() {
        return isNetworkConnected();
    }

    public static boolean isAvailable() {
        return isNetworkConnected();
    }

    public static int getType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    public static boolean isWifi() {
        return getType() == 1;
    }

    /**
     * Mobile data counts as slow.
     */
    public static boolean isSlowNetwork() {
        return getType() == 2;
    }

    /**
     * True on a metered connection, where large downloads wait.
     */
    public static boolean isRestricted() {
        try {
            return manager().isActiveNetworkMetered();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String getTypeName() {
        switch (getType()) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                return "none";
        }
    }

    public static String getNetworkType() {
        return getTypeName();
    }

    public static String getNetType() {
        return getTypeName();
    }
}
