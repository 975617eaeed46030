/*
 * Shows a list of books as an endless loop of cards, each with cover, name, subtitle and
 * description, and opens the book's scheme when a card is tapped. replaceBooks copies the given
 * list into the adapter's own list, and the constructor uses it too. getItemCount reports
 * Integer.MAX_VALUE once there are two or more books. Each adapter position is then folded back
 * onto the list with a modulo in both onBindViewHolder and getItemViewType, so scrolling cycles
 * through the same books.
 */
package com.talnoria.shucheng.modularize.module.book_desc;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.ImageLoader;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

public class BookDescModuleAdapter extends RecyclerView.Adapter<BookDescModuleAdapter.BookDescViewHolder> {
    /**
     * Owned copy of the books; callers' lists are copied in, never kept, so later changes to them
     * are not seen.
     */
    protected List<BookBean> books = new ArrayList<>();
    protected RecyclerView recyclerView;

    public void replaceBooks(List<BookBean> books) {
        try {
            // A null list keeps the current books, but the adapter is still told its data changed.
            if (books != null) {
                this.books.clear();
                this.books.addAll(books);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BookDescModuleAdapter(List<BookBean> books) {
        replaceBooks(books);
    }

    @Override
    public void onBindViewHolder(BookDescViewHolder holder, int position) {
        // Positions run far past the list size, so the modulo picks the book; with 3 books,
        // position 7 gives 7 % 3 = 1, the second book.
        BookBean book = books.get(position % books.size());
        Utils.setStrokeText(holder.itemContainer, 450);
        holder.descView.setText(book.getDesc());
        holder.nameView.setText(book.getBookName());
        holder.subtitleView.setText(book.getDesc1());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scheme is opened only when Utils.checkRateLimit, keyed by this view's id and
                // 500, returns true.
                if (Utils.checkRateLimit(v.getId(), 500)) {
                    Router.openScheme(v.getContext(), book.getScheme());
                    // The second scheme is opened only when it is non-empty, and always after the
                    // main scheme.
                    if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                        Router.openScheme(v.getContext(), book.getSensorsScheme());
                    }
                }
            }
        });
        ImageLoader.getInstance().display(ActivityTracker.getAppContext(),
                holder.coverView, book.getImageUrl(), 5);

    }

    @Override
    public BookDescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_book_desc_item, parent, false);
        // Keeps the parent as the adapter's RecyclerView; this cast requires the adapter to be
        // attached to a RecyclerView.
        recyclerView = (RecyclerView) parent;
        return new BookDescViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Zero or one book gives its real count, so a single book is not repeated; two or more
        // give an effectively endless list.
        return books.size() <= 1 ? books.size() : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the position onto the list the same way binding does; the empty case is never
        // reached because the count is then zero.
        return super.getItemViewType(position % books.size());
    }

    public class BookDescViewHolder extends RecyclerView.ViewHolder {

        protected ImageView coverView;
        protected TextView nameView, subtitleView, descView, itemContainer;

        public BookDescViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(com.kwad.sdk.R.id.text);
            descView = itemView.findViewById(R.id.text1);
            nameView = itemView.findViewById(com.kwad.sdk.R.id.text2);
            subtitleView = itemView.findViewById(R.id.text3);
            coverView = itemView.findViewById(com.kwad.sdk.R.id.image);
        }
    }
}
