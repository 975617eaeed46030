/*
 * Adapter for a list of rank category titles in which one row at a time is highlighted. Clicking a
 * row hands its title and position to the registered listener, then moves the highlight to that
 * row and redraws every row; with no listener, a click changes nothing. The highlighted row shows
 * its left line and the selected background color, while the others hide the line and use a
 * transparent background.
 */
package com.talnoria.shucheng.ui.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.TitleItemBean;
import com.qq.e.union.bd.R;

import java.util.ArrayList;

public class RankCategoryRecycleAdapter extends RecyclerView.Adapter<RankCategoryRecycleAdapter.RankSortViewHolder>{

    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first title is highlighted before any
     * click.
     */
    private int selectedPosition = 0;

    private ArrayList<TitleItemBean> titles;

    public int getItemCount() {

        // Zero when titles is null, so the list shows no rows.
        return Utils.listSizeOrZero(titles);
    }

    public class RankSortViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View leftLine;
        private RelativeLayout parentLayout;

        public RankSortViewHolder(View itemView) {
            super(itemView);
            leftLine = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.left_line);
            titleView = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.title_tv);
            parentLayout = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.parent_rl);
        }
    }

    @Override
    public void onBindViewHolder(RankSortViewHolder holder, final int position) {
        final TitleItemBean bean = titles.get(position);

        holder.titleView.setText(bean.getTitleName());

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The listener is called first, with the position captured at bind time. Then
                    // the highlight moves, and notifyDataSetChanged rebinds all rows so the
                    // previous row loses its highlight.
                    listener.onSortClick(titles.get(position), position);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        if(position == selectedPosition){
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.common_black_background_sel));
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so titles stay aligned between
            // selected and unselected rows.
            holder.leftLine.setVisibility(View.INVISIBLE);
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public RankSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.talnoria.interestingnovel.lite.R.layout.item_rank_category, parent, false);
        return new RankCategoryRecycleAdapter.RankSortViewHolder(view);
    }

    public interface OnSortClickListener{
        void onSortClick(TitleItemBean item, int pos);
    }

    private OnSortClickListener listener;

}
