package com.talnoria.bookshelf.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.interestingnovel.lite.R;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;
import app.shelf.ad.AdRefresher;
import app.shelf.ad.ShelfAdHelper;
import t7.BookInfo;
import v7.BookRepository;

/**
 * The shelf's rows: its books, each opening where it was left (an audiobook in its player), then
 * the shelf's ad, which {@link AdRefresher} loads when the shelf is first shown and reloads on its
 * timer while the page is shown and the list is still.
 */
public class ShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 1;

    private final LazyBaseFragment page;
    private final ShelfAdHelper adHelper = new ShelfAdHelper();
    private final AdRefresher adRefresher;
    private List<BookInfo> books = new ArrayList<>();
    private RecyclerView list;

    public ShelfAdapter(LazyBaseFragment page) {
        this.page = page;
        adRefresher = new AdRefresher(page.requireContext(), this, null);
        adRefresher.requestForceRefresh();
    }

    /** Shows these books; the ad loads now the first time, else it is refreshed later. */
    public void setBooks(List<BookInfo> books) {
        this.books = books;
        notifyDataSetChanged();
        adRefresher.checkRefresh();
    }

    public boolean isActive() {
        return page.isVisibleToUser();
    }

    /** True while the list scrolls. */
    public boolean isBusy() {
        return list != null && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    public ShelfAdHelper getAdHelper() {
        return adHelper;
    }

    /** The ad at this row has changed; -1 when its row is not known yet. */
    public void notifyAdChanged(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return books.size() + (adRefresher.isDelegateReleased() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < books.size() ? 0 : TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_AD ? new FrameLayout(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelf_book, parent, false);
        if (viewType == TYPE_AD) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            View card = adRefresher.onCreateContent(null);
            Utils.removeFromParent(card);
            ((ViewGroup) holder.itemView).removeAllViews();
            ((ViewGroup) holder.itemView).addView(card);
            adRefresher.setPosition(position);
            adRefresher.checkRefresh();
            return;
        }
        BookInfo book = books.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_book_name)).setText(book.bookName);
        ImageLoader.getInstance().displayImage(holder.itemView.getContext(),
                (ImageView) holder.itemView.findViewById(R.id.img_bookcover), book.imageUrl, R.drawable.default_book_bg);
        holder.itemView.setOnClickListener(v -> BookRepository.openBook(v.getContext(), book, "shelf"));
    }
}
