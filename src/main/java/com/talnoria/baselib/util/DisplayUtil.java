package com.talnoria.baselib.util;

import android.util.DisplayMetrics;

/** The screen's shape. */
public class DisplayUtil {

    /** True on a full-screen (tall, 18:9 or longer) display. */
    public static boolean isFullScreenMode() {
        DisplayMetrics metrics = ActivityTracker.getContext().getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }
}
