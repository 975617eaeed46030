/*
 * Shows one book's cover, name, author, score and size in a card, and when the card is tapped
 * opens the book's button scheme and then its tracking scheme through Router. Data arrives from a
 * saved Bundle in onViewCreated or later through onDataBind. Both paths store the bean and call
 * bindData, which fills the views looked up in onViewCreated. createView and onViewCreated must
 * therefore run before any binding.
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
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookDetailBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * 书籍详情
 */
public class BookDetailView extends BaseModule implements View.OnClickListener {

    /**
     * Filled by onViewCreated; bindData uses these views without checking them.
     */
    private ImageView coverView;
    private TextView nameView;
    private TextView authorView;
    private TextView scoreView;
    private TextView sizeView;

    /**
     * Stays null until a ModuleData carrying a BookDetailBean arrives; while it is null, bindData
     * leaves the views empty and sets no click listener.
     */
    private BookDetailBean bookDetail = null;
    private ModuleData moduleData;

    public BookDetailView(Context context) {
        super(context);
    }

    /**
     * The card becomes clickable only here, so a card that never receives data never reaches
     * onClick. Cover loading is skipped for an empty URL, leaving the layout's own image; the last
     * argument passes 3dp converted to pixels.
     */
    private void bindData(){
        if(bookDetail != null) {
            nameView.setText(bookDetail.getBookname());
            authorView.setText(bookDetail.getAuthor());
            scoreView.setText(bookDetail.getBookScoreStr());
            sizeView.setText(bookDetail.getBooksize());
            rootView.setOnClickListener(this);
            if(!TextUtils.isEmpty(bookDetail.getImgUrl())){
                ImageLoader.getInstance().loadImage(contextRef.get(),coverView,bookDetail.getImgUrl(), Utils.dp2px(3.0F));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The navigation scheme requires a valid stored context. The tracking scheme below uses
        // the clicked view's context instead, so it still opens when the stored context fails this
        // check.
        if(Utils.isContextValid(contextRef.get())&&!TextUtils.isEmpty(bookDetail.getBtnscheme())) {
            Router.open(contextRef.get(), bookDetail.getBtnscheme());
        }

        if (!TextUtils.isEmpty(bookDetail.getSensorsScheme())) {
            Router.open(v.getContext(),bookDetail.getSensorsScheme());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates once and returns the same root on later calls; the supplied inflater and
        // attachToRoot are not used, and the root is not attached to container.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_book_detail_view, container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        coverView = view.findViewById(R.id.img_bookcover);
        nameView = view.findViewById(R.id.tv_bookname);
        authorView = view.findViewById(R.id.tv_author);
        scoreView = view.findViewById(R.id.tv_bookscore);
        sizeView = view.findViewById(R.id.tv_booksize);

        try {
            // Without a Bundle, bookDetail keeps any earlier value and bindData still runs.
            if (savedInstanceState != null) {
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
                if (moduleData != null) {
                    bookDetail = (BookDetailBean) moduleData.getData();
                }
            }

            bindData();
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onDataBind(ModuleData data) {
        try {
            moduleData = data;
            // A null ModuleData clears moduleData but keeps the previous bookDetail, so bindData
            // redraws the last book.
            if (data != null) {
                bookDetail = (BookDetailBean) data.getData();
            }
            bindData();

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
