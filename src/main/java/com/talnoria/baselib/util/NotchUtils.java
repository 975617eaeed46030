package com.talnoria.baselib.util;

import android.os.Build;

/** Display cutouts: the system's (API 28+) and a vendor's own, reported before API 28. */
public class NotchUtils {

    public static boolean hasNotch() {
        return AndroidVersion.hasNotch();
    }

    /** True for a cutout known only through a vendor's API, before API 28. */
    public static boolean isVendorNotch() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P && hasNotch();
    }
}
