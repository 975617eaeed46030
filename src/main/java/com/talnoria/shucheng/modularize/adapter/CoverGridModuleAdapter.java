package com.talnoria.shucheng.modularize.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.modularize.bean.BookBean;
import com.talnoria.shucheng.modularize.bean.CoverListBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.List;

import app.glide.ImageLoader;

/**
 * The covers of a cover-list card, at most columns of them, each with its title; a tap opens the
 * book's link.
 */
public class CoverGridModuleAdapter extends BaseModuleAdapter<CoverGridModuleAdapter.CoverHolder> {
    private int columns;

    public CoverGridModuleAdapter(int columns, ModuleData data) {
        this.columns = columns;
        this.moduleData = data;
    }

    public void updateData(int columns, ModuleData data) {
        this.columns = columns;
        setModuleData(data);
    }

    private List<BookBean> books() {
        Object data = moduleData == null ? null : moduleData.getData();
        return data instanceof CoverListBean ? ((CoverListBean) data).getData() : null;
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(Utils.dp2px(6), 0, Utils.dp2px(6), 0);
        ImageView cover = new ImageView(parent.getContext());
        cover.setBackgroundColor(Color.parseColor("#C8C8C8"));
        item.addView(cover, new LinearLayout.LayoutParams(Utils.dp2px(72), Utils.dp2px(96)));
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setMaxLines(2);
        item.addView(title, new LinearLayout.LayoutParams(Utils.dp2px(72), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CoverHolder(item, cover, title);
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {
        BookBean book = books().get(position);
        holder.title.setText(book.getTitle());
        ImageLoader.getInstance().display(holder.itemView.getContext(), holder.cover, book.getImageUrl(), 4);
        holder.itemView.setOnClickListener(v -> Router.open(v.getContext(), book.getScheme()));
    }

    @Override
    public int getItemCount() {
        List<BookBean> books = books();
        return books == null ? 0 : Math.min(books.size(), columns);
    }

    /** One cover and its title. */
    static class CoverHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        CoverHolder(LinearLayout item, ImageView cover, TextView title) {
            super(item);
            this.cover = cover;
            this.title = title;
        }
    }
}
