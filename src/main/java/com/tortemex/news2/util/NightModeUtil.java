/*
 * Decides whether night mode is active, from the app-wide AppCompat default mode or the system
 * uiMode, and refines the answer per activity.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.NewsApp;

public class NightModeUtil {

    public static boolean isNightMode() {
        // isNightModeDisabled returns false, so the result comes from the AppCompat default mode
        // being MODE_NIGHT_YES.
        if (isNightModeDisabled()) {
            // follow the system night mode
            return isSystemNightMode();
        }

        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static boolean isNightModeDisabled() {
        return false;
    }

    public static boolean isSystemNightMode() {
        Context context = NewsApp.getApplication();
        Configuration config = context.getResources().getConfiguration();
        // Masks uiMode to its night bits before comparing, since uiMode also carries the UI type.
        int currentNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (currentNightMode == Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * @param context is an instance of Activity
     * @return true if the context is night mode.
     */
    public static boolean isNightModeActivity(Context context) {
        if (!isNightMode()) {
            return false;
        }

        if (context instanceof AppCompatActivity) {
            // Any local mode other than MODE_NIGHT_NO keeps night mode, including an unset local
            // mode; non-AppCompat contexts follow the global answer.
            return (((AppCompatActivity) context).getDelegate().getLocalNightMode()
                    != AppCompatDelegate.MODE_NIGHT_NO);
        }

        return true;
    }
}
