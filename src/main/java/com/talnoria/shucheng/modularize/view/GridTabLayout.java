/*
 * Draws a grid of category tabs that follows one window of a ViewPager's pages and draws a sliding
 * indicator under the selected tab. setViewPager records pageOffset and pageSize, so the grid
 * covers pager positions pageOffset * pageSize up to, but not including, (pageOffset + 1) *
 * pageSize. Page callbacks convert a pager position to a tab index inside that window, update the
 * selected tab colours through TabAdapter and redraw the indicator. Tapping a tab moves the pager
 * to the matching page. setTabData fills the adapter and also sets tabCount, which the indicator
 * uses to decide whether it can slide toward the next tab.
 */
package com.talnoria.shucheng.modularize.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.CartoonCategoryBean;

import java.util.ArrayList;

public class GridTabLayout extends RecyclerView implements ViewPager.OnPageChangeListener {
    private Rect indicatorRect = new Rect();
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    private int indicatorColor;
    private float indicatorHeight, indicatorWidth, indicatorRadius, indicatorOffset;
    private float tabTextSize;
    private int selectedTextColor, normalTextColor;
    private boolean boldSelectedText;
    /**
     * spanCount is the number of tabs per grid row; pageOffset and pageSize define this grid's
     * window of pager positions; currentPage is the last pager position scrolled to.
     */
    private int spanCount, pageOffset, pageSize, currentPage;
    private ViewPager viewPager;
    private float positionOffset;
    /**
     * selectedIndex is the tab index used for the indicator, and selectedTab is the tab drawn as
     * selected; -1 means no tab in this grid is selected.
     */
    private int selectedIndex, tabCount, selectedTab = -1;
    private ArrayList<CartoonCategoryBean.Category> categories;
    private TabAdapter tabAdapter;

    private Context context;

    public GridTabLayout(Context context) {
        this(context, null);

        initView();
    }

