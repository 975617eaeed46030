/*
 * Converts between dp, sp and pixels with the application's display metrics and reports screen
 * width, either from resources or from the default display via WindowManager.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.NewsApp;

public class DisplayUtil {
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = NewsApp.getApplication().getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int pxToDp(float px) {
        DisplayMetrics metrics = NewsApp.getApplication().getResources().getDisplayMetrics();
        return (int) (px/metrics.density+0.5f);
    }

    public static int spToPx(float sp) {
        DisplayMetrics metrics = NewsApp.getApplication().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so sp values grow with the system text
        // size setting.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    /**
     * 按 375 的设计宽度等比缩放。
     */
    public static int scaleToDesignWidth(float px) {
        int width = getDisplayWidth(NewsApp.getApplication());
        // Scales a size from a 375-wide design to the real width with truncation: 10 on a
        // 1080-pixel screen gives 10 × 1080 / 375 = 28.8, returned as 28.
        return (int) (px * width / 375f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A null context is rejected with IllegalArgumentException before getSystemService is
        // reached.
        if (context == null) {
            throw new IllegalArgumentException("context can't null");
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }
}
