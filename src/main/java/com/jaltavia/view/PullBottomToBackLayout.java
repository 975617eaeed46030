/*
 * Hosts one RecyclerView and appends an inflated footer below it, so that once the list is at its
 * end, an upward drag past the touch slop is intercepted and both children shift upward with
 * damping. On release, settle calls OnPullBottomListener if more than 75dp shows below the list
 * and at least 160 ms have passed since the down event; otherwise it animates the children back.
 * Scroll offset changes, including those caused by pulling, go to
 * OnVerticalScrollOffsetChangedListener. A one-time hint raises the content by 55dp and lowers it
 * after the list sits idle, and its result is saved in a preference. Pulling needs
 * setCanPull(true) and a successful onFinishInflate.
 */
package com.jaltavia.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.util.PreferenceUtils;

import xf.ActivityTracker;

/**
 * 列表滑到底部后继续上滑关闭当前页的布局, 只能包含一个RecyclerView子view, footer由布局自己添加
 */
public class PullBottomToBackLayout extends ViewGroup {

    /**
     * Set in onFinishInflate, which throws unless the sole declared child is a RecyclerView.
     */
    private RecyclerView recyclerView;
    /**
     * Inflated in onFinishInflate and added as the second child; every layout step keeps its top
     * equal to the list's bottom.
     */
    private View footerView;
    /**
     * Label and icon switch between the pull-up and release states while dragging.
     */
    private TextView footerTipText;
    /**
     * Visible only while the hint animation plays.
     */
    private TextView footerGuideText;
    private OnPullBottomListener onPullBottomListener;
    private OnVerticalScrollOffsetChangedListener scrollOffsetListener;
    /**
     * Minimum upward travel in pixels, scaled for the display, before a move at the list end
     * becomes a pull.
     */
    private int touchSlop;
    /**
     * Time of the last ACTION_DOWN seen by onInterceptTouchEvent; settle springs back instead of
     * closing when release comes under 160 ms later.
     */
    private long lastTouchTime;
    /**
     * Once true, whether from the stored flag or from autoHintRunnable, no further hint is
     * scheduled or started by the runnable.
     */
    private boolean guideShown;
    /**
     * Set when a gesture is intercepted, which routes moves through translateContent; cleared only
     * on the last frame of the spring-back.
     */
    private boolean dragging;

    /**
     * Off until setCanPull(true); isPullReady checks it first.
     */
    private boolean canPull = false;

    public PullBottomToBackLayout(Context context) {
        this(context, null);
    }

    public PullBottomToBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBottomToBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    /**
     * Only getDampedOffset assigns this, so the carried fraction persists across gestures.
     */
    private double dampedRemainder;

    /**
     * 阻尼效果, 露出的footer越多, 移动比例越小
     */
    private int getDampedOffset(int deltaY) {
        double decimal;
        // This is how much footer is exposed below the list. Example: with a 100px footer and
        // 150px exposed the ratio is 0.4, so deltaY -20 moves -8. The fraction dropped by the int
        // cast is carried into the next move, so slow 1px moves still add up.
        int markMoreHeight = getHeight() - recyclerView.getBottom();
        int footerMoreHeight = footerView.getHeight();
        // With exposure at most one footer height the ratio is 0.6: deltaY -3 gives -1.8, returns
        // -1 and carries -0.8, so a second -3 gives -2.6 and returns -2.
        if (markMoreHeight <= footerMoreHeight) {
            decimal = 0.6d;
        } else if (markMoreHeight < footerMoreHeight * 2) {
            decimal = 0.4d;
        } else {
            decimal = 0.3d;
        }
        double damped = decimal * deltaY + dampedRemainder;
        int offset = (int) damped;
        dampedRemainder = damped - offset;
        return offset;
    }

