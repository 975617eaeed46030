/*
 * Renders one book with a cover, a title, a line-limited description, and up to two short lines
 * split from desc1. Tapping the cover or the description opens the book's main scheme and its
 * tracking scheme. When desc1 contains a comma, the first short line opens the scheme1 pair
 * instead. The holder is built once in onViewCreated, and bindBook, called from there and from
 * onDataBind, writes the current BookBean into it.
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
import com.talnoria.baselib.view.widget.TextLineLimitWithIconView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class BookRightCoverView extends BaseModule {

    /**
     * Caches the child views so each is looked up only once per module.
     */
    static class CoverHolder {
        public ImageView cover;
        public TextLineLimitWithIconView limitLineView;
        public TextView titleView;
        public TextView firstLineView;
        public TextView secondLineView;
    }

    private CoverHolder  holder;
    private ModuleData moduleData;
    private BookBean book ;

    /**
     * Both listeners read the book field at click time, so they act on the most recently bound
     * book.
     */
    View.OnClickListener firstClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Router.open(contextRef.get(), book.getScheme());
            if (!TextUtils.isEmpty(book.getSensorsScheme())) {
                Router.open(contextRef.get(), book.getSensorsScheme());
            }
        }
    };

    /**
     * Attached only to the first short line, and only when desc1 contains a comma.
     */
    View.OnClickListener secondClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Router.open(contextRef.get(), book.getScheme1());
            if (!TextUtils.isEmpty(book.getSensorsScheme1())) {
               Router.open(contextRef.get(), book.getSensorsScheme1());
            }
        }
    };


    public BookRightCoverView(Context context) {
        super(context);
    }


    /**
     * Built once; a later call with a different view keeps the children found in the first one.
     */
    private void initHolder(View view){
        if (holder == null){
            holder = new CoverHolder();
            holder.cover = view.findViewById(R.id.img);
            holder.limitLineView = view.findViewById(R.id.line_limit);
            holder.titleView = view.findViewById(R.id.text);
            holder.firstLineView = view.findViewById(R.id.text1);
            holder.secondLineView = view.findViewById(R.id.text2);
        }
    }


    /**
     * Requires initHolder to have run, since the holder's fields are used directly.
     */
    private void bindBook() {
        if(book != null) {
            holder.titleView.setText(book.getBookName());
            try {
                if(!TextUtils.isEmpty(book.getDesc1())){
                    String [] strArray = null;
                   // Example: "A,B" splits to [A, B], so the first line shows A and the second
                   // shows B. For "A," split drops the trailing empty string, giving length 1, so
                   // the second line is hidden. For ",B" the first line is empty and the second
                   // shows B.
                   if(book.getDesc1().contains(",")){
                       strArray = book.getDesc1().split(",");
                        if(strArray.length > 1){
                            holder.secondLineView.setVisibility(View.VISIBLE);
                            holder.secondLineView.setText(strArray[1]);
                        } else {
                            holder.secondLineView.setVisibility(View.INVISIBLE);
                        }
                        holder.firstLineView.setOnClickListener(secondClickListener);
                   }
                    holder.firstLineView.setVisibility(View.VISIBLE);
                    // Without a comma, strArray stays null and the whole desc1 is shown; the
                    // second line's visibility is left unchanged.
                    holder.firstLineView.setText(strArray==null?book.getDesc1():strArray[0]);
                } else {
                    // With no desc1, both short lines are hidden with INVISIBLE, so they keep
                    // their space in the layout.
                    holder.firstLineView.setVisibility(View.INVISIBLE);
                    holder.secondLineView.setVisibility(View.INVISIBLE);
                }
                holder.limitLineView.setText(book.getDesc());
                // The value 5 is passed to loadImage as is, with no dp conversion.
                ImageLoader.getInstance().loadImage(contextRef.get(),holder.cover,book.getImageUrl(),5);
                holder.limitLineView.setOnClickListener(firstClickListener);
                holder.cover.setOnClickListener(firstClickListener);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_book_right_cover, container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(savedInstanceState != null){
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData != null) {
                book = (BookBean) moduleData.getData();
            }
        }
        initHolder(view);
        bindBook();
    }

    @Override
    public void onDataBind(ModuleData data) {
        moduleData = data;
        if(data != null){
            book = (BookBean) data.getData();
            // Only this live-data path calls bindModuleData; the Bundle path in onViewCreated does
            // not.
            bindModuleData(moduleData);
        }
        // Runs even when data is null, redrawing the previous book if one was set.
        bindBook();
    }
}
