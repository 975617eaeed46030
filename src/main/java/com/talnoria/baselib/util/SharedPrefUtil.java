package com.talnoria.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The novel side's settings store: one preferences file of the application.
 */
public class SharedPrefUtil {
    private static final String NAME = "shared_pref_util";

    private static SharedPreferences prefs() {
        return ActivityTracker.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
