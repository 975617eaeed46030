package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button that dims while pressed or disabled. */
public class FilterTextButton extends TextView {

    public FilterTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.7f : 1f);
    }
}
