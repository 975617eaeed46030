package com.talnoria.shucheng.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.bookstore.BookStoreFragment;
import com.talnoria.shucheng.ui.view.linearlayout.TabContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pages and bottom bar. Each tab names its page's fragment class; a tab whose
 * fragment is not part of this build is left out. Only the shown page is resumed, so the lazy
 * pages load when they are first shown.
 */
public class HomeFragment extends Fragment {
    /** Tab id, title, fragment class; "bottomNavTask" is the reward-task tab links open. */
    static final Object[][] TABS = {
            {"shelf", R.string.shelf, "com.talnoria.bookshelf.view.fragment.ShelfFragment"},
            {"book_store", R.string.main_tab_book_store, "com.talnoria.shucheng.ui.main.bookstore.BookStoreFragment"},
            {"classify", R.string.main_tab_classify, "com.talnoria.subject.view.classification.fragment.ClassifyFragment"},
            {"rank", R.string.main_tab_rank, "com.talnoria.shucheng.ui.rank.RankCommonFragment"},
            {"bottomNavTask", R.string.main_tab_task, "com.tortemex.news2.reward_task.RewardTaskFragment"},
            {"welfare", R.string.main_tab_welfare, "com.talnoria.subject.view.welfare.WelfareCenterFragment"},
            {"personal", R.string.main_tab_personal, "com.talnoria.shucheng.ui.personal.PersonalFragment"},
    };

    private final List<Object[]> tabs = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private ViewPager viewPager;
    private TabContainer tabContainer;
    private String pendingTab;

    /** The tabs whose fragments are in this build, in order. */
    static List<Object[]> availableTabs() {
        List<Object[]> available = new ArrayList<>();
        for (Object[] tab : TABS) {
            try {
                Class.forName((String) tab[2]);
                available.add(tab);
            } catch (ClassNotFoundException e) {
                // this page's part is not in the build
            }
        }
        return available;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = root.findViewById(R.id.home_pager);
        tabContainer = root.findViewById(R.id.home_tabs);
        tabs.clear();
        tabs.addAll(availableTabs());
        pages.clear();
        for (Object[] tab : tabs) {
            tabContainer.addTab(getString((Integer) tab[1]));
            pages.add(null);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment page = getChildFragmentManager().getFragmentFactory()
                        .instantiate(requireContext().getClassLoader(), (String) tabs.get(position)[2]);
                if ("classify".equals(tabs.get(position)[0])) {
                    Bundle args = new Bundle();
                    args.putString("from", "main");
                    page.setArguments(args);
                }
                if (page instanceof BookStoreFragment) {
                    // the store's continue-reading card (once a day) as the store first shows
                    ((BookStoreFragment) page).setPendingAction("float_read");
                }
                return page;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment page = (Fragment) super.instantiateItem(container, position);
                pages.set(position, page);
                return page;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabContainer.setSelectedTab(position);
            }
        });
        tabContainer.setOnTabSelectedListener(new TabContainer.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }
        });
        tabContainer.setSelectedTab(0);
        if (pendingTab != null) {
            selectTab(pendingTab);
        }
        return root;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TabContainer getTabContainer() {
        return tabContainer;
    }

    /** Shows the tab with this id; false when it is not in this build. */
    public boolean selectTab(String tabId) {
        if (viewPager == null) {
            pendingTab = tabId;
            return true;
        }
        pendingTab = null;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i)[0].equals(tabId)) {
                viewPager.setCurrentItem(i, false);
                tabContainer.setSelectedTab(i);
                return true;
            }
        }
        return false;
    }

    /** The id of the shown tab, or null before the pages exist. */
    public String getSelectedTabId() {
        if (viewPager == null || tabs.isEmpty()) {
            return null;
        }
        return (String) tabs.get(viewPager.getCurrentItem())[0];
    }

    /** The page of this tab once it is made, else null. */
    public Fragment findPage(String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i)[0].equals(tabId)) {
                return pages.get(i);
            }
        }
        return null;
    }

    /** The shown page, or null. */
    public Fragment getCurrentPage() {
        return viewPager == null || pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem());
    }
}
