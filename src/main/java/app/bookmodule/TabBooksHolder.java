/*
 * Builds a tabbed book card with a title, an optional right-hand link, a row of tabs in a
 * CenterTabRecyclerView, and a container filled with book covers for the selected tab. A
 * TabBooksModuleBean arrives through the saved-state Bundle in onViewCreated or via bindData, and
 * both call refreshTabs. refreshTabs drops tabs with fewer than five books, selects the first
 * remaining tab and fills its books. Selecting another tab goes through the listener from
 * createTabSelectListener into fillBooks, which rebuilds the container from child modules and
 * reports an exposure event. onViewCreated must run first because it creates the tab view and
 * looks up the other views.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.TabBooksModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.subject.widget.CenterTabRecyclerView;
import stats.AdStatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabBooksHolder extends BaseModule {
    private  List<TabBooksModuleBean.TabBooksBean> tabBeans = null;
    private CenterTabRecyclerView tabRecyclerView;
    private TextView titleView;
    private TextView rightTitleView;
    private LinearLayout bookContainer = null;
    private TabBooksModuleBean tabBooksBean = null;
    private ModuleData<TabBooksModuleBean> moduleData;
    public TabBooksHolder(Context context) {
        super(context);
    }

    /**
     * Needs at least five books, one for the left cover plus one group of four. With four or
     * fewer, the container keeps its current content.
     */
    private void fillBooks(int tabPosition, List<BookBean> bookBeans) {
        if (bookBeans == null || bookBeans.size() <= 4) {
            return;
        }
        bookContainer.removeAllViews();
        //左侧封面
        BookBean leftBookBean = bookBeans.get(0);
        // Child modules are driven by hand: onCreateView, then onViewCreated with a Bundle holding
        // ModuleData under ModuleData.KEY, the same route these holders use to receive data.
        BaseModule leftCoverModule = new LeftCoverHolder(contextRef.get());
        View moduleView = leftCoverModule.onCreateView(null, bookContainer, false);
        if (moduleView != null) {
            Bundle bundle = new Bundle();
            ModuleData moduleData = new ModuleData();
            moduleData.setData(leftBookBean);
            bundle.putParcelable(ModuleData.KEY, moduleData);
            leftCoverModule.onViewCreated(moduleView, bundle);
        }
        bookContainer.addView(moduleView);
        //添加间隔
        View divider = new View(contextRef.get());
        divider.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp2px(10), Utils.dp2px(15)));
        bookContainer.addView(divider);
        //补充剩余部分
        int count = (bookBeans.size() - 1) / 4;
        for (int c = 0; c<count; c++) {
            List<BookBean> books = bookBeans.subList(c * 4 + 1, c* 4 + 5);
            BaseModule moduleHolder = new BookTopCoverModule(contextRef.get());
            moduleView = moduleHolder.onCreateView(null, bookContainer, false);

            if (moduleView != null) {
                Bundle bundle = new Bundle();
                ModuleData moduleData = new ModuleData();
                moduleData.setData(books);
                bundle.putParcelable(ModuleData.KEY, moduleData);
                moduleHolder.onViewCreated(moduleView, bundle);
            }

            bookContainer.addView(moduleView);
            // Dividers go only between groups, so none follows the last group.
            if (c != count - 1) {
                divider = new View(contextRef.get());
                divider.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp2px(10), Utils.dp2px(15)));
                bookContainer.addView(divider);
            }
        }

        try {
            // The exposure event covers the whole list passed in, including books left out of any
            // group. A bad tab index or other failure is caught and printed.
            reportTabExposure(bookBeans, tabBeans.get(tabPosition).getTabText(), tabPosition + "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private CenterTabRecyclerView.OnTabSelectedListener createTabSelectListener() {
        return new CenterTabRecyclerView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CenterTabRecyclerView.TabItem itemData, int position) {
                try {
                    // Tab data is cast to a book list without checking its elements. Errors from
                    // building the views are printed and swallowed.
                    if (itemData != null && itemData.getData() != null && itemData.getData() instanceof List) {
                        List<BookBean> bookBeans = (List<BookBean>) itemData.getData();
                        fillBooks(position, bookBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void refreshTabs() {
        if (tabBeans != null && tabBeans.size() > 0) {
            // Iterating from the end lets entries be removed without skipping the next index. Tabs
            // with fewer than five books are dropped because fillBooks would show nothing for
            // them.
            for (int i = tabBeans.size() - 1; i >= 0; i--) {
                TabBooksModuleBean.TabBooksBean tabBooksBean = tabBeans.get(i);
                if (tabBooksBean.getBooks() == null || tabBooksBean.getBooks().size() < 5) {
                    tabBeans.remove(tabBooksBean);
                }
            }
            if (tabBeans.isEmpty()) {
                return;
            }
            // The first remaining tab is marked selected before the tab items are built. Its books
            // are then filled directly at the end, without waiting for a selection callback.
            tabBeans.get(0).setSelected(true);
            tabRecyclerView.setTabItems(CenterTabRecyclerView.createTabItems(tabBeans));
            titleView.setText(tabBooksBean.getTitle());

            rightTitleView.setText(tabBooksBean.getRightText());
            if (!TextUtils.isEmpty(tabBooksBean.getRightScheme())) {
                // The link opens the right scheme and then, when present, the sensors scheme. The
                // listener reads tabBooksBean at click time, so it follows a later rebind.
                rightTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open(contextRef.get(), tabBooksBean.getRightScheme());
                        if (!TextUtils.isEmpty(tabBooksBean.getRightSensorScheme())) {
                            Router.open(contextRef.get(), tabBooksBean.getRightSensorScheme());
                        }
                    }
                });
            } else {
                rightTitleView.setOnClickListener(null);
            }
            fillBooks(0, tabBeans.get(0).getBooks());
        }

    }

    /**
     * Book ids and titles are joined with commas in list order; for example, ids 7 and 9 become
     * "7,9". The StringBuilders themselves are placed in the map, and the tab position arrives as
     * a string.
     */
    private void reportTabExposure(List<BookBean> displayBooks, String tabName, String tabPosition) {
        try {
            StringBuilder bookIds = new StringBuilder();
            StringBuilder bookNames = new StringBuilder();
            for (int i = 0; i < displayBooks.size(); i++) {
                BookBean bookBean = displayBooks.get(i);
                bookIds.append(bookBean.getBookId());
                bookNames.append(bookBean.getTitle());
                if (i < displayBooks.size() - 1) {
                    bookIds.append(",");
                    bookNames.append(",");
                }
            }
            Map<String, Object> stringStringMap = new HashMap<>();
            stringStringMap.put("book_ids", bookIds);
            stringStringMap.put("book_names", bookNames);
            stringStringMap.put("tab_name", tabName);
            stringStringMap.put("tab_position", tabPosition);
            AdStatsReporter.reportEvent(contextRef.get(), "bookstore_card_tabbooks", stringStringMap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_tab_books, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bookContainer = view.findViewById(R.id.layout);
        // The tab strip wraps the found RecyclerView together with the selection listener that
        // drives fillBooks.
        tabRecyclerView = new CenterTabRecyclerView((RecyclerView) view.findViewById(R.id.rv_category), createTabSelectListener());
        tabRecyclerView.setPadding(Utils.dp2px(20), Utils.dp2px(20));
        titleView = view.findViewById(R.id.tv_title);
        rightTitleView = view.findViewById(R.id.tv_right_title);
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                // Restores both the card bean and its tab list from ModuleData.KEY before
                // refreshTabs runs.
                tabBooksBean = (TabBooksModuleBean) moduleData.getData();
                tabBeans = tabBooksBean.getTabBooksBeans();
            }
        }
        refreshTabs();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        if (moduleData != null) {
            // A null bean keeps the previous tabBooksBean, and its tab list is read again before
            // onDataBound and refreshTabs.
            TabBooksModuleBean bean = (TabBooksModuleBean) moduleData.getData();
            if (bean != null) {
                tabBooksBean = bean;
            }
            tabBeans = tabBooksBean.getTabBooksBeans();
            onDataBound(this.moduleData);
        }
        refreshTabs();
    }
}
