/*
 * Adds a pull-down refresh header to the paging list. At the top of the list, touch moves grow a
 * HeaderView by a damped finger distance and switch it between its pull states. Releasing past
 * pullLoadHeight while logged in puts the header into refreshing state 5 and calls
 * OnRefreshListener.onRefresh; finishPull later collapses it. Collapse and settle run through a
 * Scroller that computeScroll applies to the header height frame by frame. Scroll state changes
 * resume or pause ImageLoader, and each touch down resets the header.
 */
package com.jaltavia.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.PromptWindowManager;
import com.tortemex.news2.widget.HeaderView;
import com.tortemex.share.util.LoginUtils;

import imageloader.ImageLoader;

import support.FlingGestureDetector;
import support.OnFlingListener;

/**
 * 支持 下拉刷新 的 {@link PageRecyclerView}
 */
public class PullRefreshRecyclerView extends PageRecyclerView {

    /**
     * Set from outside; while true, UP and CANCEL return true without running the release logic,
     * and lastRawY is not captured lazily.
     */
    public boolean touchConsumed;
    public int pendingOffset;


    /**
     * Resumes ImageLoader requests for this view's context; called at construction and when
     * scrolling goes idle or starts dragging.
     */
    private void trackRefreshStart() {
        ImageLoader.resume(getContext());
    }


    /**
     * Header height in pixels that a release must exceed to start a refresh; read from a dimension
     * resource in initRefreshView.
     */
    private int pullLoadHeight;

    /**
     * 当前的滑动的状态
     */
    public int scrollState;
    /**
     * 头部视图
     */
    private HeaderView headerView;
    /**
     * Content part of the header; setPullRefreshEnable hides it, and a refreshing header settles
     * at its height.
     */
    private View headerContentView;




    private Scroller scroller; // used for scroll back
    private OnRefreshListener refreshListener;


    /**
     * 滚动方向的参考点
     */
    private float lastRawY = -1f;//手指按下的触点
    /**
     * Set on the first MOVE after a DOWN, and cleared to -1 on DOWN in both dispatchTouchEvent and
     * onTouchEvent.
     */
    private float startRawY = -1f;//手指按下的触点
    /**
     * 为 true 时 下一次 move 重新记录参考点
     * <p>
     * {@link #updateHeaderHeight(float)}
     */
    private boolean firstMoveFlag = false;


    /**
     * isAtTop treats any positive value as being at the top; at 0, updateHeaderHeight pins the
     * list to position 0.
     */
    private int scrollOffset = 0;
    /**
     * 是否允许下拉刷新的手势动作
     */
    private boolean pullRefreshEnabled = true;
    /**
     * 执行刷新任务
     */
    private boolean refreshing = false;


    private int overScrollCriticalValue;

