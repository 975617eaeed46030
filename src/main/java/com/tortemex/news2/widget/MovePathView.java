/*
 * Records one finger stroke as a smoothed path, drawn with a thick white round-capped line, and
 * reports where the stroke started and ended. A down event claims the gesture from the parent and
 * starts the path. Each move event adds a quadratic curve through the midpoint and redraws. Up or
 * cancel notifies the listener, returns interception to the parent and clears the path, so only
 * the stroke in progress is ever shown.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * 绘制手指移动路径的自定义View
 */

public class MovePathView extends View {

    /**
     * Built by onTouchEvent and drawn by onDraw; it holds one gesture at a time because it is
     * reset when the finger lifts.
     */
    private final Path path = new Path();

    /**
     * Previous raw touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Gesture start point, kept until up or cancel so it can be passed to the listener.
     */
    private float downX;
    private float downY;

    private Paint paint;
    private OnTouchUpListener listener;

    public MovePathView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(20);
    }

    public void clearPath() {
        path.reset();
        // postInvalidate schedules the redraw even when called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent = getParent();
                if (parent != null) {
                    // Keeps ancestors such as scrolling containers from taking the later move
                    // events, so the whole stroke reaches this view.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The segment ends halfway between the previous and current points, with the
                // previous point as control. For example, last (0,0) and event (10,20) give a
                // curve ending at (5,10), so consecutive segments join smoothly.
                float currentX = (lastX + event.getX()) / 2;
                float currentY = (lastY + event.getY()) / 2;
                path.quadTo(lastX, lastY, currentX, currentY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // A cancel is reported the same way, with the cancel event's coordinates as
                    // the end point.
                    listener.onTouchUp(downX, downY, event.getX(), event.getY());
                }
                parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                clearPath();
                break;
        }
        // Consuming every event, including the down, is what keeps move and up events coming to
        // this view.
        return true;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.listener = listener;
    }

    public interface OnTouchUpListener {
        void onTouchUp(float downX, float downY, float upX, float upY);
    }

    public MovePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
}
