/*
 * Pages a list of books through a ViewPager, each page holding a number of rows with two books per
 * row, plus a dot indicator for the pages. setData, or a saved state in onViewCreated, runs
 * bindGridData, which stores the CoverListBean and derives the row count, page count and pager
 * height; updateIndicator and the adapter then read that page count. GridPagerAdapter asks
 * getPageView for each page, which caches one container per position in pageLayouts and rebinds
 * its rows from coverList on every call. The selected page is written back into coverList so a
 * later bind returns to it.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.common.view.PagerIndicator;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.CoverListBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.helper.BookItemHolder;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;
import booktype.BookType;

public class GridPagerModule extends BaseModule {

    private ViewPager pager;
    private PagerIndicator indicator;
    /**
     * Number of pages from the last bindGridData; the adapter's getCount returns it.
     */
    private int pageCount;
    private GridPagerAdapter adapter;
    /**
     * Page containers indexed by page position, padded with null entries; each container's tag
     * holds its GridPageHolder array.
     */
    private List<LinearLayout> pageLayouts = new ArrayList<>();
    /**
     * Current data, read by getPageView, getRowCount and updateIndicator, and carrying the
     * selected page across binds.
     */
    private CoverListBean coverList;
    private ModuleData moduleData;

    /**
     * One row of the grid: two book slots inflated from module_grid_item, with the slot array
     * stored as the row view's tag.
     */
    class GridPageHolder {
        public LinearLayout pageLayout;
        public BookItemHolder[] holders = new BookItemHolder[2];
        public GridPageHolder() {
            pageLayout = (LinearLayout)LayoutInflater.from(contextRef.get()).inflate(
                    R.layout.module_grid_item, null);
            // Slot 0 is wired to the views whose ids end in 1 and slot 1 to those ending in 2.
            holders[0] = new BookItemHolder(
                    pageLayout.findViewById(R.id.rl1),
                    pageLayout.findViewById(R.id.cover1),
                    null,
                    pageLayout.findViewById(R.id.listen_flag1),
                    null,
                    pageLayout.findViewById(R.id.book_name1),
                    pageLayout.findViewById(R.id.author1),
                    pageLayout.findViewById(R.id.score1),
                    pageLayout.findViewById(R.id.price1),
                    pageLayout.findViewById(R.id.old_price1),
                    null, null,
                    pageLayout.findViewById(R.id.ad_free1)
                    );

            holders[1] = new BookItemHolder(
                    pageLayout.findViewById(R.id.rl2),
                    pageLayout.findViewById(R.id.cover2),
                    null,
                    pageLayout.findViewById(R.id.listen_flag2),
                    null,
                    pageLayout.findViewById(R.id.book_name2),
                    pageLayout.findViewById(R.id.author2),
                    pageLayout.findViewById(R.id.score2),
                    pageLayout.findViewById(R.id.price2),
                    pageLayout.findViewById(R.id.old_price2),
                    null, null,
                    pageLayout.findViewById(R.id.ad_free2)
                    );
            pageLayout.setTag(holders);
        }
    }
    public GridPagerModule(Context context) {
        super(context);
    }

    /**
     * Keeps the indicator and coverList's current position in step with the pager, so bindGridData can
     * return to the same page later.
     */
    private void setupPager() {
        indicator.setVisibility(View.VISIBLE);
        // Dot colors are resolved from gray76 and gray75, and the radius and spacing are converted
        // from dp to pixels for this screen.
        indicator.setColor(contextRef.get().getResources().getColor(R.color.gray76),
                contextRef.get().getResources().getColor(R.color.gray75));
        indicator.setRadius(Utils.dpToPxWithContext(contextRef.get(), 2.5f));
        indicator.setSpace(Utils.dpToPxWithContext(contextRef.get(), 6.0f));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setIndex(position);
                if(coverList != null) {
                    coverList.setCurrentPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rows per page are the configured line count, capped by how many full pairs of books exist.
     * For example, 9 books with a line count of 2 give min(2, 4) = 2 rows, and 3 books with a line
     * count of 5 give min(5, 1) = 1. A null list, or fewer than two books, gives 0.
     */
    private int getRowCount() {
        if(coverList != null && coverList.getData() != null) {
            int lineNum = coverList.getData_line_num();
            int rowCount = coverList.getData().size() / 2;
            return Math.min(lineNum, rowCount);
        }
        return 0;

    }
    /**
     * Returns the cached or newly created container for the page, rebound from coverList, or null
     * when there are no rows. New containers are vertical LinearLayouts stored at
     * pageLayouts[position].
     */
    private View getPageView(int position) {
        GridPageHolder[] pageHolders = null;
        int rowCount = getRowCount();
        if(rowCount < 1) {
            return null;
        }
        LinearLayout pageContainer;
        if(pageLayouts.size() <= position || pageLayouts.get(position) == null) {
            pageContainer = new LinearLayout(contextRef.get());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            pageContainer.setOrientation(LinearLayout.VERTICAL);
            pageContainer.setLayoutParams(lp);
            // Padding with null lets set(position) work even when pages are created out of order,
            // such as page 2 before page 1.
            while(pageLayouts.size() <= position) {
                pageLayouts.add(null);
            }
            pageLayouts.set(position, pageContainer);
        }
        else {
            pageHolders = (GridPageHolder[])pageLayouts.get(position).getTag();
            pageContainer = pageLayouts.get(position);
        }
        // Rows are rebuilt only when the cached page has none or a different count. Otherwise the existing
        // row views are reused.
        if(pageHolders == null || pageHolders.length != rowCount) {
            pageHolders = new GridPageHolder[rowCount];
            pageContainer.removeAllViews();
            for(int i = 0;i < rowCount;i++) {
                GridPageHolder placeHolder = new GridPageHolder();
                pageContainer.addView(placeHolder.pageLayout);
                pageHolders[i] = placeHolder;
            }
            pageContainer.setTag(pageHolders);
        }
        // For example, with 2 rows per page, page 1 shows books 4 and 5 in row 0 and books 6 and 7
        // in row 1.
        for(int i = 0;i < rowCount;i++) {
            // Row i of this page holds books (position * rowCount + i) * 2 and the one after it.
            int index = (position * rowCount + i) * 2;
            for (BookItemHolder bih : pageHolders[i].holders) {
                // An index past the list end gives null, so with 9 books and 2 rows per page, page
                // 2 shows book 8 alone and hides the other three slots.
                final BookBean book = index < coverList.getData().size()
                        ? coverList.getData().get(index) : null;
                index++;
                // On the last page the slots after the last book stay empty.
                bih.root.setVisibility(book == null ? View.INVISIBLE : View.VISIBLE);
                if (book == null) {
                    continue;
                }
                ImageLoader.getInstance().display(contextRef.get(), bih.cover, book.getImageUrl(), 4);
                bih.nameText.setText(book.getTitle());
                bih.scoreText.setText(book.getBookScoreStr());
                bih.listenFlag.setVisibility(book.getReadType() == BookType.AUDIO.getCode()
                        ? View.VISIBLE : View.GONE);
                // The price label is only rewritten when it already shows the free_flag string, in
                // which case it becomes the free string; any other price text is kept.
                if(TextUtils.equals(bih.priceText.getText(),  contextRef.get().getString(com.qq.e.union.bd.R.string.free_flag))) {
                    bih.priceText.setText(com.qq.e.union.bd.R.string.free);
                }
                // The ad-free flag is hidden in every bound slot.
                bih.adFreeFlag.setVisibility(View.GONE);
            }
            // Existing row params are reused when present, so only the bottom margin changes
            // between binds.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)pageHolders[i].pageLayout.getLayoutParams();
            if(lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The last row has no bottom margin and the others get 20dp. This matches the height
            // bindGridData sets on the pager.
            if(i == rowCount - 1) {
                lp.bottomMargin = 0;
            }
            else {
                lp.bottomMargin = Utils.dpToPxWithContext(contextRef.get(), 20f);
            }
            pageHolders[i].pageLayout.setLayoutParams(lp);

        }
        return pageLayouts.get(position);
    }

    /**
     * onDataBound is called before any check, so it runs even for data whose list turns out null.
     * A null CoverListBean or book list returns early and leaves pageCount from the previous bind.
     */
    private void bindGridData(ModuleData moduleData) {
        onDataBound(moduleData);
        this.moduleData = moduleData;
        coverList = (CoverListBean) moduleData.getData();
        if (coverList == null) {
            return;
        }
        List<BookBean> books = coverList.getData();
        if (books == null) {
            return;
        }

        int rowCount = getRowCount();
        if (rowCount == 0) {
            pageCount = 0;
            return;
        }
        // Pages are the ceiling of books over books per page: 9 books at 2 rows (4 per page) give
        // 9 / 4 = 2, plus 1 for the remainder, so 3 pages.
        pageCount = books.size() / (2 * rowCount);
        if (books.size() % (2 * rowCount) > 0) {
            pageCount += 1;
        }
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        // Height in dp is 91 per row plus 20 between rows, so 2 rows give 91 * 2 + 20 = 202dp.
        lp.height = Utils.dpToPxWithContext(contextRef.get(), 91 * rowCount + 20 * (rowCount - 1));
        pager.setLayoutParams(lp);

        // A saved position at or beyond the new page count is ignored, leaving the pager where it
        // is.
        if (coverList.getCurrentPosition() < pageCount) {
            pager.setCurrentItem(coverList.getCurrentPosition());
        }
    }

    /**
     * A single page or none hides the dots; with more pages, the dot count follows pageCount and
     * the selected dot follows coverList's stored position.
     */
    private void updateIndicator() {
        if (pageCount <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setCount(pageCount);
            indicator.setVisibility(View.VISIBLE);
            indicator.setIndex(coverList.getCurrentPosition());
        }
    }

    /**
     * Each page view comes from getPageView and is added to the pager's container; a page is
     * matched to its object by identity.
     */
    class GridPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view leaves it in pageLayouts, so instantiateItem for the same position
            // reuses the container and its rows.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getPageView(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Does nothing until an adapter has been set.
     */
    public void notifyPagesChanged() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean b) {
        // The root layout, pager and indicator are looked up once; later calls return the same
        // view.
        if(rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_grid_pager_layout,
                    container, false);
            pager = rootView.findViewById(R.id.grid_pager);
            indicator = rootView.findViewById(R.id.indicator_grid_pager);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // In this method the adapter is only set for a saved state: the data is bound first so
        // pageCount is known, then the adapter, page listener and indicator are attached.
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData != null) {
                bindGridData(moduleData);
                adapter = new GridPagerAdapter();
                pager.setAdapter(adapter);
                setupPager();
                updateIndicator();
            }
        }

    }

    @Override
    public void setData(ModuleData data) {
        if(data != null) {
            // bindGridData must run first, since updateIndicator and the adapter read the pageCount it
            // sets.
            bindGridData(data);
            updateIndicator();
            // Rebinds every page, since the adapter reports POSITION_NONE for all of them.
            notifyPagesChanged();
        }

    }
}
