/*
 * Flattens a list of bookmarks into RecyclerView rows, inserting a chapter title row whenever the
 * chapter index differs from the previous bookmark's. Title rows and bookmark rows use separate
 * view types and layouts. Only bookmark rows get click and long-click handlers, which pass the
 * bookmark to the presenter given through setPresenter.
 */
package com.talnoria.subject.view.catalog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.mvp.BookmarkPresenter;

import java.util.ArrayList;
import java.util.List;

import model.Bookmark;

public class BookMarkRecyclerAdapter extends RecyclerView.Adapter<BookMarkRecyclerAdapter.MyViewHolder> {

    /**
     * Title rows are type 0 and bookmark rows type 1, and onCreateViewHolder picks the layout from
     * this value.
     */
    private int viewTypeTitle = 0;
    private int viewTypeItem = 1;

    private BookmarkPresenter presenter;

    private List<BookmarkItem> items = new ArrayList<>();

    public void setPresenter(BookmarkPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Headers are added only when neighbouring bookmarks differ in chapter, so input must be
     * grouped by chapter. Chapters 2, 2, 5 give five rows: title 2, two bookmarks, title 5, one
     * bookmark. Chapters 2, 5, 2 give chapter 2 two headers. Starting at -1 makes the first
     * bookmark open a header unless its chapter index is -1. Null or empty input leaves the list
     * empty and still refreshes.
     */
    public void setData(List<Bookmark> data) {
        items.clear();
        if (data != null && data.size() > 0) {
            int chapter = -1;
            for (int index = 0; index < data.size(); index++) {
                Bookmark bookmark = data.get(index);
                if (chapter != bookmark.getChapterIndex()) {
                    chapter = bookmark.getChapterIndex();
                    BookmarkItem titleItem = new BookmarkItem();
                    titleItem.title = bookmark.getChapterName();
                    titleItem.isTitle = true;
                    items.add(titleItem);
                }
                BookmarkItem item = new BookmarkItem();
                item.title = bookmark.getContent();
                item.bookmark = bookmark;
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTitle ? this.viewTypeTitle : this.viewTypeItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final BookmarkItem item = items.get(position);
        holder.titleView.setText(item.title);
        // Holders are reused only within their own view type, so title rows never carry these
        // listeners, and bookmark rows replace theirs on each bind.
        if (!item.isTitle) {
            holder.titleView.setOnClickListener(v->onItemClick(item, v));
            holder.titleView.setOnLongClickListener(v->onItemLongClick(item, v));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == viewTypeTitle) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_title, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false);
        }

        return new MyViewHolder(itemView, viewType);
    }

    private void onItemClick(BookmarkItem item, View v) {
        // The presenter has to be set before any row is clicked, since both handlers forward to
        // it.
        presenter.openBookmark(v.getContext(), item.bookmark);
    }

    private boolean onItemLongClick(BookmarkItem item, View v) {
        presenter.onBookmarkLongClick(v.getContext(), item.bookmark);
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView titleView;
        private int viewType;

        public MyViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            this.viewType = type;
        }
    }


    public class BookmarkItem {
        String title;
        boolean isTitle;
        private Bookmark bookmark;
    }
}
