/*
 * Per-ad callback for draw-feed express ads, created by ExpressLoadListener for each returned ad.
 * Clicks and shows go straight to the loader's adListener. A render failure releases the waiting
 * loader and, in pool mode, passes the SDK code and message to notifyResult; a render success
 * marks the loader loaded, sizes the item and files it in the caller's list or the loader pool.
 */
package ads.loader;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.olduiface.ApplicationInit;

import admodel.AdItem;
import com.talnoria.baselib.util.LogUtil;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final ExpressLoadListener loadListener;
    final AdItem adItem;
    final TTNativeExpressAd nativeAd;

    ExpressInteractionListener(ExpressLoadListener loadListener, AdItem item, TTNativeExpressAd nativeAd) {
        this.loadListener = loadListener;
        this.adItem = item;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.e("xxxxxxx", "onAdClicked");
        loadListener.loader.adListener.onAdClicked(adItem);
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.e("xxxxxxx", "onAdShow");
        loadListener.loader.adListener.onAdShow(adItem);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        try {
            loadListener.latch.countDown();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        if (loadListener.list == null) {
            loadListener.loader.notifyResult(i, s);
        }
    }

    @Override
    public void onRenderSuccess(View view, float renderW, float renderH) {
        try {
            loadListener.loader.loaded = true;
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        Log.e("xxxxxxx", "onAdRenderSuccess \u5934\u6761\u5bf9\u8c61\u6e32\u67d3\u6210\u529f " + nativeAd.hashCode());
        try {
            // An item is vertical when rendered height exceeds width. Sizes arrive in dp and are
            // multiplied by screen density, so 360 by 200 at density 3.0 becomes 1080 by 600
            // pixels.
            adItem.setVertical(renderH > renderW);
            DisplayMetrics dm = ApplicationInit.appContext.getResources().getDisplayMetrics();
            adItem.setWidth((int) (renderW * dm.density));
            adItem.setHeight((int) (renderH * dm.density));

            // Scale comes from the size helper, using the ad site and the pixel size just set.
            float scaleRate = loadListener.loader.sizeHelper.getScale(loadListener.loader.adBean.getAdSite(), adItem.getWidth(), adItem.getHeight());
            adItem.setScale(scaleRate);
            adItem.setAdView(view);
            adItem.setLoadTime(System.currentTimeMillis());

            if (loadListener.list != null) {
                loadListener.list.add(adItem);
            } else {
                loadListener.loader.adPool.add(adItem);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        // Counted down only after the item has been added, so the waiting loader sees it.
        loadListener.latch.countDown();
        // Only pool-mode loads notify the loader; a caller-supplied list is read by the caller
        // once the latch is released.
        if (loadListener.list == null) {
            loadListener.loader.notifyResult(0, "");
        }
    }
}
