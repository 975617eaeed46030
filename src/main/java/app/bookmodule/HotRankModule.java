/*
 * Shows a titled ranking card with a row of tabs, each tab listing its books two per row with rank
 * numbers and a stat line, and reports each tab's books once as seen. setData stores the
 * HotRanksBean, sets up the title and tabs and binds tab 0; a tab click in the
 * CenterTabRecyclerView switches selectedTab, rebinds the rows and calls onDataBound. onDataBound
 * reports an exposure only for a tab not yet marked shown and then marks it, so revisiting a tab
 * does not report again. Book and title clicks all go through onClick, which tells them apart by
 * view id and tag. onViewCreated must run before setData, since it creates the tab list and finds
 * the book container.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.HotRanksBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.subject.widget.CenterTabRecyclerView;
import com.qq.e.union.bd.R;
import app.glide.ImageLoader;
import stats.AdStatsReporter;

public class HotRankModule extends BaseModule implements View.OnClickListener {
    /**
     * Wraps the tab RecyclerView; created in onViewCreated.
     */
    private CenterTabRecyclerView tabRecycler;
    /**
     * Index of the tab whose books are shown, used by onDataBound to pick the tab to report.
     */
    private int selectedTab = 0;
    private HotRanksBean hotRanks;
    private ModuleData moduleData;
    /**
     * Holds one HotRankItemHolder row per pair of books of the selected tab; cleared whenever
     * bindTab gets past its checks.
     */
    private ViewGroup bookContainer = null;

    /**
     * One row of two books, inflated fresh for every row bindTab adds; the left and right halves
     * each have cover, name, stat flag and rank views.
     */
    class HotRankItemHolder {
        public LinearLayout root;
        public View leftItem;
        public ImageView leftCover;
        public TextView leftName;
        public TextView leftFlag;
        public TextView leftRank;
        public View rightItem;
        public ImageView rightCover;
        public TextView rightName;
        public TextView rightFlag;
        public TextView rightRank;

        public HotRankItemHolder() {
            root = (LinearLayout) LayoutInflater.from(contextRef.get()).inflate(
                    com.talnoria.interestingnovel.lite.R.layout.module_hotrank_griditem,
                    null
            );
            leftItem = root.findViewById(com.talnoria.interestingnovel.lite.R.id.layout1);
            leftCover = leftItem.findViewById(com.talnoria.interestingnovel.lite.R.id.img_bookcover);
            leftName = leftItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_bookname);
            leftFlag = leftItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_flag);
            leftRank = leftItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_rank);

            Utils.setStrokeText(leftName, 450);
            rightItem = root.findViewById(com.talnoria.interestingnovel.lite.R.id.layout2);
            rightCover = rightItem.findViewById(com.talnoria.interestingnovel.lite.R.id.img_bookcover1);
            rightName = rightItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_bookname1);
            rightFlag = rightItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_flag1);
            rightRank = rightItem.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_rank1);
            Utils.setStrokeText(rightName, 450);
        }
    }
    public HotRankModule(Context ctx) {
        super(ctx);
    }

    /**
     * Selecting a tab rebinds its rows and then lets onDataBound report the tab if it was not
     * reported yet; exceptions are caught and printed.
     */
    private CenterTabRecyclerView.OnTabClickListener createTabListener() {
        return new CenterTabRecyclerView.OnTabClickListener() {
            @Override
            public void onTabClick(CenterTabRecyclerView.TabHolder lv, int position) {
                try {
                    selectedTab = position;
                    bindTab(position);
                    onDataBound(moduleData);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Replaces the book rows with those of tab position. A missing tab or a tab with no books
     * returns before removeAllViews, so the previous rows stay visible. The returned view is
     * always a new empty view, and the shown callers ignore it.
     */
    private View bindTab(int position) {

        if(hotRanks == null || hotRanks.getHots() == null || hotRanks.getHots().size() <= position) {
            return new View(contextRef.get());
        }
        HotRanksBean.HotRankBean item = hotRanks.getHots().get(position);
        if(item.getBooks() == null || item.getBooks().size() == 0) {
            return new View(contextRef.get());
        }
        bookContainer.removeAllViews();
        try {
            // Rows are half the book count rounded up: 5 books give (5 + 1) / 2 = 3 rows, the last
            // holding book 5 on the left and nothing on the right.
            int loop = Math.max(1, (item.getBooks().size() + 1) / 2);
            for(int i = 0;i < loop;i++) {
                BookBean book1 = null, book2 = null;
                if(item.getBooks().size() > i * 2) {
                    book1 = item.getBooks().get(i * 2);
                }
                if(item.getBooks().size() > i * 2 + 1) {
                    book2 = item.getBooks().get(i * 2 + 1);
                }
                HotRankItemHolder ih = new HotRankItemHolder();
                // A null entry on the left hides the whole row, while an empty right half is only
                // made invisible so the left half keeps its place.
                if(book1 == null) {
                    ih.root.setVisibility(View.GONE);
                    ih.leftItem.setOnClickListener(null);
                }
                else {
                    ih.root.setVisibility(View.VISIBLE);
                    ih.leftItem.setOnClickListener(this);
                    // The book is stored as the tag so onClick can open it.
                    ih.leftItem.setTag(book1);
                    ImageLoader.getInstance().display(contextRef.get(),
                            ih.leftCover, book1.getImageUrl(), 4);
                    // Rank color depends on i * 2 < 3 for both halves, so rows 0 and 1 (ranks 1 to
                    // 4) use yellow_26 and later rows use gray_29.
                    ih.leftRank.setTextColor(ColorUtil.getColor(i * 2 < 3 ? R.color.yellow_26 :
                            R.color.gray_29));
                    // Ranks are 1-based: row i shows 2i + 1 on the left and 2i + 2 on the right.
                    ih.leftRank.setText(i * 2 + 1 + "");
                    ih.leftName.setText(book1.getTitle());
                    bindStatText(item.getTabType(), book1, ih.leftFlag);
                }
                if(book2 == null) {
                    ih.rightItem.setVisibility(View.INVISIBLE);
                    ih.rightItem.setOnClickListener(null);
                }
                else {
                    ih.rightItem.setVisibility(View.VISIBLE);
                    ih.rightItem.setOnClickListener(this);
                    ih.rightItem.setTag(book2);
                    ImageLoader.getInstance().display(contextRef.get(),
                            ih.rightCover, book2.getImageUrl(), 4);
                    ih.rightRank.setTextColor(ColorUtil.getColor(i * 2 < 3 ? R.color.yellow_26 :
                            R.color.gray_29));
                    ih.rightRank.setText(i * 2 + 2 + "");
                    ih.rightName.setText(book2.getTitle());
                    bindStatText(item.getTabType(), book2, ih.rightFlag);
                }
                bookContainer.addView(ih.root);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return new View(contextRef.get());
    }

    /**
     * Tab type 0 shows the heat text, 1 the score and any other type the classification.
     */
    private void bindStatText(int tabType, BookBean book, TextView flagView) {
        try {
            if (tabType == 0) {
                flagView.setText(book.getHotStr());
            } else if (tabType == 1) {
                flagView.setText(book.getBookScoreStr());
            } else if (tabType == 2) {
                flagView.setText(book.getClassify());
            } else {
                flagView.setText(book.getClassify());
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the title block when there is no data or no title. The right-hand text is optional
     * and, when shown, routes its clicks to onClick; any exception also hides the title block.
     */
    private void bindTitle() {
        try {
            if(hotRanks == null || TextUtils.isEmpty(hotRanks.getTitle())) {
                rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.layout_title).setVisibility(View.GONE);
                return;
            }

            rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.layout_title).setVisibility(View.VISIBLE);
            TextView tv = rootView.findViewById(com.meishu.sdk.R.id.tv_title);
            tv.setVisibility(View.VISIBLE);
            tv.setText(hotRanks.getTitle());
            TextView rightTitle = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_right_title);
            if(TextUtils.isEmpty(hotRanks.getRightText())) {
                rightTitle.setVisibility(View.INVISIBLE);
                rightTitle.setOnClickListener(null);
            }
            else {
                rightTitle.setVisibility(View.VISIBLE);
                rightTitle.setText(hotRanks.getRightText());
                rightTitle.setOnClickListener(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.layout_title).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDataBound(ModuleData data) {
        try {
            HotRanksBean.HotRankBean item = hotRanks.getHots().get(selectedTab);
            CardBean card = (CardBean)data.getExtendObj();
            if (item != null && !item.isShown()) {
                StringBuilder bookIds = new StringBuilder();
                StringBuilder bookNames = new StringBuilder();
                for (BookBean book : item.getBooks()) {
                    if (bookIds.length() == 0) {
                        bookIds.append(book.getBookId());
                        bookNames.append(book.getBookName() == null ? book.getTitle() :
                                book.getBookName());
                    } else {
                        bookIds.append(",");
                        bookIds.append(book.getBookId());
                        bookNames.append(",");
                        bookNames.append(book.getBookName() == null ? book.getTitle() :
                                book.getBookName());
                    }
                }
                AdStatsReporter.reportCardExposure(contextRef.get(), card.getPageId(),
                        card.getCardid(), card.getCardkey(),
                        card.getCardname() + "_" + item.getTab(),
                        card.getCardPosition() + "_" + (selectedTab + 1), bookIds.toString(),
                        bookNames.toString());
                // Marking the tab shown after the report keeps later clicks on it from reporting
                // again; setData clears the flag for tab 0 only.
                item.setShown(true);

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The right title is recognised by its id; every other click comes from a book half
            // whose tag is the BookBean set in bindTab.
            if (v.getId() == com.talnoria.interestingnovel.lite.R.id.tv_right_title) {
                if (hotRanks != null) {
                    Router.open(contextRef.get(), hotRanks.getRightScheme());
                }
            }
            else {
                if (v.getTag() instanceof BookBean) {
                    BookBean book = (BookBean) v.getTag();
                    Router.open(contextRef.get(), book.getScheme());
                    // Both schemes are opened in order, with no emptiness check on the second.
                    Router.open(contextRef.get(), book.getSensorsScheme());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean b) {
        // Inflated once; later calls return the same root.
        if(rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(com.talnoria.interestingnovel.lite.R.layout.module_hotrank_layout,
                    container, false);
        }
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabRecycler = new CenterTabRecyclerView((RecyclerView)view.findViewById(com.talnoria.interestingnovel.lite.R.id.rv_category), createTabListener());
        // Adds 20dp of padding at both ends of the tab list.
        tabRecycler.setEdgePadding(Utils.dp2px(20.0f), Utils.dp2px(20.0f));
        bookContainer = view.findViewById(com.meishu.sdk.R.id.layout);

        // A restored state is bound like fresh data, then onDataBound reports tab 0; an empty
        // ranking hides the whole module instead.
        if(savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData != null && moduleData.getData() instanceof HotRanksBean) {
                hotRanks = (HotRanksBean)moduleData.getData();
                if(hotRanks != null && hotRanks.getHots() != null && hotRanks.getHots().size() != 0) {
                    try {
                        setData(moduleData);
                        onDataBound(moduleData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    rootView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void setData(ModuleData data) {
        if(data != null && data.getData() instanceof HotRanksBean) {
            moduleData = data;
            hotRanks = (HotRanksBean)data.getData();
            if(hotRanks == null || hotRanks.getHots() == null || hotRanks.getHots().size() == 0) {
                rootView.setVisibility(View.GONE);
                return;
            }
            try {
                // Tabs scroll only when there are more than four of them.
                tabRecycler.setScrollable(hotRanks.getHots().size() > 4);
                bindTitle();
                HotRanksBean.HotRankBean item = hotRanks.getHots().get(0);
                // Tab 0 starts unreported, so the onDataBound that follows reports it and marks it
                // shown.
                item.setShown(false);
                tabRecycler.setTabs(CenterTabRecyclerView.buildTabs(hotRanks.getHots()));
                // Each new data set starts on the first tab.
                selectedTab = 0;
                bindTab(0);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
