/*
 * Handles render callbacks for one template-rendered feed ad and stores it only once rendering
 * succeeds. On success it turns the rendered size into pixels on the AdItem and scores it. It then
 * adds the item to the caller's results list, or to the provider's adCache when
 * feedListener.results is null. FeedAdLoadListener creates it for adType 0 ads, which that
 * listener does not store itself, so the success path below is the only place such an item is
 * added. When results is null, each outcome is also reported through provider.notifyResult.
 */
package ads.loader;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.olduiface.ApplicationInit;
import admodel.AdItem;
import stats.AdStatsReporter;

class ExpressRenderListener implements MediationExpressRenderListener {

    /**
     * Gives access to the provider's shared state (helper, adBean, adSource, adCache, adListener)
     * and to the results list that picks where the item goes.
     */
    final FeedAdLoadListener feedListener;
    /**
     * The item FeedAdLoadListener is filling for this ad. The same object is sized, scored and
     * stored here.
     */
    final AdItem item;
    final TTFeedAd ad;

    ExpressRenderListener(FeedAdLoadListener feedListener, AdItem item, TTFeedAd ad) {
        this.feedListener = feedListener;
        this.item = item;
        this.ad = ad;
    }

    /**
     * On failure the item is never added; in cache mode notifyResult reports the failure.
     */
    @Override
    public void onRenderFail(View view, String msg, int errCode) {
        Log.d("AdProvider", "onRenderFail");
        if (feedListener.results == null) {
            feedListener.provider.notifyResult(-1, msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        Log.d("AdProvider", "onRenderSuccess");

        try {
            // Taller-than-wide results are marked vertical.
            item.setVertical(height > width);
            DisplayMetrics dm = ApplicationInit.appContext.getResources().getDisplayMetrics();
            // Positive sizes arrive in dp and are scaled by screen density, then truncated. For
            // example, 300 at density 2.75 gives 825 px. Zero means fill the parent. A negative
            // size is kept as is, so -1 stays -1, the same value as MATCH_PARENT.
            if (width > 0) {
                item.setWidth((int) (width * dm.density));
            } else if (width == 0) {
                item.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                item.setWidth((int) (width));
            }
            // Height follows the same three cases as width, using the pixel values already derived
            // above.
            if (height > 0) {
                item.setHeight((int) (height * dm.density));
            } else if (height == 0) {
                item.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                item.setHeight((int) (height));
            }
            // Score comes from the helper using the ad site and the pixel size set just above, so
            // sizing must happen first.
            float score = feedListener.provider.helper.calculateScore(feedListener.provider.adBean.getAdSite(), item.getWidth(), item.getHeight());
            item.setScore(score);
            // A score of zero or less is raised to 1, so a stored item always carries a positive
            // score.
            if (item.getScore() <= 0) {
                item.setScore(1);
            }

            // The item's existing ad view is replaced only when the SDK returns one.
            View adView = ad.getAdView();
            if (adView != null) {
                item.setAdView(adView);
            }

            // Storing comes before notifyResult, so by the time success is reported the item is
            // already in adCache.
            if (feedListener.results != null) {
                feedListener.results.add(item);
            } else {
                feedListener.provider.adCache.add(item);
            }
            AdStatsReporter.report(ApplicationInit.appContext,
                    feedListener.provider.adSource.getSource(),
                    feedListener.provider.adSource.getCode(),
                    0,
                    "",
                    feedListener.provider.adBean.getAdSite());

            if (feedListener.results == null) {
                feedListener.provider.notifyResult(0, "");
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            if (feedListener.results == null) {
                feedListener.provider.notifyResult(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onAdClick() {
        Log.d("AdProvider", "onAdClick");
        if (feedListener.provider.adSource != null) {
            feedListener.provider.adSource.getCode();
        }
        // The click is forwarded with this listener's item, so the receiver can tell which stored
        // ad was clicked.
        feedListener.provider.adListener.onAdClick(item);
    }

    @Override
    public void onAdShow() {
        Log.d("GromoreAdProvider", "onAdShow");
        feedListener.provider.adListener.onAdShow(item);
    }
}
