package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh frame around one scrolling child: pulled down while the child is at its top,
 * the child follows at half the distance; let go past the threshold, the listener hears onStart and
 * onRefresh and the child stays down until {@link #stopRefresh()}. A mode of 3 or less allows the
 * pull; the pull's reach is capped when {@link #setMaxHeaderPullDeltaEqualShelf()} is set.
 */
public class RefreshGroup extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_REFRESHING = 2;

    /** Hears the pull; each method may be left out. */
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

    private OnHeaderViewRefreshListener listener;
    private int mode;
    private boolean refreshing;
    private float downY;
    private float offset;
    private int maxPull;
    private final int touchSlop;

    public RefreshGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxPull = (int) (160 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnHeaderViewRefreshListener(OnHeaderViewRefreshListener listener) {
        this.listener = listener;
    }

    /** Caps the pull at the height of a shelf row (80 dp). */
    public void setMaxHeaderPullDeltaEqualShelf() {
        maxPull = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: the child goes back up. */
    public void stopRefresh() {
        refreshing = false;
        moveChild(0);
        notifyState(STATE_IDLE);
    }

    public void finishRefresh() {
        stopRefresh();
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull() {
        View child = child();
        return mode <= 3 && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    return false;
                }
                moveChild(Math.max(0, Math.min(maxPull, (ev.getY() - downY) / 2)));
                notifyState(STATE_PULLING);
                if (listener != null) {
                    listener.onPull((int) offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && offset >= maxPull / 2f) {
                    refreshing = true;
                    notifyState(STATE_REFRESHING);
                    if (listener != null) {
                        listener.onStart();
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    stopRefresh();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveChild(float distance) {
        offset = distance;
        View child = child();
        if (child != null) {
            child.setTranslationY(distance);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
