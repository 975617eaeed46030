package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A text button that can pulse (grow and shrink) to draw the eye. */
public class FilterTextScaleButton extends FilterTextButton {

    public FilterTextScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pulses until the view is detached or another animation replaces it. */
    public void startScaleAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
