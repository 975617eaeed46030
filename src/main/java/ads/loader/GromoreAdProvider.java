/*
 * Loads feed ads from the ad SDK for a single configured ad source and binds the loaded ads to
 * views. loadAds blocks the calling thread for up to timeoutSeconds on a one-count latch.
 * FeedAdLoadListener releases that latch and sets loadSuccess, which loadAds then returns.
 * adTypeOf and imageModeToSlot classify each ad from its express flag and image mode; the listener
 * and registerView both use them. registerView adds a media frame, puts video views into it, and
 * registers non-template ads for interaction, passing show and click events to adListener.
 */
package ads.loader;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import admodel.AdItem;

import adlimit.AdLoadLimiter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GromoreAdProvider extends AdProvider {

    /**
     * This only initialises; no load starts here. bookId goes into a static field, so the last
     * call wins for every user of AdProvider.
     */
    public void initAndLoad(Context context, int tabPosition, String bookId, AdConfigBean.IAdBean adBean, AdConfigBean.CommonAdSource adSource) {
        super.init(context, tabPosition, adBean, adSource);
        AdProvider.bookId = bookId;
    }

    /**
     * Express ads are 0. For the others, image mode maps as follows: 2 or 3 gives 1, 4 gives 2, 5
     * gives 3, 16 gives 4, and 15 keeps the initial 5. Any other mode falls back to 1.
     */
    final int adTypeOf(TTFeedAd ttFeedAd) {
        int type = 5;
        if (ttFeedAd.getMediationManager().isExpress()) {
            type = 0;
        } else {
            if (ttFeedAd.getImageMode() == 2 || ttFeedAd.getImageMode() == 3) {
                type = 1;
            } else {
                if (ttFeedAd.getImageMode() == 4) {
                    type = 2;
                } else if (ttFeedAd.getImageMode() == 5) {
                    type = 3;
                } else if (ttFeedAd.getImageMode() == 16) {
                    type = 4;
                } else if (ttFeedAd.getImageMode() != 15) {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * Image modes 5 and 15 give slot 2. Every other mode, including the ones listed explicitly,
     * gives 1.
     */
    final int imageModeToSlot(TTFeedAd ttFeedAd) {
        int slot = 1;
        if (ttFeedAd.getImageMode() == 2) {
            slot = 1;
        } else if (ttFeedAd.getImageMode() == 3) {
            slot = 1;
        } else if (ttFeedAd.getImageMode() == 4) {
            slot = 1;
        } else if (ttFeedAd.getImageMode() == 5) {
            slot = 2;
        } else if (ttFeedAd.getImageMode() == 16) {
            slot = 1;
        } else if (ttFeedAd.getImageMode() == 15) {
            slot = 2;
        }
        return slot;
    }

    @Override
    public boolean loadAds(int tabPosition, int index) {
        // Passing null results selects cache mode, where loaded items go to adCache.
        return loadAds(tabPosition, index, null);
    }

    @Override
    public boolean loadAds(int tabPosition, int index, List<AdItem> results) {
        // A non-bidding source called without a results list starts no load and returns true.
        if (BiddingUtils.isBiddingType(adSource.getBiddingType()) || results != null) {
            if (!AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(), adSource.getLoadFailedLimitTime())) {
                LogUtil.log(LogUtil.format("adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
                return false;
            }
            // Reset before the request, so a success from an earlier load cannot be returned for
            // this one.
            loadSuccess = false;
            CountDownLatch latch = new CountDownLatch(1);
            // Runs exactly once, matching the latch count of one. If loadFeedAd throws before the
            // listener is registered, nothing counts down and the await below runs until it times
            // out.
            for (int i = 0; i < 1; ++i) {
                try {
                    loadFeedAd(adSource.getCode(), latch, tabPosition, index, results);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            try {
                // The await's timeout result is ignored. On timeout, loadSuccess holds whatever
                // the listener has set so far, and later callbacks can still add items. An
                // interrupt is printed and the method carries on.
                latch.await(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Refresh runs only after a successful cache-mode load for tab position 2.
            if (loadSuccess && tabPosition == 2 && results == null) {
                AdRefreshManager.getInstance().refreshAll();
            }
            return loadSuccess;
        }
        return true;
    }

    private void loadFeedAd(String codeId, CountDownLatch latch, int tabPosition, int index, List<AdItem> results) {
        // The pair holds the accepted template size for this ad site, as first and second, and is
        // passed to setExpressViewAcceptedSize below.
        Pair<Integer, Integer> pair = helper.getAdSize(adBean.getAdSite(), false, true);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(contextRef.get());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSource.getCode()) //广告位id
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(pair.first, pair.second) //期望模板广告view的大小，单位dp
                .setOrientation(1)
                .build();
        // The listener gets this request's latch, results list and index, so its callbacks update
        // this provider and release this call's wait.
        mTTAdNative.loadFeedAd(adSlot, new FeedAdLoadListener(this, latch, results, index));
    }

    @Override
    public void registerView(AdItem adItem, View view) {
        try {
            if (adItem != null && adItem.getAd() != null) {
                final TTFeedAd ttFeedAd = (TTFeedAd) adItem.getAd();
                List<View> clickViews = new ArrayList();
                // Without a view tagged container_tag nothing is registered. Otherwise its first
                // child, or the container itself when it has no children, becomes the click
                // target.
                ViewGroup expressView = (ViewGroup) view.findViewWithTag("container_tag");
                if (expressView != null) {
                    if (expressView.getChildCount() > 0) {
                        clickViews.add(expressView.getChildAt(0));
                    } else {
                        clickViews.add(expressView);
                    }
                } else {
                    return;
                }
                int adType = adTypeOf(ttFeedAd);
                View buttonWidget;
                ArrayList creativeViews;
                creativeViews = new ArrayList();
                // The view tagged media_container_tag is cast to ViewGroup and gets a new
                // full-size FrameLayout. This happens for every ad type, though only video ads put
                // content into it.
                buttonWidget = view.findViewWithTag("media_container_tag");
                FrameLayout mediaViewLayout = new FrameLayout(expressView.getContext());
                mediaViewLayout.setId(R.id.gromore_media);
                ((ViewGroup) buttonWidget).addView(mediaViewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Template ads are not registered here. ExpressRenderListener forwards their show
                // and click events instead.
                if (adType != 0) { // 非模板
                    if (adType == 3 || adType == 5) {
                        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                Log.d("AdProvider", "onVideoStart");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                Log.d("AdProvider", "onVideoPause");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                Log.d("AdProvider", "onVideoResume");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                Log.d("AdProvider", "onVideoError");
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ttNativeAd) {
                                Log.d("AdProvider", "onVideoCompleted");
                            }

                            @Override
                            public void onVideoLoad(TTFeedAd ttNativeAd) {
                            }
                        });

                        View videoView = ttFeedAd.getAdView();
                        if (videoView != null) {
                            // An Android view can have only one parent, so the video view is
                            // detached from any current parent before being added.
                            Utils.removeFromParent(videoView);
                            mediaViewLayout.addView(videoView);
                        }
                    }

                    // The container is passed as the root view along with the click views. Show
                    // and click events are forwarded to adListener with this AdItem.
                    ttFeedAd.registerViewForInteraction(expressView, clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            Log.d("GromoreAdProvider", "onAdShow");
                            adListener.onAdShow(adItem);
                        }

                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            Log.d("AdProvider", "onAdClick");
                            adListener.onAdClick(adItem);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterView(AdItem adItem, View view) {

    }

    @Override
    public boolean isValid(AdItem adItem) {
        // Every item counts as valid, whatever its load time.
        return true;
    }
}
