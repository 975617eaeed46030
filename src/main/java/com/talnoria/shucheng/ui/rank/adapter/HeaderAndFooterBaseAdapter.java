/*
 * Base RecyclerView adapter that shows header views, then data items, then footer views in one
 * list, and leaves creating and binding data rows to subclasses. The map key of each header or
 * footer doubles as its view type, so onCreateViewHolder wraps the stored view directly. Data rows
 * get view type 0 and reach the subclass with positions shifted back by the header count.
 */
package com.talnoria.shucheng.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.modularize.common.recyclerView.HeaderAndFootViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderAndFooterBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are the view types returned for these positions; the values are views that are shown as
     * they are, without binding.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public List<T> items = new ArrayList<>();

    protected Context context;


    public HeaderAndFooterBaseAdapter(Context context) {
        this.context = context;
    }

    public abstract void bindItemView(RecyclerView.ViewHolder holder, int position);
    public abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    public void addFooterView(View view) {
        // Footer keys start at 200000 and grow with the count, so the first footer gets 200000 and
        // the second 200001, apart from the data type 0.
        footerViews.put(footerViews.size() + 200000, view);
    }

    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if(items != null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position){
        // Returns null instead of throwing for any position at or past the item count.
        if(items != null && items.size() > position){
            return  items.get(position);
        }
        return  null;
    }


    @Override
    public int getItemCount() {
        // For example, 0 headers, 10 items and 1 footer give 11 rows, with the footer at position
        // 10.
        return getHeaderCount() + getFooterCount() + getDataCount() ;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) return headerViews.keyAt(position);
        // With no headers and 10 items, position 10 maps to footer index 0, whose key 200000
        // becomes the view type.
        if (isFooterPosition(position)) return footerViews.keyAt(position - getHeaderCount() - getDataCount());
        // Every data row shares view type 0, so createItemView receives 0 unless a subclass
        // overrides this.
        return 0;
    }

    public List<T> getItems() {
        if(items == null){
            items = new ArrayList<T>();
        }
        return items;
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getDataCount() {
        return Utils.listSizeOrZero(this.items);
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Header and footer rows keep the view they were given and get no data binding.
        if (isHeaderPosition(position)) return;
        if (isFooterPosition(position)) {
            return;
        }
       // Converts the adapter position to a data index by subtracting the header count.
       bindItemView(holder,position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer keys are checked before the subclass fallback, so a subclass view type
        // equal to one of those keys would get the stored view instead.
        if (headerViews.get(viewType) != null) {
            return new HeaderAndFootViewHolder(headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return new HeaderAndFootViewHolder(footerViews.get(viewType));
        }
        return createItemView(parent,viewType);
    }

    public void setData(List<T> rankCommonBeans) {
        if (items == null){
            items = new ArrayList<T>();
        } else {
            items.clear();
        }

        // Null input leaves the list empty; in both cases every row is redrawn.
        if (rankCommonBeans == null) {
            items.clear();
        }else {
            items.addAll(rankCommonBeans);
        }
        notifyDataSetChanged();
    }

}
