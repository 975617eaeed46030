/*
 * Loads draw-feed express ads through the platform ad SDK. loadAdList checks the bidding type and
 * the failure limiter, builds a fresh slot sized for the ad site, starts the SDK request with an
 * ExpressLoadListener and blocks on a one-count latch for up to timeoutSeconds. That listener and
 * its per-ad ExpressInteractionListener set loaded, add rendered items to the caller's list or the
 * pool, and release the latch; loaded is then returned. init must run first, as it creates the SDK
 * native loader.
 */
package ads.loader;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import admodel.AdItem;

import com.talnoria.baselib.util.LogUtil;
import adlimit.AdLoadLimiter;

public class ExpressDrawAdLoader extends AdProvider {
    private AdSlot adSlot;
    private TTAdNative adNative;

    // Maps the SDK image mode to the item's image type.
    final int resolveImageType(TTNativeExpressAd adItem) {
        // A null ad maps to 1. Modes 2, 3 and 4 give 1; modes 5, 15, 16 and any other mode give 2,
        // so mode 3 yields 1 and mode 7 yields 2.
        if(adItem == null) {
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
    public boolean loadAd(int why, int page) {
        return loadAdList(why, page, null);
    }

    @Override
    public boolean loadAdList(final int why, final int page, List<AdItem> list) {
        boolean isC2SBidding = BiddingTypeHelper.isBidding(adSource.getBiddingType());
        // Pool mode for a non-bidding source returns true with no request; a caller list always
        // goes on to the limiter check.
        if (!isC2SBidding && list == null) return true;

        boolean valid = AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(), adSource.getLoadFailedLimitTime());
        if (!valid) {
            LogUtil.log(LogUtil.format("adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
            return false;
        }

        loaded = false;
        // Slot width and height come from the size helper for this ad site; the slot is rebuilt on
        // every call and asks for adCount ads with the preload load type.
        Pair<Integer, Integer> wh = sizeHelper.getExpressViewSize(adBean.getAdSite(), true, true);
        adSlot = new AdSlot.Builder()
                .setCodeId(adSource.getCode())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(wh.first, wh.second)
                .setAdCount(adCount)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        final CountDownLatch latch = new CountDownLatch(1);

        for (int i = 0; i < 1; i++) {
            adNative.loadExpressDrawFeedAd(adSlot, new ExpressLoadListener(this, latch, list, page));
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

    }



    public void init(Context context, int scene, String adCode, AdConfigBean.IAdBean iAdBean, AdConfigBean.CommonAdSource adSource) {
        super.initProvider(context, scene, iAdBean, adSource);

        try {
            AdProvider.adCode = adCode;
            adNative = AdSdkFactory.getAdManager().createAdNative(ApplicationInit.appContext);
        } catch (Exception e) {
            LogUtil.logException(e);
        }

    }


}
