/*
 * Shows the book store page: a row of tabs over a view pager, a search box in a collapsing header,
 * and a timed bottom float offering to resume the last-read book. onCreateView makes a new
 * presenter, onViewCreated loads the header background and configures the tab strip, and lazyLoad,
 * when canLazyLoad() allows it, loads the tabs, starts the presenter, binds listeners and installs
 * the pager adapter. onResume hands the pending action to the presenter, which may call back into
 * showFloatRead. The tab list and the floatShowing flag live in the presenter, and this fragment
 * reads and writes that flag through a cast to BookStorePresenter.
 */
package com.talnoria.shucheng.ui.main.bookstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.glide.ImageLoader;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.TabBean;
import com.talnoria.wx.pagerlib.PagerSlidingTabStrip;
import com.talnoria.wx.pagerlib.app.FragmentPagerAdapterCompat;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import popup.PopupManager;
import stats.AdStatsReporter;
import event.EventDispatcher;
import booktype.BookType;
import callback.Callback2;
import model.BookInfo;
import data.BookRepository;
import prefs.DateStore;
import contract.BookStoreContract;
import contract.BookStoreView;
import config.AdSwitch;

public class BookStoreFragment extends LazyBaseFragment implements View.OnClickListener, BookStoreView<BookStoreContract>, AppBarLayout.OnOffsetChangedListener {
    private View rootView;
    private BookStoreContract presenter;
    private String pendingAction = "";
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private View topContainer;
    private View searchView;
    private ImageView headerBg;
    /**
     * Advances EventDispatcher only when called with true; it is the completion callback of the
     * float's fade-out, and is called directly when the float cannot be shown.
     */
    Callback2<Boolean> hideFloatCallback = new Callback2<Boolean>() {
        @Override
        public void call(Boolean finished) {
            if (finished)
                EventDispatcher.dispatchNext();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a listener whose callbacks all do nothing; page selection logic goes through the
     * presenter's listener, which setupPager gives to the tab strip.
     */
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @SuppressLint("InflateParams")
    private View createTabView(String title) {
        // Inflated with no parent so the tab strip can attach it itself; the normal and selected
        // labels get the same title, and only the selected one is set to weight 900.
        View root = LayoutInflater.from(getBaseActivity()).inflate(R.layout.store_psts_tab, null, false);
        TextView normal = root.findViewById(R.id.normal_psts_tab);
        if (normal != null) {
            normal.setText(title);
        }

        TextView selected = root.findViewById(R.id.select_psts_tab);
        if (selected != null) {
            selected.setText(title);
        }
        Utils.setFontWeight(selected, 900);

        return root;
    }

    private View createTabViewForBean(TabBean item) {
        // A null tab bean gives a null tab view to the strip's provider.
        if (item == null) {
            return null;
        }
        return createTabView(item.getTitle());
    }

    /**
     * Tabs are loaded before presenter.init() and before the pager is set up, so the strip's
     * provider sees a list when it counts tabs; with no view yet, listeners and pager are skipped.
     */
    private void setupContent() {
        loadTabs();
        presenter.init();
        setupListeners(getView());
        setupPager(getView());
    }

    private void bindHeaderListeners(View root) {
        // The search box is both the click target for opening search and the view whose alpha
        // onOffsetChanged fades.
        searchView = root.findViewById(R.id.search);
        searchView.setOnClickListener(this);

        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void loadTabs() {
        presenter.loadTabs();
    }

    private void setupHeader(View root) {
        // Tabs are loaded here too, so getTabCount has a list when the strip is configured, before
        // lazyLoad runs.
        loadTabs();
        tabStrip = root.findViewById(R.id.nv_tabs_bookstore);
        setupTabStrip();

        topContainer = root.findViewById(R.id.top_container);
        // Posted so it runs after the view is laid out; the bar height becomes the status bar
        // height plus 49dp, e.g. a 72px status bar plus 147px for 49dp at density 3 gives 219px.
        topContainer.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires top_container to be a direct child of an AppBarLayout; any
                // other parent throws ClassCastException here.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) topContainer.getLayoutParams();
                params.height = Utils.getStatusBarHeight(topContainer.getContext());
                params.height += Utils.dipToPx(49.0F);
                topContainer.setLayoutParams(params);
            }
        });
    }

    private void setupListeners(View root) {
        if (root == null) {
            return;
        }

        bindHeaderListeners(root);
    }

    private void loadHeaderBackground() {
        // Uses rootView, so it must run after onCreateView has inflated it.
        headerBg = rootView.findViewById(R.id.bookstore_head_bg);
        ImageLoader.getInstance().loadResource(getContext(), headerBg, R.drawable.bg_common_gradient);
    }

