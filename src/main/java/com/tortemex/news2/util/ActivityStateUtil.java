package com.tortemex.news2.util;

import android.app.Activity;
import android.view.WindowManager;

import u9.StatusBarHelper;

/**
 * Status bar state of a page: the text colour its base page sets, and whether the window draws
 * under the status bar or hides it.
 */
public class ActivityStateUtil {

    /** Style 0 leaves the status bar as the theme sets it; any other style sets its text colour. */
    public static void initStatusBar(Activity activity, int statusType, boolean darkText) {
        if (activity == null || statusType == 0) {
            return;
        }
        StatusBarHelper.setDarkStatusBarText(activity, darkText);
    }

    /** True when the page's content is laid out under a translucent or transparent status bar. */
    public static boolean isImmersiveStatusBar(Activity activity) {
        return StatusBarUtils.isImmersive(activity);
    }

    public static boolean isFullscreen(Activity activity) {
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
