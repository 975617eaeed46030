package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around a list: pulling the content down from its top past a threshold and
 * letting go starts a refresh, which the owner ends with stopRefresh or finishRefresh. Mode 0
 * turns pulling off.
 */
public class RefreshGroup extends FrameLayout {

    /** Told of the pull and of the refresh it starts. */
    public interface OnHeaderViewRefreshListener {
        default void onStart() {
        }

        default void onRefresh() {
        }

        default void onPull(int distance) {
        }

        default void onStateChanged(int state) {
        }
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_REFRESHING = 1;

    private final int touchSlop;
    private int mode = 3;
    private int maxPull;
    private OnHeaderViewRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public RefreshGroup(Context context) {
        this(context, null);
    }

    public RefreshGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxPull = (int) (120 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnHeaderViewRefreshListener(OnHeaderViewRefreshListener listener) {
        this.listener = listener;
    }

    /** Lets the pull go as far as a shelf row's height (the shelf page's header). */
    public void setMaxHeaderPullDeltaEqualShelf() {
        maxPull = (int) (160 * getResources().getDisplayMetrics().density);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (listener != null) {
                listener.onStateChanged(STATE_IDLE);
            }
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == 0 || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && contentAtTop()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int distance = (int) Math.min(maxPull, Math.max(0, ev.getY() - downY));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offsetContent(distance / 2);
                if (listener != null) {
                    listener.onPull(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                offsetContent(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= maxPull / 2) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onStateChanged(STATE_REFRESHING);
                        listener.onStart();
                        listener.onRefresh();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void offsetContent(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }
}
