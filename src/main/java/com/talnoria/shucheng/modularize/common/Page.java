/*
 * Shows one book-store page as a pull-to-refresh list of modules, fetched from the server page by
 * page. reload requests the first page; setCards converts its cards to ModuleData on a background
 * executor and then replaces the data source on the main thread. loadMore appends later pages
 * through appendCards. It is started by scrolling near the end, by checkPrefetch when the content
 * does not fill the list, or by tapping the failed footer. The loading flag, hasMore and
 * lastRefreshTime are shared by these paths: they keep one request in flight, stop paging at the
 * end, and drop late responses. createView must run before onViewCreated, which reads contentView
 * and builds the adapter the other methods use.
 */
package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.bookstore.request.BookStoreListRequest;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.PageBean;
import com.talnoria.shucheng.modularize.common.recyclerView.HeaderAndFooterWrapper;
import com.talnoria.shucheng.modularize.common.recyclerView.MyViewHolder;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.recyclerview.RecycledViewPool;
import com.qq.e.union.bd.R;
import executor.BackgroundExecutor;
import stats.AdStatsReporter;
import emptystate.EmptyStateView;
import api.ApiClient;
import pagestate.NoopStateHandler;
import pagestate.PageStateHandler;

import java.util.List;

public class Page extends BaseModuleFragment {
    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private RefreshGroup refreshGroup;
    /**
     * Page index of the last load-more request; reload resets it to 0 and each non-retry loadMore
     * increments it before sending.
     */
    private int pageNum = 0;
    private HeaderAndFooterWrapper adapterWrapper;
    /**
     * Set from the server's havemore/feed flags, or cleared on an empty or failed first load;
     * gates loadMore, the scroll trigger, prefetch and the footer's loading state.
     */
    private boolean hasMore = true;
    private View loadMoreView;
    private View loadMoreHolderView;
    /**
     * True while the footer shows the failure text; the scroll listener skips loading until a
     * retry clears it through showLoadingState.
     */
    private boolean loadMoreFailed = false;
    private TextView loadMoreText;
    private ProgressBar progressBar;
    private EmptyStateView emptyView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int retryCount;
    private String pageId;
    private String tabName;
    private ModuleDataSource dataSource;
    private BookStoreHandler bookStoreHandler;
    private PageListener listener;
    /**
     * Number of appended feed modules since the last reload; used as the start offset for
     * converting appended cards and stored in PageNumberCache for the background choice in
     * onBindViewHolder.
     */
    private int loadedCount = 0;
    /**
     * Guards against overlapping requests; set before a request is sent and cleared only once its
     * outcome is handled or its data is posted into the data source.
     */
    private boolean loading;

    private boolean resetting;
    /**
     * Elapsed-realtime stamp of the last reload, compared with each load-more request time so
     * responses sent before a refresh are ignored.
     */
    private long lastRefreshTime;
    private PageStateHandler stateHandler;
    private final boolean useSharedPool;
    private PageHost pageHost;


    public interface PageListener {
        void onPageLoadStart(Page page);

        void onPageLoadEnd(Page page);
    }

    public interface PageHost {
    }

