/*
 * A horizontally scrolling channel strip that holds one MenuItem per TabInfo in an inner
 * LinearLayout and draws an underline indicator beneath the current tab. setTabs or
 * setupWithViewPager stores the tab list, and rebuildTabs recreates every tab view through addTab.
 * When a ViewPager is attached, its scroll callbacks write currentTab and positionOffset, scroll
 * the strip to centre the tab, and trigger a redraw. onDraw then calls updateIndicatorRect, which
 * interpolates between the current tab and the next one using that offset. Tab taps are routed
 * through setCurrentItem and reported to an optional OnItemSelectedListener.
 */
package com.tortemex.news2.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DebouncedClickListener;
import com.tortemex.news2.util.ViewUtils;
import com.tortemex.news2.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import app.NewsApp;

import common.Logger;

/**
 * 频道TabLayout
 */
public class ChannelTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final String TAG = "ChannelTabLayout";

    private Context context;
    private List<TabInfo> tabs;

    /**
     * Index of the selected tab; while a page is being dragged, it is the position reported by
     * onPageScrolled, and positionOffset measures progress toward the tab after it.
     */
    private int currentTab;

    private int lastScrollX;

    private int indicatorColor;
    /**
     * 指示器宽度或者 wrap_content
     */
    private float indicatorWidth;
    /**
     * 指示器高度
     */
    private float indicatorHeight;
    /**
     * 默认文字大小
     */
    private float defaultTextSize;
    /**
     * 选中的文字大小
     */
    private float selectedTextSize;

    /**
     * 指示器圆角radius
     */
    private float indicatorCornerRadius;

    /**
     * Only left and right are used, in tab-container coordinates; onDraw computes the vertical
     * bounds from the view height.
     */
    private Rect indicatorRect = new Rect();
    /**
     * Interpolated bounds of the current tab, refreshed by updateIndicatorRect and read by
     * scrollToCurrentTab to centre the strip.
     */
    private Rect tabRect = new Rect();

    private GradientDrawable indicatorDrawable = new GradientDrawable();
    private LinearLayout mTabContainer;
    private ViewPager viewPager;

    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab, as reported by the
     * ViewPager; 0 when no drag is in progress.
     */
    private float positionOffset;
    /**
     * When true and no fixed tab width is set, tabs share the strip width through equal layout
     * weights.
     */
    private boolean itemSpaceEqual;
    /**
     * When true, the indicator spans the measured title text instead of a fixed width.
     */
    private boolean indicatorWidthEqualsText;
    private OnItemSelectedListener onItemSelectedListener;

    // text 相关
    private int textOriginColor = Color.BLACK;
    private int textChangeColor = Color.RED;
    private int textMaxLines;
    /**
     * 文字最大长度
     */
    private int textMaxEms;
    /**
     * A positive value gives every tab this exact width and overrides itemSpaceEqual.
     */
    private int tabWidthPx;
    /**
     * Target gap between tabs; addTab converts half of it, minus 10 dp, into side padding on each
     * tab.
     */
    private int tabBetweenMarginWidthPx;

    public ChannelTabLayout(Context context) {
        this(context, null);
    }

    public ChannelTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fill-viewport stretches the container to at least the visible width, which weighted tabs
     * need; setWillNotDraw(false) is required because ViewGroups skip onDraw by default, and
     * onDraw is where the indicator is painted.
     */
    public ChannelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        this.context = context;
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setPadding(0, 0, 0, 0);
        this.addView(mTabContainer);
        // Runs last so XML attributes override the field defaults set above.
        readAttributes(context, attrs);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentItem(int currentItem) {

        setCurrentItem(currentItem, false);
    }

    public void setIndicatorColor(int indicatorColor) {

        this.indicatorColor = indicatorColor;
        // Rebuilding recreates every MenuItem, which also reapplies each tab's selected state from
        // the pager or from currentTab.
        rebuildTabs();
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {

        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setTabBetweenMarginWidthPx(int tabBetweenMarginWidthPx) {
        this.tabBetweenMarginWidthPx = tabBetweenMarginWidthPx;
        // Only triggers a relayout; tabs that already exist keep their old padding until
        // rebuildTabs runs.
        requestLayout();
    }

    public void setTabWidthPx(int tabWidthPx) {
        this.tabWidthPx = tabWidthPx;
        // Only triggers a relayout; existing tab views keep their layout params until rebuildTabs
        // recreates them.
        requestLayout();
    }

    public void setTextAndIndicatorColor(int textChangeColor, int textOriginColor, int indicatorColor) {

        this.indicatorColor = indicatorColor;
        this.textChangeColor = textChangeColor;
        this.textOriginColor = textOriginColor;
        rebuildTabs();
        requestLayout();
    }

    public void setCurrentItem(int currentItem, boolean smoothScroll) {

        // Forces a scroll only when the target is already current; when a pager is attached, a
        // real page change is scrolled into view by the pager's onPageScrolled callbacks.
        setCurrentItem(currentItem, smoothScroll, currentTab == currentItem);
    }

    public void setCurrentItem(int position, boolean smoothScroll, boolean forceScrollIntoView) {

        // Set first so that updateTabSelection and the deferred scroll both see the new index.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        } else {
            // With a pager, the highlight is updated in onPageSelected, so it is only done
            // directly here when no pager is attached.
            updateTabSelection(position);
        }
        if (forceScrollIntoView && mTabContainer.getChildAt(position) != null) {
            // Deferred instead of run immediately, because scrollToCurrentTab reads child
            // positions that are only meaningful after the tab has been laid out.
            ViewUtils.post(mTabContainer.getChildAt(position), new Runnable() {
                @Override
                public void run() {
                    scrollToCurrentTab();
                }
            });
        }
    }

    public void setTabs(@NonNull List<TabInfo> tabs) {
        this.tabs = tabs;
        // Does not touch an attached pager; the list should match the pager's page count, because
        // selection indexes into both.
        rebuildTabs();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPagerAndTabs(viewPager, null);
    }

    /**
     * Tabs passed as null are derived from the adapter's page titles. The listener is removed
     * before it is added so that repeated setup never registers this view twice.
     */
    public void setupWithViewPagerAndTabs(ViewPager viewPager, List<TabInfo> tabs) {

        if (viewPager == null) {
            throw new IllegalStateException("viewpager must not be null now.");
        }
        this.viewPager = viewPager;
        this.tabs = tabs;
        initTabsFromAdapter();
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        rebuildTabs();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25, and adding 0.5 then truncating
     * yields 8.
     */
    protected int dpToPx(float dpVal) {

        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Creates one MenuItem, applies colours and sizes before bind so bind can use them, then sets
     * padding, the click handler and layout params, and inserts it at pos.
     */
    private void addTab(TabInfo tab, int pos) {

        MenuItem tabView = new MenuItem(getContext());
        tabView.setTextColors(textOriginColor, textChangeColor);
        tabView.setTextSizes(defaultTextSize, selectedTextSize);

        if (tabBetweenMarginWidthPx > 0) {

            // Example at density 3, where 10 dp is 30 px: a margin of 100 px gives a half of 50
            // and 20 px of padding per side; a margin of 60 px gives a half of 30, which is not
            // greater than 30, so no padding is set.
            int paddingNeedSet = DeviceUtil.dpToPxWithContext(NewsApp.getApplication(), 10);
            if (tabBetweenMarginWidthPx / 2 > paddingNeedSet) {

                if (pos == 0) {
                    // The first tab gets right padding only, so it stays flush with the start of
                    // the strip.
                    tabView.setPadding(0, 0, tabBetweenMarginWidthPx / 2 - paddingNeedSet, 0);
                } else {
                    tabView.setPadding(tabBetweenMarginWidthPx / 2 - paddingNeedSet, 0, tabBetweenMarginWidthPx / 2 - paddingNeedSet, 0);
                }
            }
        }

        // bind returns false only for a null tab; that view is still added, but it gets no
        // selection state and no click handler.
        boolean isItemBinded = tabView.bind(tab);
        if (isItemBinded) {
            tabView.updateSelectedState(viewPager != null ? pos == viewPager.getCurrentItem() : pos == currentTab, tab);
            tabView.setOnClickListener(new DebouncedClickListener(1000) {
                @Override
                public void onDebouncedClick(View v) {
                    // The index is read at click time rather than captured from pos, so it stays
                    // correct after the container's children change.
                    int position = mTabContainer.indexOfChild(v);
                    if (position != -1 && viewPager != null) {

                        // Tapping the tab that is already shown only fires onItemReselected.
                        if (viewPager.getCurrentItem() != position) {
                            setCurrentItem(position, false);

                            if (onItemSelectedListener != null) {
                                onItemSelectedListener.onItemSelected(position);
                            }
                            updateTabSelection(position);
                        } else {
                            if (onItemSelectedListener != null) {
                                onItemSelectedListener.onItemReselected(position);
                            }
                        }

                    } else {
                        // Without a pager, every tap counts as a selection, including a tap on the
                        // current tab.
                        setCurrentItem(position, false);
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(position);
                        }
                        updateTabSelection(position);
                        // When both text sizes are equal, selecting a tab causes no size change or
                        // relayout, so the strip is invalidated explicitly to move the indicator.
                        if (defaultTextSize == selectedTextSize) {
                            invalidate();
                        }
                    }
                }
            });
        }

        LinearLayout.LayoutParams layoutParams;

        // Width priority: a fixed tabWidthPx first, then equal weights, then wrap_content.
        if (tabWidthPx > 0) {
            layoutParams = new LinearLayout.LayoutParams(tabWidthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            if (itemSpaceEqual) {
                // Zero width with weight 1 splits the container width evenly; this works because
                // fill-viewport makes the container at least as wide as the strip.
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mTabContainer.addView(tabView, pos, layoutParams);
    }

    /**
     * 更新指示器rect
     */
    private void updateIndicatorRect() {

        // Uses currentTab and positionOffset, so onDraw and scrollToCurrentTab must call this to
        // get fresh bounds.
        final View currentTabView = mTabContainer.getChildAt(currentTab);
        if (currentTabView == null) {
            return;
        }
        float currentTabLeft = currentTabView.getLeft();
        float currentTabRight = currentTabView.getRight();
        float textWidthVal = 0;
        if (this.indicatorWidthEqualsText && currentTabView instanceof MenuItem) {
            MenuItem tabItem = (MenuItem) currentTabView;
            textWidthVal = tabItem.getTextWidth();
            float currentTabWidth = currentTabRight - currentTabLeft;
            // Converts the text width into the inset on each side: a 100 px tab with 60 px of text
            // gives 20.
            textWidthVal = (currentTabWidth - textWidthVal) / 2;
        }

        // The last tab has no neighbour, so no interpolation is done and the offset is ignored.
        if (currentTab < tabs.size() - 1) {
            View nextTabView = mTabContainer.getChildAt(currentTab + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();

            // Linear blend: with the current tab at 100 to 200, the next at 200 to 340 and an
            // offset of 0.5, the bounds become 150 to 270.
            currentTabLeft = currentTabLeft + positionOffset * (nextTabLeft - currentTabLeft);
            currentTabRight = currentTabRight + positionOffset * (nextTabRight - currentTabRight);

            if (this.indicatorWidthEqualsText && nextTabView instanceof MenuItem) {
                MenuItem nextTabItemView = (MenuItem) nextTabView;
                float nextTextWidth = nextTabItemView.getTextWidth();
                float nextTabWidth = nextTabRight - nextTabLeft;
                float nextTextWidthVal = (nextTabWidth - nextTextWidth) / 2;
                textWidthVal = textWidthVal + positionOffset * (nextTextWidthVal - textWidthVal);
            }
        }

        indicatorRect.left = (int) currentTabLeft;
        indicatorRect.right = (int) currentTabRight;
        if (this.indicatorWidthEqualsText) {
            // Insets by the text margin and shifts both edges 1 px to the left: bounds 150 to 270
            // with an inset of 20 give 129 to 249.
            indicatorRect.left = (int) (currentTabLeft + textWidthVal - 1.0f);
            indicatorRect.right = (int) (currentTabRight - textWidthVal - 1.0f);
        }

        tabRect.left = (int) currentTabLeft;
        tabRect.right = (int) currentTabRight;

        // A fixed-width indicator is centred under the tab and slides by the centre-to-centre
        // distance, using integer half-widths: a tab at left 100 and width 100, with an indicator
        // width of 30, starts at 135; at an offset of 0.5 toward a next tab 140 px wide, it moves
        // to 135 + 0.5 × (50 + 70) = 195.
        if (!this.indicatorWidthEqualsText && indicatorWidth >= 0) {

            float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
            if (currentTab < tabs.size() - 1) {
                View nextTab = mTabContainer.getChildAt(currentTab + 1);
                indicatorLeft = indicatorLeft + positionOffset * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
            }
            indicatorRect.left = (int) indicatorLeft;
            indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
        }
    }

    /**
     * Needs a pager adapter with a page title for every page; it only fills tabs when no list was
     * supplied.
     */
    private void initTabsFromAdapter() {

        if (tabs == null && viewPager.getAdapter().getCount() > 0) {
            tabs = new ArrayList<TabInfo>();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                TabInfo tabInfo = TabInfo.builder()
                        .setTitle(viewPager.getAdapter().getPageTitle(i).toString())
                        .build();
                tabs.add(tabInfo);
            }
        }
    }

    /**
     * 初始化属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        // The defaults are a white indicator, 10 dp wide, 1 dp high, with 4 dp corners. Text sizes
        // of 0 leave the TextView's own size alone, because MenuItem only applies sizes above 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelTabLayout);
        itemSpaceEqual = typedArray.getBoolean(R.styleable.ChannelTabLayout_indicator_item_space_equal, false);
        textOriginColor = typedArray.getColor(R.styleable.ChannelTabLayout_text_origin_color, textOriginColor);
        textChangeColor = typedArray.getColor(R.styleable.ChannelTabLayout_text_change_color, textChangeColor);
        indicatorCornerRadius = typedArray.getDimension(R.styleable.ChannelTabLayout_indicator_corner_radius, dpToPx(4f));
        indicatorWidthEqualsText = typedArray.getBoolean(R.styleable.ChannelTabLayout_indicator_width_equals_text, false);
        indicatorColor = typedArray.getColor(R.styleable.ChannelTabLayout_indicator_color, Color.parseColor("#FFFFFF"));
        indicatorWidth = typedArray.getDimension(R.styleable.ChannelTabLayout_indicator_width, dpToPx(10));
        indicatorHeight = typedArray.getDimension(R.styleable.ChannelTabLayout_indicator_height, dpToPx(1f));
        defaultTextSize = typedArray.getDimensionPixelSize(R.styleable.ChannelTabLayout_indicator_default_text_size, 0);
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.ChannelTabLayout_indicator_selected_text_size, 0);
        textMaxEms = typedArray.getInt(R.styleable.ChannelTabLayout_text_max_ems, 0);
        textMaxLines = typedArray.getInt(R.styleable.ChannelTabLayout_text_max_lines, 0);
        // The TypedArray is recycled once all values have been copied into fields.
        typedArray.recycle();
    }

    /**
     * 根据currentTab及滚动位置对滚动条进行移动
     */
    private void scrollToCurrentTab() {

        // Guards against calls made before tabs exist or with an index past the list, for example
        // from a posted runnable after the tabs have changed.
        if (tabs == null || tabs.isEmpty() || currentTab >= tabs.size()) {
            return;
        }
        final View currentTabView = mTabContainer.getChildAt(currentTab);
        if (currentTabView == null) {
            return;
        }
        // Example: a 1080 px strip with no padding, and the current tab at left 400 and width 200
        // with no offset: 400 − 540 + 100 = −40. HorizontalScrollView clamps this to its valid
        // range, so the scroll stops at 0.
        int offset = (int) (positionOffset * currentTabView.getWidth());
        int newScrollX = currentTabView.getLeft() + offset;
        // The first tab at rest is aligned to its left edge instead of being centred.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            // Called here to refresh tabRect, whose width is used for centring.
            updateIndicatorRect();
            newScrollX += (tabRect.right - tabRect.left) / 2;
        }

        Logger.log(TAG, "scrollToCurrentTab newScrollX = " + newScrollX + "; mLastScrollX = " + lastScrollX);

        // scrollTo is skipped when the target matches the current scroll position.
        if (newScrollX != getScrollX()) {
            // Recorded here only so it can be logged on the next call.
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    /**
     * HighlightTextTab
     */
    private void updateTabSelection(int position) {

        // A position at or past the child count is ignored. Each child's state is read from tabs,
        // so tabs must have at least as many entries as there are children.
        final int tabCount = mTabContainer.getChildCount();

        if (position < tabCount) {

            for (int i = 0; i < tabCount; i++) {
                View child = mTabContainer.getChildAt(i);
                if (child instanceof MenuItem) {
                    MenuItem itemView = (MenuItem) child;
                    // Every MenuItem is updated, so the previously selected tab is reset as well
                    // as the new one being highlighted.
                    itemView.updateSelectedState(position == i, tabs.get(i));
                }
            }
        }
    }

    /**
     * 绘制指示器
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when no tabs exist, because updateIndicatorRect
        // reads tabs.size().
        if (this.isInEditMode() || this.tabs == null || this.tabs.isEmpty()) {

            return;
        }
        int height = this.getHeight();
        int paddingLeft = this.getPaddingLeft();
        updateIndicatorRect();
        if (indicatorHeight > 0) {
            indicatorDrawable.setColor(indicatorColor);
            // Shifted by the left padding because indicatorRect is in container coordinates; the
            // bar sits along the bottom edge and is indicatorHeight tall.
            indicatorDrawable.setBounds(paddingLeft + indicatorRect.left, height - (int) indicatorHeight, paddingLeft + indicatorRect.right, height);
            indicatorDrawable.setCornerRadius(indicatorCornerRadius);
            indicatorDrawable.draw(canvas);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        Logger.log(TAG, "onPageScrolled position = " + position + " ; positionOffset = "
                + positionOffset + "; positionOffsetPixels = " + positionOffsetPixels);
        // The pager reports the page at the left of the drag together with the fraction toward the
        // next page, which is exactly the pair updateIndicatorRect interpolates.
        this.currentTab = position;
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int index) {

        // Called when a page settles as selected; restyles the tab titles while onPageScrolled
        // handles the indicator and the scroll.
        updateTabSelection(index);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Reads the Bundle written by onSaveInstanceState and passes only the inner state to
        // super. Tab 0 needs no restore work because it is the default.
        if (state instanceof Bundle) {

            currentTab = ((Bundle) state).getInt("mCurrentTab");
            state = ((Bundle) state).getParcelable("instanceState");
            if (currentTab != 0 && mTabContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    /**
     * Drops every tab view and recreates one per entry; a null list leaves the strip empty.
     */
    public void rebuildTabs() {

        mTabContainer.removeAllViews();

        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                TabInfo tab_info = tabs.get(i);
                addTab(tab_info, i);
            }
        }
    }

    /**
     * Callbacks fired from tab taps: a new selection, or a tap on the tab that is already current
     * when a pager is attached.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(int position);

        void onItemReselected(int position);
    }
}
