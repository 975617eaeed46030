package com.talnoria.baselib.util;

/**
 * Reads the app's stored task and consent flags; the same store as {@link SharedPrefUtil}.
 */
public class AppTaskRequest {

    public static int getInt(String key, int defaultValue) {
        return SharedPrefUtil.getInt(key, defaultValue);
    }
}
