/*
 * Shows one ranking list, chosen by rankType, in a RecyclerView and loads it in pages of pageSize
 * items. createView inflates and wires the views once, and lazyLoad then starts the first load.
 * The scroll listener asks for the next page, and the retry footer does the same after a failure.
 * Each request goes through loadData, whose callback fills the adapter and picks the footer or
 * empty state to show. The fields page, hasMore and loadFailed are shared between the callback and
 * the scroll listener, and they decide when another page may be requested.
 */
package rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.RankCommonBean;
import com.talnoria.netprotocol.TitleItemBean;
import com.talnoria.shucheng.ui.rank.RankCommonFragment;
import com.talnoria.shucheng.ui.rank.adapter.RankCategoryRecycleAdapter;
import com.talnoria.shucheng.ui.rank.adapter.RankDataRecycleAdapter;

import emptystate.EmptyStateView;

import java.util.List;

import network.ApiClient;

import ui.RefreshableFragment;

import request.RankListRequest;

public class RankPageView implements RankCategoryRecycleAdapter.OnSortClickListener,
    RefreshableFragment<RecyclerView.OnScrollListener> {

    private int rankType;
    private RecyclerView recyclerView;
    private Context context;
    private View rootView;
    private FrameLayout noDataLayout;
    private EmptyStateView emptyStateView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private View footerView;
    /**
     * Set true only when the last response held a full page; it is cleared just before a load-more
     * request so that scrolling cannot request the same page twice.
     */
    private boolean hasMore;
    private RankDataRecycleAdapter adapter;
    /**
     * The 1-based page number sent with the request; a load-more raises it first, and
     * showLoadFailed lowers it again.
     */
    private int page = 1;
    private int pageSize = 50;
    /**
     * While true, scrolling never triggers a load; only the retry footer, through
     * showLoadingFooter, clears it.
     */
    private boolean loadFailed;
    /**
     * Makes lazyLoad start the first load only once.
     */
    boolean initialized = false;

    public RankPageView(Context context, int rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    public void onSortClick(TitleItemBean titleItemBean, int position) {

    }

    private void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // Once a load has failed, loading resumes only by tapping the footer, not by
                    // scrolling.
                    if (!hasMore || loadFailed) {
                        return;
                    }
                    // Upward or zero scrolls never trigger paging.
                    if (dy <= 0) {
                        return;
                    }

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    List<RankCommonBean> list = adapter.getItems();
                    // list.size() / pageSize is integer division, so ceil changes nothing and this
                    // counts only whole pages: 120 items give 2 and a total of 100, which blocks
                    // loading, while 100 items give 2 and a total of 100, which allows it.
                    int page = (int) Math.ceil(list.size() / pageSize);
                    int total = page * pageSize;
                    // Near the end of a list made of full pages: request the next page
                    if (lastVisible >= adapter.getItemCount() - 3 && total == list.size() && list.size() != 0) {
                        // Cleared before the request so later scroll events skip it; the callback
                        // sets it back to true only if the new page is full.
                        hasMore = false;
                        loadData(true);
                        showFooter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used only by the retry footer; it removes the click listener so that repeated taps do not
     * start another request while one is already running.
     */
    private void showLoadingFooter() {
        try {
            showFooter();
            loadFailed = false;
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.load_more);
            footerView.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays a no-op before initFooter has created the footer.
     */
    private void showNoMoreFooter() {
        try {
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerText.setText(R.string.no_more_content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the spinner up in rootView on every call; before createView the lookup throws, and the
     * catch ignores it.
     */
    public void showLoadingProgress() {
        try {
            View progress = rootView.findViewById(com.meishu.sdk.R.id.loading_progress);
            progress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.OnFlingListener getFlingListener() {
        return null;
    }

    /**
     * Inflates and wires everything only on the first call and returns the cached view after that.
     * The adapter must exist before initFooter adds the footer to it and before the scroll
     * listener reads its items.
     */
    public View createView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_rankpage_content, null);
            recyclerView = rootView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new RankDataRecycleAdapter(context);
            // Only the base rank type shows the hot marker.
            adapter.setShowHot(rankType == RankCommonFragment.baseRankType);
            noDataLayout = rootView.findViewById(com.qq.e.union.bd.R.id.layout_no_data);
            noDataLayout.setBackgroundColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
            emptyStateView = new EmptyStateView(noDataLayout, recyclerView, new EmptyStateView.EmptyStateListener() {
                @Override
                public void onRetry() {
                    // A retry from the empty state reloads from page 1.
                    loadData(false);
                }
            });
            initFooter();
            // The footer stays hidden until a load-more or end-of-list state needs it.
            hideFooter();
            recyclerView.setAdapter(adapter);
            attachScrollListener();
        }
        return rootView;
    }

    /**
     * Pass false to reload from page 1 with the full-screen spinner, or true to append the next
     * page. Only code 100 with non-null data counts as a successful response.
     */
    public void loadData(final boolean loadMore) {
        if (emptyStateView != null) {
            emptyStateView.hide();
        }
        if (loadMore) {
            // Raised before the request; if it fails, showLoadFailed lowers it so that a retry
            // asks for the same page.
            page++;
        } else {
            page = 1;
            hideFooter();
            showLoadingProgress();
        }
        new RankListRequest(rankType, page, pageSize).setCallback(new ApiClient.RequestCallback<List<RankCommonBean>>() {
            @Override
            public void onResponse(CommonResponse<List<RankCommonBean>> response) {
                if (!loadMore) {
                    hideLoadingProgress();
                }
                // A failed first load replaces the list with the empty state, while a failed
                // load-more keeps the list and shows the retry footer.
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    if (!loadMore) {
                        showEmptyState();
                        return;
                    } else {
                        showLoadFailed();
                        return;
                    }
                }
                List<RankCommonBean> list = response.getData();
                // An empty page during load-more means the end of the list, while an empty first
                // page shows the empty state.
                if (Utils.listSizeOrZero(list) <= 0) {
                    if (loadMore) {
                        hasMore = false;
                        showNoMoreFooter();
                        return;
                    } else {
                        showEmptyState();
                        return;
                    }
                }
                try {
                    if (!loadMore) {
                        if (adapter != null) {
                            // Reset to the top so a reload starts at the first row rather than at
                            // the old scroll position.
                            adapter.setData(list);
                            if (recyclerView != null) {
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                            }
                        }
                    } else {
                        if (adapter != null) {
                            adapter.addItems(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideFooter();
                // With pageSize 50, a reply of 50 items allows another page, while a reply of 37
                // ends paging and shows the "no more" footer.
                if (Utils.listSizeOrZero(list) == pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                    showNoMoreFooter();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Thrown errors take the same paths as a failed response code.
                if (!loadMore) {
                    hideLoadingProgress();
                    showEmptyState();
                } else {
                    showLoadFailed();
                }
            }
        }).sendRequest();
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {

    }

    @Override
    public void setTranslationY(float translationY) {

    }

    /**
     * INVISIBLE hides the spinner but keeps its space in the layout; like showLoadingProgress, it
     * ignores failures before createView.
     */
    public void hideLoadingProgress() {
        try {
            View progress = rootView.findViewById(com.meishu.sdk.R.id.loading_progress);
            progress.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the adapter to exist, so it can only run after createView has built it. The footer is
     * 50dp tall and spans the full width.
     */
    public void initFooter() {
        footerView = LayoutInflater.from(context).inflate(R.layout.item_load_more, null);
        footerProgress = footerView.findViewById(R.id.load_more_progress);
        footerText = footerView.findViewById(R.id.load_more_text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPxWithContext(context, 50.0F));
        footerView.setLayoutParams(params);
        adapter.addFooterView(footerView);
    }

    /**
     * Does nothing until createView has built rootView and leaves initialized false, so a later
     * call can still start the first load.
     */
    public void lazyLoad() {
        try {
            if (initialized == false && rootView != null) {
                //加载数据
                loadData(false);
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the page increment and sets loadFailed to stop loads from scrolling. It also makes
     * the footer clickable so that a tap retries the same page.
     */
    public void showLoadFailed() {
        try {
            showFooter();
            page--;
            loadFailed = true;
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.load_more_fail);
            footerView.setOnClickListener(retryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the loading footer and then asks again for the page that failed.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingFooter();
            loadData(true);
        }
    };

    /**
     * Clears the list and then shows the empty message or the no-network message, depending on
     * connectivity; it does nothing before createView.
     */
    public void showEmptyState() {
        if (adapter != null && emptyStateView != null) {
            adapter.setData(null);
            if (AppConstants.isNetworkAvailable(context)) {
                emptyStateView.showEmpty();
            } else {
                emptyStateView.showNoNetwork();
            }
        }
    }

    @Override
    public void setFlingListener(RecyclerView.OnFlingListener onFlingListener) {

    }
}
