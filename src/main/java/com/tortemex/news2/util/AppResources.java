/*
 * Keeps the application context captured by init so getString can resolve string resource ids from
 * anywhere; init must run before any getString call.
 */
package com.tortemex.news2.util;

import android.content.Context;

public class AppResources {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }
}
