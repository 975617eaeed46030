package com.talnoria.baselib.util;

import android.text.TextUtils;

/**
 * Checks on values shown in dialogs.
 */
public class DialogHelper {

    /**
     * True for null, "" or text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }
}
