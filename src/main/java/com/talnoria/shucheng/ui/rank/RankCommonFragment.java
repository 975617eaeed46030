/*
 * Shows a ranking screen with three radio-button tabs above one shared container, each tab backed
 * by a RankPageView. onViewCreated builds the buttons first and then the pages, adding the first
 * page's view and loading it lazily. After that, checking a tab swaps the matching page's view
 * into the container and reports a click event for that tab. loadData, driven by the lazy-loading
 * base fragment, loads only the first page, and onDestroyView empties the page list so the next
 * view rebuilds it. The paging, refresh and scroll interface methods do nothing beyond returning
 * fixed values such as the page tag.
 */
package com.talnoria.shucheng.ui.rank;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.Page;
import com.talnoria.shucheng.ui.main.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

import stats.AdStatsReporter;
import rank.RankPageView;

import page.PageListFragment;
import page.TabListFragment;

import scroll.RefreshableFragment;

public class RankCommonFragment extends LazyBaseFragment implements RefreshableFragment<RecyclerView.OnScrollListener>, PageListFragment, TabListFragment {

    /**
     * Set in onCreate from getContext(); buttons and pages built later use it, so they are created
     * only after onCreate.
     */
    private Context context;
    /**
     * The index of each title is also the button tag, the page's index in tabPages, and the
     * selector for the click event that gets reported.
     */
    private String[] tabTitles = new String[]{"热度榜", "高分榜", "完结榜"};
    public static int baseRankType = 4;
    /**
     * Filled in initTabPages in tab order and emptied in onDestroyView; index i holds the page for
     * tab i.
     */
    private List<RankPageView> tabPages = new ArrayList<>();
    private View rootView;

    private  FrameLayout tabContainer;
    /**
     * 获取小部件
     */
    private RadioButton createTabButton(int position){
        RadioButton rb = new RadioButton(context);
        //设置布局参数和内边距等。
        RadioGroup.LayoutParams params = new
                RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(34));
        params.rightMargin = Utils.dp2px(10);
        params.gravity = Gravity.CENTER_VERTICAL;
        int padding = Utils.dp2px(20);
        rb.setLayoutParams(params);
        rb.setPadding(padding, 0, padding, 0);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(14);
        //去掉点和设置背景选择器
        rb.setBackgroundResource(R.drawable.bg_tab_rank);
        ColorStateList csl = ColorUtil.getColorStateList(R.color.color_gray_white);
        rb.setTextColor(csl);
        // Passing null removes the radio circle, leaving only the background selector and the
        // text.
        rb.setButtonDrawable(null);
        rb.setTag(position);
        rb.setId (View.generateViewId());
        return rb;
    }

    public static RankCommonFragment newInstance() {
        return new RankCommonFragment();
    }

    @Override
    public void setPageListener(Page.PageListener pageListener) {

    }

    @Override
    public boolean handleEvent(Object o) {
        return false;
    }

    @Override
    public void setOnFlingListener(RecyclerView.OnFlingListener onFlingListener) {

    }

    @Override
    public RecyclerView.OnFlingListener getOnFlingListener() {
        return null;
    }

    @Override
    public void setActive(boolean b) {

    }

    @Override
    public void setTranslationY(float y) {

    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public String getPageTag() {
        return "rank_common";
    }

    @Override
    public void setScrollListener(RecyclerView.OnScrollListener onScrollListener) {

    }

    private void initTabPages() {
        try {
            if (tabTitles.length > 0) {
                for (int i = 0; i < tabTitles.length; i++) {
                    // Rank types start at 4, so the three tabs get types 4, 5 and 6.
                    tabPages.add(new RankPageView(context, i + 4));
                }
                // Only the first page loads here; the other pages load when their tab is checked.
                tabPages.get(0).lazyLoad();
                // Clearing the container before adding keeps exactly one page view in it.
                tabContainer.removeAllViews();
                tabContainer.addView(tabPages.get(0).createView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabs(){
        try {
            RadioGroup rgp_tab = rootView.findViewById(R.id.rgp_tab);
            // Clearing the group first keeps buttons from piling up when the view is built again.
            rgp_tab.removeAllViews();
            for (int i = 0; i < tabTitles.length; i++) {
                RadioButton rb = createTabButton(i);
                rb.setText(tabTitles[i]);
                if (i == 0) {
                    // The first button is checked before the listener is attached at the end, so
                    // this check neither swaps pages nor reports an event. initTabPages adds page
                    // 0 itself.
                    rb.setChecked(true);
                }
                rgp_tab.addView(rb);
            }
            rgp_tab.setOnCheckedChangeListener (tabCheckListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            try {
                RadioButton radioBtn = radioGroup.findViewById(checkedId);
                if (radioBtn != null && radioBtn.isChecked()) {
                    // The tag from createTabButton gives the tab index. For example, checking the
                    // second button gives index 1, puts tabPages.get(1) in the container and
                    // reports the score-tab event.
                    int index = (int) radioBtn.getTag();
                    // Skips the page swap when tabPages has no page at that index, such as after
                    // onDestroyView cleared it. The event below is still reported in that case.
                    if (index < tabPages.size()) {
                        RankPageView pageView = tabPages.get(index);
                        // createView runs on every switch, before the view is read through getView
                        // for the container.
                        pageView.createView();
                        pageView.lazyLoad();
                        tabContainer.removeAllViews();
                        tabContainer.addView(pageView.getView());
                    }
                    if(index == 0){
                        AdStatsReporter.onEvent(context, "event_bookstore_rank_tab_hot_click");
                    }else if(index == 1){
                        AdStatsReporter.onEvent( context, "event_bookstore_rank_tab_score_click");
                    }else if(index == 2){
                        AdStatsReporter.onEvent(context, "event_bookstore_rank_tab_over_click");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void loadData() {
        // shouldLoad comes from the base fragment; when it returns false, dataLoaded is left
        // unchanged.
        if(!shouldLoad()){
            return;
        }
        if (tabPages.size() > 0) {
            tabPages.get(0).lazyLoad();
        }
        // Marked loaded even when no pages exist yet.
        dataLoaded = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initTabs looks up the radio group in it. Tabs are built
        // before pages, so the first page is added after its button exists.
        rootView = view;
        tabContainer= view.findViewById(com.meishu.sdk.R.id.layout);
        initTabs();
        initTabPages();
        // The base call comes last, so any loadData it triggers finds the pages already built.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the home's pager drops a far page's view: the next view builds its pages and loads them again
        tabPages.clear();
        dataLoaded = false;
    }
}
