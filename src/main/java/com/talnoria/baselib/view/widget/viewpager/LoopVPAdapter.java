package com.talnoria.baselib.view.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a {@link LoopViewPager}: with more than one item it offers many times the items, so the
 * pager can turn on past the last one to the first again.
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {
    static final int LOOPS = 1000;

    public abstract List<T> getDataList();

    public abstract int getRealCount();

    /** Makes, adds to the container and returns the page of the item at this real position. */
    public abstract Object createItemView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOPS : real;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return createItemView(container, position % getRealCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
