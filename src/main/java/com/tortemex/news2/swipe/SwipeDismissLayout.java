/*
 * Wraps an activity's content so that a rightward, mostly horizontal drag slides it off screen and
 * then tells a listener it was dismissed. attachToActivity moves the decor view's content inside
 * this layout. onInterceptTouchEvent follows each gesture from its down event and takes it over
 * only once the drag becomes a rightward swipe that no scrollable child under the finger can use;
 * touches starting in the left edge band skip that child check. onTouchEvent then shifts the
 * content through a negative scrollX, and on release either a dismiss or a return to zero is
 * animated through the Scroller. computeScroll steps that animation each frame and, when it ends,
 * notifies the listener or calls the SwipeBackHelper's finish step.
 */
package com.tortemex.news2.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tortemex.news2.R;
import com.tortemex.news2.util.ActivityStack;

import java.util.Stack;

import common.Logger;

import tg.SwipeBackHelper;
import tg.SwipeBackPolicy;

/**
 * 横向的滑动关闭。
 * A special {@link FrameLayout} that allows it's child view swiped dismissed
 * by swiping the view to right.
 */
public class SwipeDismissLayout extends FrameLayout {
    private static final String logTag = SwipeDismissLayout.class.getSimpleName();

    /**
     * 构造方法
     *
     * @param context
     */
    public SwipeDismissLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public SwipeDismissLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public SwipeDismissLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // Four times the system touch slop, e.g. an 8 px slop gives 32 px, which a drag must
        // exceed before its direction is judged.
        swipeThreshold = vc.getScaledTouchSlop() * 4;
        // Double the system minimum fling speed; updateDismissState compares it both with the
        // velocity and with the finger's travel.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 2;
        // Width of the left edge band, 10% of the screen width, e.g. 108 px on a 1080 px screen; a
        // down inside it skips the scrollable child check.
        edgeWidth = Resources.getSystem().getDisplayMetrics().widthPixels * 0.1f;
        // Swiping is on by default; attachToActivity may override it from the activity beneath.
        setSwipeable(true);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        scroller = new Scroller(context);
    }

    private int minFlingVelocity;

    private int swipeThreshold;

    /**
     * Raw screen coordinates of the down event, the origin for the slop, direction and edge
     * checks.
     */
    private float downX;
    private float downY;
    /**
     * Raw x of the last move applied to the scroll, so each move scrolls only by the distance
     * since then.
     */
    private float lastRawX;

    /**
     * Horizontal shift added to each event's location before handling; resetTouchState sets it to
     * zero.
     */
    private float offsetX;
    private float edgeWidth;

    /**
     * 是否需要参与横向滑动的判断
     */
    private boolean swipeCandidate = true;

    public boolean isSwipeable() {
        return swipeable;
    }

    /**
     * 默认是否支持滑动返回
     *
     * @param swipeable
     */
    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    /**
     * Master switch; when false both touch handlers defer to FrameLayout and canScrollHorizontally
     * reports false.
     */
    private boolean swipeable;

    /**
     * 是否在拖动
     */
    private boolean swiping;
    /**
     * Set by updateDismissState when a release should slide the content off; cleared by
     * resetTouchState.
     */
    private boolean dismissing;
    /**
     * Share of the width the content must be dragged to dismiss, e.g. 0.3 × 1080 = 324 px.
     */
    private float dismissThresholdRatio = 0.3F;

    private int activePointerId;
    /**
     * Once set, moves are skipped in onInterceptTouchEvent until the next down, leaving the
     * gesture to children.
     */
    private boolean ignoreGesture;

    /**
     * Latest disallow request from a child; while true this layout does not intercept.
     */
    private boolean disallowIntercept;

    /**
     * Obtained on down and recycled in resetTouchState; null means no down was recorded, so
     * onTouchEvent defers to super.
     */
    private VelocityTracker velocityTracker;

    private OnDismissedListener dismissListener;

    /**
     * Created in attachToActivity; onInterceptTouchEvent and computeScroll call it without a null
     * check, so attachToActivity must run before any swipe.
     */
    SwipeBackHelper swipeBackHelper;

    private Scroller scroller;

    /**
     * True from animateSettle until computeScroll sees the Scroller finish, so the end is handled
     * once.
     */
    private boolean scrolling = false;

    /**
     * Marks the running settle as a dismissal; while set, both touch handlers defer to super so a
     * new gesture cannot interrupt the exit.
     */
    private boolean dismissAfterScroll = false;

    /**
     * 将Activity的内容View从DecorView中剥离出来，放入当前布局中，以响应横向滑动关闭的手势。
     *
     * @param activity
     */
    public void attachToActivity(Activity activity) {
        swipeBackHelper = new SwipeBackHelper(activity);
        updateSwipeableFromActivity();
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View decorChild = decorView.findViewById(android.R.id.content);
        if (decorChild != null) {
            // The content gets an opaque background because the window background is made
            // transparent below, so the content itself is what slides.
            decorChild.setBackgroundColor(getResources().getColor(R.color.day_FFFFFF_night_222226));
        }
        // Fully transparent window background, so the area uncovered by the drag shows no window
        // fill.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View oldContent = decorView.getChildAt(0);
        // The old content must leave the decor view before it is added here, since a view can have
        // only one parent.
        decorView.removeView(oldContent);
        decorView.addView(this);
        // MATCH_PARENT makes the moved content fill this layout; index 0 draws it before any later
        // children.
        addView(oldContent, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 根据栈中栈顶下方的Activity的设置，决定是否支持滑动返回。
     */
    private void updateSwipeableFromActivity(){
        // 设置是否支持滑动返回
        Stack<Activity> stack = ActivityStack.getInstance().getStack();
        if (stack != null && !stack.empty()) {
            // Stack.search counts from the top starting at 1, so for the top element it returns 1.
            int search = stack.search(stack.peek());
            if (search != -1) {
                try {
                    // size - 1 - 1 picks the entry just under the top, e.g. size 3 gives index 1;
                    // with a single entry the index is -1, get throws, and the catch leaves
                    // swipeable unchanged.
                    Activity activity = stack.get(stack.size() - search - 1);
                    if (activity != null && activity instanceof SwipeBackPolicy){
                        // Only activities implementing SwipeBackPolicy change the flag; others
                        // keep the current value.
                        swipeable = ((SwipeBackPolicy) activity).isSwipeBackEnabled();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置完成时的回调
     *
     * @param listener
     */
    public void setOnDismissedListener(@Nullable OnDismissedListener listener) {
        dismissListener = listener;
    }

    /**
     * 完成后回调
     */
    private void notifyDismissed() {
        // Read once into a local so the null check and the call use the same listener.
        final OnDismissedListener listener = dismissListener;
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    /**
     * A Listener will be notified when swiping view dismissed.
     */
    @UiThread
    public interface OnDismissedListener {
        /**
         * Called at the view has been dismissed.
         *
         * @param view the swiped view
         */
        public void onDismissed(final SwipeDismissLayout view);
    }

    /**
     * 判断是否在滑动
     *
     * @param deltaX
     * @param deltaY
     * @return
     */
    private boolean exceedsTouchSlop(float deltaX, float deltaY) {
        // Squared comparison avoids a square root; with a 32 px threshold, a move of (30, 15)
        // gives 1125 > 1024 and counts.
        return deltaX * deltaX + deltaY * deltaY > swipeThreshold * swipeThreshold;
    }

    /**
     * 清空状态信息
     */
    private void resetTouchState() {
        // Runs on every down, up and cancel; scrolling and dismissAfterScroll are left alone, so a
        // settle animation started just before keeps running.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        offsetX = 0f;
        downX = 0;
        downY = 0;
        swiping = false;
        dismissing = false;
        ignoreGesture = false;
        swipeCandidate = true;
        disallowIntercept = false;
    }

    private void cancelSwipe() {
        animateSettle(false);
    }

    /**
     * 处理松开时的动画的滚动的效果。
     *
     * @param dismiss
     */
    private void animateSettle(boolean dismiss) {
        // Negative scrollX means the content is shifted right, so a dismiss targets -width and a
        // return targets 0.
        int startX = getScrollX();
        int dX = 0;
        int width = getWidth();
        if (dismiss) {
            if (width >= Math.abs(startX)) {
                // E.g. width 1080 and startX -400 give dX -680, ending at -1080 with the content
                // fully off to the right.
                dX = -width - startX;
            } else {
                // Already past the width: a zero-distance scroll still runs, and its end triggers
                // the dismiss callback.
                dX = 0;
            }
            dismissAfterScroll = true;
        } else {
            dismissAfterScroll = false;
            dX = -startX;
        }

        scrolling = true;

        // Horizontal-only 300 ms scroll; invalidate leads to computeScroll, which drives it frame
        // by frame.
        scroller.startScroll(startX, 0, dX, 0, 300);
        invalidate();
    }

    /**
     * 判断触点下的子View是否能向dx方向横向滚动。
     */
    protected boolean canChildScroll(View child, boolean checkV, float dx, float x, float y) {
        // Recursive hit test: children are checked from last to first, so the topmost drawn child
        // wins, and the point is shifted by the parent's scroll and the child's left and top into
        // that child's coordinates.
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            final int scrollX = child.getScrollX();
            final int scrollY = child.getScrollY();
            final int count = group.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                final View view = group.getChildAt(i);
                if (x + scrollX >= view.getLeft() && x + scrollX < view.getRight() &&
                        y + scrollY >= view.getTop() && y + scrollY < view.getBottom() &&
                        canChildScroll(view, true, dx, x + scrollX - view.getLeft(),
                                y + scrollY - view.getTop())) {
                    return true;
                }
            }
        }

        // checkV is false for the root call, so this layout never counts itself; for a finger
        // moving right (dx > 0) it asks whether the child can scroll in the negative direction.
        return checkV && child.canScrollHorizontally((int) -dx);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports scrolling only for the negative direction, and only while swiping is on and the
        // view is visible.
        return direction < 0 && isSwipeable() && getVisibility() == View.VISIBLE;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // super is not called, so the framework keeps calling onInterceptTouchEvent and this flag
        // decides; the request still goes up so ancestors stop intercepting too.
        this.disallowIntercept = disallowIntercept;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeable || dismissAfterScroll) {
            return super.onInterceptTouchEvent(ev);
        }

        ev.offsetLocation(offsetX, 0);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from fresh state, including a cleared disallow flag.
                resetTouchState();

                downX = ev.getRawX();
                downY = ev.getRawY();
                lastRawX = ev.getRawX();
                activePointerId = ev.getPointerId(0);
                // Only the down is recorded here; moves are added in onTouchEvent.
                velocityTracker = VelocityTracker.obtain();

                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null || ignoreGesture) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // The active pointer is no longer in the event, so the gesture is left alone until
                // the next down.
                if (pointerIndex == -1) {
                    ignoreGesture = true;
                } else {
                    final float dx = ev.getRawX() - downX;
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    // Outside the left edge band, if a child under the touch can scroll with this
                    // horizontal move, the rest of the gesture goes to that child.
                    if (dx != 0 && downX >= edgeWidth && canChildScroll(this, false, dx, x, y)) {
                        ignoreGesture = true;
                    } else {
                        // Tracking lastRawX here means that, after the takeover, onTouchEvent
                        // scrolls only by movement made after it.
                        lastRawX = ev.getRawX();
                        updateSwipeState(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // The newest pointer becomes the one followed.
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = ev.getActionIndex();
                final int pointerId = ev.getPointerId(index);
                if (pointerId == activePointerId) {
                    // Switches to whichever of the first two pointers was not lifted.
                    final int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                }
                break;
            }
        }

        // Do not steal event from inner scrollable view
        // until we know current view can be swiped.

        if (!disallowIntercept && swiping) {
            // Intercepts only once a rightward swipe is recognised and no child has objected; the
            // helper is prepared first and then decides whether the swipe may go ahead.
            swipeBackHelper.prepareSwipeBack();
            return swipeBackHelper.canSwipeBack();
        }

        return false;
    }

    private void updateSwipeState(MotionEvent ev) {
        // Decided once per gesture: after swiping turns true it stays true until reset.
        if (!swiping) {
            final float deltaX = ev.getRawX() - downX;
            final float deltaY = ev.getRawY() - downY;

            if (exceedsTouchSlop(deltaX, deltaY)) {
                // A swipe needs a candidate gesture that is mostly horizontal and moving right,
                // e.g. (40, 10) qualifies but (-40, 10) and (10, 40) do not.
                boolean swipeNew = swipeCandidate
                        && Math.abs(deltaY) < Math.abs(deltaX) && deltaX > 0;
                swiping = swipeNew;
                // A failed check clears swipeCandidate, so this gesture cannot become a swipe
                // later even if it turns horizontal.
                swipeCandidate = swipeNew;
                Log.d(logTag, "updateSwiping mSwiping is " + swiping);
            }
        }
    }

    private void updateDismissState(MotionEvent ev) {
        final float deltaX = ev.getRawX() - downX;
        // Drag distance is taken from the scroll offset rather than from the finger's travel.
        final float slowDeltaX = Math.abs(getScrollX());
        final float maxDeltaX = getWidth() * dismissThresholdRatio;
        velocityTracker.addMovement(ev);
        // Units of 1000 give pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        final float xVelocity = velocityTracker.getXVelocity();
        Logger.d(logTag, "updateDismiss deltaX is " + deltaX + " maxDeltaX is " + maxDeltaX
                + " xVelocity is " + xVelocity + " mMinFlingVelocity is " + minFlingVelocity
                + " slowDeltaX is " + slowDeltaX);
        // Dismiss when dragged past the ratio, e.g. |scrollX| 400 > 324 on a 1080 px width, or on
        // a fast rightward fling whose travel also exceeds minFlingVelocity pixels.
        if (!dismissing) {
            if (slowDeltaX > maxDeltaX && ev.getRawX() >= lastRawX) {
                dismissing = true;
            } else if (xVelocity >= minFlingVelocity && deltaX > minFlingVelocity) {
                dismissing = true;
            }
        }

        // Check if the user tried to undo first dismiss condition.
        if (dismissing && swiping && velocityTracker.getXVelocity() < -minFlingVelocity) {
            dismissing = false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeable || dismissAfterScroll) {
            return super.onTouchEvent(ev);
        }

        // No tracker means onInterceptTouchEvent recorded no down for this gesture, or the gesture
        // was already reset.
        if (velocityTracker == null) {
            return super.onTouchEvent(ev);
        }

        ev.offsetLocation(offsetX, 0);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(ev);

                // Try to swipe horizontally only if we swipe in the correct
                // direction.
                updateSwipeState(ev);

                int rawX = (int) ev.getRawX();

                if (swiping) { // 滑动事件

                    // 滑动lastRawX - rawX距离
                    int dx = (int) (lastRawX - rawX);
                    // Clamp so scrollX never goes above 0: e.g. with scrollX -100, a 150 px
                    // leftward finger move gives dx 150, clamped to 100, landing at 0.
                    if ((dx + getScrollX()) > 0) {
                        dx = -getScrollX();
                    }

                    if (getScrollX() <= 0) {
                        scrollBy(dx, 0);
                        lastRawX = ev.getRawX();
                    }

                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                lastRawX = 0;

                // updateDismissState needs the tracker, so it runs before resetTouchState recycles
                // it.
                updateDismissState(ev);

                if (dismissing) { // 执行关闭
                    animateSettle(true);
                } else if (swiping) {
                    cancelSwipe();
                }

                // 重新初始化状态
                resetTouchState();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // 重新初始化状态
                cancelSwipe();
                resetTouchState();
                break;
            }
        }

        // Every event on this path is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // True while the 300 ms animation runs; postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            if (scrolling) {
                scrolling = false;

                if (dismissAfterScroll) { // 滚动完毕后，执行关闭，底部会瞬间显示
                    // The listener runs before the flag is cleared, so touches are still passed to
                    // super during the callback.
                    notifyDismissed();
                    dismissAfterScroll = false;
                } else {
                    Logger.d(logTag, "computeScroll is " + scroller.getCurrX() + " mSwiping is " + swiping);
                    // 当恢复原来样式的时候，请求页面恢复事件冲突处理，防止冲突
                    if (scroller.getCurrX() == 0) {
                        // Back at the origin with no new swipe under way, the helper's finish step
                        // pairs with prepareSwipeBack in onInterceptTouchEvent.
                        if (swipeBackHelper.canSwipeBack() && !swiping) {
                            swipeBackHelper.finishSwipeBack();
                        }
                    }
                }
            }

        }
    }
}
