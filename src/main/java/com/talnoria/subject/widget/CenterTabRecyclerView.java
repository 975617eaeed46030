package com.talnoria.subject.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.modularize.bean.HotRanksBean;
import com.talnoria.shucheng.modularize.bean.TabBooksModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs on a card's RecyclerView: a tap selects the tab, scrolls it towards the
 * middle and tells the listener.
 */
public class CenterTabRecyclerView {
    private static final int SELECTED_COLOR = Color.parseColor("#F96E60");
    private static final int NORMAL_COLOR = Color.parseColor("#818181");

    private final RecyclerView recyclerView;
    private final OnTabClickListener clickListener;
    private final OnTabSelectedListener selectedListener;
    private final TabAdapter adapter = new TabAdapter();
    private boolean scrollable = true;

    /** Hears the tapped tab's view and position. */
    public interface OnTabClickListener {
        void onTabClick(TabHolder lv, int position);
    }

    /** Hears the tapped tab's item and position. */
    public interface OnTabSelectedListener {
        void onTabSelected(TabItem itemData, int position);
    }

    /** A tab: its text, what it stands for and whether it is selected. */
    public static class TabItem {
        private final String text;
        private final Object data;
        private boolean selected;

        public TabItem(String text, Object data, boolean selected) {
            this.text = text;
            this.data = data;
            this.selected = selected;
        }

        public Object getData() {
            return data;
        }
    }

    /** The view of one tab. */
    public static class TabHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TabHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public CenterTabRecyclerView(RecyclerView recyclerView, OnTabClickListener listener) {
        this(recyclerView, listener, null);
    }

    public CenterTabRecyclerView(RecyclerView recyclerView, OnTabSelectedListener listener) {
        this(recyclerView, null, listener);
    }

    private CenterTabRecyclerView(RecyclerView recyclerView, OnTabClickListener clickListener, OnTabSelectedListener selectedListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.selectedListener = selectedListener;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollable && super.canScrollHorizontally();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /** The ranking tabs; the first is selected. */
    public static List<TabItem> buildTabs(List<HotRanksBean.HotRankBean> hots) {
        List<TabItem> tabs = new ArrayList<>();
        for (int i = 0; i < hots.size(); i++) {
            tabs.add(new TabItem(hots.get(i).getTab(), hots.get(i), i == 0));
        }
        return tabs;
    }

    /** The book tabs, each standing for its books. */
    public static List<TabItem> createTabItems(List<TabBooksModuleBean.TabBooksBean> beans) {
        List<TabItem> tabs = new ArrayList<>();
        for (TabBooksModuleBean.TabBooksBean bean : beans) {
            tabs.add(new TabItem(bean.getTabText(), bean.getBooks(), bean.isSelected()));
        }
        return tabs;
    }

    public void setTabs(List<TabItem> tabs) {
        adapter.items = tabs;
        adapter.notifyDataSetChanged();
    }

    public void setTabItems(List<TabItem> tabs) {
        setTabs(tabs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Space before the first and after the last tab. */
    public void setEdgePadding(int start, int end) {
        recyclerView.setPadding(start, recyclerView.getPaddingTop(), end, recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
    }

    public void setPadding(int start, int end) {
        setEdgePadding(start, end);
    }

    private void select(TabHolder holder, int position) {
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);
        if (clickListener != null) {
            clickListener.onTabClick(holder, position);
        }
        if (selectedListener != null) {
            selectedListener.onTabSelected(adapter.items.get(position), position);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<TabHolder> {
        List<TabItem> items = new ArrayList<>();

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            int padding = Utils.dp2px(10);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            return new TabHolder(textView);
        }

        @Override
        public void onBindViewHolder(TabHolder holder, int position) {
            TabItem item = items.get(position);
            holder.textView.setText(item.text);
            holder.textView.setSelected(item.selected);
            holder.textView.setTextColor(item.selected ? SELECTED_COLOR : NORMAL_COLOR);
            holder.textView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    select(holder, at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