    private void setupPager(View root) {
        if (root == null) {
            return;
        }

        viewPager = root.findViewById(R.id.nv_pager_bookstore);
        // ViewPager keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        tabStrip = root.findViewById(R.id.nv_tabs_bookstore);
        // The strip forwards pager page events to the presenter's wrapper listener, so the
        // presenter's onPageSelected sees tab changes.
        tabStrip.setOnPageChangeListener(presenter.getPageChangeListener());
        setupTabStrip();
    }

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    private void setupTabStrip() {
        tabStrip.setLockUnderlineWidth(true);
        // The provider reads presenter.getTabs() on every call, so a list replaced by loadTabs
        // shows up on the next refreshTabs.
        tabStrip.setTabProvider(new PagerSlidingTabStrip.TabProvider() {
                                    @Override
                                    public View getTabView(ViewGroup parent, int position) {
                                        return createTabViewForBean(presenter.getTabs().get(position));
                                    }

                                    @Override
                                    public int getTabCount() {
                                        return presenter.getTabs().size();
                                    }
                                }
        );

        tabStrip.setOnTabSelectedListener(new PagerSlidingTabStrip.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

            }
        });
    }


    /**
     * Held until the next onResume, which passes it to the presenter once and then resets it to
     * "".
     */
    public void setPendingAction(String action) {
        pendingAction = action;
    }


    public BookStoreContract getPresenter() {
        return presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookstore, container, false);
        // A fresh presenter is made for each new view, so tab states and colors start empty after
        // the view is rebuilt.
        presenter = new BookStorePresenter(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
        // the home's pager drops a far page's view: the next view loads its content again
        isDataLoaded = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The presenter gets the event first; the presenter shown here always returns false, so
        // events reach super.
        boolean consumed = presenter.dispatchTouchEvent(ev);
        if (consumed) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false so the host handles it; menu is reported as consumed and does
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void lazyLoad() {
        // The pager, adapter and stats are set up once per view, when canLazyLoad() allows it.
        if (!canLazyLoad()) {
            return;
        }
        setupContent();
        // The adapter gets the presenter, and pages are kept as children of this fragment's child
        // fragment manager, which findPageFragment searches.
        PagerFragmentAdapter adapter =
                new PagerFragmentAdapter(presenter, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(createPageChangeListener());
        // The strip is bound only after the adapter is set, then the first page is selected.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // Set true here and reset in onDestroyView.
        isDataLoaded = true;

        // Reports the first tab's page id as the opening page; a null or empty tab list throws
        // here and is only logged.
        try {
            List<TabBean> list = presenter.getTabs();
            String pageId = list.get(0).getPageId();
            AdStatsReporter.trackPageEvent(getHostActivity(), "bookstore_ft_tab_page", new Pair<>("page_id", pageId));
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public void refreshTabs() {
        tabStrip.refreshTabs();
    }

    @Override
    protected void onVisibilityChanged() {
        super.onVisibilityChanged();
        // Each time the page becomes visible to the user, queued popups are shown; failures are
        // printed and ignored.
        if (userVisible) {
            try {
                PopupManager.getInstance().showPending();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The action is consumed once: for "float_read" the presenter may later call
        // showFloatRead, and the reset stops a second resume from repeating it.
        presenter.handleAction(pendingAction);
        pendingAction = "";
        try {
            PopupManager.getInstance().showPending();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that Utils.isClickAllowed(200) rejects are dropped before any id check.
        if (!Utils.isClickAllowed(200)) {
            return;
        }
        if (v.getId() == R.id.search) {
            presenter.openSearch();
        }
    }

    @Override
    public int getCurrentItem() {
        // Before lazyLoad creates the pager, position 0 is reported, so the presenter treats the
        // first tab as current.
        if (viewPager == null) {
            return 0;
        }

        return viewPager.getCurrentItem();
    }

    @Override
    public Fragment findPageFragment(int pos) {
        // Finds a page by the tag FragmentPagerAdapterCompat gives it from the pager id and
        // position; gives null when that page has not been created, and needs viewPager set.
        return getChildFragmentManager().findFragmentByTag(FragmentPagerAdapterCompat.makeFragmentName(this.viewPager.getId(), pos));
    }

    /** True while the store's header (search box and tabs) is not scrolled away. */
    public boolean isHeaderVisible() {
        // Alpha reaches 0 only when the app bar is fully collapsed, per onOffsetChanged.
        return searchView != null && searchView.getAlpha() > 0;
    }

    public boolean isFloatShowing() {
        // The cast holds because onCreateView always creates a BookStorePresenter.
        return ((BookStorePresenter) presenter).floatShowing;
    }

    public void selectTabByPageId(String pageId, boolean smoothScroll) {
        try {
            if (presenter != null) {
                presenter.selectTabByPageId(pageId, smoothScroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFloatRead(Pair<BookInfo, String> pair) {
        // Without a root view, a book or a chapter name, the float is marked hidden and the
        // dispatcher advances at once.
        if (rootView == null || pair == null || pair.first == null || TextUtils.isEmpty(pair.second)) {
            ((BookStorePresenter) presenter).floatShowing = false;
            hideFloatCallback.call(true);
            return;
        }
        try {
            BookInfo bookInfo = pair.first;
            String lastReadChapter = pair.second;
            final View floatView = rootView.findViewById(R.id.layout_bottom_float_read);
            floatView.setVisibility(View.VISIBLE);
            // The float fades in from 0.2 to full opacity.
            Utils.fadeIn(0.2f, 1, floatView, 1000, null);
            ImageView book_img = floatView.findViewById(R.id.img_bookcover);
            ImageLoader.getInstance().loadImage(context, book_img, bookInfo.getCoverUrl(), 5);
            TextView book_name = floatView.findViewById(R.id.tv_bookname);
            book_name.setText(bookInfo.getName());
            TextView lastread = floatView.findViewById(R.id.tv_lastreadchapter);
            lastread.setText(lastReadChapter);
            TextView startread = floatView.findViewById(R.id.ftv_startread);
            // One listener serves the float body and the close button: the body opens the book,
            // any other view saves today's date, which the presenter's isToday compares against to
            // skip the float later that day.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (v.getId() == R.id.layout_bottom_float_read) {
                            BookRepository.openBook(context, pair.first, "bookstore_bottom_float");
                            AdStatsReporter.trackEvent(rootView.getContext(), "event_bookstore_readfloat_to",
                                    new Pair<>("book_id", pair.first.getBookId()),
                                    new Pair<>("book_name", pair.first.getName()));

                        } else {
                            DateStore.saveShowDate();
                            AdStatsReporter.trackEvent(rootView.getContext(), "event_bookstore_readfloat_close",
                                    new Pair<>("book_id", pair.first.getBookId()),
                                    new Pair<>("book_name", pair.first.getName()));
                        }
                        ((BookStorePresenter) presenter).floatShowing = false;
                        // Both paths clear the flag and fade out, and the fade's callback advances
                        // the dispatcher.
                        Utils.fadeOut(1, 0, floatView, 1000, hideFloatCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            floatView.setOnClickListener(clickListener);
            // Only audio books relabel the start button; other types keep the layout's text.
            if (bookInfo.getType() == BookType.AUDIO.getValue()) {
                startread.setText("继续收听");
            }

            View closeBtn = floatView.findViewById(R.id.fib_close);
            closeBtn.setOnClickListener(clickListener);

            // Auto-hide after AdSwitch.getFloatReadDuration(), which handleAction requires to be
            // above 0; it fades only if the float is still visible, and reports the auto-close
            // event in either case.
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((BookStorePresenter) presenter).floatShowing = false;
                        if (floatView.getVisibility() == View.VISIBLE) {
                            Utils.fadeOut(1, 0, floatView, 1000, hideFloatCallback);
                        }
                        AdStatsReporter.trackEvent(rootView.getContext(), "event_bookstore_readfloat_autoclose",
                                new Pair<>("book_id", pair.first.getBookId()),
                                new Pair<>("book_name", pair.first.getName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, AdSwitch.getFloatReadDuration());
            AdStatsReporter.trackEvent(rootView.getContext(), "event_bookstore_readfloat",
                    new Pair<>("book_id", pair.first.getBookId()),
                    new Pair<>("book_name", pair.first.getName()));
            ((BookStorePresenter) presenter).floatShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            ((BookStorePresenter) presenter).floatShowing = false;
            hideFloatCallback.call(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before lazyLoad, so the header, tab strip and top bar height are ready before any
        // content is loaded.
        loadHeaderBackground();
        setupHeader(view);
    }

    @Override
    public Activity getHostActivity() {
        return getBaseActivity();
    }

    @Override
    public void setTopBackgroundColor(int color) {
        // topContainer is set in setupHeader, so this needs onViewCreated to have run.
        topContainer.setBackgroundColor(color);
    }

    @Override
    public void setSearchHint(String searchHint) {
        // An empty hint leaves the layout's existing text.
        if (TextUtils.isEmpty(searchHint)) {
            return;
        }

        TextView searchBox = rootView.findViewById(R.id.search);
        if (searchBox != null) {
            searchBox.setText(searchHint);
        }
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager == null) {
            return;
        }

        viewPager.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Alpha falls linearly with collapse: a scroll range of 300 and offset -150 give 0.5, an
        // offset of -300 or beyond gives 0, and 0 gives 1.
        float alpha = 1f;
        if (verticalOffset != 0) {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                alpha = 0f;
            } else {
                alpha = 1 - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
            }
        }

        searchView.setAlpha(alpha);
    }

    @Override
    public int getPageType() {
        // The presenter passes this value to the tab helper in refreshTabAt.
        return 4;
    }

    @Override
    public void onScrolled(int verticalOffset) {

    }
}
