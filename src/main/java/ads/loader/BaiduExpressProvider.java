/*
 * Loads Baidu template ads, has the SDK render each one, and hands the rendered items to either
 * the provider's cache or a list the caller passes in. loadAds runs synchronously: after the
 * cache-need and failure-throttle checks, it sizes the request from the site config, starts one
 * loadExpressAd call, and then blocks on a one-count latch for up to timeoutSeconds. The load
 * callback turns each response into an AdItem and passes it to bindExpressResponse, whose
 * render-success callback sizes the item, stores it and releases the latch. The no-ad and failure
 * callbacks also release the latch and record the failure time with AdLoadLimiter. init must run
 * before any load because it creates the native manager that loadAds calls, and bindToView later
 * ties a response to an Activity.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;

import admodel.AdItem;

import stats.AdStatsReporter;
import activitystack.ActivityHolder;
import adlimit.AdLoadLimiter;
import adwrapper.BaiduAdWrapper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BaiduExpressProvider extends AdProvider {
    /**
     * Created in init from the application context and the source's ad code. Before init it is
     * null, so the loadExpressAd call throws; the catch below swallows that, and the wait then
     * runs to its timeout and returns false.
     */
    private BaiduNativeManager baiduManager;

    /**
     * Availability is whatever the SDK reports for the stored ExpressResponse. An item with no ad
     * data is never available, and any other kind of ad data fails the cast.
     */
    @Override
    public boolean isAvailable(AdItem ad) {
        if (ad != null && ad.getAdData() != null) {
            ExpressResponse bean = (ExpressResponse) ad.getAdData();
            return bean.isAdAvailable();
        }
        return false;
    }


    /**
     * A null list means "load into the cache". Only in that case are notifyLoadResult calls made
     * and the mode-2 refresh run.
     */
    @Override
    public boolean loadAd(int adMode, int adSiteId) {
        return loadAds(adMode, adSiteId, null);
    }

    @Override
    public boolean loadAds(int adMode, int adSiteId, final List<AdItem> adList) {
        // For a cache load, nothing is requested when the cache reports no need for this bidding
        // type, and true is returned. Passing an explicit list always forces a request.
        if (!adCache.needLoad(adSource.getBiddingType()) && adList == null) {
            return true;
        }
        // Refuses to load while the last failure recorded for this code and source is still inside
        // the source's limit time. Those records come from recordFailure in the failure callbacks
        // below.
        if (!AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(),
                adSource.getLoadFailedLimitTime())) {
            LogUtil.print(LogUtil.format(
                    "adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
            return false;
        }
        // loaded is a provider field that the callbacks set. It is reset here so the return value
        // reflects only this call's results.
        loaded = false;
        // The first countDown from any of no-ad, native failure, render success or render failure
        // releases the waiting thread. Later countDown calls on a zero latch do nothing, so
        // further responses that render after the wait ends still add their items.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The site's configured size becomes the request width and height. The two boolean flags
        // are passed to the size calculator as they stand.
        final Pair<Integer, Integer> pair =
                sizeCalculator.getRequestSize(bean.getAdSite(), false, true);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .setWidth(pair.first)
                .setHeight(pair.second).build();
        // Runs exactly once, so exactly one express request is issued per call.
        for (int i = 0; i < 1; i++) {
            try {
                // adSiteId is not final, so it is copied into a final local that the anonymous
                // listener can capture.
                final int finalAdSiteId = adSiteId;
                BaiduNativeManager.ExpressAdListener expressAdListener =
                        new BaiduNativeManager.ExpressAdListener() {
                            @Override
                            public void onNoAd(int i, String s, ExpressResponse adResponse) {
                                LogUtil.info("onNoAd. msg = " + i);
                                countDownLatch.countDown();
                                AdStatsReporter.report(ApplicationInit.appContext,
                                        adSource.getSource(),
                                        adSource.getCode(), 1, s, bean.getAdSite());
                                if (adList == null) {
                                    notifyLoadResult(-1, s);
                                }
                                AdLoadLimiter.recordFailure(adSource.getCode(),
                                        adSource.getSource(),
                                        System.currentTimeMillis());
                            }

                            @Override
                            public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
                                LogUtil.info("onNativeFail. msg = " + i);
                                countDownLatch.countDown();
                                AdStatsReporter.report(ApplicationInit.appContext,
                                        adSource.getSource(),
                                        adSource.getCode()
                                        , 1, s, bean.getAdSite());
                                if (adList == null) {
                                    notifyLoadResult(-1, s);
                                }
                                AdLoadLimiter.recordFailure(adSource.getCode(),
                                        adSource.getSource(),
                                        System.currentTimeMillis());
                            }

                            @Override
                            public void onNativeLoad(List<ExpressResponse> list) {
                                try {
                                    if (list != null && list.size() > 0) {
                                        AdStatsReporter.report(ApplicationInit.appContext,
                                                adSource.getSource(), adSource.getCode(),
                                                0, "", bean.getAdSite());
                                        // 0 marks the last load as successful. The stats report
                                        // above uses the same 0 code.
                                        loadStatus = 0;
                                        for (final ExpressResponse adResponse : list) {
                                            final AdItem adItem = new AdItem();
                                            // Set as soon as a response exists, before rendering.
                                            // A load whose only render fails still returns true.
                                            loaded = true;
                                            // 视频样式的模板广告
                                            if (adResponse.getStyleType() == 41 || adResponse.getStyleType() == 37) {
                                                adItem.setVideo(true);
                                                // Video styles get a muted XNativeView built on the
                                                // context held by contextRef. If building the view
                                                // fails, the item is still marked as video but has
                                                // no video view.
                                                try {
                                                    XNativeView videoView = new XNativeView(contextRef.get());
                                                    videoView.setVideoMute(true);
                                                    adItem.setVideoView(videoView);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Material type 2 marks video items and 1 marks all
                                                // others.
                                                adItem.setMaterialType(2);
                                            } else {
                                                adItem.setMaterialType(1);
                                            }
                                            adItem.setExpressView(adResponse.getExpressAdView());
                                            adItem.setExposed(false);
                                            adItem.setClicked(false);
                                            adItem.setAdCode(adSource != null
                                                    ?
                                                    adSource.getCode() : "");
                                            adItem.setAdSource(adSource != null
                                                    ?
                                                    adSource.getSource() : "");
                                            // The raw response is kept as the ad data, and
                                            // isAvailable and bindToView cast it back to
                                            // ExpressResponse.
                                            adItem.setAdData(adResponse);
                                            // The back-reference lets later code route binding
                                            // calls for this item to this provider.
                                            adItem.provider = BaiduExpressProvider.this;
                                            adItem.setSiteId(finalAdSiteId);
                                            adItem.setAdSite(bean.getAdSite());
                                            adItem.setLogoRes(R.drawable.mob_logo);
                                            adItem.setLoadTime(System.currentTimeMillis());
                                            adItem.setSourceTag("BE");
                                            adItem.setEcpm(adSource.getEcpm());
                                            adItem.setAdWrapper(new BaiduAdWrapper(adResponse));
                                            adItem.setFloor(adSource.getFloorFlg() == 1);
                                            LogUtil.debug("xxxxx", "广告 url：" + adItem.getImgUrl());
                                            // The item is not stored here. It reaches the list or
                                            // cache only from the render-success callback that
                                            // this call registers.
                                            bindExpressResponse(adResponse, adItem, countDownLatch, adMode, adList);
                                        }
                                        // On cache loads, success is announced once all responses
                                        // have been handed to rendering, before any render result
                                        // is known.
                                        if (adList == null) {
                                            notifyLoadResult(0, "");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onVideoDownloadSuccess() {
                                LogUtil.info("onVideoDownloadSuccess.");
                            }

                            @Override
                            public void onVideoDownloadFailed() {
                                LogUtil.info("onVideoDownloadFailed.");
                            }

                            @Override
                            public void onLpClosed() {
                                LogUtil.info("onLpClosed.");
                            }
                        };
                baiduManager.loadExpressAd(requestParameters, expressAdListener);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        try {
            // The wait ends on the first countDown or after timeoutSeconds. On timeout or
            // interrupt, the current value of loaded is returned.
            countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only a successful cache load in mode 2 triggers a refresh of everything registered with
        // AdRefreshManager.
        if (loaded && adMode == 2 && adList == null) {
            AdRefreshManager.getInstance().refreshAll();
        }
        return loaded;
    }


    @Override
    public void bindToView(final AdItem adItem, final View container) {
        try {
            if (adItem == null || adItem.getAdData() == null) {
                return;
            }
            Activity activity = null;
            if (container == null || !(container.getContext() instanceof Activity)) {
                activity = ActivityHolder.getInstance().getTopActivity();
            } else {
                activity = (Activity) container.getContext();
            }
            ExpressResponse bean = (ExpressResponse) adItem.getAdData();
            bean.bindInteractionActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Express ads hold no per-view binding here, so there is nothing to undo.
     */
    @Override
    public void unbindView(AdItem adItem, View view) {

    }

    /**
     * The base setup must run first because the manager below reads the ad code from the adSource
     * field that setup fills. appId is stored in a static field of AdProvider.
     */
    public void init(Context context, int type,
                     String appId,
                     AdConfigBean.IAdBean bean,
                     AdConfigBean.CommonAdSource adSource) {
        super.setup(context, type, bean, adSource);
        AdProvider.appId = appId;
        baiduManager = new BaiduNativeManager(context.getApplicationContext(),
                this.adSource.getCode());
    }


    /**
     * Registers the interaction, download-window and dislike listeners and then calls render. This
     * order ensures the render callbacks that store the item and release the latch are in place
     * before rendering starts.
     */
    private void bindExpressResponse(final ExpressResponse adResponse,
                                     final AdItem adItem,
                                     final CountDownLatch countDownLatch,
                                     final int mode, final List<AdItem> adItems) {
        adResponse.setInteractionListener(
                new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Log.i("BaiduExpressAdProvider", "onAdClick");
                        // Clicks and exposures are forwarded to the provider's listener together
                        // with the AdItem built for this response.
                        listener.onAdClicked(adItem);
                    }

                    @Override
                    public void onAdExposed() {
                        Log.i("BaiduExpressAdProvider", "onADExposed");
                        listener.onAdExposed(adItem);
                    }

                    @Override
                    public void onAdRenderFail(View view,
                                               String reason, int code) {
                        // 广告渲染失败回调
                        Log.i("BaiduExpressAdProvider",
                                "onAdRenderFail: " + reason + code);
                        // A failed render releases the waiting thread without adding the item
                        // anywhere.
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onAdRenderSuccess(View view,
                                                  float width, float height) {
                        // 广告渲染成功回调
                        // width、height单位为dp，值为0时记为-1
                        Log.i("BaiduExpressAdProvider",
                                "onAdRenderSuccess: " + width + ", " + height);
                        if (adItem != null) {
                            // When the SDK reports no size (0 by 0), the item is treated as
                            // horizontal. Otherwise it is vertical only when taller than wide; for
                            // example, 320 by 180 dp gives false.
                            if (height == 0 && width == 0) {
                                adItem.setVertical(false);
                            } else {
                                adItem.setVertical(height > width);
                            }
                            DisplayMetrics displayMetrics =
                                    ApplicationInit.appContext.getResources().getDisplayMetrics();
                            // Positive dp values are converted to pixels by density; for example,
                            // 360 dp at density 3.0 gives 1080. A negative value leaves the item's
                            // existing width unchanged.
                            if (width > 0) {
                                adItem.setWidth((int) (width * displayMetrics.density));
                            } else if (width == 0) {
                                adItem.setWidth(-1);
                            }
                            if (height > 0) {
                                adItem.setHeight((int) (height * displayMetrics.density));
                            } else if (height == 0) {
                                adItem.setHeight(-1);
                            }
                            // The pixel size is fitted to the site's slot, and the fitted float
                            // values are truncated to int.
                            Pair<Float, Float> size = sizeCalculator
                                    .fitSize(bean.getAdSite(),
                                            adItem.getWidth(),
                                            adItem.getHeight());
                            adItem.setWidth(size.first.intValue());
                            adItem.setHeight(size.second.intValue());
                            // A scale that was never set, or is not positive, defaults to 1.
                            if (adItem.getScale() <= 0) {
                                adItem.setScale(1f);
                            }
                            // The item goes to the caller's list when one was given, otherwise
                            // into the cache.
                            if (adItems != null) {
                                adItems.add(adItem);
                            } else {
                                adCache.add(adItem);
                            }
                            // Counting down after the item is stored makes the stored item visible
                            // to the thread returning from await.
                            countDownLatch.countDown();
                        } else {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        Log.i("BaiduExpressAdProvider", "onAdUnionClick");
                    }
                });
        // These download-window and privacy callbacks only log; they do not affect loading or
        // storage.
        adResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowClose() {
                // 此方法为下载对话框关闭回调
                Log.i("BaiduExpressAdProvider", "adDownloadWindowClose");
            }

            @Override
            public void onADPermissionClose() {
                // 信息页面关闭
                Log.i("BaiduExpressAdProvider", "onADPermissionClose");
            }

            @Override
            public void onADFunctionClick() {
                // 点击功能介绍
            }

            @Override
            public void onADPermissionShow() {
                // 开始展示应用权限信息
                Log.i("BaiduExpressAdProvider", "onADPermissionShow");
            }

            @Override
            public void onADPrivacyClick() {
                // 点击应用隐私政策
                Log.i("BaiduExpressAdProvider", "onADPrivacyClick");
            }

            @Override
            public void adDownloadWindowShow() {
                // 此方法为下载对话框显示回调
                Log.i("BaiduExpressAdProvider", "AdDownloadWindowShow");
            }
        });
        // Dislike events are logged only; the item stays in whatever list or cache it was added
        // to.
        adResponse.setAdDislikeListener(
                new ExpressResponse.ExpressDislikeListener() {
                    @Override
                    public void onDislikeItemClick(String s) {
                        // 点击某个不喜欢原因
                        Log.i("BaiduExpressAdProvider", "onDislikeItemClick: ");
                    }

                    @Override
                    public void onDislikeWindowClose() {
                        Log.i("BaiduExpressAdProvider", "onDislikeWindowClose");
                    }

                    @Override
                    public void onDislikeWindowShow() {
                        // 此方法为不喜欢弹窗显示回调
                        Log.i("BaiduExpressAdProvider", "onDislikeWindowShow");
                    }
                });
        // Starts rendering. The outcome arrives through onAdRenderSuccess or onAdRenderFail above.
        adResponse.render();
    }


}
