/*
 * Drives a looping image banner in a RecyclerView. setBanner loads the image list and an optional
 * "w:h" aspect ratio, and subclasses supply the width, the item layout and the image view lookup.
 * With two or more images the item count is Integer.MAX_VALUE, and positions are mapped back onto
 * the list with modulo so scrolling seems endless. onCreateViewHolder records the parent
 * RecyclerView before sizing the image, which subclass width calculations can use, and each bind
 * runs the onItemBound hook, sets a rate-limited click that routes to the image's href, and loads
 * the image.
 */
package com.talnoria.shucheng.modularize.module.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.shucheng.modularize.bean.BannerBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.ImageBean;
import com.qq.e.union.bd.R;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

public abstract class BaseBannerModuleAdapter extends RecyclerView.Adapter<BaseBannerModuleAdapter.BannerHolder> {
    private CardBean cardBean;
    /**
     * Kept at 1.9 when img_size is missing, malformed or unparsable.
     */
    protected float ratio = 1.9f;
    protected RecyclerView recyclerView;
    protected List<ImageBean> imageList = new ArrayList<>();
    /**
     * Equals the image count, or 1 for a null list so the modulo in getItemViewType never divides
     * by zero; an empty list gives 0, but then getItemCount is 0 and no position is asked for.
     */
    private int realCount;

    protected abstract int getBannerWidth();

    protected abstract int getLayoutId();

    protected abstract ImageView findImageView(View itemView);

    public BaseBannerModuleAdapter(BannerBean banner, CardBean cardBean) {
        setBanner(banner, cardBean);
    }

    @Override
    public int getItemCount() {
        if (imageList == null) {
            return 0;
        } else if (imageList.size() <= 1) {
            return imageList.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position % realCount);
    }

    @Override
    public void onBindViewHolder(BaseBannerModuleAdapter.BannerHolder holder, int position) {
        onItemBound(holder);
        // Maps the virtual position onto the real list: with 3 images, position 7 shows index 7 %
        // 3 = 1.
        ImageBean imageBean = imageList.get(position % imageList.size());
        // The href is stored as a tag on the image so the listener reads the current value at
        // click time, and rebinding a reused holder updates it.
        holder.image.setTag(R.id.tag_href, imageBean.getHref());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening is gated by Utils.checkRateLimit keyed on the view id with 500.
                if (Utils.checkRateLimit(v.getId(), 500)) {
                    Router.open(v.getContext(), (String) v.getTag(R.id.tag_href));
                }
            }
        });
        loadImage(imageBean.getImg(), holder.image);
    }

    @Override
    public BaseBannerModuleAdapter.BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // The parent is cast to RecyclerView and stored here so getBannerWidth implementations can
        // read its context; it is set before the holder is built and sized.
        recyclerView = (RecyclerView) parent;
        BaseBannerModuleAdapter.BannerHolder holder = new BaseBannerModuleAdapter.BannerHolder(view);
        // Sizing at creation gives the image its final dimensions before the first bind.
        adjustHeight(holder.image);
        return holder;
    }

    /**
     * Empty by default; it runs before the image, tag and listener are set for that position.
     */
    void onItemBound(BaseBannerModuleAdapter.BannerHolder holder) {
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        protected final ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
            image = findImageView(itemView);
        }
    }

    /**
     * A null view is skipped. The image is loaded with the context from ActivityTracker, and
     * default_banner is passed for both drawable arguments.
     */
    protected void loadImage(String imageUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(ActivityTracker.getCurrentContext(), imageView, imageUrl,
                com.talnoria.interestingnovel.lite.R.drawable.default_banner,
                com.talnoria.interestingnovel.lite.R.drawable.default_banner);
    }

    /**
     * The image's parent must use FrameLayout parameters for this cast; height is width divided by
     * ratio, truncated, e.g. 1020 / 1.9 gives 536.
     */
    protected void adjustHeight(ImageView image) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        int themeWidth = getBannerWidth();
        layoutParams.width = themeWidth;
        layoutParams.height = (int) (themeWidth / ratio);
        image.setLayoutParams(layoutParams);
    }

    /**
     * The data is cast to a list of ImageBean without checking element types. For "16:9", ratio
     * becomes 1.777…; "16:9:1" or "16:" split to other than two parts and return early, leaving
     * the ratio unchanged. A non-numeric part, or a null banner, throws inside the try and is
     * printed.
     */
    public void setBanner(BannerBean banner, CardBean cardBean) {
        try {
            this.cardBean = cardBean;
            imageList = (List<ImageBean>) banner.getData();
            realCount = imageList == null ? 1 : imageList.size();
            String imgSize = banner.getImg_size();
            if (TextUtils.isEmpty(imgSize) || !imgSize.contains(":")) {
                return;
            }
            String[] ratios = imgSize.split(":");
            if (ratios.length != 2) {
                return;
            }
            ratio = Float.valueOf(ratios[0]) / Float.valueOf(ratios[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
