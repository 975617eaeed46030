package com.talnoria.shucheng.ui.main.bookstore;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes the tab strip's page changes on to the book store presenter.
 */
public class SmartOnPageChangeListenerWrapper implements ViewPager.OnPageChangeListener {
    private final ViewPager.OnPageChangeListener listener;

    public SmartOnPageChangeListenerWrapper(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
