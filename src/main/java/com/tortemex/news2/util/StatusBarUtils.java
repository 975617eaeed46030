package com.tortemex.news2.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Status bar state of a page. */
public class StatusBarUtils {
    /** True when the page draws under the status bar (translucent or laid out full screen). */
    public static boolean isImmersive(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (ui & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** A page that draws under the status bar needs a placeholder view of the bar's height. */
    public static boolean needsStatusBarPlaceholder(Activity activity) {
        return isImmersive(activity);
    }

    /** The easy-earn page's name for the same question. */
    public static boolean isTransparentStatusBar(Activity activity) {
        return isImmersive(activity);
    }
}
