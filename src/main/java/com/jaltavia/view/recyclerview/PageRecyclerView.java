/*
 * Shows a paging footer below the list and starts next-page loading when the user scrolls to the
 * tail. A scroll listener fires at the tail and calls loadNextPage, which asks the PageLoader for
 * the next page. The loader's callbacks (onPageInserted, onPageRemoved, onPageChanged) then move
 * the footer between its four states through setState. setState stores the state, picks the
 * footer's ViewFlipper child and turns auto-loading on or off. The visible-position helpers accept
 * only the three layout managers that setLayoutManager lets through.
 */
package com.jaltavia.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortemex.news2.R;
import com.tortemex.news2.util.ListUtils;
import com.jaltavia.form.CommenRecyclerAdapter;

import paging.PageLoader;

import support.ViewChecks;

/**
 * 支持 尾部状态视图的封装
 * <p/>
 * 分页工具类{@link PageLoader} 会根据实际加载的情况，同步该视图的状态
 * <p/>
 * 默认实现自动滚动自动检测触发加载操作
 */
public class PageRecyclerView extends UniversalRecyclerView implements PageLoader.Callback {

    /**
     * 默认自动滚动加载
     */
    private boolean autoLoadEnabled = true;
    /**
     * 尾部视图
     */
    private View footerView, loadingView, failLoadView, noDataView;
    /**
     * 视图的切换器
     */
    private ViewFlipper footerFlipper;

    /**
     * 分页工具类
     */
    private PageLoader pageLoader;

    /**
     * 已加载到最后一页时 置位 true.
     */
    private boolean loading;

