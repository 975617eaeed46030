package com.talnoria.shucheng.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame whose listener sees each touch before its children do, and may keep it from them.
 */
public class InterceptTouchEventView extends FrameLayout {
    /** Returns true to take the touch away from the children. */
    public interface OnInterceptTouchListener {
        boolean onInterceptTouch(MotionEvent ev);
    }

    private OnInterceptTouchListener listener;

    public InterceptTouchEventView(Context context) {
        super(context);
    }

    public void setInterceptTouchListener(OnInterceptTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && listener.onInterceptTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
