package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/** A text that can pulse (grow and shrink) until stopped. */
public class FilterTextScaleTextView extends TextView {

    public FilterTextScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScaleAnim() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopScaleAnim() {
        clearAnimation();
    }
}
