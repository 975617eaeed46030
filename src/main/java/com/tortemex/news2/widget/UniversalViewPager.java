/*
 * A ViewPager that keeps its parents from taking touch gestures. On the first page it hands a
 * rightward horizontal drag back to the parent. Exceptions thrown by ViewPager's touch handling
 * are swallowed, and the event is then reported as not handled.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UniversalViewPager extends ViewPager {

    private boolean scrollEnabled = true;
    private float downX;
    private float downY;

    public UniversalViewPager(Context context) {
        this(context, null);
    }

    public UniversalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both ask every ancestor not to intercept. Only onTouchEvent lifts
                // this, for the first-page case.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
        }


        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(scrollEnabled == false){
            return false;
        }

        // The start point is recorded here as well, because a down taken by a child may never
        // reach onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(scrollEnabled == false){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    float x = event.getX();
                    float y = event.getY();
                    float xDiff = Math.abs(x - downX);
                    float yDiff = Math.abs(y - downY);
                    // Applies only on page 0 when the drag goes right more than it goes up or
                    // down. From (100,100) to (130,110), xDiff 30 beats yDiff 10, so the parent
                    // may take over; a leftward drag stays with the pager.
                    if (getCurrentItem() <= 0) {
                        if (x - downX > 0 && xDiff > yDiff) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
        }

        return false;
    }


}
