package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that dims while pressed or disabled. */
public class FilterImageButton extends ImageView {

    public FilterImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.7f : 1f);
    }
}