    /**
     * Hint text inside noDataView, set or hidden by setLastPageTip.
     */
    private TextView tvEmptyHint;
    /**
     * Footer state, 0 to 3 as handled in setState; it starts at 3 (footer hidden), and
     * initFooterViews sets 3 again.
     */
    private int state = 3;


    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run after super returns and before this line, so tailLoadListener
        // already exists when initView registers it.
        initView(context, attrs);
    }


    private void initView(Context context, @Nullable AttributeSet attrs) {
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_AUTO);
        setHasFixedSize(true);
        initFooterViews();
        // Registered once here; tailLoadListener is the only caller of loadNextPage.
        addOnScrollListener(tailLoadListener);// 加载监听
        // No item animator, so an inserted page appears at once without item animations.
        setItemAnimator(null);
    }

    private void initFooterViews() {
        // 初始化尾部加载状态view
        footerView = View.inflate(getContext(), R.layout.page_list_load_footer, null);
        footerFlipper = footerView.findViewById(R.id.view_flipper);
        loadingView = View.inflate(getContext(), R.layout.load_item_loading, null);
        // Child indices 0, 1 and 2 must match state values 0, 1 and 2, because setState passes the
        // state straight to setDisplayedChild; the order of these addView calls sets that mapping.
        footerFlipper.addView(loadingView, 0);
        failLoadView = View.inflate(getContext(), R.layout.load_item_fail, null);
        footerFlipper.addView(failLoadView, 1);
        noDataView = View.inflate(getContext(), R.layout.load_item_fail_nodata, null);
        tvEmptyHint = noDataView.findViewById(R.id.text_hint_load_more);
        footerFlipper.addView(noDataView, 2);
        ViewChecks.checkNotNull(footerView, "mTailLoadingStateView");
        super.addFooterView(footerView);
        // The footer starts hidden with auto-loading on, until a page callback or a tail scroll
        // changes it.
        setState(3);

    }

    /**
     * Final and empty, so any trigger mode passed in is ignored and subclasses cannot change that;
     * loading is started only by tailLoadListener.
     */
    @Override
    public final void setTriggerMode(int mode) {

    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {

        // loading is true once onPageChanged saw the last page, so a further load attempt just
        // keeps the no-data footer (state 2) and requests nothing.
        if (loading) {
            setState(2);
            return;
        }
        // Without a loader the footer is hidden and auto-loading stays on (state 3).
        if (pageLoader == null) {
            setState(3);
            return;
        }

        // The loading footer is shown before the request so progress is visible right away.
        setState(0);

        // A false return means no request was started; the fail view (state 1) is shown and
        // auto-loading stays on, so the next tail reach tries again.
        if (!pageLoader.loadNext()) {
            setState(1);
        }
    }

    @Override
    public void onPageInserted(int position, int count) {
        // Any inserted page, whatever its position or count, resets the footer to the loading view
        // and turns auto-loading back on.
        setState(0);
    }

    @Override
    public void onPageRemoved(int position, int count) {
        setState(0);
    }

    @Override
    public void onPageChanged(int pagePosition, int pageIndex, Object lastError) {
        // Last page means a loader is set, pagePosition has reached pageIndex and hasMore is
        // false. Example: pagePosition 4, pageIndex 4 and no more pages give loading = true and
        // state 2; with hasMore true it is state 0.
        if (pageLoader != null && pagePosition >= pageIndex && !pageLoader.hasMore()) {
            loading = true;
        } else {
            loading = false;
        }
        if (loading) {
            setState(2);
        } else {
            setState(0);
        }
        // The last error reaches the adapter only when it is a CommenRecyclerAdapter; other
        // adapters never get it.
        if (getAdapter() instanceof CommenRecyclerAdapter) {
            CommenRecyclerAdapter commonRecyclerAdapter = (CommenRecyclerAdapter) getAdapter();
            commonRecyclerAdapter.setPageData(lastError);
        }
    }


    /**
     * 获取 第一个可见的item 的position 的值
     */
    public int getFirstVisiblePosition() {

        int first;


        // The finder is chosen by layout manager type; any other type throws
        // IllegalStateException, and so does a null manager, since instanceof is false for null.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            first = layoutManager.findFirstVisibleItemPosition();

        } else if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            first = layoutManager.findFirstVisibleItemPosition();

        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            // Staggered grids report one position per span, and the first span's entry is
            // returned. Example: spans giving [6, 5] return 6 even though 5 is smaller.
            int[] lastPositions = new int[layoutManager.getSpanCount()];
            first = layoutManager.findFirstVisibleItemPositions(lastPositions)[0];
        } else {
            throw new IllegalStateException("this layout manger could not used in this widget.");
        }
        return first;
    }

    /**
     * Returns only the loading child; getFooter and getTailLoadingStateView both return the whole
     * footer container.
     */
    public View getFootLoadStateView() {
        return loadingView;
    }


    public View getFooter() {
        return footerView;
    }

    /**
     * @see #getFirstVisiblePosition()
     */
    public int getLastVisiblePosition() {
        int last;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            last = layoutManager.findLastVisibleItemPosition();

        } else if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            last = layoutManager.findLastVisibleItemPosition();

        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int[] lastPositions = new int[spanCount];
            // The last span's entry is taken. Example: spanCount 3 and positions [10, 12, 11] give
            // 11.
            last = layoutManager.findLastVisibleItemPositions(lastPositions)[spanCount - 1];
        } else {
            throw new IllegalStateException("this layout manger could not used in this widget.");
        }

        return last;
    }

    /**
     * 获取 当前页面 的状态
     */
    public int getState() {
        return state;
    }

    public View getStateLoadWithoutDataView() {
        return noDataView;
    }

    public View getTailLoadingStateView() {
        return footerView;
    }

    /**
     * 获取 最后一个与第一个完全可见的item 的position 的差值
     */
    public int getVisibleItemCount() {
        // A difference, not a count: first 3 and last 7 give 4 although five items are fully
        // shown. When no item is fully visible, both finders return RecyclerView.NO_POSITION (-1)
        // and the result is 0.
        return getLastCompletelyVisiblePosition() - getFirstCompletelyVisiblePosition();
    }

    public void setPageLoader(PageLoader pageLoader) {
        // Can be set or replaced at any time, because loadNextPage and the tail listener read it
        // on each call; null hides the footer on the next load attempt.
        this.pageLoader = pageLoader;
    }

    public void setLastPageTip(String str) {
        // If the no-data layout has no text_hint_load_more view, tvEmptyHint is null and the call
        // does nothing. A tip that ListUtils.isEmpty reports as empty hides the hint; any other
        // text is shown.
        if (tvEmptyHint != null) {
            if(ListUtils.isEmpty(str)){
                tvEmptyHint.setVisibility(GONE);
            }else {
                tvEmptyHint.setText(str);
                tvEmptyHint.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 包装类，以限制 setLayoutManager 的 LayoutManager
     * @param layout
     */
    @Override
    public final void setLayoutManager(LayoutManager layout) {
        // Only these three types reach super. Any other manager is rejected with an exception.
        if (layout instanceof LinearLayoutManager || layout instanceof GridLayoutManager
                || layout instanceof StaggeredGridLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            // A null manager also ends here, since instanceof is false for null.
            throw new RuntimeException("Unsupported LayoutManager : " + layout);
        }
    }

    public int getFirstCompletelyVisiblePosition() {
        int first;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            first = layoutManager.findFirstCompletelyVisibleItemPosition();

        } else if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            first = layoutManager.findFirstCompletelyVisibleItemPosition();

        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[layoutManager.getSpanCount()];
            // First span's entry, picked as in getFirstVisiblePosition.
            first = layoutManager.findFirstCompletelyVisibleItemPositions(lastPositions)[0];
        } else {
            throw new IllegalStateException("this layout manger could not used in this widget.");
        }
        return first;
    }

    /**
     * 获取 最后一个完全可见的item 的position 的值
     */
    public int getLastCompletelyVisiblePosition() {

        int last;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            last = layoutManager.findLastCompletelyVisibleItemPosition();

        } else if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            last = layoutManager.findLastCompletelyVisibleItemPosition();

        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int[] lastPositions = new int[spanCount];
            // Last span's entry, picked as in getLastVisiblePosition.
            last = layoutManager.findLastCompletelyVisibleItemPositions(lastPositions)[spanCount - 1];
        } else {
            throw new IllegalStateException("this layout manger could not used in this widget.");
        }

        return last;
    }

    /**
     * 设置 尾部视图的状态. 需要在主线程调用
     */
    public void setState(@IntRange(from = 0L, to = 3L) int state) {
        this.state = state;
        // Auto-loading is off only in state 2 (no more data); any other value, even one outside 0
        // to 3, turns it back on.
        this.autoLoadEnabled = state != 2;
        // A value outside 0 to 3 matches no case: the state is stored and auto-loading enabled,
        // but the footer is left as it was.
        switch (this.state) {
            case 3:
                this.autoLoadEnabled = true;
                footerFlipper.setVisibility(GONE);
                break;
            case 2:
                this.autoLoadEnabled = false;
                // fall through
            case 0:
            case 1:
                footerFlipper.setVisibility(VISIBLE);
                // The state value doubles as the ViewFlipper child index set up in
                // initFooterViews.
                footerFlipper.setDisplayedChild(state);
                break;
        }
    }


    private AutoTailLoadScrollListener tailLoadListener = new AutoTailLoadScrollListener() {
        @Override
        public void onTailReached(View endScrollView) {// 滚动到尾部时自动加载
            // Loads only while auto-loading is on (any state but 2), a loader is set and its
            // status is not 16.
            if (autoLoadEnabled && pageLoader != null && pageLoader.getStatus() != 16)
                loadNextPage();
        }

    };

}
