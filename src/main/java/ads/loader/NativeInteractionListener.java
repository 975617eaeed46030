/*
 * Per-ad callback for native express ads, created by NativeLoadListener. Clicks are reported with
 * the source code and forwarded to the loader's adListener; shows are forwarded. A render failure
 * releases the latch and, in pool mode, passes the SDK code and message to notifyResult. A render
 * success marks loaded, converts the rendered size to pixels, rescales it for the ad site, fills
 * price, floor and click data, and files the item before the latch is released.
 */
package ads.loader;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;

import admodel.AdItem;
import com.talnoria.baselib.util.LogUtil;
import adaction.AdClickHandler;

class NativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final NativeLoadListener loadListener;
    final AdItem adItem;
    final TTNativeExpressAd nativeAd;

    NativeInteractionListener(NativeLoadListener loadListener, AdItem adItem, TTNativeExpressAd nativeAd) {
        this.loadListener = loadListener;
        this.adItem = adItem;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e("xxxxxxx", "onAdClicked");
        AdConfigBean.CommonAdSource adSource = loadListener.loader.adSource;
        // A null adSource gives an empty code in the report rather than an exception.
        loadListener.loader.reportClick("头条模板广告点击 codeId " + (adSource != null ? adSource.getCode() : ""));
        loadListener.loader.adListener.onAdClicked(adItem);
    }

    @Override
    public void onAdShow(View view, int type) {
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
            adItem.setVertical(renderH > renderW);

            DisplayMetrics dm = ApplicationInit.appContext.getResources().getDisplayMetrics();
            // Rendered dp sizes times density give pixels, so 320 dp at density 2.0 is 640; the
            // size helper then replaces both with its scaled size for the ad site.
            adItem.setWidth((int) (renderW * dm.density));
            adItem.setHeight((int) (renderH * dm.density));

            Pair<Float, Float> imgWh = loadListener.loader.sizeHelper.getScaledSize(loadListener.loader.adBean.getAdSite(), adItem.getWidth(), adItem.getHeight());
            adItem.setWidth(imgWh.first.intValue());
            adItem.setHeight(imgWh.second.intValue());

            // Keeps any positive scale already set on the item; otherwise the item gets 1.
            if (adItem.getScale() <= 0) {
                adItem.setScale(1);
            }

            adItem.setAdView(view);
            adItem.setLoadTime(System.currentTimeMillis());
            adItem.setEcpm(loadListener.loader.adSource.getEcpm());
            adItem.setClickHandler(new AdClickHandler(nativeAd));
            adItem.setFloor(loadListener.loader.adSource.getFloorFlg() == 1);

            if (loadListener.list != null) {
                loadListener.list.add(adItem);
            } else {
                loadListener.loader.adPool.add(adItem);
                // Pool mode notifies success before the finally block releases the latch; an
                // exception in this block sends -1 in pool mode instead.
                loadListener.loader.notifyResult(0, "");
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            if (loadListener.list == null) {
                loadListener.loader.notifyResult(-1, "");
            }
        } finally {
            // Counted down only after the item has been added, so the waiting loader sees it.
            try {
                loadListener.latch.countDown();
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }
}