    /**
     * 引导未展示过时, 列表停止滚动一段时间后自动展示引导动画
     */
    private void setupScrollListener() {
        // When the stored flag is already set, no scroll listener is added at all.
        guideShown = hasShownGuide();
        if (guideShown) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement cancels a pending hint, so it fires only after 1300 ms
                // without scrolling.
                handler.removeCallbacks(autoHintRunnable);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!guideShown && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.postDelayed(autoHintRunnable, 1300L);
                }
            }
        });
    }

    private boolean isAtBottom(RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager or subclass; any other manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // No laid-out children never counts as the bottom; with 20 items and item 18 the last
        // fully visible, this returns false.
        if (childCount <= 0 || lastCompletelyVisibleItemPosition < itemCount - 1) {
            return false;
        }

        // Also requires that the list report it cannot scroll further down.
        return !recyclerView.canScrollVertically(1);
    }

    private boolean isPullReady() {
        // The views are all set only when onFinishInflate found a RecyclerView child.
        return canPull && recyclerView != null && footerView != null && footerTipText != null && footerGuideText != null;
    }

    /**
     * 永久标识
     */
    private boolean hasShownGuide() {
        return PreferenceUtils.isPullBottomToBack(getContext());
    }

    private int lastScrollOffset = -1;

    private void notifyScrollOffset() {
        if (recyclerView != null && scrollOffsetListener != null) {
            // The list's top goes negative while pulled, so the offset grows by the pull: internal
            // offset 1200 with top -40 reports 1240.
            int scrollOffset = recyclerView.computeVerticalScrollOffset() - recyclerView.getTop();
            // Starting from -1 makes the first real offset always be reported.
            if (lastScrollOffset != scrollOffset) {
                scrollOffsetListener.onVerticalScrollOffsetChanged(scrollOffset);
                lastScrollOffset = scrollOffset;
            }
        }
    }

    private int lastTouchY = -1;

    /**
     * 主布局获取当前scroll偏移量
     */
    public interface OnVerticalScrollOffsetChangedListener {
        void onVerticalScrollOffsetChanged(int offset);
    }

    /**
     * 手指上滑时移动列表和footer
     */
    private void translateContent(int dy) {
        if (!isPullReady() || dy == 0) {
            return;
        }

        // Upward finger movement gives negative dy; the damped remainder is updated even if the
        // move is rejected below.
        int adjustedDy = getDampedOffset(dy);
        int recyclerHeaderTop = recyclerView.getTop() + adjustedDy;
        // Rejects moves that would pull the list's top below the layout's top edge, so content
        // only travels upward from rest.
        if (recyclerHeaderTop > 0) {
            return;
        }

        // Top and bottom move by the same amount, so the list keeps its height.
        int recyclerFooterTop = recyclerView.getBottom() + adjustedDy;
        // 移动recyclerView
        recyclerView.layout(recyclerView.getLeft(),
                recyclerHeaderTop,
                recyclerView.getRight(),
                recyclerFooterTop);

        if (adjustedDy < 0) {
            // Scrolling a full layout height keeps the list clamped at its last item, since
            // RecyclerView stops at its end.
            recyclerView.scrollBy(0, getHeight());
        }

        // 移动footer
        footerView.layout(footerView.getLeft(),
                recyclerFooterTop,
                footerView.getRight(),
                recyclerFooterTop + footerView.getHeight());

        Drawable dr;
        // Uses the same 75dp threshold as settle, so the label predicts the release outcome: if
        // dpToPx(75) is 225, a list bottom at 1800 in a 2000px layout exposes 200 and keeps the
        // swipe-up text.
        if (getHeight() - recyclerFooterTop > DisplayUtil.dpToPx(75)) {
            dr = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.pull_bottom_back_close);
            footerTipText.setText("释放关闭当前页");
        } else {
            dr = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.pull_bottom_back_pre);
            footerTipText.setText("上滑关闭当前页");
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        footerTipText.setCompoundDrawables(dr, null, null, null);
    }

    private AnimatorSet animatorSet;
    /**
     * Milliseconds of delay used in the hint's AnimatorSet before the lowering animation may
     * begin.
     */
    private static final int PAUSE_OVER_GUIDE = 1500;
    private static final int HIDE_ANIM_DURATION = 300;
    private static final int SHOW_ANIM_DURATION = 300;

    /**
     * 手指释放之后
     */
    private void settle() {
        if (recyclerView == null) {
            return;
        }

        // Runs when a drag was active or the list is not flush with the bottom.
        boolean change = dragging || getHeight() - recyclerView.getBottom() != 0;
        if (!change) {
            return;
        }

        final int recyclerFooterTop = recyclerView.getBottom();
        final int targetHeight = getHeight();
        long curDownTime = System.currentTimeMillis();
        // 关闭当前页
        if (onPullBottomListener != null && targetHeight - recyclerFooterTop > DisplayUtil.dpToPx(75) && curDownTime - lastTouchTime >= 160L) {
            onPullBottomListener.onPullBottom();
        } else { // 弹回
            // Animates the footer top from its current position back to the layout's bottom edge.
            ValueAnimator animator = ValueAnimator.ofInt(recyclerFooterTop, targetHeight);
            animator.setDuration(HIDE_ANIM_DURATION);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int nFooterTop = (int) animation.getAnimatedValue();
                    // The list's top and bottom shift by this per-frame difference, preserving its
                    // height.
                    int offsetY = nFooterTop - recyclerView.getBottom(); //列表滑动偏移

                    // 移动recyclerView,并加上滑动偏移
                    recyclerView.layout(recyclerView.getLeft(),
                            recyclerView.getTop() + offsetY,
                            recyclerView.getRight(),
                            nFooterTop);

                    // 移动footer
                    footerView.layout(footerView.getLeft(),
                            nFooterTop,
                            footerView.getRight(),
                            nFooterTop + footerView.getHeight());

                    notifyScrollOffset();
                    // Clearing dragging on the final frame keeps new gestures from being
                    // intercepted until the content is home.
                    if (nFooterTop == targetHeight) {
                        dragging = false;
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // An empty layout leaves every view field null, so isPullReady stays false.
        if (childCount == 0) {
            return;
        }

        if (childCount > 1) {
            throw new IllegalStateException("PullBottomToBackLayout can host only one direct child");
        }

        View maybeList = getChildAt(0);
        if (maybeList instanceof RecyclerView) {
            recyclerView = (RecyclerView) maybeList;
        } else {
            throw new IllegalStateException("PullBottomToBackLayout can host only one RecyclerView child");
        }

        // 添加footer
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.page_list_pull_up_to_back_footer, null);
        footerTipText = footerView.findViewById(R.id.footer_tip_text);
        footerGuideText = footerView.findViewById(R.id.footer_guide_text);
        addView(footerView);
        // Nothing is measured yet at inflation, so this sets a zero-size rect; onLayout places the
        // footer properly once the size is known.
        footerView.layout(footerView.getLeft(),
                recyclerView.getBottom(),
                footerView.getRight(),
                recyclerView.getBottom() + footerView.getHeight());
        setupScrollListener();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // New gestures are not intercepted while a drag or its spring-back is in progress.
        if (!isPullReady() || dragging)
        {
            return super.onInterceptTouchEvent(ev);
        }

        // While the hint plays, the gesture is taken from the list so it cannot scroll under the
        // animation.
        if (animatorSet != null && animatorSet.isRunning())
        {
            return true;
        }

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastTouchY;
                // lastTouchY stays at the down position until the gesture is taken, so the slop
                // test applies to the total travel since down.
                if (dy < 0 && isAtBottom(recyclerView) && Math.abs(dy) >= touchSlop) { // 上滑到底情况下截获事件
                    // Resetting the baseline makes the first translateContent delta start at the
                    // intercept point rather than the down point.
                    lastTouchY = (int) ev.getY();
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with this layout's own specs; super then sizes this view from
        // those specs.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 尺寸变化时footer放在列表下方, 否则保持子view当前位置
        if (changed) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The footer sits just below the padded bottom edge, out of sight: with height
                // 2000, no padding and a measured 150, it spans 2000 to 2150.
                if (child == footerView) {
                    child.layout(getPaddingLeft(), b - t - getPaddingBottom(),
                            r - l - getPaddingRight(),
                            b + footerView.getMeasuredHeight() - t - getPaddingBottom());

                } else if (child == recyclerView) {
                    child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
                }
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Re-applying each current rect keeps drag offsets through a layout pass that did
                // not change size.
                child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullReady() || !dragging) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Incremental delta since the previous move, as translateContent expects.
                int dy = (int) (event.getY() - lastTouchY);
                lastTouchY = (int) event.getY();
                translateContent(dy);
                notifyScrollOffset();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like release, so the content always settles or closes.
            case MotionEvent.ACTION_UP:
                settle();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper.
     */
    private Handler handler = new Handler();
    Runnable autoHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager mgr = (LinearLayoutManager) layoutManager;
            // Skipped when at most one child is laid out.
            if (guideShown || mgr == null || mgr.getChildCount() <= 1) {
                return;
            }
            // A declined start saves false and leaves guideShown false, so a later idle period
            // tries again.
            guideShown = startHintAnimation();
            PreferenceUtils.savePullBottomToBack(getContext(), guideShown);
        }
    };

    /**
     * Returns whether the hint started; it plays only when the content is at rest, flush with the
     * bottom and the list is at its end.
     */
    public boolean startHintAnimation() {
        // Activity已销毁时不展示
        if (ViewUtil.isActivityDestroyed(ActivityTracker.getActivity(getContext()))) {
            return false;
        }
        if (!isPullReady() || dragging || getHeight() - recyclerView.getBottom() != 0 || !isAtBottom(recyclerView)) {
            return false;
        }
        // 重置文字显示状态
        footerGuideText.setVisibility(View.VISIBLE);
        footerTipText.setVisibility(View.INVISIBLE);
        // Stops any fling so the list does not move during the hint.
        recyclerView.stopScroll();
        //动画部分
        final int startHeight = getHeight();
        final int nextHeight = getHeight() - DisplayUtil.dpToPx(55);
        ValueAnimator animatorUp = ValueAnimator.ofInt(startHeight, nextHeight);
        animatorUp.setDuration(HIDE_ANIM_DURATION);
        animatorUp.setInterpolator(new AccelerateInterpolator());
        animatorUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                // scrollTo shifts both children together; with height 2000 and dpToPx(55) of 165,
                // y runs 2000 to 1835 and scrollY runs 0 to 165.
                scrollTo(0, getHeight() - y);
            }
        });

        ValueAnimator animatorDown = ValueAnimator.ofInt(nextHeight, startHeight);
        animatorDown.setDuration(SHOW_ANIM_DURATION);
        animatorDown.setInterpolator(new AccelerateInterpolator());
        animatorDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                scrollTo(0, getHeight() - y);
                if (y == startHeight) {
                    // 动画结束后恢复文字
                    footerGuideText.setVisibility(View.INVISIBLE);
                    footerTipText.setVisibility(View.VISIBLE);
                }
            }
        });
        animatorSet = new AnimatorSet();
        // animatorDown waits for both animatorUp and a 1500 ms delay begun with the set, so it
        // starts 1500 ms in and the raised position holds about 1200 ms.
        animatorSet.play(animatorDown).after(PAUSE_OVER_GUIDE).after(animatorUp);
        animatorSet.start();
        return true;
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }

    /**
     * settle calls this once per release that passes both thresholds.
     */
    public void setOnPullBottomListener(OnPullBottomListener onPullBottomListener) {
        this.onPullBottomListener = onPullBottomListener;
    }

    public void setOnVerticalScrollOffsetChangedListener(OnVerticalScrollOffsetChangedListener listener) {
        this.scrollOffsetListener = listener;
    }

    public interface OnPullBottomListener {
        void onPullBottom();
    }
}
