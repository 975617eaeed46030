/*
 * Parses decimal int strings and returns a default (0 for parseInt) when the text is null, empty,
 * malformed or outside the int range.
 */
package com.tortemex.news2.util;

import android.text.TextUtils;

/**
 * 数字解析
 */
public class NumberParser {

    public static int parseInt(String number) {
        return parseIntOrDefault(number, 0);
    }

    public static int parseIntOrDefault(String number, int defaultValue) {
        if (TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
