package com.talnoria.baselib.util;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Colours from the app's resources.
 */
public class ColorUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ActivityTracker.getContext(), colorRes);
    }

    public static ColorStateList getColorStateList(int colorRes) {
        return ContextCompat.getColorStateList(ActivityTracker.getContext(), colorRes);
    }
}
