/*
 * SDK load callback for a single draw-feed request. On error it sets the error state, releases the
 * latch, reports the failure to statistics, notifies pool-mode loaders with -1 and records the
 * time with AdLoadLimiter, which later canLoad checks consult. On success it builds one AdItem per
 * returned ad, starts rendering and attaches an ExpressInteractionListener; items reach the list
 * or pool only when that listener sees a successful render.
 */
package ads.loader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.olduiface.ApplicationInit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import admodel.AdItem;
import stats.AdStatsReporter;
import app.glide.ImageLoader;
import adlimit.AdLoadLimiter;
import adaction.AdClickHandler;

class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final ExpressDrawAdLoader loader;
    /**
     * Caller-supplied list, or null for pool mode, where results go to the loader's pool and are
     * announced through notifyResult.
     */
    final List list;
    final CountDownLatch latch;
    final int position;
    ExpressLoadListener(ExpressDrawAdLoader loader, CountDownLatch latch, List list, int position) {
        this.loader = loader;
        this.latch = latch;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onError(int i, String s) {
        // Only codes 20001 and 40006 set an error state, 1 and 2 respectively; other codes leave
        // it unchanged until a later successful load resets it to 0.
        if (i == 20001) {
            loader.adErrorState = 1;
        } else if (i == 40006) {
            loader.adErrorState = 2;
        }

        latch.countDown();
        Log.e("xxxxxxx", "onAd Error " + i + ",s " + s);
        AdStatsReporter.report(ApplicationInit.appContext, loader.adSource.getSource(), loader.adSource.getCode(), 1, s, loader.adBean.getAdSite());
        if (list == null) {
            loader.notifyResult(-1, "");
        }
        AdLoadLimiter.recordFailure( loader.adSource.getCode(),  loader.adSource.getSource(), System.currentTimeMillis());
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> expressAds) {
        Log.e("xxxxxxx", "onAd Load " + (expressAds != null ? expressAds.size() : 0));
        // A null or empty result releases the latch as a failure but is not recorded with the
        // limiter.
        if (expressAds == null || expressAds.isEmpty()) {

            latch.countDown();

            if (list == null) {
                loader.notifyResult(-1, "");
            }
            return;
        }

        loader.adErrorState = 0;
        List<AdItem> itemList = new ArrayList<>();
        for (TTNativeExpressAd expressAd : expressAds) {
            final AdItem item = new AdItem();
            expressAd.render();
            expressAd.setExpressInteractionListener(new ExpressInteractionListener(this, item, expressAd));

            ExpressAdWrapper adWrapper = new ExpressAdWrapper(expressAd);
            item.setAdWrapper(adWrapper);

            item.setImageType(loader.resolveImageType(expressAd));

            boolean isExpired = false;
            // Interaction type 4 marks the item as a download ad.
            if (expressAd.getInteractionType() == 4) isExpired = true;
            item.setDownloadAd(isExpired);
            item.setExposed(false);
            item.setClicked(false);
            item.setAdCode(loader.adSource != null ? loader.adSource.getCode() : "");
            item.setAdSource(loader.adSource != null ? loader.adSource.getSource() : "");
            item.setAdObject(expressAd);
            item.provider = loader;
            item.setPosition(position);
            item.setAdSite(loader.adBean.getAdSite());
            item.setSourceTag("TD");
            item.setEcpm(loader.adSource.getEcpm());
            item.setClickHandler(new AdClickHandler(expressAd));
            item.setFloor(loader.adSource.getFloorFlg() == 1);
            itemList.add(item);

            Log.e("xxxxx", "广告 url：" + item.getImageUrl());

            // Each item's image URL is requested through the image loader with a CoverImageTarget.
            ImageLoader.getInstance().loadBitmap(ApplicationInit.appContext, item.getImageUrl(), new CoverImageTarget(this));
        }
        AdStatsReporter.report(ApplicationInit.appContext, loader.adSource.getSource(), loader.adSource.getCode(), 0, "", loader.adBean.getAdSite());
    }
}
