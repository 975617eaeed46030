/*
 * SDK load callback for one native express request. Errors set the error state for codes 20001 and
 * 40006, release the latch, report the failure, notify pool-mode loaders with -1 and record the
 * time with AdLoadLimiter. A non-empty result resets the error state and builds an AdItem per ad,
 * tagged with the loader's code, source, site and the given position; each item is added to a list
 * or pool only by its NativeInteractionListener after rendering.
 */
package ads.loader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.olduiface.ApplicationInit;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import admodel.AdItem;
import stats.AdStatsReporter;
import app.glide.ImageLoader;
import adlimit.AdLoadLimiter;

class NativeLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeExpressAdLoader loader;
    final List list;
    /**
     * Has a count of one, so the first countDown from any callback, whether an error, an empty
     * result or a render outcome, lets the loader return.
     */
    final CountDownLatch latch;
    final int position;

    NativeLoadListener(NativeExpressAdLoader loader, CountDownLatch latch, List list, int position) {
        this.loader = loader;
        this.latch = latch;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onError(int i, String s) {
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
        AdLoadLimiter.recordFailure(loader.adSource.getCode(), loader.adSource.getSource(), System.currentTimeMillis());
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> expressAds) {
        Log.e("xxxxxxx", "onAd Load " + (expressAds != null ? expressAds.size() : 0));
        // An empty result releases the latch but is not recorded as a limiter failure.
        if (expressAds == null || expressAds.isEmpty()) {

            latch.countDown();

            if (list == null) {
                loader.notifyResult(-1, "");
            }
            return;
        }
        loader.adErrorState = 0;
        for (TTNativeExpressAd expressAd : expressAds) {
            final AdItem item = new AdItem();

            // The listener is attached before render() so render callbacks for this ad reach its
            // item.
            expressAd.setExpressInteractionListener(new NativeInteractionListener(this, item, expressAd));
            expressAd.render();

            item.setAdWrapper(new ExpressAdWrapper(expressAd));
            item.setImageType(loader.resolveImageType(expressAd));
            item.setDownloadAd(expressAd.getInteractionType() == 4);
            item.setExposed(false);
            item.setClicked(false);
            item.setAdCode(loader.adSource != null ? loader.adSource.getCode() : "");
            item.setAdSource(loader.adSource != null ? loader.adSource.getSource() : "");
            item.setAdObject(expressAd);
            item.provider = loader;
            item.setPosition(position);
            item.setAdSite(loader.adBean.getAdSite());

            item.setSourceTag("TT");
            Log.e("xxxxx", "广告 url：" + item.getImageUrl());
            ImageLoader.getInstance().loadBitmap(ApplicationInit.appContext, item.getImageUrl(), new NativeImageTarget(this));
        }
        // Success is reported to statistics once per request, not once per ad.
        AdStatsReporter.report(ApplicationInit.appContext, loader.adSource.getSource(), loader.adSource.getCode(), 0, "", loader.adBean.getAdSite());
    }
}
