/*
 * Receives the ad SDK's feed-load result for one load request and builds an AdItem for each
 * returned ad, filled with code, source, ecpm, floor flag, index and ad site from the provider.
 * The results field picks where items go. A non-null list collects them for the caller; null sends
 * them to provider.adCache, and each item or failure is then reported through notifyResult.
 * Template ads (adType 0) are handed to ExpressRenderListener and stored only when rendering
 * succeeds; other types are stored right here. Each callback counts latch down once, which
 * releases GromoreAdProvider.loadAds from its wait. Errors set errorStatus and record a failure
 * time with AdLoadLimiter, which loadAds checks before the next load.
 */
package ads.loader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.olduiface.ApplicationInit;
import admodel.AdItem;
import stats.AdStatsReporter;
import adlimit.AdLoadLimiter;
import app.glide.ImageLoader;
import adaction.AdClickHandler;
import wa.TTFeedWrapper;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    final GromoreAdProvider provider;
    /**
     * May be null. When set, it has a count of one that either callback releases.
     */
    final CountDownLatch latch;
    /**
     * Null means cache mode. Otherwise items are appended here and notifyResult is never called.
     */
    final List results;
    /**
     * Copied onto every item this load produces.
     */
    final int index;

    FeedAdLoadListener(GromoreAdProvider provider, CountDownLatch latch, List results, int index) {
        this.provider = provider;
        this.latch = latch;
        this.results = results;
        this.index = index;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.logWithTag("AdProvider", "load feed ad error : " + code + ", " + message);
        // Set before countDown, so the thread released from latch.await in loadAds sees the error
        // state.
        provider.errorStatus = 1;
        if (latch != null) {
            latch.countDown();
        }
        AdStatsReporter.report(ApplicationInit.appContext,
                provider.adSource.getSource(),
                provider.adSource.getCode(),
                1,
                message,
                provider.adBean.getAdSite());
        if (results == null) {
            provider.notifyResult(-1, message);
        }

        // The failure time lets AdLoadLimiter.canLoad refuse further loads of this code and source
        // within the source's loadFailedLimitTime.
        AdLoadLimiter.recordFailure(provider.adSource.getCode(), provider.adSource.getSource(), System.currentTimeMillis());
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        try {
            // A null or empty list adds nothing and leaves provider.loadSuccess false. Only the
            // finally block runs.
            if (ads != null && ads.size() > 0) {
                provider.errorStatus = 0;
                for (TTFeedAd ad : ads) {
                    if (ad == null) {
                        continue;
                    }
                    try {
                        AdItem item = new AdItem();
                        String imageUrl = "";
                        // Types 1 and 2 take their image URL from the first image. Type 0 starts
                        // template rendering. Types 3 and 5 are videos, and only 5 is express.
                        // Type 4 gets no extra setup.
                        int adType = provider.adTypeOf(ad);
                        if (adType == 1 || adType == 2) {
                            if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                                try {
                                    imageUrl = ad.getImageList().get(0).getImageUrl();
                                } catch (Exception e) {
                                    LogUtil.logException(e);
                                }
                            }
                        } else if (adType == 0) {
                            item.provider = provider;
                            item.setExpress(true);
                            // The render listener holds the same item object that the rest of this
                            // loop fills in.
                            ad.setExpressRenderListener(new ExpressRenderListener(this, item, ad));
                            ad.render();
                        } else if (adType == 3 || adType == 5) {
                            item.setVideo(true);
                            item.setExpress(adType == 5);
                        }

                        item.setAdType(provider.imageModeToSlot(ad));
                        item.setImageUrl(imageUrl);
                        item.setAdWrapper(new TTFeedWrapper(ad));

                        // Set for every non-null ad that reaches this point, including template
                        // ads whose rendering has not yet succeeded.
                        provider.loadSuccess = true;

                        if (!TextUtils.isEmpty(item.getImageUrl())) {
                            // The bitmap is fetched only so ImageSizeTarget can record the image's
                            // pixel size on the item.
                            ImageLoader.getInstance().loadBitmap(ApplicationInit.appContext, item.getImageUrl(), new ImageSizeTarget(this, item));
                        }
                        item.setSkipCache(false);
                        item.setClickable(false);
                        item.setTitle(ad.getTitle());
                        item.setDescription(ad.getDescription());
                        item.setAd(ad);
                        item.setCode(provider.adSource != null ? provider.adSource.getCode() : "");
                        item.setSource(provider.adSource != null ? provider.adSource.getSource() : "");
                        item.provider = provider;
                        item.setIndex(index);
                        item.setAdSite(provider.adBean.getAdSite());
                        // A missing icon is logged and leaves the icon URL unset. The item is
                        // still kept.
                        try {
                            item.setIconUrl(ad.getIcon().getImageUrl());
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }

                        item.setLoadTime(System.currentTimeMillis());
                        item.setPlatform("TT");
                        item.setEcpm(provider.adSource.getEcpm());
                        item.setClickHandler(new AdClickHandler(ad));
                        item.setFloor(provider.adSource.getFloorFlg() == 1);

                        // Template ads skip this step because ExpressRenderListener stores and
                        // reports them after rendering.
                        if (adType != 0) {
                            if (results != null) {
                                results.add(item);
                            } else {
                                provider.adCache.add(item); // 填充缓存广告
                            }
                            AdStatsReporter.report(ApplicationInit.appContext,
                                    provider.adSource.getSource(),
                                    provider.adSource.getCode(),
                                    0,
                                    "",
                                    provider.adBean.getAdSite());

                            // In cache mode, success is reported once per stored item, so a batch
                            // of three ads causes three notifyResult calls.
                            if (results == null) {
                                provider.notifyResult(0, "");
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one ad is logged and, in cache mode, reported. The loop
                        // then continues with the remaining ads.
                        LogUtil.logWithTag("xxxxx", e.getMessage());
                        if (results == null) {
                            provider.notifyResult(-1, e.getMessage());
                        }
                    }
                }
            }
        } finally {
            // The latch is released in finally, so loadAds stops waiting even when processing
            // throws.
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
