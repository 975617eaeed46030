package com.tortemex.news2.util;

import android.content.Context;

/**
 * The time the app last went to the background (a page's onBackgroundRunning).
 */
public class AppLifecycleHelper {
    /**
     * Wall-clock milliseconds of the last onEnterBackground call; 0 until the first one.
     */
    public static long lastBackgroundTime;

    public static void onEnterBackground(Context context) {
        lastBackgroundTime = System.currentTimeMillis();
    }
}
