/*
 * Shows up to four book covers side by side in a horizontal row, each with a title and an audio
 * badge, and opens the book on tap. createView inflates the row container once; onViewCreated
 * restores any saved ModuleData, builds the four item views with initItems and fills them with
 * bindBooks. setData later swaps in a new book list and rebinds the same item views, so initItems
 * must have run before setData binds anything. Slots without a book are made invisible so the
 * remaining covers keep their positions.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import app.glide.ImageLoader;
import booktype.BookType;

import java.util.ArrayList;
import java.util.List;

public class BookTopCoverModule extends BaseModule {

    /**
     * Books from bookData's payload; bindBooks shows them in list order, one per slot.
     */
    private List<BookBean> books;
    private ModuleData<List<BookBean>> bookData;
    private List<CoverItemHolder> itemHolders;

    public BookTopCoverModule(Context ctx) {
        super(ctx);
    }

    /**
     * Builds the four slots only while itemHolders is still null, so calling it again never adds
     * duplicate children to rootView.
     */
    private void initItems(View v) {
        if (itemHolders == null) {
            itemHolders = new ArrayList<>();
            for (int i = 0; i < 4; i ++) {
                CoverItemHolder ih = new CoverItemHolder();
                ih.root = LayoutInflater.from(contextRef.get()).inflate(
                        R.layout.module_four_book_top_cover_item, (LinearLayout)rootView, false);
                ih.cover = ih.root.findViewById(R.id.book_cover);
                ih.name = ih.root.findViewById(R.id.book_name);
                ih.listenFlag = ih.root.findViewById(R.id.img_listenbook);
                itemHolders.add(ih);
                ((LinearLayout) rootView).addView(ih.root);
                Utils.setStrokeText(ih.name, 450);
            }
            // On each layout pass the four slots are spread evenly across the row's current width,
            // so the spacing follows width changes such as rotation.
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Utils.layoutChildrenEvenly((ViewGroup)rootView, rootView.getWidth());
                }

            });
        }
    }

    /**
     * Fills slot i with book i for every i below the smaller of the two list sizes; a null or
     * empty list leaves every slot as it was. For example, two books with four slots bind slots 0
     * and 1 and hide slots 2 and 3, while six books fill all four slots and ignore the last two.
     */
    private void bindBooks() {
        List<BookBean> books = this.books;
        if (books != null) {
            if (books.size() > 0) {
                for (int i = 0; i < books.size() && i < itemHolders.size(); i++) {
                    BookBean book = books.get(i);
                    CoverItemHolder ih = itemHolders.get(i);
                    // A null book leaves its slot untouched, including any earlier binding.
                    if (book != null && ih != null) {
                        ih.root.setVisibility(View.VISIBLE);
                        ih.name.setText(book.getTitle());
                        ih.listenFlag.setVisibility(book.getReadType() == BookType.AUDIO.getType() ?
                                View.VISIBLE : View.GONE);
                        ImageLoader.getInstance().display(contextRef.get(), ih.cover,
                                book.getImageUrl(), 3);
                        ih.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.open(contextRef.get(), book.getScheme());
                                // The second scheme is opened only when it is non-empty, and
                                // always after the main one.
                                if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                                    Router.open(contextRef.get(), book.getSensorsScheme());
                                }
                                reportClick(bookData, book.getBookId() + "", book.getPos());
                            }
                        });
                    }

                }
                if (books.size() != itemHolders.size()) {
                    if (itemHolders.size() > books.size()) {
                        // INVISIBLE keeps each empty slot's space in the row, so the shown covers
                        // stay in their positions.
                        for (int i = books.size(); i < itemHolders.size(); i++) {
                            itemHolders.get(i).root.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean b) {
        // The row container is inflated once and returned again on later calls.
        if (rootView == null) {
            rootView = (ViewGroup) LayoutInflater.from(contextRef.get()).inflate(R.layout.module_four_book_top_cover,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restoring puts the saved data into bookData and books before initItems and bindBooks
        // run, so the slots come back filled.
        if (savedInstanceState != null) {
            this.bookData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (this.bookData != null) {
                this.books = this.bookData.getData();
                onDataBound(this.bookData);
            }
        }
        initItems(view);
        bindBooks();
    }

    @Override
    public void setData(ModuleData data) {
        this.bookData = data;
        if (data != null) {
            // A null data clears bookData but keeps the previous books, so the rebind below shows
            // the old list.
            books = (List<BookBean>) data.getData();
        }
        this.bindBooks();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Views of one slot, found once in initItems and reused on every rebind.
     */
    static class CoverItemHolder {
        public View root;
        public ImageView cover;
        public TextView name;
        public ImageView listenFlag;
    }
}
