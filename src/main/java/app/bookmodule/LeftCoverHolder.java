/*
 * Binds one book into a row with a cover on the left, a bold name, a description, an optional
 * subtitle, a score and an audio-book icon, and routes taps to the book's schemes. The book comes
 * from the saved ModuleData in onViewCreated or from onDataChanged, and both then call bindBook.
 * bindBook relies on the views that bindViews caches in onViewCreated, so that call must come
 * before any onDataChanged that carries a book.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.BookScoreHotView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import booktype.BookType;

public class LeftCoverHolder extends BaseModule {
    private LeftCoverViews views;
    private ModuleData moduleData;
    private BookBean book;

    public LeftCoverHolder(Context context) {
        super(context);
    }

    /**
     * Runs its lookups only while views is still null, and makes the name bold once at that point
     * rather than on every bind.
     */
    private void bindViews(View view) {
        if (views == null) {
            views = new LeftCoverViews();
            views.cover = view.findViewById(R.id.book_cover);
            views.listenIcon = view.findViewById(R.id.img_listenbook);
            views.nameText = view.findViewById(R.id.book_name);
            views.subtitleText = view.findViewById(R.id.tv_text);
            views.descriptionText = view.findViewById(R.id.book_desc);
            views.score = view.findViewById(R.id.book_score);
            Utils.setBold(views.nameText);
        }
    }

    private void bindBook() {
        if (book != null) {


            views.nameText.setText(book.getTitle());
            views.descriptionText.setText(book.getDesc());

            // The score text is set in both branches. An empty score leaves the view INVISIBLE so
            // it keeps its space in the row, unlike the subtitle below, which is set to GONE and
            // collapses.
            if (!TextUtils.isEmpty(book.getBookScoreStr())) {
                views.score.setText(book.getBookScoreStr());
                views.score.setVisibility(View.VISIBLE);
            } else {
                views.score.setText(book.getBookScoreStr());
                views.score.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(book.getDesc1())) {
                views.subtitleText.setVisibility(View.GONE);
            } else {
                views.subtitleText.setText(book.getDesc1());
                views.subtitleText.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().loadWithRound(contextRef.get(), views.cover, book.getImageUrl(), 3);


            // The listen icon shows only when the read type equals BookType's audio code, and any
            // other type hides it.
            views.listenIcon.setVisibility(book.getReadType() == BookType.AUDIO.getCode() ? View.VISIBLE : View.GONE);


            // Each bind installs a fresh listener. It opens the main scheme, then the tracking
            // scheme if that is non-empty, and finally reports the click through onItemClick with
            // the book id turned into a string and the book's position.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open(contextRef.get(), book.getScheme());
                    if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                        Router.open(contextRef.get(), book.getSensorsScheme());
                    }

                    onItemClick(moduleData, "" + book.getBookId(), book.getPos());
                }
            });
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.shelf_module_one_book_left_cover, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                book = (BookBean) moduleData.getData();
            }
        }

        bindViews(view);
        bindBook();
    }

    @Override
    public void onDataChanged(ModuleData data) {
        moduleData = data;
        if (moduleData != null) {
            book = (BookBean) moduleData.getData();
            bindModule(moduleData);
        }

        bindBook();
    }


    static class LeftCoverViews {
        public ImageView cover;
        public TextView nameText;
        public TextView subtitleText;
        public TextView descriptionText;
        public ImageView listenIcon;
        public BookScoreHotView score;
    }
}
