package com.talnoria.subject.view.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

/**
 * The search page's hot books as cover and title cells; a cell opens its book.
 */
public class SearchHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<SearchHotBean.BookItemBean> books = new ArrayList<>();

    public SearchHotListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<SearchHotBean.BookItemBean> list) {
        books.clear();
        books.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(activity).inflate(R.layout.store_recommend_item, parent, false);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SearchHotBean.BookItemBean book = books.get(position);
        ((TextView) holder.itemView.findViewById(R.id.store_book_title)).setText(book.getBookName());
        ImageLoader.getInstance().displayImage(activity, (ImageView) holder.itemView.findViewById(R.id.store_book_cover),
                book.getImageUrl(), 3);
        holder.itemView.setOnClickListener(v -> Router.open(activity, book.getScheme()));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
