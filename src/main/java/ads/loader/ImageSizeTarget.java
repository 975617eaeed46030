/*
 * A Glide target that records the pixel width and height of an ad's image on its AdItem and keeps
 * nothing else. FeedAdLoadListener creates one for each item that has a non-empty image URL.
 */
package ads.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import admodel.AdItem;

class ImageSizeTarget extends SimpleTarget<Bitmap> {

    final FeedAdLoadListener feedListener;
    final AdItem item;

    ImageSizeTarget(FeedAdLoadListener feedListener, AdItem item) {
        this.feedListener = feedListener;
        this.item = item;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // 图片宽高
        if (bitmap != null) {
            item.setImageWidth(bitmap.getWidth());
            item.setImageHeight(bitmap.getHeight());
        }
    }
}
