/*
 * Binds the book entries of a classification list into rank-style rows, inside a header-and-footer
 * base adapter that supplies the items list and context. bindItemView fills the title,
 * description, an author/classify/state line, the score and the cover. replaceData swaps the whole
 * list and refreshes it.
 */
package com.talnoria.subject.view.classification.fragment.sub;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.view.widget.BookScoreHotView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ClassifyCommonBean;
import com.talnoria.shucheng.ui.rank.adapter.HeaderAndFooterBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

public class ClassifyDataRecycleAdapter extends HeaderAndFooterBaseAdapter<ClassifyCommonBean> {

    /**
     * When true, each title is prefixed with its 1-based place, so position 0 shows as "1 Title".
     */
    boolean showIndex;
    public ClassifyDataRecycleAdapter(Context context, boolean showIndex) {
        super(context);
        this.showIndex = showIndex;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        ClassifyCommonBean bean = items.get(position);
        ClassifyDataViewHolder viewHolder = (ClassifyDataViewHolder) holder;
        if(showIndex){
            viewHolder.nameView.setText((position + 1) + " " + bean.getTitle());
        }else{
            viewHolder.nameView.setText(bean.getTitle());
        }

        viewHolder.descView.setText(bean.getDesc());
        //作者 · 分类 · 状态
        viewHolder.infoView.setText(bean.getAuthor() + " \u00b7 " + bean.getClassify() + " \u00b7 " + bean.getBookState());
        viewHolder.scoreView.setText(bean.getBookScoreStr());
        // The listener looks up items.get(position) when it is clicked rather than using the bound
        // bean, so it acts on whatever item sits at that index at click time. It opens the item's
        // scheme first, then its sensors scheme only when that is non-empty; any failure is
        // printed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Router.open(context,items.get(position).getScheme());
                    //神策埋点
                    if (!TextUtils.isEmpty(items.get(position).getSensorsScheme())){
                        Router.open(context, items.get(position).getSensorsScheme());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        ImageLoader.getInstance().displayImage(context, viewHolder.coverView, bean.getImageUrl(), 4);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bookstore_rank_item, parent, false);
        return new ClassifyDataViewHolder(view);
    }
    
    /**
     * Always replaces the contents: existing items are cleared and, unless list is null, every
     * entry of list is copied in. Both paths refresh the whole list.
     */
    public void replaceData(List<ClassifyCommonBean> list, boolean append){
        if(items == null){
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        if (list == null) {
            items.clear();
            notifyDataSetChanged();
        } else {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the views of the bookstore rank item layout; book_desc1 holds the combined info line.
     */
    public class ClassifyDataViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView descView;
        private TextView infoView;
        private BookScoreHotView scoreView;
        public ClassifyDataViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.book_cover);

            nameView = view.findViewById(R.id.book_name);

            descView = view.findViewById(R.id.book_desc);

            infoView = view.findViewById(R.id.book_desc1);

            scoreView = view.findViewById(R.id.book_score);
        }
    }
}
