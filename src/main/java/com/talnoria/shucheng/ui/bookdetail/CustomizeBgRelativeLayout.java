package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The detail page's header: a RelativeLayout whose background is a picture drawn from the book
 * cover.
 */
public class CustomizeBgRelativeLayout extends RelativeLayout {

    public CustomizeBgRelativeLayout(Context context) {
        super(context);
    }

    public CustomizeBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the picture as background; with cover true it is drawn fully opaque. */
    public void setCustomizeBackground(Drawable drawable, boolean cover) {
        if (cover) {
            drawable.setAlpha(255);
        }
        setBackground(drawable);
    }
}