    public GridTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        initView();
    }

    public GridTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes are read before initView, so the grid manager is created with the span count
        // from XML, or the default of 5.
        readAttributes(context, attrs);

        initView();
    }

    protected int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result is rounded: 2dp at density 2.75 gives 5.5 + 0.5
        // = 6px.
        return (int) (dp * density + 0.5f);
    }

    protected int spToPx(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5F);
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);

        setLayoutManager(gridLayoutManager);

        tabAdapter = new TabAdapter();
        setAdapter(tabAdapter);
    }

    /**
     * Whether the given pager position lies in the page range shown by this layout.
     */
    private boolean isInCurrentPage(int position) {
        // With pageOffset 1 and pageSize 10, positions 10 through 19 are in range and 20 is not.
        return position >= pageOffset * pageSize && position < (pageOffset + 1) * pageSize;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by their index within the styleable array, each with the default shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.talnoria.interestingnovel.R.styleable.GridTabLayout);
        indicatorColor = typedArray.getColor(0, Color.parseColor("#4B6A87"));
        indicatorHeight = typedArray.getDimension(2, dpToPx(2));
        indicatorWidth = typedArray.getDimension(4, dpToPx(10));
        indicatorRadius = typedArray.getDimension(1, 0);
        indicatorOffset = typedArray.getDimension(3, 0);

        tabTextSize = typedArray.getDimension(9, spToPx(12));
        selectedTextColor = typedArray.getColor(7, Color.parseColor("#ffffff"));
        normalTextColor = typedArray.getColor(8, Color.parseColor("#AAffffff"));
        boldSelectedText = typedArray.getBoolean(6, false);

        spanCount = typedArray.getInt(5, 5);

        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No indicator is drawn while the pager sits on a page outside this grid's window.
        if (!isInCurrentPage(currentPage)) return;
        updateIndicatorRect();

        indicatorDrawable.setColor(indicatorColor);
        indicatorDrawable.setBounds(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom);
        indicatorDrawable.setCornerRadius(indicatorRadius);
        indicatorDrawable.draw(canvas);
    }

    private void updateIndicatorRect() {
        View tab = getChildAt(selectedIndex);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        // top holds the tab's bottom edge and bottom holds its height; they feed the vertical
        // position below.
        float top = tab.getBottom();
        float bottom = tab.getHeight();

        if (selectedIndex < tabCount - 1) {
            View nextTab = getChildAt(selectedIndex + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();

            // The indicator slides toward the next tab only when both tabs end at the same bottom,
            // so it does not sweep across rows at a row break.
            if (top == nextTab.getBottom()) {
                // Linear interpolation: a tab from 0 to 100, the next from 100 to 200 and an
                // offset of 0.5 give left 50 and right 150.
                left = left + positionOffset * (nextTabLeft - left);
                right = right + positionOffset * (nextTabRight - right);
            }
        }

        // Centres a bar of indicatorWidth inside the span; with left 50, right 150 and width 30
        // the bar runs from 85 to 115.
        indicatorRect.left = (int) (left + (right - left - indicatorWidth) / 2);
        indicatorRect.right = (int) (right - (right - left - indicatorWidth) / 2);
        // Sits at the tab's vertical middle plus half the text size, which is just below the text,
        // then shifted by indicatorOffset.
        indicatorRect.top = (int) (top - bottom / 2 + tabTextSize / 2 + indicatorOffset);
        indicatorRect.bottom = (int) (indicatorRect.top + indicatorHeight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Converts the pager position to an index within this grid; it is out of range when the
        // page is in another grid, and onDraw skips drawing in that case.
        selectedIndex = position - pageOffset * pageSize;
        this.positionOffset = positionOffset;
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (tabAdapter == null) return;
        // Pages outside the window clear the selection so no tab in this grid shows the selected
        // colour.
        if (isInCurrentPage(position)) {
            tabAdapter.setSelectedTab(position - pageOffset * pageSize);
        } else {
            tabAdapter.setSelectedTab(-1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Removing first keeps the listener from being added twice if the view is attached
            // again.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        super.onDetachedFromWindow();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(this.spanCount);
        }
    }

    public void setTabData(ArrayList<CartoonCategoryBean.Category> categories) {
        if (tabAdapter != null) tabAdapter.setCategories(categories);
        tabCount = Utils.listSizeOrZero(categories);
    }

    public void setViewPager(ViewPager viewPager, int pageOffset, int pageSize) {
        if (viewPager != null) {
            // Detaches from any earlier pager before listening to the new one; a null pager keeps
            // the old one but still updates the window.
            if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
        }
        this.pageOffset = pageOffset;
        this.pageSize = pageSize;
        // The grid for the first window starts with its first tab selected.
        if (pageOffset == 0) selectedTab = 0;
    }

    class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public TabAdapter() {
            // The adapter's list is the outer view's categories field, so the adapter and the
            // outer view share one list.
            categories = new ArrayList<>();
        }

        public void setCategories(ArrayList<CartoonCategoryBean.Category> categories) {
            if (GridTabLayout.this.categories == null) {
                GridTabLayout.this.categories = new ArrayList<>();
            } else {
                GridTabLayout.this.categories.clear();
            }

            // A null argument leaves the shared list empty rather than null.
            if (categories == null) {
                GridTabLayout.this.categories.clear();
            } else {
                GridTabLayout.this.categories.addAll(categories);
            }

            notifyDataSetChanged();
        }

        public void setSelectedTab(int position) {
            selectedTab = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return Utils.listSizeOrZero(categories);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof TabViewHolder) {
                final TabViewHolder tabHolder = (TabViewHolder) viewHolder;
                tabHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tabHolder.titleView.setText(categories.get(position).title);
                // Bold is applied only when boldSelectedText is set and this tab is the selected
                // one.
                tabHolder.titleView.getPaint().setFakeBoldText(boldSelectedText && selectedTab == position);

                if (selectedTab == position) {
                    tabHolder.titleView.setTextColor(selectedTextColor);
                } else {
                    tabHolder.titleView.setTextColor(normalTextColor);
                }

                tabHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's position when the tap happens instead of the position
                        // it was bound with.
                        int position = tabHolder.getLayoutPosition();
                        if (position == selectedTab) return;

                        if (viewPager != null) {
                            // Jumps without animation to the pager page for this tab; with
                            // pageOffset 1, pageSize 10 and tab 3 that is page 13.
                            viewPager.setCurrentItem(pageOffset * pageSize + position, false);
                        }
                        setSelectedTab(position);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_list_item, viewGroup, false);
            return new TabViewHolder(view);
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemLayout;
            TextView titleView;

            public TabViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.listitem_layout);
                titleView = itemView.findViewById(R.id.top_title);
            }
        }
    }

}
