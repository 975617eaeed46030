package com.talnoria.shucheng.modularize.common.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and adds ready-made footer views (such as "load more") after its rows. The
 * footers show only while loading more is enabled. No page adds headers, so no row is a header.
 */
public class HeaderAndFooterWrapper<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_TYPE = 200000;
    private final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter<T> inner;
    private boolean loadMoreEnabled = true;

    public HeaderAndFooterWrapper(RecyclerView.Adapter<T> inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        footerViews.put(FOOTER_TYPE + footerViews.size(), view);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    /** Drops the footer views. */
    public void reset() {
        footerViews.clear();
    }

    private int footerCount() {
        return loadMoreEnabled ? footerViews.size() : 0;
    }

    public boolean isHeaderViewPos(int position) {
        return false;
    }

    public boolean isFooterViewPos(int position) {
        return position >= inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterViewPos(position)) {
            return footerViews.keyAt(position - inner.getItemCount());
        }
        return inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = footerViews.get(viewType);
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            return new HeaderAndFootViewHolder(fixed);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooterViewPos(position)) {
            return;
        }
        inner.onBindViewHolder((T) holder, position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footerCount();
    }
}
