package com.talnoria.wx.pagerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.interestingnovel.lite.R;

/**
 * The tab row over a ViewPager: one tab per page (made by the tab provider, else the page title),
 * an underline under the selected tab, and a tap on a tab selects its page. A tab view holding
 * both a normal_psts_tab and a select_psts_tab text shows the one that fits its state.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Makes the tab views (the two names the pages use for it). */
    public interface TabViewProvider {
        View createTabView(ViewGroup parent, int position);

        int getTabCount();
    }

    public interface TabProvider {
        View getTabView(ViewGroup parent, int position);

        int getTabCount();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private boolean lockUnderlineWidth;
    private ViewPager pager;
    private TabViewProvider provider;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener tabSelectedListener;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFE83A3A);
    }

    public void setTabProvider(TabViewProvider provider) {
        this.provider = provider;
    }

    public void setTabProvider(TabProvider provider) {
        setTabProvider(new TabViewProvider() {
            @Override
            public View createTabView(ViewGroup parent, int position) {
                return provider.getTabView(parent, position);
            }

            @Override
            public int getTabCount() {
                return provider.getTabCount();
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /** With true, the underline is half as wide as its tab, centred under it. */
    public void setLockUnderlineWidth(boolean lock) {
        lockUnderlineWidth = lock;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColorResource(int colorRes) {
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                currentOffset = offset;
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's pages. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = provider != null ? provider.getTabCount() : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = provider != null ? provider.createTabView(tabsContainer, i) : titleTab(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager == null ? 0 : pager.getCurrentItem();
        updateSelection(currentPosition);
    }

    /** Shows the tabs' states again, for example after their texts changed. */
    public void refreshTabs() {
        updateSelection(pager == null ? currentPosition : pager.getCurrentItem());
    }

    private View titleTab(CharSequence title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    private void updateSelection(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            View normal = tab.findViewById(R.id.normal_psts_tab);
            View select = tab.findViewById(R.id.select_psts_tab);
            if (normal != null && select != null) {
                normal.setVisibility(selected ? INVISIBLE : VISIBLE);
                select.setVisibility(selected ? VISIBLE : INVISIBLE);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorHeight <= 0 || tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        if (lockUnderlineWidth) {
            float inset = (right - left) / 4;
            left += inset;
            right -= inset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
