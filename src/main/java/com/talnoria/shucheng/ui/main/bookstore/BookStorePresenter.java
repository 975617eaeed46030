/*
 * Holds the book store's tab list, per-tab load states and colors, and the page fragments
 * registered by pager position, and answers the fragment's calls. loadTabs reads the tabs from
 * AdSwitch, and init starts the tab helper and fetches the search hint. Page events reach
 * onPageSelected through the wrapper from getPageChangeListener, which marks which registered
 * fragment is selected and reports stats. Page load callbacks update the page's TabLoadState and
 * push the page to the fragment at the current position. For "float_read", handleAction loads the
 * last-read book on a background executor, shows it through the view and then advances
 * EventDispatcher.
 */
package com.talnoria.shucheng.ui.main.bookstore;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.SearchHotBean;
import com.talnoria.netprotocol.TabBean;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.zone.SearchActivity;
import com.talnoria.shucheng.modularize.common.Page;
import com.talnoria.shucheng.modularize.common.TabLoadState;
import com.talnoria.shucheng.modularize.common.BookStoreHandler;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.view.linearlayout.TabContainer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import executor.BackgroundExecutor;
import stats.AdStatsReporter;
import event.EventDispatcher;
import request.SearchHotRequest;
import mvp.MvpView;
import api.ApiClient;
import prefs.DateStore;
import model.BookInfo;
import model.LastReadInfo;
import data.BookRepository;
import data.ReadRecordManager;
import tab.PageListFragment;
import tab.TabListFragment;
import contract.BookStoreContract;
import contract.BookStoreView;
import contract.RefreshableFragment;
import config.AdSwitch;

public class BookStorePresenter extends AbstractPresenter<MvpView> implements BookStoreContract, Page.PageListener, BookStoreHandler, View.OnTouchListener, ViewPager.OnPageChangeListener {
    private final BookStoreView<BookStoreContract> view;
    private final Runnable refreshRunnable = new RefreshRunnable(this);
    private final PageSelectHandler pageSelectHandler = new PageSelectHandler(this);
    private final TabHelper tabHelper;
    private final int tabBarColor = Color.parseColor("#282832");

    /**
     * Keyed by pager position, filled by putFragment; updateTabVisibility assumes keys run 0 to
     * size-1.
     */
    private final SparseArray<Fragment> pageFragments = new SparseArray<>();
    /**
     * Last color stored per tab id by onTabColorChanged.
     */
    private final Map<String, Integer> tabColors = new HashMap<>();
    private final Map<String, Boolean> tabLoadedFlags = new HashMap<>();
    /**
     * Load state per page id, created on first use by tabStateOf.
     */
    private final Map<String, TabLoadState> tabStates = new HashMap<>();
    private List<TabBean> tabs;
    private String searchHint;
    private float touchY;
    /**
     * Written by the fragment when the float shows or hides; read by its isFloatShowing.
     */
    public boolean floatShowing = false;

    private Runnable hideFloatRunnable = new Runnable() {
        @Override
        public void run() {
            view.refreshTabs();
        }
    };

    public BookStorePresenter(BookStoreView<BookStoreContract> view) {
        super(view);
        this.view = view;
        tabHelper = new TabHelper(this);
    }

