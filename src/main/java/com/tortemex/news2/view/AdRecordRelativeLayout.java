/*
 * A RelativeLayout that records touch geometry for ad click reporting before handing each event
 * on. On ACTION_DOWN it stores its own size and the press point, and on ACTION_UP or ACTION_CANCEL
 * it stores the release point, all in view-local coordinates truncated to int. Callers read the
 * data through getAdClickPositionRecorder.
 */
package com.tortemex.news2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tortemex.news2.advertise.AdClickPositionRecorder;

public class AdRecordRelativeLayout extends RelativeLayout {
    private AdClickPositionRecorder clickPositionRecorder = new AdClickPositionRecorder();

    public AdRecordRelativeLayout(Context context) {
        super(context);
    }

    public AdRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickPositionRecorder.recordViewSize(getWidth(), getHeight());
                clickPositionRecorder.recordDownPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clickPositionRecorder.recordUpPosition((int) ev.getX(), (int) ev.getY());
                break;
            default:
                break;
        }
        // Recording happens in dispatchTouchEvent and the event is always passed on, so children
        // still get every touch.
        return super.dispatchTouchEvent(ev);
    }

    public AdClickPositionRecorder getAdClickPositionRecorder() {
        return clickPositionRecorder;
    }
}
