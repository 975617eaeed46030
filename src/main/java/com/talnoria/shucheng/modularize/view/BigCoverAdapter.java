/*
 * Builds vertical rows of three book slots each from a Cover3ScrollBean taken out of a ModuleData.
 * The useFirstData flag decides whether rows are counted from the bean's first or second data
 * list. onCreateViewHolder wires three BookItemHolder instances per row, and onBindViewHolder
 * applies a fixed top margin to the row.
 */
package com.talnoria.shucheng.modularize.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.Cover3ScrollBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.helper.BookItemHolder;

public class BigCoverAdapter extends RecyclerView.Adapter<BigCoverAdapter.BigCoverViewHolder> {
    /**
     * Converted once, when the class is loaded, from 20dp to pixels and shared by every row.
     */
    private static final float topMargin = Utils.dipToPixels(20.0F);
    private final ModuleData moduleData;
    private Cover3ScrollBean coverData;
    private final boolean useFirstData;

    BigCoverAdapter(ModuleData moduleData, boolean useFirstData) {
        this.moduleData = moduleData;
        // The module's data must be a Cover3ScrollBean or this cast throws; a null module leaves
        // coverData null and the list empty.
        if (moduleData != null) coverData = (Cover3ScrollBean) moduleData.getData();
        this.useFirstData = useFirstData;
    }

    private void applyTopMargin(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only the top margin is replaced; the left, right and bottom margins already on the row
        // are kept.
        layoutParams.setMargins(layoutParams.leftMargin, (int) topMargin, layoutParams.rightMargin,
                layoutParams.bottomMargin);
    }

    @Override
    public void onBindViewHolder(BigCoverViewHolder viewHolder, int position) {
        applyTopMargin(viewHolder.itemView);
    }

    @Override
    public BigCoverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.module_big_cover3, viewGroup, false);
        // Each of the three slots is built from the same set of views, suffixed 1, 2 and 3, and
        // null is passed in two argument places for all three.
        BookItemHolder itemHolder1 = new BookItemHolder(view.findViewById(R.id.rl1), view.findViewById(R.id.cover1), view.findViewById(R.id.book_flag1), view.findViewById(R.id.listen_flag1), null, view.findViewById(R.id.book_name1), view.findViewById(R.id.author1), view.findViewById(R.id.score1), view.findViewById(R.id.price1), view.findViewById(R.id.old_price1), null, view.findViewById(R.id.vip_flag1), view.findViewById(R.id.ad_free1));
        BookItemHolder itemHolder2 = new BookItemHolder(view.findViewById(R.id.rl2), view.findViewById(R.id.cover2), view.findViewById(R.id.book_flag2), view.findViewById(R.id.listen_flag2), null, view.findViewById(R.id.book_name2), view.findViewById(R.id.author2), view.findViewById(R.id.score2), view.findViewById(R.id.price2), view.findViewById(R.id.old_price2), null, view.findViewById(R.id.vip_flag2), view.findViewById(R.id.ad_free2));
        BookItemHolder itemHolder3 = new BookItemHolder(view.findViewById(R.id.rl3), view.findViewById(R.id.cover3), view.findViewById(R.id.book_flag3), view.findViewById(R.id.listen_flag3), null, view.findViewById(R.id.book_name3), view.findViewById(R.id.author3), view.findViewById(R.id.score3), view.findViewById(R.id.price3), view.findViewById(R.id.old_price3), null, view.findViewById(R.id.vip_flag3), view.findViewById(R.id.ad_free3));
        return new BigCoverViewHolder(view, itemHolder1, itemHolder2, itemHolder3);
    }

    @Override
    public int getItemCount() {
        if (coverData == null) {
            return 0;
        }
        // Integer division drops a partial last row: 8 books give 8 / 3 = 2 rows, and the last 2
        // books are not counted.
        return useFirstData ? (coverData.getData1() == null ? 0 : coverData.getData1().size()
                / 3) : (coverData.getData2() == null ? 0 : coverData.getData2().size() / 3);
    }

    static class BigCoverViewHolder extends RecyclerView.ViewHolder {
        /**
         * Slot holders in layout order, first to third.
         */
        BookItemHolder[] itemHolders;

        public BigCoverViewHolder(View view, BookItemHolder... itemHolders) {
            super(view);
            this.itemHolders = itemHolders;
        }
    }

}
