/*
 * Provider for sources whose loading is decided by client-side bidding. loadAdList checks the
 * bidding type and the failure limiter, clears the shared loaded flag, then blocks the calling
 * thread on a one-count latch for up to timeoutSeconds before returning that flag. loadAd is the
 * pool-mode form, with no caller list. A successful pool load made for reason 2 refreshes every ad
 * through AdRefreshManager.
 */
package ads.loader;

import android.content.Context;
import android.view.View;

import com.talnoria.netprotocol.AdConfigBean;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import admodel.AdItem;

import com.talnoria.baselib.util.LogUtil;
import adlimit.AdLoadLimiter;

public class BiddingAdLoader extends AdProvider {
    @Override
    public boolean loadAd(int why, int autoload) {
        return loadAdList(why, autoload, null);
    }

    @Override
    public boolean loadAdList(final int why, final int autoload, List<AdItem> list) {
        boolean isC2SBidding = BiddingTypeHelper.isBidding(adSource.getBiddingType());

        // Non-bidding sources in pool mode return true without waiting; passing a list makes the
        // call go on whatever the bidding type.
        if (!isC2SBidding && list == null) return true;

        boolean valid = AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(), adSource.getLoadFailedLimitTime());
        if (!valid) {
            LogUtil.log(LogUtil.format("adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
            return false;
        }

        loaded = false;
        final CountDownLatch latch = new CountDownLatch(1);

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
        return (adItem != null && adItem.getAdObject() != null);
    }

    @Override
    public void onAdExposed(AdItem item, View binder) {

    }

    @Override
    public void onAdBound(AdItem item, View binder) {

    }

    public void init(Context context, int scene, String code, AdConfigBean.IAdBean iAdBean, AdConfigBean.CommonAdSource adSource) {
        super.initProvider(context, scene, iAdBean, adSource);
        // adCode is static on AdProvider, so each init overwrites the value seen by every provider
        // instance.
        AdProvider.adCode = code;
    }
}
