/*
 * Hosts the classification screen. It requests the top-level category list and shows one tab per
 * category in a ViewPager, where each page is a ClassifyCommonFragment fed that category's
 * sub-labels. lazyLoad builds the empty/error state view and fires the request; the callback
 * records a loadState and either sets up the tabs or shows the empty or error view, and a retry
 * reruns the request. The "from" argument turns on the bookstore variant: transparent background,
 * no status bar padding or background image, a different tab layout and no indicator; it is also
 * passed to every page. Selecting a tab, including the first one after setup, opens that
 * category's scheme through the router.
 */
package com.talnoria.subject.view.classification.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.NetworkUtils;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.netprotocol.ClassifyLabelBean;
import com.talnoria.shucheng.modularize.common.Page;
import com.talnoria.shucheng.ui.main.recyclerview.RankRecycledViewPool;
import com.talnoria.wx.pagerlib.PagerSlidingTabStrip;
import com.talnoria.wx.pagerlib.app.FragmentPagerAdapterCompat;
import com.meishu.sdk.R;

import emptystate.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import app.glide.ImageLoader;

import page.PageListFragment;
import page.TabListFragment;

import refresh.RefreshableFragment;

import request.RequestTask;

public class ClassifyFragment extends LazyBaseFragment implements View.OnClickListener,
        RefreshableFragment<RecyclerView.OnScrollListener>, PageListFragment, TabListFragment {
    /**
     * Calls from the page framework get fixed answers here: no item counts as equal, nothing more
     * loads, and the listener, fling, translation, scroll and refresh hooks are ignored.
     */
    @Override
    public boolean isItemEqual(Object o) {
        return false;
    }

    @Override
    public String getPageName() {
        return "classifyList";
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void setPageListener(Page.PageListener pageListener) {

    }

    @Override
    public void setOnFlingListener(RecyclerView.OnFlingListener onFlingListener) {

    }

    @Override
    public RecyclerView.OnFlingListener getOnFlingListener() {
        return null;
    }

    @Override
    public void setTranslationY(float translationY) {

    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {

    }

    @Override
    public void setRefreshEnabled(boolean b) {

    }

    /**
     * Every page is built from labels at the moment the pager asks, so the adapter must not be
     * created before labels holds the loaded categories.
     */
    public class ClassifyPageAdapter extends FragmentPagerAdapterCompat {
        public ClassifyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // newInstance has already set the arguments, so getArguments is non-null here; "from"
            // is added before the pager attaches the fragment, so the child reads it in its
            // onCreate.
            ClassifyCommonFragment fragment = ClassifyCommonFragment.newInstance(labels.get(position).getSubClassify());
            Bundle bundle = fragment.getArguments();
            bundle.putString("from", fromSource);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title for positions past the list instead of throwing.
            return Utils.listSizeOrZero(labels) > position ? labels.get(position).getTitle() : "";
        }
    }

    private EmptyStateView stateView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private View rootView;
    private ClassifyPageAdapter pageAdapter;
    private String fromSource;
    private ImageView backgroundImage;

    /**
     * Only a successful response fills this list; an empty later response leaves the earlier
     * contents in place, so tabs can still be built from older data.
     */
    private List<ClassifyLabelBean> labels = new ArrayList<>();

    // 1 loaded, 2 empty data, 3 request failed, 4 host finishing
    private int loadState = 0;
    /**
     * Each call resets the state view and shows loading before the request, so a retry starts from
     * a clean screen.
     */
    private void loadData() {
        stateView.reset();
        showLoading();
        new RequestTask(98).setCallback(new ApiClient.RequestCallback<List<ClassifyLabelBean>>() {
            @Override
            public void onError(Throwable t) {
                // An error always ends in the error view, because refreshStateView shows the empty
                // view only for state 2.
                loadState = 3;
                hideLoading();
                refreshStateView();
            }

            @Override
            public void onSuccess(CommonResponse<List<ClassifyLabelBean>> response) {

                hideLoading();
                // A finishing host gets state 4 and labels is left unchanged; if there are no
                // earlier labels, refreshStateView then shows the error view, since the state is
                // not 2.
                if(getHostActivity().isFinishing()){
                    loadState = 4;
                }else if(response.getCode() == 100 && response.getData() !=null&&response.getData().size()>0) {
                    List<ClassifyLabelBean> list = response.getData();
                    loadState = 1;
                    labels.clear();
                    labels.addAll(list);
                }else {
                    loadState = 2;
                }
                // Tabs are set up whenever labels has entries, even ones left from an earlier load
                // when this response was empty or arrived while finishing; the state view
                // refreshes only when labels is empty.
                if(labels.size()>0) {
                    setupTabs();
                }else if(loadState!=1){
                    refreshStateView();
                }

            }
        }).execute();
    }

    /**
     * Runs from initStateView and relies on onViewCreated having already set backgroundImage.
     */
    private void adjustBookstoreLayout() {
        if("bookstore".equals(fromSource)) {
            // the bookstore page keeps the background transparent
            backgroundImage.setVisibility(View.GONE);
            rootView.findViewById(R.id.layout).setPadding(0,0,0,0);
        }
    }

    /**
     * Must run after labels is filled, since the page adapter, the offscreen limit and the tab
     * provider all read it.
     */
    private void setupTabs() {

        tabStrip = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.classify_tab);
        viewPager = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.viewpage);
        pageAdapter = new ClassifyPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                routeToScheme(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the category count, so every page stays alive while switching; with 5
        // categories all 5 pages are kept.
        viewPager.setOffscreenPageLimit(Utils.listSizeOrZero(labels));
        tabStrip.setLockUnderlineWidth(true);
        tabStrip.setTabProvider(new PagerSlidingTabStrip.TabViewProvider() {

            @Override
            public View createTabView(ViewGroup parent, int position) {
                // Both the normal and the selected text view show the same title, taken straight
                // from the label.
                final String title = labels.get(position).getTitle();
                int res = com.talnoria.interestingnovel.lite.R.layout.classify_psts_tab;
                if("bookstore".equals(fromSource)) {
                    res = com.talnoria.interestingnovel.lite.R.layout.bookstore_classify_psts_tab;
                }
                // Inflating with a null parent and false leaves it to the strip to add the view.
                View view = LayoutInflater.from(getHostActivity()).inflate(res, null, false);
                TextView normalTab = view.findViewById(com.talnoria.interestingnovel.lite.R.id.normal_psts_tab);
                // Either text view may be absent from the chosen tab layout, so each is set only
                // if found.
                if (normalTab != null) {
                    normalTab.setText(title);
                }
                TextView selectTab = view.findViewById(com.talnoria.interestingnovel.lite.R.id.select_psts_tab);
                if(selectTab != null) {
                    selectTab.setText(title);
                }
                Utils.setStrokeText(selectTab, 900);

                return view;
            }

            @Override
            public int getTabCount() {
                return labels.size();
            }
        });
        tabStrip.setViewPager(viewPager);
        if("bookstore".equals(fromSource)){
            ViewGroup.LayoutParams params = tabStrip.getLayoutParams();
            // The start margin applies only when the strip sits in a LinearLayout; setLayoutParams
            // makes the change take effect.
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).setMarginStart(Utils.dp2px(15));
                tabStrip.setLayoutParams(params);
            }

            // hide the indicator
            tabStrip.setIndicatorColorResource(com.qq.e.union.bd.R.color.transparent);
            tabStrip.setIndicatorHeight(0);
        }
        // ViewPager does not call onPageSelected for the starting page, so the first category's
        // scheme is routed here directly.
        routeToScheme(0);
    }



    private void  initStateView() {
        // The state view switches between the no-data layout and the data layout, and its retry
        // calls loadData again.
        stateView = new EmptyStateView(rootView.findViewById(com.qq.e.union.bd.R.id.layout_no_data), rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.data_ll), new EmptyStateView.EmptyStateListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        adjustBookstoreLayout();
    }


    public static ClassifyFragment newInstance(String from) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    private void routeToScheme(final int position) {
        try{
            // Out-of-range positions and empty schemes are skipped; any exception from navigation
            // is printed rather than thrown.
            if(position>=0 && labels.size()>position) {
                String scheme = labels.get(position).getSensorsScheme();
                if(!TextUtils.isEmpty(scheme)) {
                    Router.navigate(getContext(), scheme);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        // Nothing runs until shouldLoad allows it; initStateView must come before loadData,
        // because loadData resets stateView.
        if(!shouldLoad()){
            return;
        }
        initStateView();
        loadData();
        dataLoaded = true;

    }

    public void refreshStateView(){
        // Example: a failed request (state 3) shows the error view; an empty response (state 2)
        // shows the empty view only when the network is up, and the error view otherwise.
        if(NetworkUtils.isNetworkAvailable(getContext())&& loadState ==2){
            stateView.showEmpty();
        }else {
            stateView.showError();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            fromSource = bundle.getString("from", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(com.talnoria.interestingnovel.lite.R.layout.fragment_classification, container, false);
        // The bookstore variant sits on a transparent background; other hosts get status bar
        // padding, which requires the host activity to be a BaseActivity.
        if("bookstore".equals(fromSource)){
            rootView.setBackgroundColor(getResources().getColor(com.qq.e.union.bd.R.color.transparent));
        }else{
            ((BaseActivity)getHostActivity()).applyStatusBarPadding(rootView.findViewById(R.id.layout));
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is a shared singleton handed to every page's category list, so the host
        // fragment releases it when it is destroyed.
        RankRecycledViewPool rankRecycledViewPool = RankRecycledViewPool.getInstance();
        rankRecycledViewPool.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        backgroundImage = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.bg_img);
        // adjustBookstoreLayout later hides this same view in the bookstore variant.
        ImageLoader.getInstance().displayImage(getHostActivity(), backgroundImage, com.talnoria.interestingnovel.lite.R.drawable.bg_common_gradient);
    }
}
