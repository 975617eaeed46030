/*
 * Shows a headed horizontal row of books: a label on a rounded coloured background, two subtitle
 * lines, and a RecyclerView of cover items. Data arrives either from a saved Bundle in
 * onViewCreated or through setModuleData, and both paths store the ModuleBookListBean and then
 * call updateViews. updateViews does nothing until bindViews has found the views, so data set
 * earlier is only kept and is handed to the new adapter when bindViews runs. The inner adapter
 * reads the outer maxTitleLength, which updateViews computes, to decide whether book names get two
 * lines.
 */
package com.talnoria.shucheng.modularize.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.bookshelf.view.widget.SpaceItemDecoration;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.ModuleBookListBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.List;

import booktype.BookType;
import app.glide.ImageLoader;

public class BookListModule extends BaseModule {

    private TextView titleView;

    private TextView subtitleView;

    private TextView subtitleView2;

    private RecyclerView recyclerView;

    private BookListRecycleAdapter adapter;

    private ModuleData moduleData;
    private ModuleBookListBean bookListBean;

    // 最大的文本长度
    private int maxTitleLength = 0;

    /**
     * One decoration instance is shared across bindViews calls so that it can be removed and added
     * again without stacking extra spacing.
     */
    private final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
            Utils.dp2px(10.0f), 0, 0, 0, 0, 3);

    public   BookListModule(Context context) {
        super(context);
    }

    /**
     * An empty or null colour falls back to the default blue; eight radii give the x and y radius
     * of each of the four corners, all 5dp, and the null inset arguments make a solid filled
     * rounded rectangle.
     */
    private Drawable createRoundBackground(String color) {
        if (TextUtils.isEmpty(color)) {
            color = "#386AF0";
        }
        float radius = Utils.dp2px(5.0f);
        float[] radii = new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius};

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(Color.parseColor(color));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Each call builds a new adapter and seeds it with the current bean's list, so data that
     * arrived before the views existed is shown at once.
     */
    private void bindViews(View parent) {
        titleView = parent.findViewById(R.id.text);
        subtitleView = parent.findViewById(com.talnoria.interestingnovel.lite.R.id.text1);
        subtitleView2 = parent.findViewById(R.id.text2);

        recyclerView = parent.findViewById(com.talnoria.interestingnovel.lite.R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        // Removing first means a second bindViews on the same RecyclerView still leaves only one
        // copy of the decoration.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new BookListRecycleAdapter(contextRef.get());
        adapter.setData(bookListBean != null ? bookListBean.getList() : null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Skips entirely while titleView is null, that is before bindViews. It recomputes
     * maxTitleLength as the longest book name; for names of lengths 3 and 6 it becomes 6, which is
     * above 4, so bound items get two minimum lines.
     */
    private void updateViews() {
        if (bookListBean != null && titleView != null) {
            // Reset before the scan so that a new list with shorter names lowers the value instead
            // of keeping the old maximum.
            maxTitleLength = 0;
            if (bookListBean.getList() != null) {
                for (int i = 0; i < bookListBean.getList().size(); i++) {
                    int nameLen = bookListBean.getList().get(i).getBookName().length();
                    if (nameLen > maxTitleLength) {
                        maxTitleLength = nameLen;
                    }
                }
            }
            titleView.setText(bookListBean.getText());
            titleView.setBackground(createRoundBackground(bookListBean.getTextBgColor()));
            subtitleView.setText(bookListBean.getText1());
            subtitleView2.setText(bookListBean.getText2());

            // The adapter is still null when setModuleData runs before the view is bound;
            // bindViews then supplies the list.
            if (adapter != null) {
                adapter.setData(bookListBean.getList());
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflates only once and reuses the cached rootView afterwards; the passed inflater and
        // attachToParent are ignored, and the view is never attached here.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get())
                    .inflate(com.talnoria.interestingnovel.lite.R.layout.module_book_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        // Restores the module data saved under ModuleData.KEY; the payload is cast to
        // ModuleBookListBean, so it must be that type.
        if (savedInstance != null) {
            moduleData = savedInstance.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                bookListBean = (ModuleBookListBean) moduleData.getData();
            }
        }
        bindViews(view);
        updateViews();
    }

    @Override
    public void setModuleData(ModuleData data) {
        this.moduleData = data;
        if (data != null) {
            this.bookListBean = (ModuleBookListBean) data.getData();
            onDataUpdated(moduleData);
        }
        updateViews();
    }

    /**
     * An inner, non-static class, so binding can read the enclosing module's maxTitleLength.
     */
    public class BookListRecycleAdapter extends RecyclerView.Adapter<BookViewHolder> {

        private Context context;
        private ArrayList<BookBean> books;

        public BookListRecycleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            // books is created by setData, which bindViews calls right after constructing the
            // adapter and before it is attached.
            final BookBean book = books.get(position);
            if (book != null) {
                if (holder != null) {
                    // The minimum is only raised to two, never lowered again for a reused holder;
                    // the getMinLines check avoids a redundant call on each bind.
                    if (maxTitleLength > 4 && holder.nameView.getMinLines() != 2) {
                        holder.nameView.setMinLines(2);
                    }
                    holder.nameView.setText(book.getBookName());
                    // The listen-book icon appears only for books whose read type equals the audio
                    // type value.
                    holder.audioIcon.setVisibility(book.getReadType() == BookType.AUDIO.getValue() ? View.VISIBLE : View.GONE);
                    ImageLoader.getInstance().loadCover(context, holder.coverView, book.getImageUrl(), 3);

                    // A click opens the book's scheme, then also opens the sensors scheme when one
                    // is present.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.open(context, book.getScheme());
                            if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                                Router.open(context, book.getSensorsScheme());
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return Utils.listSizeOrZero(books);
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(com.talnoria.interestingnovel.lite.R.layout.module_four_book_top_cover_item, parent, false);
            return new BookViewHolder(view);
        }

        /**
         * Copies the caller's list into the adapter's own ArrayList, reusing it after the first
         * call, so later changes to the caller's list are not seen; null leaves the adapter empty,
         * and every call rebinds all items.
         */
        public void setData(List<BookBean> list) {
            if (books == null) {
                books = new ArrayList();
            } else {
                books.clear();
            }
            if (list != null) {
                books.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the three item views looked up once per created item.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public ImageView audioIcon;

        public BookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_cover);
            nameView = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_name);
            audioIcon = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.img_listenbook);

            Utils.setStrokeText(nameView, 450);
        }
    }
}
