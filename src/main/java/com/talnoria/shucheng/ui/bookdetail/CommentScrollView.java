/*
 * Cycles adapter items through a fixed-height area, one page of itemsPerPage views at a time. Two
 * FrameLayouts take turns as the visible page and the waiting page; a Handler message starts an
 * animation that slides the visible page up and out while the waiting one slides in and fades in.
 * When it ends the roles swap, the new waiting page is filled with the following items, and the
 * next message is queued after periodTime. Scrolling is scheduled by setDataAdapter while attached
 * or by onAttachedToWindow, and stopped on detach.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.interestingnovel.lite.R;

public class CommentScrollView extends LinearLayout {


    private FrameLayout contentLayout1;
    private FrameLayout contentLayout2;

    private FrameLayout currentLayout;
    private FrameLayout nextLayout;

    /**
     * Position of the next adapter item to show; it wraps to 0 at getCount(), so items repeat in a
     * loop.
     */
    private int itemIndex;                      //要添加的子项的索引
    private int itemsPerPage;                   //每页显示的子项数目
    private int measuredHeight;                 //视图高度
    private boolean isAnimating;                //是否正在动画
    private int animDuration;                   //动画时长
    private int periodTime;                     //间隔时间

    private DataAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private ObjectAnimator currentYAnimator ;
    private ObjectAnimator nextYAnimator;
    private ObjectAnimator currentAlphaAnimator;
    private ObjectAnimator nextAlphaAnimator;
    private AnimatorSet animatorSet;
    private final int msgNone = 1;
    private final int msgScroll = 2;

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * creates the view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case msgNone:
                    break;
                case msgScroll:{
                    startScrollAnimation();
                }
                break;
            }
        }
    };


    /**
     * With isReload both pages are refilled, otherwise only the waiting one. Example with 3 items
     * and 2 per page: a reload gives items 0,1 then 2,0; after the first scroll the waiting page
     * gets 1,2. An empty or missing adapter changes nothing.
     */
    private void refreshViews(boolean isReload){
        if(adapter == null || adapter.getCount() <=0) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if(isReload){
            View currentConvertView = currentLayout.getChildAt(0);
            // Removing the children before asking the adapter lets a returned convertView be added
            // again, since a view cannot have two parents. Only the first old child is offered for
            // reuse.
            currentLayout.removeAllViews();
            for (int i = 0; i < itemsPerPage; i++) {
                if(itemIndex >= adapter.getCount()){
                    itemIndex = 0;
                }
                View view = adapter.getView(itemIndex, i == 0 ? currentConvertView : null, this);
                currentLayout.addView(view, layoutParams);

                itemIndex++;
            }
        }

        View nextConvertView = nextLayout.getChildAt(0);
        nextLayout.removeAllViews();
        for (int i = 0; i < itemsPerPage; i++) {
            if(itemIndex >= adapter.getCount()){
                itemIndex = 0;
            }
            View view = adapter.getView(itemIndex, i == 0 ? nextConvertView : null, this);
            nextLayout.addView(view, layoutParams);
            itemIndex++;
        }

    }

    public CommentScrollView(Context context) {
        this(context, null);
    }

    public CommentScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.comment_layout, this, true);

        contentLayout1 = findViewById(R.id.ll_content1);
        contentLayout2 = findViewById(R.id.ll_content2);
        currentLayout = contentLayout1;
        nextLayout = contentLayout2;

        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, com.talnoria.interestingnovel.R.styleable.CommentScrollView);
            // Without attributes these three keep their default 0, so no items are added and the
            // animation and delay last 0 ms.
            itemsPerPage = ta.getInt(1, 1);
            animDuration = ta.getInt(0, 1000);
            periodTime = ta.getInt(2, 3000);
            ta.recycle();
        }


    }


    private void startScrollAnimation() {
        if (isAnimating) return;


        // The incoming page starts one view height down; both pages then rise by measuredHeight,
        // so the incoming one ends at the top.
        nextLayout.setY(measuredHeight);
        nextLayout.setVisibility(VISIBLE);
        currentYAnimator = ObjectAnimator.ofFloat(currentLayout, "Y",
                currentLayout.getY(), currentLayout.getY() - measuredHeight);

        nextYAnimator = ObjectAnimator.ofFloat(nextLayout, "Y",
                nextLayout.getY(),  nextLayout.getY() - measuredHeight);

        currentAlphaAnimator = ObjectAnimator.ofFloat(currentLayout, "alpha", 1f, 0f);
        nextAlphaAnimator = ObjectAnimator.ofFloat(nextLayout, "alpha", 0f, 1f);

        // Listeners are removed before cancel because cancelling reports an end, which would
        // otherwise swap the pages a second time.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(animDuration);
        animatorSet.playTogether(currentYAnimator, nextYAnimator, currentAlphaAnimator, nextAlphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The outgoing page is parked below the view so it can be the next incoming page.
                currentLayout.setY(measuredHeight);
                FrameLayout tempLayout = currentLayout;
                currentLayout = nextLayout;
                nextLayout = tempLayout;
                refreshViews(false);
                handler.removeMessages(msgScroll);
                handler.sendEmptyMessageDelayed(msgScroll, periodTime);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        // Kept as the slide distance; it is 0 until the first measure.
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            handler.removeMessages(msgScroll);
            handler.sendEmptyMessageDelayed(msgScroll, periodTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null && animatorSet.isRunning()) {
            // Ending runs onAnimationEnd, which queues a new scroll message; removing messages
            // afterwards is what keeps the cycle from restarting.
            animatorSet.end();
        }
        handler.removeMessages(msgScroll);
        super.onDetachedFromWindow();
    }

    public void setDataAdapter(DataAdapter adapter) {
        this.adapter = adapter;
        // Starts from the first item and refills both pages for the new data.
        itemIndex = 0;
        refreshViews(true);
        // A detached view starts scrolling in onAttachedToWindow instead.
        if (isAttachedToWindow()) {
            handler.removeMessages(msgScroll);
            handler.sendEmptyMessageDelayed(msgScroll, periodTime);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;

    }

    public void setPeriodTime(int periodTime) {
        // Applies from the next scheduling; a message already queued keeps its old delay.
        this.periodTime = periodTime;
    }

    public interface DataAdapter {
        public int getCount();

        /**
         * Called with position in [0, getCount()); convertView is a view this layout showed
         * before, or null.
         */
        public View getView(int position, View convertView, ViewGroup parent);
    }

    public interface OnItemClickListener {
    }


}
