/*
 * Shows a rotating pager of ads below the reader. setModuleData stores a list of AdItem and
 * bindAds fills a LoopViewPager with one page per ad, each built as its own BottomAdModule, then
 * starts the loop with a 2000 ms value and links the indicator. createView must run before
 * setModuleData, since bindAds returns early without a root view. bindAd is suppressed while
 * hidden is true, which is its starting value and is not changed in this file, and onDestroy stops
 * the loop.
 */
package com.talnoria.shucheng.modularize.module.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import admodel.AdItem;

import com.talnoria.baselib.view.widget.viewpager.LoopVPAdapter;
import com.talnoria.baselib.view.widget.viewpager.LoopVPIndicator;
import com.talnoria.baselib.view.widget.viewpager.LoopViewPager;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

import ad.module.AdModuleView;
import ad.module.BottomAdModule;
import callback.Callback2;

import java.util.List;

public class ReaderBottomWrapAdModule extends AdModuleView {

    private LoopViewPager viewPager;

    private LoopVPIndicator indicator;

    /**
     * Starts true, so bindAd on this wrapper returns without reaching the superclass until the
     * flag is cleared.
     */
    boolean hidden = true;

    public ReaderBottomWrapAdModule(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Returns silently without a root view or data. The data must be a List, and its element types
     * are not checked at the cast. The loop is stopped before the adapter is replaced and
     * restarted after, and any exception is printed and swallowed.
     */
    private void bindAds() {
        try {
            if (rootView == null) {
                return;
            }
            if (moduleData == null || moduleData.getData() == null) {
                return;
            }
            List<AdItem> ads = (List<AdItem>) moduleData.getData(); // 获取广告
            if (ads == null) {
                return;
            }
            viewPager = rootView.findViewById(R.id.bottom_looper);
            indicator = rootView.findViewById(R.id.bottom_looper_indicator);
            viewPager.stopLoop();
            viewPager.setAdapter(new AdModuleAdapter(contextRef.get(), ads));
            viewPager.startLoop(2000L);
            indicator.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAd() {
        if (hidden) {
            return;
        }
        super.bindAd();
    }

    /**
     * Ignores the bundle and returns whatever createView inflated, or null before that.
     */
    @Override
    public View getView(Bundle data) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.stopLoop();
        }
    }

    /**
     * Unlike a cached view, this inflates a new layout on every call, uses the module's own
     * context rather than the given inflater, and records the layout id in layoutRes.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.reader_bottom_ad_layout, container, attachToParent);
        this.layoutRes = R.layout.reader_bottom_ad_layout;
        return rootView;
    }

    @Override
    public void onViewReady(View view, Bundle data, Callback2<Object> callback) {
        onViewCreated(view, data);
        if (callback != null) {
            callback.call(null);
        }
    }

    @Override
    public void setModuleData(ModuleData data) {
        this.moduleData = data;
        bindAds();
    }

    /**
     * Keeps the caller's list reference as given, and builds each page's view from it on demand.
     */
    public static class AdModuleAdapter extends LoopVPAdapter<AdItem> {

        private Context context;

        private List<AdItem> ads;

        public AdModuleAdapter(Context context, List<AdItem> list) {
            this.context = context;
            this.ads = list;
        }

        @Override
        public List<AdItem> getDataList() {
            return ads;
        }

        @Override
        public int getRealCount() {
            // Reports zero for a null or empty list, otherwise the number of ads.
            return ads == null || ads.isEmpty() ? 0 : ads.size();
        }

        @Override
        public Object createItemView(ViewGroup container, int position) {
            final BottomAdModule bottomAd = new BottomAdModule(context);
            bottomAd.createView(null, container, false);
            bottomAd.onViewCreated(null, null);
            ModuleData<AdItem> adData = new ModuleData<>();
            adData.setData(ads.get(position));
            bottomAd.setModuleData(adData);
            View view = bottomAd.getContentView();
            container.addView(view);
            bottomAd.bindAd();
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }


    }
}
