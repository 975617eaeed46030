package com.tortemex.news2.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a call within the interval of the last accepted one is "fast".
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastDoubleClickTime;
    private static long lastCallTime;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastDoubleClickTime != 0 && now - lastDoubleClickTime < interval) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    public static synchronized boolean isFrequentCall(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastCallTime != 0 && now - lastCallTime < interval) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}
