/*
 * Supplies the concrete banner layout: each item is the screen width minus a 10dp margin on each
 * side, its height follows the base class's aspect ratio, and the banner image has 4dp rounded
 * corners.
 */
package com.talnoria.shucheng.modularize.module.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BannerBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.view.RoundImageView;

public class BannerModuleAdapter extends BaseBannerModuleAdapter {

    public BannerModuleAdapter(BannerBean banner, CardBean cardBean) {
        super(banner, cardBean);
    }

    @Override
    protected int getBannerWidth() {
        // For example, a 1080 px screen at density 3 gives 1080 - 30 * 2 = 1020 px. This relies on
        // recyclerView, which the base class assigns in onCreateViewHolder before first calling
        // this.
        return Utils.getScreenWidth(recyclerView.getContext()) - Utils.dipToPixelInt(10.0f) * 2;
    }

    @Override
    protected ImageView findImageView(View itemView) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner_item);
        ((RoundImageView) imageView).setRadius(Utils.dipToPixelInt(4.0f));
        return imageView;
    }

    @Override
    protected void onItemBound(BannerHolder holder) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        int themeWidth = getBannerWidth();
        layoutParams.width = themeWidth;
        layoutParams.height = (int) (themeWidth / ratio);
        holder.itemView.setLayoutParams(layoutParams);
        adjustHeight(holder.image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_banner_item;
    }
}
