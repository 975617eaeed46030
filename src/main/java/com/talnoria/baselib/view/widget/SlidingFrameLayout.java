package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a sliding screen puts at the top of its window; screens listen to its touches. */
public class SlidingFrameLayout extends FrameLayout {

    public SlidingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
