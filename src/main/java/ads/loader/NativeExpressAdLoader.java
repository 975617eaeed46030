/*
 * Loads native express ads through the platform ad SDK, using a slot and native loader built once
 * in init, so init must run before any load. loadAdList applies the same bidding and limiter
 * checks as the other loaders, clears loaded, starts one request with a NativeLoadListener and
 * waits on a one-count latch for up to timeoutSeconds. The listener chain sets loaded and adds
 * rendered items before releasing the latch. Bound items are kept in a static soft reference.
 */
package ads.loader;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import admodel.AdItem;
import com.talnoria.baselib.util.LogUtil;
import adlimit.AdLoadLimiter;

public class NativeExpressAdLoader extends AdProvider {

    /**
     * Shared by every instance and overwritten by each bind; the garbage collector may clear it.
     */
    private static SoftReference<AdItem> cachedAd;
    private AdSlot adSlot;
    private TTAdNative adNative;

    // Maps the SDK image mode to the item's image type.
    final int resolveImageType(TTNativeExpressAd adItem) {
        // Same mapping as the draw-feed loader: null or modes 2 to 4 give 1; modes 5, 15, 16 and
        // all others give 2.
        if (adItem == null) {
            return 1;
        }

        if (adItem.getImageMode() == 2) {
            return 1;
        } else if (adItem.getImageMode() == 3) {
            return 1;
        } else if (adItem.getImageMode() == 4) {
            return 1;
        } else if (adItem.getImageMode() == 5) {
            return 2;
        } else if (adItem.getImageMode() == 16) {
            return 2;
        } else if (adItem.getImageMode() == 15) {
            return 2;
        }

        return 2;
    }

    @Override
    public boolean loadAd(int why, int autoload) {
        return loadAdList(why, autoload, null);
    }

    @Override
    public boolean loadAdList(final int why, final int autoload, List<AdItem> list) {
        boolean isC2SBidding = BiddingTypeHelper.isBidding(adSource.getBiddingType());

        // Pool mode for a non-bidding source returns true at once, with no request.
        if (!isC2SBidding && list == null) return true;

        boolean valid = AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(), adSource.getLoadFailedLimitTime());
        if (!valid) {
            LogUtil.log(LogUtil.format("adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
            return false;
        }

        final CountDownLatch latch = new CountDownLatch(1);

        loaded = false;
        for (int i = 0; i < 1; i++) {
            // The autoload argument is passed on as the position stored on each item.
            adNative.loadNativeExpressAd(adSlot, new NativeLoadListener(this, latch, list, autoload));
        }
        try {
            latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (loaded && why == 2 && list == null) {
            AdRefreshManager.getInstance().refreshAll();
        }

        return loaded;
    }

    @Override
    public boolean isValid(AdItem adItem) {
        return true;
    }

    @Override
    public void onAdExposed(AdItem item, View binder) {

    }

    @Override
    public void onAdBound(AdItem item, View binder) {
        if (item != null && item.getAdObject() != null) {
            TTNativeExpressAd nativeAd = (TTNativeExpressAd) item.getAdObject();
            cachedAd = new SoftReference<>(item);
        }
    }

    public void init(Context context, int scene, String code, AdConfigBean.IAdBean iAdBean, AdConfigBean.CommonAdSource adSource) {
        super.initProvider(context, scene, iAdBean, adSource);
        try {
            // The slot size comes from the size helper with false as the first flag, where the
            // draw-feed loader passes true; any failure while building is only logged.
            Pair<Integer, Integer> wh = sizeHelper.getExpressViewSize(adBean.getAdSite(), false, true);
            adSlot = new AdSlot.Builder()
                    .setCodeId(this.adSource.getCode())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(wh.first, wh.second)
                    .setAdCount(adCount).build();

            adNative = AdSdkFactory.getAdManager().createAdNative(ApplicationInit.appContext);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

}
