package com.talnoria.olduiface.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's items that scrolls sideways, with a gap between items; a tap on an item
 * goes to the item click listener (its parent argument is null).
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private int dividerWidth;
    private int itemWidth;
    private AdapterView.OnItemClickListener itemClickListener;
    private OnDispatchTouchEventListener dispatchTouchEventListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    /** Hears each touch before the row handles it. */
    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        fillRow();
    }

    /** Gives every item this width in pixels; 0 lets the items size themselves. */
    public void setItemWidth(int width) {
        itemWidth = width;
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        dispatchTouchEventListener = listener;
    }

    public void scrollToOffset(int offset) {
        scrollTo(offset, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchEventListener != null) {
            dispatchTouchEventListener.onDispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void fillRow() {
        // the old item views go back to the adapter to be reused in the same places
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = row.getChildAt(i);
        }
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, i < old.length ? old[i] : null, row);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    itemWidth > 0 ? itemWidth : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = i == 0 ? 0 : dividerWidth;
            final int position = i;
            item.setOnClickListener(v -> {
                if (itemClickListener != null && isEnabled()) {
                    itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(item, params);
        }
    }
}
