/*
 * Shows two books side by side from one TowBookLeftCoverBean: bookBean1 and rank1 fill the left
 * slot, bookBean2 and rank2 the right. Each slot shows a cover, title, category, an optional rank
 * badge and an audiobook marker. Clicking a slot opens that book's scheme, then its tracking
 * scheme when present, and reports the click with the book id and position. initHolders caches
 * both slots' views once, and bindBooks fills them from onViewCreated and onDataBind.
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
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.TowBookLeftCoverBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * 两本书封面
 */
public class TowBookLeftCoverView extends BaseModule {

    /**
     * Badges exist for ranks 1 to 3 only; rank n uses rankIcons[n - 1].
     */
    private int[] rankIcons = {R.drawable.icon_rank1, R.drawable.icon_rank2, R.drawable.icon_rank3};

    /**
     * One slot's views, so the left and right slots use the same binding steps.
     */
    static class BookHolder {
        public View root;
        public ImageView cover;
        public ImageView listenIcon;
        public TextView nameView;
        public TextView typeView;
        public ImageView rankIcon;
    }

    private BookHolder leftHolder;
    private BookHolder rightHolder;
    private TowBookLeftCoverBean bookPair;
    private ModuleData moduleData;

    public TowBookLeftCoverView(Context context) {
        super(context);
    }

    /**
     * Each holder is built once, from the first view passed in.
     */
    private void initHolders(View view) {
        if (leftHolder == null) {
            leftHolder = new BookHolder();
            leftHolder.root = view.findViewById(R.id.book1);
            leftHolder.cover = view.findViewById(R.id.book_cover1);
            leftHolder.nameView = view.findViewById(R.id.book_name1);
            leftHolder.typeView = view.findViewById(R.id.book_type1);
            leftHolder.rankIcon = view.findViewById(R.id.img_rank1);
            leftHolder.listenIcon = view.findViewById(R.id.img_listenbook1);
        }

        if (rightHolder == null) {
            rightHolder = new BookHolder();
            rightHolder.root = view.findViewById(R.id.book2);
            rightHolder.cover = view.findViewById(R.id.book_cover2);
            rightHolder.nameView = view.findViewById(R.id.book_name2);
            rightHolder.typeView = view.findViewById(R.id.book_type2);
            rightHolder.rankIcon = view.findViewById(R.id.img_rank2);
            rightHolder.listenIcon = view.findViewById(R.id.img_listenbook2);
        }

    }

    /**
     * Reads bookPair when clicked, so it acts on the latest bound pair. The book id is turned into
     * a string by concatenation before reportClick.
     */
    private void onLeftBookClick(View view) {
        Router.open(contextRef.get(), bookPair.bookBean1.getScheme());
        if (!TextUtils.isEmpty(bookPair.bookBean1.getSensorsScheme())) {
            Router.open(contextRef.get(), bookPair.bookBean1.getSensorsScheme());
        }

        reportClick(moduleData,""+bookPair.bookBean1.getBookId(),bookPair.bookBean1.getPos());
    }

    /**
     * Mirrors onLeftBookClick for bookBean2.
     */
    private void onRightBookClick(View view) {
        Router.open(contextRef.get(), bookPair.bookBean2.getScheme());
        if (!TextUtils.isEmpty(bookPair.bookBean2.getSensorsScheme())) {
            Router.open(contextRef.get(), bookPair.bookBean2.getSensorsScheme());
        }
        reportClick(moduleData,""+bookPair.bookBean2.getBookId(),bookPair.bookBean2.getPos());
    }

    private void bindBooks() {
        if (bookPair != null) {
            // A slot whose bean is null is skipped, so it keeps any text, image and listener from
            // an earlier bind.
            if (bookPair.bookBean1 != null) {
                leftHolder.nameView.setText(bookPair.bookBean1.getTitle());
                leftHolder.typeView.setText(bookPair.bookBean1.getClassify());
                ImageLoader.getInstance().loadImage(contextRef.get(), leftHolder.cover, bookPair.bookBean1.getImageUrl(), 3);
                leftHolder.root.setOnClickListener((v) -> onLeftBookClick(v));
                // Example: rank1 = 2 shows icon_rank2, while rank1 = 0 or 4 hides the badge. The
                // upper bound keeps the index inside the three-element array.
                if (bookPair.rank1 > 0 && (bookPair.rank1 - 1) < rankIcons.length) {
                    leftHolder.rankIcon.setVisibility(View.VISIBLE);
                    leftHolder.rankIcon.setImageResource(rankIcons[bookPair.rank1 - 1]);
                } else {
                    leftHolder.rankIcon.setVisibility(View.GONE);
                }

                // The listen marker shows only when the read type equals the AUDIO book type's
                // value; otherwise it is GONE.
                leftHolder.listenIcon.setVisibility(bookPair.bookBean1.getReadType() == booktype.BookType.AUDIO.getValue() ? View.VISIBLE : View.GONE);

            }

            if (bookPair.bookBean2 != null) {
                rightHolder.nameView.setText(bookPair.bookBean2.getTitle());
                rightHolder.typeView.setText(bookPair.bookBean2.getClassify());
                ImageLoader.getInstance().loadImage(contextRef.get(), rightHolder.cover, bookPair.bookBean2.getImageUrl(), 3);
                rightHolder.root.setOnClickListener(v -> onRightBookClick(v));

                // Same rank rule as the left slot, applied to rank2.
                if (bookPair.rank2 > 0 && (bookPair.rank2 - 1) < rankIcons.length) {
                    rightHolder.rankIcon.setVisibility(View.VISIBLE);
                    rightHolder.rankIcon.setImageResource(rankIcons[bookPair.rank2 - 1]);
                } else {
                    rightHolder.rankIcon.setVisibility(View.GONE);
                }

                rightHolder.listenIcon.setVisibility(bookPair.bookBean2.getReadType() == booktype.BookType.AUDIO.getValue() ? View.VISIBLE : View.GONE);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_tow_book_left_cover, container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike onDataBind, this Bundle path also calls bindModuleData.
        if(savedInstanceState != null){
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData != null) {
                bookPair = (TowBookLeftCoverBean) moduleData.getData();
                bindModuleData(moduleData);
            }
        }
        // Holders are created after the Bundle is read but before bindBooks, which uses them
        // directly.
        initHolders(view);
        bindBooks();
    }


    @Override
    public void onDataBind(ModuleData data) {
        moduleData = data;
        // A null ModuleData keeps the previous bookPair, which bindBooks draws again.
        if(data != null){
            bookPair = (TowBookLeftCoverBean) data.getData();
        }
        bindBooks();
    }

}
