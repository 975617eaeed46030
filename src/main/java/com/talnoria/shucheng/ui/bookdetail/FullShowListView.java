package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row that shows every item of its adapter at once (no scrolling, no recycling), for short
 * lists such as recommended books and option rows. Rebuilt whenever the adapter's data changes.
 */
public class FullShowListView extends LinearLayout {
    private ListAdapter adapter;
    private ItemClickListener itemClickListener;
    private AdapterView.OnItemClickListener adapterViewListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public interface ItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    public interface OnItemClickListener extends ItemClickListener {
    }

    public FullShowListView(Context context) {
        super(context);
    }

    public FullShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        adapterViewListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(child, position, adapter.getItemId(position));
                }
                if (adapterViewListener != null) {
                    adapterViewListener.onItemClick(null, child, position, adapter.getItemId(position));
                }
            });
            addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
