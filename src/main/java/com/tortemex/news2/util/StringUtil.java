package com.tortemex.news2.util;

import android.text.TextUtils;

/**
 * String checks of the reward pages.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for a string with at least one character; null and "" are empty. */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
