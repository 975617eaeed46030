/*
 * Binds RankDataBean rows of a search hot-rank list through HeaderAndFooterBaseAdapter, which
 * supplies items and context and calls createItemView and bindItemView. Each row shows name,
 * description and author, plus a read count whose leading numeric part is colored. A top label
 * appears only at position 0. Tapping a row opens the book detail screen with the item's id and
 * type.
 */
package com.talnoria.olduiface.zone.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.RankDataBean;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.bookdetail.BaseBookDetailActivity;
import com.talnoria.shucheng.ui.rank.adapter.HeaderAndFooterBaseAdapter;
import com.qq.e.union.bd.R;

/**
 * SearchHotRankAdapter
 * Description: 搜索热搜的排行榜
 */
public class SearchHotRankAdapter extends HeaderAndFooterBaseAdapter<RankDataBean> {

    protected SearchHotRankAdapter() {
        super(null);
    }

    private static void loadCover(String url, ImageView imageView) {
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly, with no header offset applied here.
        final RankDataBean item = items.get(position);
        SearchHotRankVh hotVh = (SearchHotRankVh) holder;
        // Holders are recycled, so the label is set in both branches; otherwise a reused holder
        // from position 0 would keep showing it.
        if (position == 0) {
            hotVh.topTv.setVisibility(View.VISIBLE);
        } else {
            hotVh.topTv.setVisibility(View.GONE);
        }
        hotVh.bookName.setText(item.book_name);
        hotVh.bookDesc.setText(item.book_desc);
        hotVh.bookAuthor.setText(item.book_author);
        loadCover(item.frontcover, hotVh.coverImage);
        // INVISIBLE rather than GONE keeps the count's space in the layout when there is no count.
        if (!TextUtils.isEmpty(item.read_number)) {
            hotVh.readNumTv.setVisibility(View.VISIBLE);
            // Only the leading number is colored. For "12.5k reads", findNumberEnd returns 4, so
            // characters 0 to 3, "12.5", get yellow15.
            int sign = findNumberEnd(item.read_number);
            Utils.setColoredSpan(hotVh.readNumTv, item.read_number,0,sign,context.getResources().getColor(R.color.yellow15));
        } else {
            hotVh.readNumTv.setVisibility(View.INVISIBLE);
        }

        hotVh.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without opening anything while Utils.isIntervalElapsed(1000) is false.
                // item is captured as final, so each listener opens the book bound to its own row.
                if (!Utils.isIntervalElapsed(1000)) {
                    return;
                }
                BaseBookDetailActivity.startBookDetailWithType(context, item.book_id, null, item.book_type);
            }
        });

    }

    /**
     * Index of the first character that is neither a digit nor '.', or the full length when every
     * character is one; null or empty gives 0. Dots are accepted anywhere, so "1.2.3x" gives 5,
     * and Character.isDigit also accepts non-ASCII digits.
     */
    private int findNumberEnd(String item) {
        if (TextUtils.isEmpty(item)) {
            return 0;
        }
        for (int i = 0; i < item.length(); i++) {
            if (!Character.isDigit(item.charAt(i)) && !".".equals(item.charAt(i) + "")) {
                return i;
            }
        }
        return item.length();
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.talnoria.interestingnovel.lite.R.layout.item_search_hot_rank, parent, false);
        return new SearchHotRankVh(view);
    }


    /**
     * Looks the views up once per inflated row, so bindItemView only sets their values.
     */
    public class SearchHotRankVh extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private RoundImageView coverImage;
        private TextView bookName;
        private TextView bookDesc;
        private TextView topTv;
        private TextView bookAuthor;
        private TextView readNumTv;

        public SearchHotRankVh(View itemView) {
            super(itemView);
            topTv = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.top_tv);
            bookName = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_name);
            bookDesc = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_desc);
            bookAuthor = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_author);
            readNumTv = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.num_tv);
            coverImage = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.book_cover_iv);
            contentLayout = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.content_rl);
        }
    }

}
