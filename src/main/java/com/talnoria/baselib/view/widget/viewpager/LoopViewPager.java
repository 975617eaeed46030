package com.talnoria.baselib.view.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A pager that turns to its next page by itself every interval, round and round. */
public class LoopViewPager extends ViewPager {
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopVPAdapter && adapter.getCount() > 1) {
            int real = ((LoopVPAdapter<?>) adapter).getRealCount();
            setCurrentItem(real * (LoopVPAdapter.LOOPS / 2), false);
        }
    }

    /** The position among the real items. */
    public int getRealItem() {
        PagerAdapter adapter = getAdapter();
        int real = adapter instanceof LoopVPAdapter ? ((LoopVPAdapter<?>) adapter).getRealCount() : 0;
        return real > 0 ? getCurrentItem() % real : getCurrentItem();
    }

    public void startLoop(long intervalMillis) {
        stopLoop();
        interval = intervalMillis;
        postDelayed(turn, interval);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
