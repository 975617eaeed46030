package com.talnoria.olduiface.bookread.text.textpanel.draw;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an ad inside a reader page: touches that start on it stay with it, so the page does not
 * turn while the ad is tapped.
 */
public class NoSlidingFrameLayout extends FrameLayout {

    public NoSlidingFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
