package com.jaltavia.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltavia.view.banner.adapter.BannerAdapter;
import com.jaltavia.view.banner.listener.OnBannerListener;

import java.util.List;

/**
 * A row of pages that the user swipes through, filled by a BannerAdapter.
 */
public class Banner<T, BA extends BannerAdapter<T, ?>> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BA adapter;
    private int indicatorGravity = Gravity.CENTER;
    private OnBannerListener<T> onBannerListener;

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        if (adapter != null && onBannerListener != null) {
            adapter.setOnBannerListener(onBannerListener);
        }
        viewPager.setAdapter(adapter);
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    /** Where the page indicator sits (a Gravity value). */
    public Banner<T, BA> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        this.onBannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    /** Swipe direction: 0 horizontal, 1 vertical (ViewPager2's orientations). */
    public Banner<T, BA> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public Banner<T, BA> setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
        return this;
    }

    /** The banner follows owner's lifecycle: its pages are dropped when owner is destroyed. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                viewPager.setAdapter(null);
            }
        });
        return this;
    }

    /** Shows the given items as the pages. */
    public void update(@Nullable List<T> datas) {
        if (adapter != null) {
            adapter.setDatas(datas);
        }
    }
}
