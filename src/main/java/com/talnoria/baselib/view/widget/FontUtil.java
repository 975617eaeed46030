package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface of the balances and sign-in days: the system's bold face. */
public class FontUtil {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
