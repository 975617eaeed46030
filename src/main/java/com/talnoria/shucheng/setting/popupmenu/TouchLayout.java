package com.talnoria.shucheng.setting.popupmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that shows each touch passing through it to a listener.
 */
public class TouchLayout extends FrameLayout {

    public interface OnGetTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    private OnGetTouchEventListener listener;

    public TouchLayout(Context context) {
        super(context);
    }

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetTouchEvent(OnGetTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
