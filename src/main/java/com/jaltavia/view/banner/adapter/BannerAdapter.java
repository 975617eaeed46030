package com.jaltavia.view.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavia.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner: subclasses create a page holder (onCreateHolder) and fill it with its item
 * (onBindView). A tap on a page goes to the banner's listener with that page's item and position.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /** Replaces the pages with the given items (none for null). */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    /** Creates the holder of one page. */
    public abstract VH onCreateHolder(@NonNull ViewGroup parent, int viewType);

    /** Binds one page: its item, position and the page count. */
    public abstract void onBindView(@NonNull VH holder, T data, int position, int size);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T data = mDatas.get(position);
        onBindView(holder, data, position, mDatas.size());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
