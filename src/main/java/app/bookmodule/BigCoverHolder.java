/*
 * Shows one book as a wide cover card with title, subtitle, description and a fire badge, and
 * opens the book's schemes when the card is tapped. The book arrives either from the saved
 * ModuleData in onViewCreated or through onDataChanged, and both paths store it in book and then
 * call bindBook. bindBook reads views, which bindViews fills once in onViewCreated, so
 * onViewCreated must run before onDataChanged delivers a book. The cover is sized from the screen
 * width and the book's image ratio before the rounded image is loaded.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import app.glide.ImageLoader;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class BigCoverHolder extends BaseModule {
    private ModuleData moduleData;
    private BookBean book;
    private BigCoverViews views;

    public BigCoverHolder(Context context) {
        super(context);
    }

    /**
     * Looks up the child views only on the first call, and later calls keep the cached
     * BigCoverViews, so rebinding never searches the hierarchy again.
     */
    private void bindViews(View view) {
        if (views == null) {
            views = new BigCoverViews();
            views.cover = view.findViewById(R.id.img);
            views.fireIcon = view.findViewById(R.id.img_fire);
            views.descriptionText = view.findViewById(R.id.text);
            views.titleText = view.findViewById(R.id.text1);
            views.subtitleText = view.findViewById(R.id.text2);

        }
    }

    private void bindBook() {
        if (book != null) {

            views.descriptionText.setText(book.getDesc());
            views.titleText.setText(book.getBookName());

            views.subtitleText.setText(book.getDesc1());
            // The badge is shown only when the book is flagged as fire and is explicitly hidden
            // otherwise, so rebinding to a different book never leaves an earlier badge visible.
            if (!book.isFire()) {
                views.fireIcon.setVisibility(View.GONE);
            } else {
                views.fireIcon.setVisibility(View.VISIBLE);
            }

            adjustCoverSize();
            ImageLoader.getInstance().loadRounded(contextRef.get(), views.cover, book.getImageUrl(), 5, R.drawable.default_banner_big);

            // Each bind replaces the previous listener. It reads the book field when clicked, so
            // it opens the schemes of the book that is current at tap time, and opens the tracking
            // scheme only when that is non-empty.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open(contextRef.get(), book.getScheme());
                    if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                        Router.open(contextRef.get(), book.getSensorsScheme());
                    }

                }
            });
        }

    }


    /**
     * Cover width is the screen width minus 60dp, and height is that width divided by the book's
     * image ratio, with 1.875 passed as the fallback ratio. For example, a 1080 px screen where
     * 60dp is 180 px gives a width of 900, and a ratio of 1.875 gives a height of 480.
     */
    private void adjustCoverSize() {


        int coverWidth = Utils.getScreenWidth(ActivityTracker.getCurrent()) - Utils.dp2px(60.0f);
        int coverHeight = (int) (coverWidth / Utils.parseRatio(book.getImgRatio(), 1.875f));
        ConstraintLayout.LayoutParams layoutParams;
        // Existing ConstraintLayout params are reused with the computed size. Otherwise new
        // params are created with it.
        if (views.cover != null && views.cover.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            layoutParams = (ConstraintLayout.LayoutParams) views.cover.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(coverWidth, coverHeight);
        }
        views.cover.setLayoutParams(layoutParams);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_book_big_cover, container, false);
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


    static class BigCoverViews {
        public ImageView cover;
        public TextView titleText;
        public TextView subtitleText;
        public TextView descriptionText;
        public ImageView fireIcon;
    }
}
