package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.graphics.Typeface;

/** The balances' typeface, as {@link FontUtil} gives it. */
public class TypefaceHelper {

    public static Typeface getTypeface(Context context) {
        return FontUtil.getTypeface(context);
    }
}
