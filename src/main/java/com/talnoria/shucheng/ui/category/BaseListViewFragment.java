/*
 * Backs a paged list screen: onViewCreated builds a RecyclerView around a header/footer wrapper,
 * adds a load-more footer, and attaches a scroll listener that asks for the next page near the end
 * of the list. Subclasses supply the item view type, the item binding and the page URL, and may
 * swap the layout manager. Pull-to-refresh, the empty-state reload and the footer retry all end in
 * loadPage, which numbers the next page from how many items are already held. The footer shows a
 * hint that follows loadMoreState (waiting, done or failed), and canLoadMore blocks a second
 * scroll-triggered load.
 */
package com.talnoria.shucheng.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.recyclerView.HeaderAndFooterWrapper;
import com.talnoria.shucheng.ui.common.RecyclerAdapter;
import com.talnoria.shucheng.ui.main.LazyBaseFragment;

import emptystate.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewFragment<T> extends LazyBaseFragment {


    /**
     * 加载更多状态-等待加载状态
     */
    private static final int LOADMORE_NONE = 0;

    /**
     * 加载更多状态-加载完毕状态
     */
    private static final int LOADMORE_DONE = 1;

    /**
     * 加载更多状态-加载失败状态
     */
    private static final int LOADMORE_FAIL = 2;
    //分页加载
    protected View rootView;
    protected RecyclerView recyclerView;
    protected Context context;

    private RefreshGroup refreshGroup;
    private EmptyStateView noDataHelper;

    private View loadMoreView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;

    //加载更多时是否可以滚动加载，避免快速滚动时的重复加载
    private boolean canLoadMore;
    private String nextPageUrl;
    private int pageSize = 20;

    private List<T> items = new ArrayList<>();

    private HeaderAndFooterWrapper adapterWrapper;
    private int loadMoreState = LOADMORE_NONE;

    //当前已加载的页数（整数除法）
    private int getPageCount() {
        // The division is between ints, so it truncates before ceil runs: 45 items at pageSize 20
        // gives 45/20 = 2, so 2 pages.
        return (int) Math.ceil(items.size() / pageSize);
    }


    private void hideLoadMore() {
        // The footer is inflated only after initViews, so this check lets the method run before
        // the footer exists.
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
            loadMoreProgress.setVisibility(View.GONE);
        }
    }

    private void addLoadMoreListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can load more. The cast here means
                // createLayoutManager must return a LinearLayoutManager or a subclass such as
                // GridLayoutManager.
                if (canLoadMore && dy > 0) {

                    //向下滚动
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = llm.findLastVisibleItemPosition();


                    // Loads only if the last visible position is within the last 3 wrapper
                    // positions, which include the footer, and the last page was full. With 40
                    // items, 2*20 == 40 and it loads; with 45 items, 2*20 != 45 and it stops. The
                    // size check stops 0*20 == 0 from firing on an empty list.
                    if (lastVisibleItem >= adapterWrapper.getItemCount() - 3 && getPageCount() * pageSize == items.size() && items.size() != 0) {
                        loadNextPage();
                    }

                }
            }
        });
    }


    private void initLoadMoreFooter() {
        // Inflated without a parent, so the view gets no layout params of its own; the next lines
        // set full width and a 50dp height.
        loadMoreView = activity.getLayoutInflater().inflate(R.layout.item_load_more, null);
        loadMoreProgress = loadMoreView.findViewById(R.id.load_more_progress);
        loadMoreText = loadMoreView.findViewById(R.id.load_more_text);
        loadMoreProgress.setVisibility(View.GONE);
        // Must come after loadMoreText is found, since updateLoadMoreState writes to it.
        updateLoadMoreState();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 50));
        loadMoreView.setLayoutParams(lp);
        adapterWrapper.addFooterView(loadMoreView);


    }

    private void initViews() {
        // Created first because the span lookup below and the footer setup both read
        // adapterWrapper.
        adapterWrapper = new HeaderAndFooterWrapper<>(new DataAdapter(items));

        recyclerView = rootView.findViewById(R.id.recycler);
        final RecyclerView.LayoutManager layoutManager = createLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows span every column, and items take one: on a 3-column
                    // grid the footer gets span 3.
                    if (adapterWrapper != null) {
                        // 头部和尾部占满一行
                        return (adapterWrapper.isHeaderViewPos(position)
                                || adapterWrapper.isFooterViewPos(position))
                                ? ((GridLayoutManager) layoutManager).getSpanCount()
                                : 1;
                    }
                    return 1;
                }
            });
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterWrapper);
        refreshGroup = rootView.findViewById(R.id.pull_layout);
        refreshGroup.setMode(0);
        refreshGroup.setOnHeaderViewRefreshListener(new RefreshGroup.OnHeaderViewRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
            @Override
            public void onPull(int offset) {

            }
        });


        noDataHelper = new EmptyStateView(
                rootView.findViewById(R.id.layout_no_data), recyclerView,
                new EmptyStateView.EmptyStateListener() {

                    @Override
                    public void onReload() {
                        // The empty-state reload goes through loadPage, like a first load.
                        loadPage();
                    }

                });
    }

    //根据加载更多状态刷新底部提示
    private void updateLoadMoreState() {
        switch (loadMoreState) {
            case LOADMORE_NONE:
                loadMoreText.setVisibility(View.INVISIBLE);
                break;
            case LOADMORE_DONE:
                // A "no more content" hint would be misleading on an empty list, so the text is
                // hidden instead.
                if (items.size() == 0) {
                    loadMoreText.setVisibility(View.INVISIBLE);
                } else {
                    showNoMoreContent();
                }

                break;
            case LOADMORE_FAIL:
                showLoadMoreFailed();
                break;
        }
    }

    private void showLoadingMore() {
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.load_more);
        // Removes any retry click left from a failed load, so tapping the footer while loading
        // does nothing.
        loadMoreView.setOnClickListener(null);
    }

    private void showNoMoreContent() {
        if (loadMoreView != null) {
            loadMoreState = LOADMORE_DONE;
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreProgress.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.no_more_content);
        }
    }


    @Override
    protected void onLazyLoad() {
        // Loads only while the list is empty, so coming back to a fragment that already has items
        // does not fetch again.
        if (isLazyLoadReady() && items.size() == 0) {
            loadPage();
            dataLoaded = true;
        }

    }

    //取数据类型
    protected abstract int getItemViewType(int position);

    //绑定数据

    protected abstract void bindItem(RecyclerAdapter.ViewHolder<T> holder, T item, int position);


    //创建布局管理器
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Override this for a grid; the scroll listener needs a LinearLayoutManager or one of its
        // subclasses.
        return new LinearLayoutManager(activity);
    }


    //创建url
    protected abstract String buildPageUrl(int pageNum, int pageSize);

    //显示加载状态并生成下一页url
    protected void loadPage() {
        onStartLoad();

        if (items.size() == 0) {
            hideLoadMore();
        } else {
            showLoadingMore();
        }

        // Page numbers start at 1: with 40 items held, getPageCount() is 2 and page 3 is
        // requested; after refresh() clears the items, page 1 is requested.
        nextPageUrl = buildPageUrl(getPageCount() + 1, pageSize);

    }


    /**
     * 加载下一页
     */
    public void loadNextPage() {
        //保证不会重复加载
        if (canLoadMore) {
            // Cleared before loading, so scroll callbacks that arrive while this flag is false
            // skip loading.
            canLoadMore = false;
            loadPage();
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Returns early until onViewCreated has built the adapter.
        if (adapterWrapper == null)
            return;
        items.clear();
        adapterWrapper.reset();
        adapterWrapper.notifyDataSetChanged();
        // items is empty here, so loadPage hides the footer and requests page 1.
        loadPage();
    }

    //显示读取更多失败提示
    public void showLoadMoreFailed() {
        loadMoreState = LOADMORE_FAIL;
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.load_more_fail);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry calls loadPage directly, so it does not depend on canLoadMore.
                loadPage();
            }
        });
    }

    //定义item的view
    private class ItemViewHolder extends RecyclerAdapter.ViewHolder<T> {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }



        @Override
        protected void bindData(T item, int position) {
            // Binding is handed to the subclass through bindItem.
            bindItem(this, item, position);
        }
    }
    //定义item

    private class DataAdapter extends RecyclerAdapter<T> {

        public DataAdapter(List<T> items) {
            super(items);
        }

        @Override
        protected int getItemType(int position, T item) {
            // Only the position is passed on, not the item.
            return getItemViewType(position);
        }

        @Override
        protected RecyclerAdapter.ViewHolder<T> createItemViewHolder(View root, int viewType) {
            return new ItemViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_base_category_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Order matters: initViews creates the adapter and RecyclerView, the footer is then added
        // to that adapter, and the listener reads both.
        initViews();
        initLoadMoreFooter();
        addLoadMoreListener();
    }
}
