/*
 * Glide listener for the share dialog's top ad image. On success it marks the dialog's ad as
 * shown, binds click handling and records exposure; on failure it asks ShareDialog to hide the ad
 * view. It reaches the view, the Dialog and the ShareDialog through the AdLoadCallback that
 * created it, so it works on that callback's state.
 */
package app.share;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.util.AdExposureUtil;

import adcache.AdCacheManager;

class ImageLoadListener implements RequestListener<Drawable> {
    final AdLoadCallback adLoadCallback;
    final AdMaterial material;

    ImageLoadListener(AdLoadCallback adLoadCallback, AdMaterial material) {
        this.adLoadCallback = adLoadCallback;
        this.material = material;
    }

    private void trackAndBindAd() {
        adLoadCallback.view.setVisibility(View.VISIBLE);
        AdClickPositionRecorder clickHandler = new AdClickPositionRecorder();
        clickHandler.attachToView(adLoadCallback.view);
        adLoadCallback.view.setOnClickListener(v -> dismissOnClick(adLoadCallback.dialog, v));

        // 顶部广告图片加载成功，记录曝光和展示状态
        String adId = material.getAdId();
        String pid = material.getPid();
        AdCacheManager.getInstance().recordExposure(adId);
        AdCacheManager.getInstance().recordShow(adId);
        // The channel id falls back to an empty string when the dialog has no channel.
        AdExposureUtil.exposeAdSimple(adId, pid, material.getAdAction().getPvurl(), adLoadCallback.shareDialog.channel != null ? adLoadCallback.shareDialog.channel.getId() : "");
    }

    private static void dismissOnClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Set before binding, so any later hideAdView call for this dialog does nothing and the
        // shown ad stays visible.
        adLoadCallback.shareDialog.adShown = true;
        trackAndBindAd();
        // Returning false lets Glide carry on with its normal handling, putting the drawable into
        // the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        adLoadCallback.shareDialog.hideAdView(adLoadCallback.view);
        // Returning false likewise leaves Glide's own failure handling in place after the view has
        // been hidden.
        return false;
    }
}
