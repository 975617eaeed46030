/*
 * A vertical list that gives way to a nested child list while that child can still scroll and
 * reports whether it is idle or moving. Its layout manager blocks its own vertical scrolling
 * whenever scrollEnabled is false. The nested-scroll callbacks clear that flag when a vertical
 * nested scroll starts, set it again when the child reaches its edge in the drag direction, and
 * restore it when the nested scroll stops. A scroll listener maps the list's scroll state to load
 * state 1 (idle) or 2 (otherwise) and passes it to a LoadStateListener. On detach, a background
 * task wakes any thread waiting on this view's unique id string.
 */
package com.talnoria.shucheng.modularize.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;

import executor.BackgroundExecutor;
import loadstate.LoadStateHost;
import loadstate.LoadStateListener;

public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent, LoadStateHost {
    private boolean scrollEnabled = true;
    private int loadState = 1;
    private LoadStateListener loadStateListener;

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public void addView(View child, int index) {
            // The child is passed to Utils.removeFromParent before it is added to this list.
            Utils.removeFromParent(child);
            super.addView(child, index);
        }

        @Override
        public boolean canScrollVertically() {
            // The flag can only block scrolling; when it is true, the normal vertical rule still
            // applies.
            return scrollEnabled && super.canScrollVertically();
        }
    };

    public NestedRecyclerView(Context context) {
        super(context);
        addOnScrollListener(scrollListener);
        setLayoutManager(layoutManager);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(scrollListener);
        setLayoutManager(layoutManager);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(scrollListener);
        setLayoutManager(layoutManager);
    }

    public String getUniqueId() {
        // Interning makes every call with the same hash text return the same String instance, so
        // it can serve as a shared monitor.
        return String.valueOf(hashCode()).intern();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on the background executor after detach and notifies all threads synchronized on
        // this view's id string.
        BackgroundExecutor.submit(new LockNotifier(getUniqueId()));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // A purely horizontal nested scroll is refused and leaves this list's own scrolling
        // unchanged.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_HORIZONTAL) {
            return false;
        }
        // Locks this list's own scrolling from the start of a nested scroll so the child gets the
        // first movement.
        scrollEnabled = false;

        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While the child can still move in the direction of dy, this list stays locked; once the
        // child hits its top or bottom edge, the flag is set again so this list takes over.
        // Nothing is written to consumed.
        if (dy < 0 && ViewCompat.canScrollVertically(target, -1)) {
            scrollEnabled = false;
        } else if (dy > 0 && ViewCompat.canScrollVertically(target, 1)) {
            scrollEnabled = false;
        } else {
            scrollEnabled = true;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {

    }

    @Override
    public void onStopNestedScroll(View target) {
        // Always unlocks this list when the nested scroll ends, whatever state the pre-scroll
        // left.
        scrollEnabled = true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are not consumed here, so the child handles them itself.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    static class LockNotifier implements Runnable {
        String lockKey;

        LockNotifier(String key) {
            lockKey = key;
        }

        @Override
        public void run() {
            synchronized (lockKey) {
                lockKey.notifyAll();
            }
        }
    }

    final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle maps to state 1; dragging or settling both map to state 2, and the listener, if
            // set, gets the same value.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadState = 1;
                if (loadStateListener != null) {
                    loadStateListener.onLoadStateChanged(NestedRecyclerView.this, 1);
                }
            } else {
                loadState = 2;
                if (loadStateListener != null) {
                    loadStateListener.onLoadStateChanged(NestedRecyclerView.this, 2);
                }
            }
        }
    };

    public int getLoadState() {
        return loadState;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }
}
