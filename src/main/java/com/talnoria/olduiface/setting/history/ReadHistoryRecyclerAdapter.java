/*
 * Binds the history rows: the cover, book and chapter names, a divider between rows, and an action
 * button whose look depends on whether the book is on the shelf. A tap on the row hands the book
 * id and chapter number to ReadHistoryPresenter, and the row's read type picks which presenter
 * method is called. A tap on the action button either opens the shelved book through
 * BookRepository or adds the book to the shelf and rebinds every row so the button changes. Data
 * arrives only through setData, which replaces the whole list.
 */
package com.talnoria.olduiface.setting.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.HistoryTimeLineBean;
import com.talnoria.olduiface.setting.history.mvp.ReadHistoryPresenter;

import h7.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

import t7.BookInfo;

import v7.BookRepository;

public class ReadHistoryRecyclerAdapter extends RecyclerView.Adapter<ReadHistoryRecyclerAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setData runs; setData then swaps in the caller's
     * list object itself.
     */
    private List<HistoryTimeLineBean.HistoryBookBean> bookList = new ArrayList<>();
    private ReadHistoryPresenter presenter;

    public ReadHistoryRecyclerAdapter(ReadHistoryPresenter p) {
        this.presenter = p;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView coverImage;
        private ImageView ttsIcon;
        private TextView bookNameView;
        private TextView chapterNameView;
        private TextView actionView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_bookcover);
            ttsIcon = itemView.findViewById(R.id.img_tts);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            chapterNameView = itemView.findViewById(R.id.tv_chapter_name);
            divider = itemView.findViewById(R.id.line);
            actionView = itemView.findViewById(R.id.action_tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final HistoryTimeLineBean.HistoryBookBean book = bookList.get(position);
        // The last row has no divider. With three rows, positions 0 and 1 show it and position 2
        // hides it. Both branches set visibility because recycled holders may carry the other
        // state.
        if(position == bookList.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The TTS icon shows only for read type 2, the same type that opens the listen-book screen
        // in the click handler below.
        holder.ttsIcon.setVisibility(book.getReadType() == 2?View.VISIBLE:View.GONE);
        holder.bookNameView.setText(book.getBookname());
        holder.chapterNameView.setText(book.getChapterName());
        ImageLoader.getInstance().displayImage(holder.itemView.getContext(), holder.coverImage, book.getCoverUrl(), 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read types 1 and 2 go to two different listening screens and every other value
                // goes to the reader; all three receive readChapterNum.
                if(book.getReadType() == 1){
                    presenter.openListenPlay(book.getBookId(), book.getReadChapterNum());
                }else if(book.getReadType() == 2){
                    presenter.openListenBook(book.getBookId(), book.getReadChapterNum());
                }else{
                    presenter.openReader(book.getBookId(), book.getReadChapterNum());
                }
            }
        });
        // Shelf state is read at bind time to style the button. A shelved book gets a filled red
        // background, white text and a continue label; any other book gets an outlined red style
        // and an add label. Both branches set every property so a recycled holder shows no
        // leftover style.
        if(BookRepository.isInShelf(book.getBookId())){
            holder.actionView.setText(book.getReadType() == 2?"继续收听":"继续阅读");
            holder.actionView.setBackgroundResource(R.drawable.bg_red_rectangle_4radius);
            holder.actionView.setTextColor(ColorUtil.getColor(R.color.white));
            holder.actionView.setVisibility(View.VISIBLE);
        }else{
            holder.actionView.setText("加入书架");
            holder.actionView.setBackgroundResource(R.drawable.bg_red_rtg_4r);
            holder.actionView.setTextColor(ColorUtil.getColor(R.color.red_3));
            holder.actionView.setVisibility(View.VISIBLE);
        }
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because the shelf may have changed since the row was
                // bound. If the repository returns no book, the tap does nothing.
                if(BookRepository.isInShelf(book.getBookId())){
                    BookInfo bookInfo = BookRepository.getBook(book.getBookId());
                    if(bookInfo != null){
                        BookRepository.openBook(holder.actionView.getContext(), bookInfo, "history");
                    }
                }else{
                    // the shelf keeps the row's book as the history names it: its name and cover
                    BookInfo shelved = new BookInfo();
                    shelved.bookId = book.getBookId();
                    shelved.bookName = book.getBookname();
                    shelved.imageUrl = book.getCoverUrl();
                    shelved.readType = book.getReadType();
                    BookRepository.addToShelf(shelved, new BookRepository.AddShelfCallback() {
                        @Override
                        public void onCompleted() {
                            ToastUtil.showRes(R.string.addshelfbooksuccess);
                            // Rebinds all rows so this row's button switches to the shelved style;
                            // an error leaves the rows as they were.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_history, parent, false);
        return new MyViewHolder(view);
    }

    public void setData(List<HistoryTimeLineBean.HistoryBookBean> books){
        this.bookList = books;
        notifyDataSetChanged();
    }

}
