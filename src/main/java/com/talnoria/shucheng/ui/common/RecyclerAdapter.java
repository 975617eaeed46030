package com.talnoria.shucheng.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a list of items whose item type is the layout its row is made from: the
 * subclass names each item's layout and makes the holder that binds an item to that row.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<T>> {
    private final List<T> items;

    public RecyclerAdapter(List<T> items) {
        this.items = items;
    }

    /** The layout of the item's row. */
    protected abstract int getItemType(int position, T item);

    protected abstract ViewHolder<T> createItemViewHolder(View root, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position, items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** A row that shows one item. */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData(T item, int position);
    }
}
