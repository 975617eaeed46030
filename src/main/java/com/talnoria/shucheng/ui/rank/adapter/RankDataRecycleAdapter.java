/*
 * Fills the rank book list: each RankCommonBean becomes a row with a cover, a title, two
 * description lines and a score-or-heat label, inside the base adapter's header and footer layout.
 * The rows are styled as one card, with a rounded top on the first row, a rounded bottom on the
 * last row, and plain rows between. A click opens the item's scheme through Router and then, when
 * present, its sensors scheme. setShowHot picks which label is shown, and setData replaces the
 * list.
 */
package com.talnoria.shucheng.ui.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.BookScoreHotView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.RankCommonBean;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

public class RankDataRecycleAdapter extends HeaderAndFooterBaseAdapter<RankCommonBean> {

    /**
     * False shows the score and true shows the heat string. A change takes effect only on the next
     * bind, since the setter does not refresh rows.
     */
    private boolean showHot = false;
    private int horizontalPadding;
    private int verticalPadding;

    public RankDataRecycleAdapter(Context context) {
        super(context);
        // Converted from dp once: 15dp on the sides and 10dp between rows.
        horizontalPadding = Utils.dp2px(15);
        verticalPadding = Utils.dp2px(10);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        final RankCommonBean item = items.get(position);
        final RankDataViewHolder rankDataViewHolder = (RankDataViewHolder) holder;
        // The position is already the data index. With 3 items, row 0 gets 20dp top and 10dp
        // bottom, row 1 gets 10dp on both, and row 2 gets 10dp top and 20dp bottom. A single item
        // only gets the top style, because position 0 is checked first.
        if (position == 0) {
            rankDataViewHolder.itemView.setBackgroundResource(R.drawable.bg_white_radiustop_10);
            rankDataViewHolder.itemView.setPadding(horizontalPadding, Utils.dp2px(20), horizontalPadding, verticalPadding);
        } else if (position == items.size() - 1) {
            rankDataViewHolder.itemView.setBackgroundResource(R.drawable.bg_white_radiusbottom_10);
            rankDataViewHolder.itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, Utils.dp2px(20));
        } else {
            rankDataViewHolder.itemView.setBackgroundResource(R.drawable.bg_white_all);
            rankDataViewHolder.itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        rankDataViewHolder.nameView.setText(item.getTitle());
        rankDataViewHolder.descView.setText(item.getDesc());
        rankDataViewHolder.desc1View.setText(item.getDesc1());
        String sc = "";
        // Heat mode uses the heat string as it is. In score mode an empty score leaves "", so a
        // reused row does not keep an old label.
        if (showHot) {
            sc = item.getHotStr();
        } else {
            if (!TextUtils.isEmpty(item.getBookScoreStr())) {
                sc = item.getBookScoreStr();
            }
        }
        rankDataViewHolder.scoreView.setText(sc);

        rankDataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The item is read again at click time by its bound position. If the first
                    // navigation throws, the exception is printed and the sensors scheme is
                    // skipped.
                    Router.navigate(RankDataRecycleAdapter.this.context, items.get(position).getScheme());
                    if(!TextUtils.isEmpty(items.get(position).getSensorsScheme())){
                        Router.navigate(RankDataRecycleAdapter.this.context, items.get(position).getSensorsScheme());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ImageLoader.getInstance().
                loadImage(context,rankDataViewHolder.coverView, item.getImageUrl(), 2);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bookstore_rank_item, parent, false);
        return new RankDataViewHolder(view);
    }

    public class RankDataViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView descView;
        private TextView desc1View;
        private BookScoreHotView scoreView;

        public RankDataViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.book_cover);
            nameView = itemView.findViewById(R.id.book_name);
            descView = itemView.findViewById(R.id.book_desc);
            desc1View = itemView.findViewById(R.id.book_desc1);
            scoreView = itemView.findViewById(R.id.book_score);
        }
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    @Override
    public void setData(List<RankCommonBean> rankCommonBeans) {
        if (items == null){
            items = new ArrayList<RankCommonBean>();
        } else {
            items.clear();
        }
        // Null and empty input both leave items empty, and every row is redrawn either way.
        if (rankCommonBeans != null && rankCommonBeans.size() > 0) {
            items.addAll(rankCommonBeans);
        }
        notifyDataSetChanged();
    }
}
