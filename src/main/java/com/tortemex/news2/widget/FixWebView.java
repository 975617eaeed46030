/*
 * WebView whose constructors pass the given context through unwrapContext, which returns it
 * unchanged, and whose setOverScrollMode swallows exceptions.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixWebView extends WebView {

    public FixWebView(Context context) {
        super(unwrapContext(context));
    }

    public FixWebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context),attrs);
    }

    public FixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr, false);
    }

    public static Context unwrapContext(Context context) {
        return context;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            // An exception here is printed and ignored, leaving the previous mode in place.
            super.setOverScrollMode(overScrollMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