    private int screenHeight;
    private FlingGestureDetector flingDetector = null;
    /**
     * Time of the last accepted refresh, used by isRefreshThrottled; at 0 the first release always
     * passes.
     */
    private long lastRefreshTime=0;


    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefreshView(context);
    }



    private boolean isAtTop() {
        if (scrollOffset > 0) return true;
        // At the top means the first visible position is also fully visible and the header is
        // child 0; a header partly scrolled off fails the first test.
        int first = getFirstCompletelyVisiblePosition();
        int firstView = getFirstVisiblePosition();
        View v = getChildAt(0);
        return firstView == first && v == headerView;//头部视图 位于第一个子视图时 认为滚动到了最顶端
    }

    /**
     * 滑动影响头部
     *
     * @param delta
     */
    private void updateHeaderHeight(float delta) {
        // Adds delta to the visible height, so a negative delta shrinks it.
        headerView.setVisibleHeight(((int) delta) + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
            // Above the threshold the header gets state 4, otherwise state 3.
            if (headerView.getVisiableHeight() > pullLoadHeight) {
                headerView.setState(4);
            } else {
                headerView.setState(3);
            }
        }
        // Keeps the list at position 0 while the header grows, so the header stays on screen.
        if (scrollOffset == 0) {
            scrollToPosition(0);
        }
    }

    /**
     * 初始化 头部视图,和头部的滚动动画
     *
     * @param context
     */

    private void initRefreshView(Context context) {
        trackRefreshStart();
        screenHeight = DeviceUtil.getScreenHeight(context);
        scroller = new Scroller(context, new DecelerateInterpolator());
        // init header view
        headerView = new HeaderView(context);
        headerContentView = headerView.getLoadContentView();
        // header layout
        headerView.setVisibleHeight(0);
        headerView.setStopRefreshListener(new HeaderView.StopRefreshListener() {

        });
        // Added as a list header so it is child 0 when the list is at the top, which isAtTop
        // checks.
        addHeaderView(headerView);
        pullLoadHeight = getResources().getDimensionPixelOffset(R.dimen.pull_load_content_height);
        overScrollCriticalValue = getResources().getDimensionPixelOffset(R.dimen.pull_over_critical_value);
        // Edge glow is off, so the stretching header is the only pull feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);


    }

    /**
     * Pauses ImageLoader; called when scrolling enters the settling (fling) state.
     */
    private void trackRefreshEnd() {
        ImageLoader.pause(getContext());
    }

    public boolean checkLoginState() {
        // When not logged in, shows the network-error prompt and returns false, which stops the
        // refresh on release.
        if (!LoginUtils.isLoggedIn()) {
            PromptWindowManager.getInstanceCompat(this.getContext()).showNetworkError();
            return false;
        }
        return true;
    }

    /**
     * Returns true, and records the time, only when more than 1100 ms have passed since the last
     * true. Example: last 10000 ms and now 10500 gives 500 and false; now 11200 gives 1200, true,
     * and 11200 is stored.
     */
    boolean isRefreshThrottled() {
        long timestamp = System.currentTimeMillis();
        long diff = timestamp - lastRefreshTime;
        if (diff > 1100) {
            lastRefreshTime = timestamp;
            return true;
        } else {
            return false;
        }
    }


    public boolean isHeaderRefreshing() {
        // Null-safe; state 5 is what a release past the threshold sets.
        return headerView != null && headerView.getState() == 5;
    }

    /**
     * 重置 头部状态
     */
    public void resetHeader() {
        // Only the flag and the header state change; the height stays until smoothScrollBack
        // animates it, as finishPull does.
        refreshing = false;
        headerView.setState(0);

    }



    public void smoothScrollBack(int startY, int scrollY) {
        if (startY < 0) {
            return;
        }
        // computeScroll applies scroller values to the header only while this flag is 0.
        refreshScrollFlag = 0;
        // A refreshing header (state 5) settles at the content height, e.g. start 200 and content
        // 120 give distance -80; otherwise it ends at -scrollY, so scrollY 0 collapses it to 0.
        int distance = headerView.getState() == 5 ? headerContentView.getHeight() - startY : -startY - scrollY;
        scroller.startScroll(0, startY, 0, distance, 450);
        // invalidate leads to computeScroll, which steps the 450 ms animation.
        invalidate();
    }

    //取消刷新动作
    public void cancelScroll() {
        resetHeader();
    }

    public void finishPull() {
        // resetHeader runs first so the state is no longer 5 and smoothScrollBack collapses to 0
        // instead of settling at the content height.
        resetHeader();
        smoothScrollBack(headerView.getVisiableHeight(), 0);
    }

    private int refreshScrollFlag;

    @Override
    public void computeScroll() {
        // Each frame while the Scroller runs, its current Y becomes the header's visible height,
        // and invalidate requests the next frame.
        if (scroller.computeScrollOffset()) {
            int cy = scroller.getCurrY();
            if (refreshScrollFlag == 0) {//刷新动画
                headerView.setVisibleHeight(cy);
            }
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture clears the refreshing flag and header state before children or
            // onTouchEvent see the event.
            cancelScroll();
            startRawY = -1f;
        }
        return super.dispatchTouchEvent(e);
    }

    public int getHeaderState() {
        return headerView.getState();
    }


    public View getHeaderView() {
        return headerView;
    }


    private int refreshOffset=0;

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrollState = state;
        // Image loading is paused only while a fling settles, and resumed when idle or dragging.
        switch (state) {
            case SCROLL_STATE_IDLE:
                trackRefreshStart();
                break;
            case SCROLL_STATE_DRAGGING:
                trackRefreshStart();
                break;
            case SCROLL_STATE_SETTLING:
                trackRefreshEnd();
                break;
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A fling the detector consumes returns true before any pull handling, and the list does
        // not scroll for it.
        if (flingDetector != null) {
            if (flingDetector.onTouchEvent(e)) {
                return true;
            }

        }
        // Sets a reference point lazily when none is held, so the first MOVE delta is not measured
        // from -1.
        if (!touchConsumed && lastRawY == -1f) {
            lastRawY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = e.getRawY();
                startRawY = -1;
                cancelScroll();
                touchConsumed = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchConsumed) {
                    return true;
                }
                lastRawY = -1;
                if (isAtTop()) {
                    int offset = 0;
                    // A refresh starts only when pulling is enabled, the header is not already in
                    // state 5 and it is pulled past pullLoadHeight.
                    if (pullRefreshEnabled && !isHeaderRefreshing()) { // 头部
                        if (headerView.getVisiableHeight() > pullLoadHeight) {
                            if (!checkLoginState()) {
                                cancelScroll();
                                smoothScrollBack(headerView.getVisiableHeight(), 0);
                                // Returns without calling super, so the list does not handle this
                                // release.
                                return false;
                            }
                            refreshing = true;
                            headerView.setState(5);
                            offset = refreshOffset;
                            if (isRefreshThrottled()) {
                                //距上一次超过1100ms才回调刷新，否则认为是上一次下拉刷新没有结束
                                if (refreshListener != null) {
                                    refreshListener.onRefresh();
                                } else {
                                    // With no listener the refresh ends right away.
                                    finishPull();
                                }
                            } else {
                                finishPull();
                            }
                        }
                    }
                    // 回弹头部
                    smoothScrollBack(headerView.getVisiableHeight(), offset);
                }
                // While refreshing, the release is consumed so the list does not scroll or fling
                // for it.
                if (this.isHeaderRefreshing()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = e.getRawY();
                if (startRawY == -1f) {//初始化 位置
                    startRawY = rawY;
                }
                if (pullRefreshEnabled) {
                    // After setmCoordinatorLayoutFirstMove(true), this move only resets lastRawY,
                    // giving a zero delta instead of a jump.
                    if (firstMoveFlag) {
                        lastRawY = e.getRawY();
                        firstMoveFlag = false;
                    }
                    float detlaY = e.getRawY() - lastRawY;   //滑动的距离变化
                    lastRawY = e.getRawY();
                    float visibleH = headerView.getVisiableHeight();//当前视图的高度
                    // Progress relative to the threshold: visible 60, delta 30 and pullLoadHeight
                    // 120 give 0.75.
                    float f = (visibleH + detlaY) / pullLoadHeight;
                    headerView.setPullProgress(f);
                    // The header changes only at the top, and only when it is already open or the
                    // finger moves down; an upward move with a closed header scrolls the list.
                    // Movement is divided by 1.8, so a 90 px drag grows the header by 50 px.
                    if (isAtTop() && (headerView.getVisiableHeight() > 0 || detlaY > 0)) {
                        this.updateHeaderHeight(detlaY / 1.8f); // 滑动速度缩小
                    }

                }
                break;


        }
        // MOVE and DOWN events still reach RecyclerView, so the list keeps its own scrolling.
        return super.onTouchEvent(e);
    }


    public void setListViewListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    public void setOnFlingListener(OnFlingListener onFlingListener) {
        // Each call replaces the detector.
        flingDetector = FlingGestureDetector.create(onFlingListener);

    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Hides only the header content; MOVE handling also checks pullRefreshEnabled, so pulling
        // stops too.
        if (!pullRefreshEnabled) { // disable, hide the content
            headerContentView.setVisibility(View.GONE);
        } else {
            headerContentView.setVisibility(View.VISIBLE);
        }
    }


    public void setmCoordinatorLayoutFirstMove(boolean mCoordinatorLayoutFirstMove) {
        this.firstMoveFlag = mCoordinatorLayoutFirstMove;
    }




    public interface OnRefreshListener {

        /**
         * Called on a release past the threshold when logged in and not throttled; the header
         * stays in state 5 until finishPull, resetHeader or the next touch down.
         */
        void onRefresh();

    }


}
