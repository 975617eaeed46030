/*
 * Hosts the detail screen for one classification, set up entirely by the intent extras type,
 * classId and name. For type 1 it shows a tab strip over a ViewPager of three pages, each a
 * ClassifySubCommonFragment for the same class with a different tab number. For any other type it
 * hides the pager area and places a single such fragment into a container. onCreate must set the
 * layout before initView looks up views, and onDestroy clears the shared rank view pool.
 */
package com.talnoria.subject.view.classification.fragment.sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.recyclerview.RankRecycledViewPool;
import com.talnoria.wx.pagerlib.PagerSlidingTabStrip;
import com.talnoria.wx.pagerlib.app.FragmentPagerAdapterCompat;

import java.util.ArrayList;

public class ClassifySubActivity extends SlidingBackActivity implements View.OnClickListener {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ClassifyPageAdapter pageAdapter;
    /**
     * Defaults for when the intent lacks an extra; initView overwrites all three.
     */
    private int pageType = 1;
    private int classId = 1;
    private String title = "分类";

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Called only from onCreate after setContentView, because every findViewById here depends on
     * the activity layout.
     */
    private void initView(){
        pageType = getIntent().getIntExtra("type", 1);
        classId = getIntent().getIntExtra("classId", 1);
        title = getIntent().getStringExtra("name");
        // The back button is the only view registered with this activity as its listener, and
        // onClick simply finishes.
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.name_label)).setText(title);
        if(pageType == 1) {
            tabStrip = findViewById(R.id.classify_tab);
            viewPager = findViewById(R.id.viewpage);
            pageAdapter = new ClassifyPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pageAdapter);
            tabStrip.setViewPager(viewPager);
            // Tab views take their text from tabTitles; a position past its size gets a tab with
            // the layout's default text instead of throwing.
            tabStrip.setTabProvider(new PagerSlidingTabStrip.TabViewProvider() {
                @Override
                public View createTabView(ViewGroup vg, int position) {
                    View tabView = LayoutInflater.from(vg.getContext()).inflate(R.layout.psts_tab, null, false);
                    TextView titleView = tabView.findViewById(R.id.psts_tab_title);
                    if (null != titleView) {
                        if (position < Utils.listSizeOrZero(tabTitles)) {
                            titleView.setText(tabTitles.get(position));
                        }
                    }
                    return tabView;
                }
                @Override
                public int getTabCount() {
                    return tabTitles.size();
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // In tab mode the single-fragment container is hidden so only the pager shows.
            findViewById(R.id.fragment_single).setVisibility(View.GONE);
            // With three pages, a limit of 3 keeps every page alive once created, so switching
            // tabs does not recreate fragments.
            viewPager.setOffscreenPageLimit(3);
            // tabTitles is filled after the adapter and strip are attached, so both must be
            // notified; until then both report zero tabs.
            tabTitles.clear();
            tabTitles.add("排行");
            tabTitles.add("连载");
            tabTitles.add("完结");
            pageAdapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
        }else{
            findViewById(R.id.data_ll).setVisibility(View.GONE);
            // Tab number 0 and false are passed where the pager passes position + 1 and whether
            // the page is the first tab.
            showFragment(ClassifySubCommonFragment.newInstance(classId, title, pageType, 0, false));
        }
    }

    private void showFragment(Fragment f){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_single, f);
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_classify);
        setTopBarView(findViewById(R.id.top_bar));
        initView();
    }


    public class ClassifyPageAdapter extends FragmentPagerAdapterCompat {

        public ClassifyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Tab numbers are 1-based: page 0 passes 1 and is the only page flagged true.
            return ClassifySubCommonFragment.newInstance(classId, title, pageType, position + 1, position == 0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title for positions beyond tabTitles.
            return Utils.listSizeOrZero(tabTitles) > position ? tabTitles.get(position) : "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the singleton RankRecycledViewPool when this activity is destroyed.
        RankRecycledViewPool.getInstance().clear();
    }
}