    /**
     * The context is also used as PageHost and PageListener when it implements them;
     * setPageListener can replace the listener later. A null stateHandler becomes a
     * NoopStateHandler, so later calls on it need no null check. The book-store handler is taken
     * from MainActivity's book-store fragment presenter, only when that fragment exists.
     */
    public Page(Context context, String pageId, String tabName, PageStateHandler stateHandler, boolean pool) {
        super(context);
        if (context instanceof PageHost) {
            this.pageHost = (PageHost) context;
        }
        if (context instanceof PageListener) {
            this.listener = (PageListener) context;
        }
        this.pageId = pageId;
        this.tabName = tabName;
        this.stateHandler = stateHandler;
        if (stateHandler == null) {
            this.stateHandler = new NoopStateHandler(null);
        }
        dataSource = new ModuleDataStore();
        useSharedPool = pool;
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (activity.getBookStoreFragment() != null) {
                bookStoreHandler = (BookStoreHandler) activity.getBookStoreFragment().getPresenter();
            }
        }
    }

    /**
     * More pages exist when either flag equals 1, e.g. havemore 0 and feed 1 gives true. When
     * neither does, the "no more" footer is posted to the main thread so its views are changed
     * there.
     */
    private void updateHasMore(PageBean data) {
        int havemore = data.getHavemore();
        int feed = data.getFeed();
        hasMore = havemore == 1 || feed == 1;
        if (!hasMore) {
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showNoMoreContent();
                }
            });
        }
    }


    private void showFooter() {
        if (loadMoreView != null)
            loadMoreView.setVisibility(View.VISIBLE);
        if (loadMoreHolderView != null)
            loadMoreHolderView.setVisibility(View.VISIBLE);
    }

    /**
     * The footer stays INVISIBLE and keeps its space, while the holder view is removed from layout
     * with GONE.
     */
    private void hideFooter() {
        if (loadMoreView != null)
            loadMoreView.setVisibility(View.INVISIBLE);
        if (loadMoreHolderView != null)
            loadMoreHolderView.setVisibility(View.GONE);
    }

    private void notifyLoadStart() {
        if (listener != null) {
            listener.onPageLoadStart(this);
        }
    }

    private void notifyLoadEnd() {

        if (listener != null) {
            listener.onPageLoadEnd(this);
        }
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    public void setEventCallback(PageEvent callback) {
    }

    public void setRefreshTranslationY(float translationY) {
        if (refreshGroup != null) {
            refreshGroup.setTranslationY(translationY);
        }
    }

    @Override
    public ModuleDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void removeScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.removeOnScrollListener(listener);
    }

    /**
     * Requires onViewCreated to have set refreshGroup; finishing is skipped when no refresh is
     * running.
     */
    public void stopRefreshing() {
        if (refreshGroup.isRefreshing()) {
            refreshGroup.finishRefresh();
        }
    }

    public String getPageId() {
        return pageId;
    }


    /**
     * Exceptions from notifying are logged rather than thrown, so callers such as onDestroy and
     * the config refresh cannot crash on them.
     */
    public void notifyAdapterChanged() {
        try {
            if (adapterWrapper != null) {
                adapterWrapper.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public boolean isEmptyViewShowing() {
        return emptyView != null && emptyView.isShowing();
    }

    /**
     * Restarts the page from the first page. The full-page loading state is shown only when
     * nothing has been loaded yet, so a pull-to-refresh keeps the old list visible.
     */
    public void reload() {
        lastRefreshTime = SystemClock.elapsedRealtime();
        loadedCount = 0;
        resetting = false;
        loading = true;
        // This check has to run before pageNum is reset below, otherwise it would be true on every
        // reload.
        if (pageNum == 0 && dataSource.getSize() == 0) {
            stateHandler.showLoading();
        }
        pageNum = 0;
        retryCount = 0;
        hideFooter();
        // A pageId that is not a number falls back to page id 1 for this first request.
        int id = 1;
        try {
            id = Integer.parseInt(pageId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        new BookStoreListRequest(id, -1, -1).setCallback(new ApiClient.RequestCallback<PageBean>() {
            @Override
            public void onSuccess(final CommonResponse<PageBean> response) {
                try {
                    stopRefreshing();
                    stateHandler.hideLoading();
                    // Only code 100 with non-null data and at least one card counts as content;
                    // every other outcome, including a thrown exception, falls through to the
                    // empty state below.
                    if (response != null && response.getCode() == 100 && response.getData() != null) {
                        PageBean data = response.getData();
                        if (data != null) {
                            updateHasMore(data);
                            List<CardBean> cards = data.getCards();
                            if (cards != null && cards.size() > 0) {
                                // Card positions are numbered from 1 in server order, e.g. three
                                // cards get 1, 2 and 3.
                                for (int i = 0; i < cards.size(); i++) {
                                    CardBean cardBean = cards.get(i);
                                    cardBean.setCardPosition(i + 1);
                                }
                                setCards(cards);
                                notifyLoadEnd();
                                // On this path loading is cleared later, by the runnable that
                                // setCards posts after conversion.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                loading = false;
                hasMore = false;
                setCards(null);
                emptyView.showEmpty();
                notifyLoadEnd();
            }

            @Override
            public void onFailure(Throwable t) {
                stopRefreshing();
                stateHandler.hideLoading();
                hasMore = false;
                setCards(null);
                emptyView.showEmpty();
                notifyLoadEnd();
                loading = false;
            }
        }).onRequestStart();
    }

    /**
     * Replaces the whole list. The slow card-to-module conversion runs on the background executor,
     * and the data source is cleared and refilled only in the main-thread runnable, so the adapter
     * never sees a half-built list. Load-more is enabled on the wrapper from hasMore before the
     * data arrives.
     */
    private void setCards(final List<CardBean> cards) {
        emptyView.hideEmpty();
        notifyLoadStart();
        if (adapterWrapper != null) {
            adapterWrapper.setLoadMoreEnabled(hasMore);
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ModuleData> moduleDataList = ModuleDataFactory.getInstance().convertCards(cards, pageId, 0);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataSource.clear();
                        dataSource.addAll(moduleDataList);
                        notifyAdapterChanged();
                        // The footer shows the loading spinner only when another page can follow;
                        // otherwise updateHasMore has already posted the "no more" state.
                        if (hasMore) {
                            showLoadingState();
                        }
                        checkPrefetch();
                        loading = false;
                    }
                });
            }
        });
    }

    // Loads the next page right away when the content does not fill the list.
    private void checkPrefetch() {
        if (hasMore) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // When the last child ends above the list's bottom edge, the list has empty
                    // space below its content and nothing can be scrolled to trigger loading, so
                    // the next page is requested directly.
                    if (recyclerView != null && recyclerView.getChildCount() > 0) {
                        View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        if (view != null && view.getBottom() < recyclerView.getBottom()) {
                            Page.this.loadMore(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing while a request is running or when no page remains. A retry keeps pageNum, so
     * the failed page is requested again; a normal call moves to the next page. Pages are
     * requested 20 items at a time; a non-numeric pageId is sent as 0 here.
     */
    public void loadMore(boolean retry) {
        if (loading) {
            return;
        }
        if (!hasMore) {
            return;
        }
        final long requestTime = SystemClock.elapsedRealtime();
        loading = true;
        if (!retry) {
            pageNum++;
        }
        new BookStoreListRequest(Utils.parseIntOrDefault(pageId, 0), pageNum, 20).setCallback(new ApiClient.RequestCallback<PageBean>() {
            @Override
            public void onSuccess(CommonResponse<PageBean> response) {
                try {
                    // Responses to requests sent before the last reload are ignored.
                    if (requestTime <= lastRefreshTime) {
                        return;
                    }
                    // A missing response, a code other than 100 or no data turns the footer into
                    // the retry state.
                    if (response == null || response.getCode() != 100 || response.getData() == null) {
                        loading = false;
                        showLoadMoreFailed(loadMoreView);
                        return;
                    }
                    PageBean data = response.getData();
                    if (data != null) {
                        updateHasMore(data);
                        List<CardBean> cards = data.getCards();
                        // An empty page with more still available clears loading and requests the
                        // next page at once; an empty last page shows "no more".
                        if (cards == null || cards.size() <= 0) {
                            if (!hasMore) {
                                loading = false;
                                showNoMoreContent();
                                return;
                            } else {
                                loading = false;
                                loadMore(false);
                                return;
                            }
                        }
                        // loading stays true here until appendCards posts its data into the data
                        // source.
                        appendCards(cards, true);
                        return;
                    } else {
                        loading = false;
                        showLoadMoreFailed(loadMoreView);
                        return;
                    }


                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                loading = false;
                showLoadMoreFailed(loadMoreView);
            }

            @Override
            public void onFailure(Throwable t) {
                // A stale failure changes nothing, so it cannot put a failed footer over the
                // refreshed list.
                if (requestTime > lastRefreshTime) {
                    showLoadMoreFailed(loadMoreView);
                    loading = false;
                } else {
                }
            }
        }).onRequestStart();

        // The page-number event is reported on every call that passes the guards, retries
        // included, with the pageNum just used.
        AdStatsReporter.onEvent(contextRef.get(), "bookstore_flow_page_num", new Pair<String, Object>("page_id", pageId), new Pair<String, Object>("tab_name", tabName), new Pair<String, Object>("page_num", pageNum));

    }

    /**
     * Walks the recycled item's view tree recursively; for each RoundImageView it clears the tag
     * that holds the loaded URL and removes the image, so a reused holder starts without the old
     * picture.
     */
    private void recycleImage(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                recycleImage(child);
            }
        } else if (view instanceof RoundImageView) {
            view.setTag(R.id.loaded_url, null);
            ((RoundImageView) view).setImageResource(0);
        }
    }

    public void addModuleData(ModuleData data) {
        dataSource.add(data);
    }

    /**
     * Adds a page to the end of the list. With update true the cards are converted as appended
     * feed modules starting at loadedCount, and the new count is saved to PageNumberCache before
     * the data is posted. This happens off the main thread, so onBindViewHolder can read the
     * updated count once the items appear.
     */
    private void appendCards(final List<CardBean> cards, final boolean update) {
        adapterWrapper.setLoadMoreEnabled(hasMore);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ModuleData> moduleDataList;
                if (update) {
                    moduleDataList = ModuleDataFactory.getInstance().convertAppendedCards(cards, pageId, loadedCount);
                } else {
                    moduleDataList = ModuleDataFactory.getInstance().convertCards(cards, pageId, loadedCount);
                }
                if (update && moduleDataList != null) {
                    int size = moduleDataList.size();
                    if (size > 0) {
                        loadedCount += size;
                        PageNumberCache.setFeedModuleCount(pageId, loadedCount);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataSource.addAll(moduleDataList);
                        notifyAdapterChanged();
                        loading = false;
                    }
                });
            }
        });

    }

    /**
     * Switches the footer back to the spinner before requesting the same page again.
     */
    private void onRetryClick(View v) {
        showLoadingState();
        loadMore(true);
    }

    /**
     * The click listener is removed so that only the failed footer responds to taps.
     */
    private void showLoadingState() {
        showFooter();
        loadMoreFailed = false;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setText(com.talnoria.interestingnovel.lite.R.string.load_more);
        loadMoreView.setOnClickListener(null);
    }

    public void showNoMoreContent() {
        showFooter();
        loadMoreFailed = false;
        progressBar.setVisibility(View.GONE);
        loadMoreText.setText(com.talnoria.interestingnovel.lite.R.string.no_more_content);
        loadMoreView.setOnClickListener(null);
        adapterWrapper.notifyDataSetChanged();
    }

    /**
     * Installed on the footer only by showLoadMoreFailed and removed by the other two footer
     * states.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetryClick(v);
        }
    };

    public void showLoadMoreFailed(View loadMoreView) {
        showFooter();
        loadMoreFailed = true;
        progressBar.setVisibility(View.GONE);
        loadMoreText.setText(com.talnoria.interestingnovel.lite.R.string.load_more_fail);
        this.loadMoreView.setOnClickListener(retryClickListener);
    }

    /**
     * The data source is released first, and the adapter is then told that its data changed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dataSource.release();
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }

    }

    public void setFlingListener(RecyclerView.OnFlingListener listener) {
        recyclerView.setOnFlingListener(listener);
    }

    /**
     * RecyclerView throws if it is notified while computing a layout, so the notification is
     * skipped in that case.
     */
    @Override
    public void onConfigChangedRefresh(Configuration newConfig) {
        onConfigurationChanged(newConfig);
        if (!recyclerView.isComputingLayout()) {
            notifyAdapterChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {

        // The views are built only once; later calls return the cached layout, so the footer,
        // empty view and page-created notification are not repeated.
        if (contentLayout == null) {
            contentLayout = (FrameLayout) inflater.inflate(com.talnoria.interestingnovel.lite.R.layout.module_page_content, container, attachToRoot);
            contentView = contentLayout.findViewById(com.talnoria.interestingnovel.lite.R.id.pull_layout);
            stateHandler.attach(contextRef.get(), contentLayout);
            // The footer views are inflated with the list container as parent only for their
            // layout params; the load-more view is attached later as the adapter's footer.
            loadMoreView = inflater.inflate(com.talnoria.interestingnovel.lite.R.layout.item_load_more, (ViewGroup) contentView, false);
            loadMoreHolderView = inflater.inflate(com.talnoria.interestingnovel.lite.R.layout.item_load_more_holder, (ViewGroup) contentView, false);
            loadMoreView.setBackgroundResource(com.talnoria.interestingnovel.lite.R.drawable.load_more_selector);
            progressBar = loadMoreView.findViewById(com.talnoria.interestingnovel.lite.R.id.load_more_progress);
            loadMoreText = loadMoreView.findViewById(com.talnoria.interestingnovel.lite.R.id.load_more_text);
            // The retry action of the empty state starts a full reload.
            emptyView = new EmptyStateView(contentLayout.findViewById(R.id.layout_no_data), contentView.findViewById(R.id.recycler), new EmptyStateView.EmptyStateListener() {
                @Override
                public void onRetry() {
                    reload();
                }
            });
            hideFooter();
            if (bookStoreHandler != null) {
                bookStoreHandler.onPageCreated(pageId);
            }
        }
        return contentLayout;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // contentView comes from createView, so that method must already have run.
        recyclerView = contentView.findViewById(R.id.recycler);
        if (useSharedPool) {
            RecyclerView.RecycledViewPool recycledViewPool = RecycledViewPool.getInstance();
            recycledViewPool.setMaxRecycledViews(200000, 0);
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Item prefetch is turned off on a linear layout manager, so rows are not laid out ahead
        // of scrolling.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setItemPrefetchEnabled(false);
            ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(0);
        }
        refreshGroup = contentView.findViewById(com.talnoria.interestingnovel.lite.R.id.pull_layout);
        refreshGroup.setMode(3);
        refreshGroup.setOnHeaderViewRefreshListener(new RefreshGroup.OnHeaderViewRefreshListener() {
            @Override
            public void onStart() {
                // A pull-to-refresh starts a full reload as soon as the header begins refreshing.
                reload();
            }


            @Override
            public void onRefresh() {

            }

            @Override
            public void onPull(int distance) {
            }
        });
        // The wrapper adds the footer around a PageAdapter that reads this page's data source
        // directly.
        adapterWrapper = new HeaderAndFooterWrapper<>(new PageAdapter(this));
        recyclerView.setAdapter(adapterWrapper);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder != null && holder.itemView != null) {
                    recycleImage(holder.itemView);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls load more, and never while the footer shows a failure. The
                // count includes the footer, so with 20 modules plus the footer (21 items) loading
                // starts once the last visible position reaches 17.
                if (hasMore && !loadMoreFailed && dy > 0) {
                    //滑到底部
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int size = adapterWrapper.getItemCount();
                    final int offset = 4;
                    if (lastVisibleItemPosition >= size - offset) {
                        loadMore(false);
                    }
                }
            }
        });
        // The footer is added after the adapter is set, and change animations are turned off, so
        // notifyDataSetChanged redraws items without a cross-fade.
        adapterWrapper.addFooterView(loadMoreView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Maps the page's data source to list rows: count, view type and item all come from it, and
     * each row is a ModuleView bound to one ModuleData.
     */
    public static class PageAdapter extends RecyclerView.Adapter {

        private Page page;

        public PageAdapter(Page page) {
            this.page = page;
        }

        @Override
        public int getItemCount() {

            return page.getDataSource().getSize();
        }

        @Override
        public int getItemViewType(int position) {
            return page.getDataSource().getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ModuleData moduleData = page.getDataSource().getItem(position);
            // Feed modules that use a background get a rounded card shape chosen by feed position
            // and the cached feed count. With a count of 5, index 0 takes the first shape, index 4
            // the last shape, and indices 1 to 3 the plain white middle. A count of 1 uses the
            // single shape with 20 dp padding on both ends.
            if (moduleData.getIsFeed() && moduleData.isUseBg()) {
                int feed_module_size = PageNumberCache.getFeedModuleCount(page.getPageId());
                LogUtil.debug("moduleData.getFeedIndex:" + moduleData.getFeedIndex());
                if (feed_module_size == 1) {
                    moduleData.setBackground(com.talnoria.interestingnovel.lite.R.drawable.module_one_bg);
                    moduleData.setPaddingTop(Utils.dipToPx(20.0F));
                    moduleData.setPaddingBottom(Utils.dipToPx(20.0F));
                } else if (moduleData.getFeedIndex() == 0) {
                    moduleData.setBackground(com.talnoria.interestingnovel.lite.R.drawable.module_first_bg);
                    moduleData.setPaddingTop(Utils.dipToPx(20.0F));
                    moduleData.setPaddingBottom(Utils.dipToPx(10.0F));
                } else if (moduleData.getFeedIndex() >= feed_module_size - 1) {
                    moduleData.setBackground(com.talnoria.interestingnovel.lite.R.drawable.module_last_bg);
                    moduleData.setPaddingTop(Utils.dipToPx(10.0F));
                    moduleData.setPaddingBottom(Utils.dipToPx(20.0F));
                } else {
                    moduleData.setBackground(com.kwad.sdk.R.color.white);
                    moduleData.setPaddingTop(Utils.dipToPx(10.0F));
                    moduleData.setPaddingBottom(Utils.dipToPx(10.0F));
                }
            }

            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).module.bindData(moduleData);
            }
            // A module with this flag limits the header pull distance of the refresh layout.
            if (page.contentView instanceof RefreshGroup) {
                if (moduleData.isMaxHeaderPullDeltaEqualShelf()) {
                    ((RefreshGroup) page.contentView).setMaxHeaderPullDeltaEqualShelf();
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets a new ModuleView, which is registered as a child of this page and
            // given the page as parent; the view type does not change how it is built.
            ModuleView moduleView = new ModuleView(parent.getContext());
            page.addChildModule(moduleView);
            moduleView.setParentModule(page);
            MyViewHolder holder = new MyViewHolder(moduleView.createView(null, parent, false));
            holder.module = moduleView;
            return holder;
        }
    }


}
