package com.tortemex.news2.util;

import android.content.Context;

/**
 * Told when the app goes to the background (a page's onBackgroundRunning); nothing in this build
 * keeps that time.
 */
public class AppLifecycleHelper {

    public static void onEnterBackground(Context context) {
    }
}
