package com.talnoria.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.tortemex.news2.util.DeviceUtil;

/**
 * What the device's Android version and screen allow: translucent and full-screen status bars,
 * the status bar's height and a display cutout (notch).
 */
public class AndroidVersion {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTranslucentStatusSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** True where the full-screen window flag must not be used: before API 28 on notched screens. */
    public static boolean isFullScreenFlagDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P && hasNotch();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the top activity's window has a display cutout, or before API 28 the vendor's API reports one. */
    public static boolean hasNotch() {
        return getCutout(ActivityTracker.getTopActivity()) != null
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && DeviceUtil.hasNotch(ActivityTracker.getAppContext()));
    }

    /** The cutout's height at the top, or 0. */
    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = getCutout(context instanceof Activity ? (Activity) context : ActivityTracker.getTopActivity());
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