    @Override
    public void handleAction(String action) {
        // Only "float_read" is handled; any other action, including the empty one, does nothing.
        if (TextUtils.equals(action, "float_read")) {
            // When the float was already dismissed today or the duration is not positive, nothing
            // loads and the dispatcher still advances.
            if (!isToday() && AdSwitch.getFloatReadDuration() > 0) {
                Single.create(new SingleOnSubscribe<Pair<BookInfo, String>>() {
                            @Override
                            public void subscribe(@NonNull SingleEmitter<Pair<BookInfo, String>> emitter) {
                                try {
                                    LastReadInfo lastReadInfo = ReadRecordManager.getLastRead();
                                    if (lastReadInfo != null && !TextUtils.isEmpty(lastReadInfo.getBookId()) && !TextUtils.isEmpty(lastReadInfo.getChapterName())) {
                                        BookInfo bookInfo = BookRepository.findBook(lastReadInfo.getBookId());
                                        if (bookInfo == null) {
                                            bookInfo = BookRepository.loadBook(lastReadInfo.getBookId());
                                        }

                                        if (bookInfo != null) {
                                            emitter.onSuccess(new Pair<>(bookInfo, lastReadInfo.getChapterName()));
                                        } else {
                                            // Every failure ends in the error consumer, which also
                                            // advances the dispatcher.
                                            emitter.onError(null);
                                        }
                                    } else {
                                        emitter.onError(null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(null);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Pair<BookInfo, String>>() {
                            @Override
                            public void accept(@NonNull Pair<BookInfo, String> pair) {
                                if (view != null) {
                                    view.showFloatRead(pair);
                                }
                                EventDispatcher.dispatchNext();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                EventDispatcher.dispatchNext();
                            }
                        });
            } else {
                EventDispatcher.dispatchNext();
            }
        }
    }

    @Override
    public void selectTabByPageId(String pageId, boolean scroll) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        // Selects the first tab whose page id matches; with no match nothing changes.
        for (int i = 0, size = tabs.size(); i < size; i++) {
            if (tabs.get(i).getPageId().equals(pageId)) {
                selectTab(i, scroll);
                return;
            }
        }
    }

    @Override
    public void loadTabs() {
        // Replaces the list on each call; the fragment calls this from setupHeader and again from
        // setupContent.
        tabs = AdSwitch.getBookStoreTabs();
    }

    @Override
    public void onPageLoadStart(Page page) {
        // Pending is recorded before any other check, so the state is kept even when no fragment
        // is updated.
        tabStateOf(page.getPageId()).setPending(true);
        if (isPageLocked(view.getCurrentItem())) {
            return;
        }

        // The page goes to the fragment at the current pager position, which needs a
        // PageListFragment there.
        PageListFragment fragment = (PageListFragment) getFragmentAt(view.getCurrentItem());
        if (fragment == null) {
            return;
        }

        fragment.updatePage(page);
    }

    private void onTabIdSelected(String tabId) {
    }

    /**
     * Always false here, so the checks that call it never skip.
     */
    private boolean isPageLocked(int pageIndex) {
        return false;
    }

    private void selectTab(int position, boolean smoothScroll) {
        view.setCurrentItem(position, smoothScroll);
    }

    private void notifyPageShown(int pos) {
        if (isPageLocked(pos)) {
            return;
        }

        PageListFragment fragment = (PageListFragment) getFragmentAt(pos);
        if (fragment == null) {
            return;
        }

        fragment.onSelected();
    }

    private void updateTabVisibility(int position) {
        for (int i = 0; i < pageFragments.size(); i++) {
            // get(i) reads by key, so a position with no registered fragment gives null and is
            // skipped.
            TabListFragment fragment = (TabListFragment) pageFragments.get(i);
            if (fragment == null) {
                continue;
            }

            if (position == i) {
                fragment.setTabSelected(true);
                onTabIdSelected(fragment.getPageId());
            } else {
                fragment.setTabSelected(false);
            }
        }
    }

    /**
     * True when today's date, formatted by Utils.dateFormat, equals the stored last show date; any
     * exception gives false.
     */
    public static boolean isToday() {
        try {
            if (TextUtils.equals(Utils.dateFormat.format(new Date()), DateStore.getLastShowDate())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The load state recorded for a tab's page, made on its first load.
     */
    private TabLoadState tabStateOf(String pageId) {
        TabLoadState state = tabStates.get(pageId);
        if (state == null) {
            state = new TabLoadState();
            tabStates.put(pageId, state);
        }
        return state;
    }

    private boolean isCurrentTabLoaded() {
        // Needs a fragment at the current position; onTabColorChanged only calls this after
        // checking one exists.
        TabListFragment fragment = (TabListFragment) getFragmentAt(view.getCurrentItem());
        TabLoadState state = tabStates.get(fragment.getPageId());
        // Loaded means a load has ended (ready) and no new one has started (not pending).
        return state != null && state.isReady() && !state.isPending();
    }

    public void checkTabFragment(Integer pos) {
        if (!(view.findPageFragment(view.getCurrentItem()) instanceof RefreshableFragment)) {
            return;
        }
    }

    @Override
    public void updateTabByPageId(String id) {
        // Only the first tab with a matching id is updated.
        for (int i = 0; i < getTabs().size(); i++) {
            if (TextUtils.equals(id, getTabs().get(i).getPageId())) {
                tabHelper.updateTab(i);
                break;
            }
        }
    }

    @Override
    public void onTabColorChanged(String tabId, int color) {
        // A color of -1 is ignored once the tab has a color: storing red then sending -1 keeps
        // red; a first -1 is stored.
        if (tabColors.get(tabId) != null && color == -1) {
            return;
        }

        int pageIndex = view.getCurrentItem();
        if (tabLoadedFlags.get(tabId) != null) {
            tabHelper.invalidateTab(pageIndex);
        }

        tabColors.put(tabId, color);
        TabListFragment tabFragment = (TabListFragment) getFragmentAt(pageIndex);
        // The top bar changes only when the current page is this tab and its content has finished
        // loading.
        if (tabFragment != null && TextUtils.equals(tabFragment.getPageId(), tabId)) {
            if (isCurrentTabLoaded()) {
                view.setTopBackgroundColor(color);
            }
        }
    }

    void refreshTabStrip() {
        view.refreshTabs();
    }

    public void refreshTabAt(int pageIndex) {
        // Passes the view's page type, 4 from the fragment.
        tabHelper.refreshTab(pageIndex, view.getPageType());
    }

    public void onScrolled(int totalY) {
        view.onScrolled(totalY);
    }

    @Override
    public void init() {
        // The tab helper starts before the search hint request is sent.
        tabHelper.start();
        loadSearchHint();
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public RecyclerView.OnFlingListener getOnFlingListener() {
        return null;
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public void onPageLoadEnd(Page page) {
        // Marks the page ready and no longer pending, which isCurrentTabLoaded requires.
        TabLoadState state = tabStateOf(page.getPageId());
        state.setReady(true);
        state.setPending(false);
        if (isPageLocked(view.getCurrentItem())) {
            return;
        }

        PageListFragment fragment = (PageListFragment) getFragmentAt(view.getCurrentItem());
        if (fragment == null) {
            return;
        }

        fragment.updatePage(page);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Order: the handler is told first, then each fragment's selected flag, then the shown
        // page is notified, then stats.
        pageSelectHandler.onSelected(position);
        updateTabVisibility(position);
        notifyPageShown(position);

        try {
            List<TabBean> list = getTabs();
            if (list != null && list.size() > 0) {
                // Reports the selected position's page id; a position past the list's end throws
                // and is logged below.
                AdStatsReporter.trackPageEvent(ApplicationInit.appContext, "bookstore_ft_tab_page", new Pair<>("page_id", list.get(position).getPageId()));
            }

            // Also reports the current pager item's page id under the "menu" key.
            String pageId = tabs.get(view.getCurrentItem()).getPageId();
            AdStatsReporter.trackKeyValue(ApplicationInit.appContext, "menu", pageId);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event's Y is recorded; returning false lets the touch continue to the
        // view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchY = event.getY();
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always false, so the fragment passes every event on to super.
        return false;
    }

    /**
     * When the parent is a HomeFragment, moves its pager and tab container to index 1 unless the
     * pager is already there; any other parent is left alone.
     */
    public void switchToHomeTab() {
        HomeFragment fragment;
        Fragment parent = view.getParentFragment();
        if (parent instanceof HomeFragment) {
            fragment = (HomeFragment) parent;
            ViewPager pager = fragment.getViewPager();
            if (pager == null) {
                return;
            }

            if (pager.getCurrentItem() == 1) {
                return;
            }

            pager.setCurrentItem(1);
            TabContainer tabContainer = fragment.getTabContainer();
            if (tabContainer != null) {
                tabContainer.setSelectedTab(1);
            }
        }
    }

    private void loadSearchHint() {
        SearchHotRequest request = new SearchHotRequest();
        request.setCallback(new ApiClient.RequestCallback<SearchHotBean>() {
            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onSuccess(CommonResponse<SearchHotBean> resp) {
                try {
                    // Only code 100 with data counts as success; failures are ignored and the hint
                    // stays null, which openSearch then passes on.
                    if (resp != null && resp.getCode() == 100 && resp.getData() != null) {
                        searchHint = resp.getData().getSearchWord();
                        view.setSearchHint(searchHint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    public Fragment getFragmentAt(int i) {
        // Null when no fragment is registered at that position.
        return pageFragments.get(i);
    }

    @Override
    public List<TabBean> getTabs() {
        return tabs;
    }

    @Override
    public void openSearch() {
        SearchActivity.startSearch(view.getHostActivity(), null, searchHint, 2);
    }

    @Override
    public void putFragment(int index, Fragment fragment) {
        pageFragments.put(index, fragment);
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        // Each call wraps this presenter in a new listener.
        return new SmartOnPageChangeListenerWrapper(this);
    }
}
