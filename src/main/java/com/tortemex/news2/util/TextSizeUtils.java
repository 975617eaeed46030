/*
 * Sets a TextView to a fixed size in dip (10, 12 or 18), but only when
 * DeviceUtil.hasCutoutScreen() returns true; on other devices each call leaves the current size
 * unchanged.
 */
package com.tortemex.news2.util;

import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeUtils {
    public static void setSmallTextSize(TextView textView) {
        if (DeviceUtil.hasCutoutScreen()) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
    }

    public static void setMediumTextSize(TextView textView) {
        if (DeviceUtil.hasCutoutScreen()) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
    }

    public static void setLargeTextSize(TextView textView) {
        if (DeviceUtil.hasCutoutScreen()) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }
}
