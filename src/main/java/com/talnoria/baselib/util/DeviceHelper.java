package com.talnoria.baselib.util;

import android.content.res.Resources;
import android.os.Build;

/**
 * Facts about the device the layouts adapt to.
 */
public class DeviceHelper {

    /**
     * A device whose smaller screen side is at least 600dp.
     */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A system before Android 9, which lays windows out under the status bar without cut-out
     * insets.
     */
    public static boolean isLegacyRom() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
