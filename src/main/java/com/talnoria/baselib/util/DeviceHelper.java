package com.talnoria.baselib.util;

import android.content.res.Configuration;
import android.os.Build;

/** What kind of device this is. */
public class DeviceHelper {

    /** True on a ROM older than API 28, whose full-screen and cutout handling differs. */
    public static boolean isLegacyRom() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /** True on a large screen (a tablet). */
    public static boolean isTablet() {
        int size = ActivityTracker.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
