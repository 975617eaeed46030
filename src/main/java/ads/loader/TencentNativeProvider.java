/*
 * Runs each load synchronously: after the cache-need and failure-throttle checks, it points a
 * fresh listener at a one-count latch, the site id and an optional output list, requests adCount
 * ads, and waits up to timeoutSeconds. The listener converts every returned ad into an AdItem,
 * starts a bitmap load that later fills in orientation and image size, adds the batch to the
 * output list or the cache, and releases the latch in a finally block. onNoAD marks a failure,
 * reports it and records its time for AdLoadLimiter. bindToView later attaches an ad to a
 * NativeAdContainer tagged "container_tag", and video ads additionally to a MediaView tagged
 * "mediaView".
 */
package ads.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.ApplicationInit;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import admodel.AdItem;

import stats.AdStatsReporter;
import adlimit.AdLoadLimiter;
import app.glide.ImageLoader;
import sa.TencentAdWrapper;
import wa.AdDataWrapper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loads Tencent unified native ads that the app renders itself. Each load gets its own
 * NativeUnifiedAD and listener.
 */
public class TencentNativeProvider extends AdProvider {
    /**
     * Holds the SDK object from the most recent loadAds call and is replaced on every call.
     */
    private NativeUnifiedAD nativeUnifiedAd;
    /**
     * Holds the listener wired into the most recent SDK object and is replaced on every call.
     */
    private NativeLoadListener loadListener;
    /**
     * Set at the end of bindToView. Because it is static, one reference is shared by all
     * instances, and the soft reference lets the item be reclaimed under memory pressure.
     */
    private static SoftReference<AdItem> lastAdRef;

    /**
     * Every item is reported as available, whatever its data.
     */
    @Override
    public boolean isAvailable(AdItem ad) {
        return true;
    }


    @Override
    public boolean loadAd(int adMode, int adSiteId) {
        return loadAds(adMode, adSiteId, null);
    }

    @Override
    public boolean loadAds(int adMode, final int adSiteId, final List<AdItem> adList) {
        // For a cache load, nothing is requested when the cache reports no need for this bidding
        // type. An explicit list always forces a request.
        if (!adCache.needLoad(adSource.getBiddingType()) && adList == null) {
            return true;
        }
        // Loading is refused while the last failure recorded by onNoAD is within the source's
        // limit time.
        if (!AdLoadLimiter.canLoad(adSource.getCode(), adSource.getSource(),
                adSource.getLoadFailedLimitTime())) {
            LogUtil.print(LogUtil.format(
                    "adCode:%s, adSource:%s,限制加载，请稍后再试！", adSource.getCode(), adSource.getSource()));
            return false;
        }
        // The listener sets loaded on success; it is reset here so the return value reflects this
        // call.
        loaded = false;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Each call creates its own listener and SDK object, so a load still in flight when
        // another call starts reports only into its own call's latch and list.
        loadListener = new NativeLoadListener();
        // The latch, site id and output list are set before the SDK object is created and loadData
        // is called, so any callback finds them in place.
        loadListener.setLatch(countDownLatch);
        loadListener.setAdSite(adSiteId);
        loadListener.setOutputList(adList);
        nativeUnifiedAd = new NativeUnifiedAD(ApplicationInit.appContext,
                adSource.getCode(),
                loadListener);
        //广点通视频素材的最长时间
        nativeUnifiedAd.setMaxVideoDuration(60);
        for (int i = 0; i < 1; i++) {
            // Requests adCount ads in one call. Results arrive on this call's listener.
            nativeUnifiedAd.loadData(adCount);
        }
        try {
            // Returns after the listener's countDown or after timeoutSeconds, whichever comes
            // first. On timeout, loaded is still false unless ads were converted.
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
    public boolean isSelfRender() {
        return true;
    }

    @Override
    public void bindToView(final AdItem adItem, View container) {
        if (adItem == null || adItem.getAdData() == null) {
            return;
        }
        final NativeUnifiedADData pb = (NativeUnifiedADData) adItem.getAdData();
        // Pattern type 2 is the video-only pattern, the same case that onADLoaded marks as native
        // video.
        if (pb.getAdPatternType() == 2) {
            List<View> list = new ArrayList<View>();
            final NativeAdContainer adContainer =
                    (NativeAdContainer) container.findViewWithTag("container_tag");
            if (adContainer == null) {
                return;
            }
            MediaView mediaView = (MediaView) adContainer.findViewWithTag("mediaView");
            if (mediaView == null) {
                return;
            }
            // Only the container's first child is registered as a clickable view.
            list.add(adContainer.getChildAt(0));
            // In this branch the event listener is set before bindAdToView; the other branch sets
            // it after binding.
            pb.setNativeAdEventListener(
                    new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            listener.onAdExposed(adItem);
                        }

                        @Override
                        public void onADStatusChanged() {
                        }

                        @Override
                        public void onADError(AdError adError) {
                        }

                        @Override
                        public void onADClicked() {
                            listener.onAdClicked(adItem);
                        }
                    });
            pb.bindAdToView(container.getContext(), adContainer,
                    new FrameLayout.LayoutParams(0, 0), list);
            // Captures mediaView, which is effectively final, so the visibility change can run
            // later on the main thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mediaView != null) {
                        mediaView.setVisibility(View.VISIBLE);
                    }
                }
            };
            // 视图只能在主线程修改
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Utils.getMainHandler().post(runnable);
            } else {
                runnable.run();
            }
            // Video autoplays muted. The media listener's callbacks all do nothing.
            pb.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int i) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(
                        AdError error) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
        } else {
            // Non-video ads need only the container. When it is missing, nothing is bound but the
            // item is still recorded below.
            List<View> list = new ArrayList<View>();
            final NativeAdContainer adContainer = (NativeAdContainer) container.findViewWithTag("container_tag");
            if (adContainer != null) {
                list.add(adContainer.getChildAt(0));
                pb.bindAdToView(container.getContext(), adContainer,
                        new FrameLayout.LayoutParams(0, 0),
                        list);
                pb.setNativeAdEventListener(
                        new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                listener.onAdExposed(adItem);
                            }

                            @Override
                            public void onADStatusChanged() {
                            }

                            @Override
                            public void onADError(AdError adError) {
                            }

                            @Override
                            public void onADClicked() {
                                listener.onAdClicked(adItem);
                            }
                        });
            }
        }
        // Reached by both non-video outcomes and by a successful video binding. The video branch's
        // early returns skip it.
        lastAdRef = new SoftReference<>(adItem);
    }

    @Override
    public void unbindView(AdItem adItem, View view) {

    }

    /**
     * Unlike the Baidu provider, no SDK object is created here; loadAds builds a new one each
     * call. appId is stored in a static field of AdProvider.
     */
    public void init(Context context, final int type, String appId, AdConfigBean.IAdBean bean, AdConfigBean.CommonAdSource adSource) {
        super.setup(context, type, bean, adSource);
        AdProvider.appId = appId;
    }

    /**
     * Picks the image by pattern type: for 3 it is the first entry of the image list; for 1 and 4
     * it is the single image URL; for 2 it is the first list entry, falling back to the single
     * URL. Any other pattern yields an empty string. Only Error is caught, so exceptions reach the
     * per-item catch in onADLoaded, which then drops that ad.
     */
    private String extractImageUrl(NativeUnifiedADData pb) {
        String imgUrl = "";
        if (pb == null) {
            return "";
        }
        try {
            if (pb.getAdPatternType() == 3) {
                List<String> imgList = pb.getImgList();
                if (imgList != null && imgList.size() > 0) {
                    imgUrl = imgList.get(0);
                }
            } else if (pb.getAdPatternType() == 1
                    || pb.getAdPatternType() == 4) {
                imgUrl = pb.getImgUrl();
            } else if (pb.getAdPatternType() == 2) { //纯视频
                try {
                    List<String> imgList = pb.getImgList();
                    if (imgList != null && imgList.size() > 0) {
                        imgUrl = imgList.get(0);
                    }
                } catch (Exception e) {
                    LogUtil.error(e);
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = pb.getImgUrl();
                }
            }
        } catch (Error e) {
            LogUtil.error(e);
        }
        return imgUrl;
    }

    /**
     * This is an inner class, so it writes the enclosing provider's loaded, loadStatus and adCache
     * fields. Its three setters must be called before loadData.
     */
    public class NativeLoadListener implements
            NativeADUnifiedListener {
        private CountDownLatch latch;
        private int adSite;
        private List<AdItem> outputList;

        public void setLatch(CountDownLatch latch) {
            this.latch = latch;
        }

        public void setOutputList(List<AdItem> adList) {
            this.outputList = adList;
        }

        public void setAdSite(int adSite) {
            this.adSite = adSite;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            try {
                // An empty result counts as a failure for notification only. loadStatus is
                // unchanged and no throttle record is made. The finally block counts down again,
                // which does nothing once the latch is at zero.
                if (list == null || list.isEmpty()) {
                    latch.countDown();
                    if (outputList == null) {
                        notifyLoadResult(-1, "");
                    }
                    return;
                }
                loadStatus = 0;
                final List<AdItem> adItems = new ArrayList<>();
                for (NativeUnifiedADData pb : list) {
                    try {
                        final AdItem adItem = new AdItem();
                        final String imgUrl = extractImageUrl(pb);
                        adItem.init();
                        if (pb.getAdPatternType() == 2) { //纯视频
                            adItem.setNativeVideo(true);
                            adItem.setMaterialType(2);
                        } else {
                            adItem.setMaterialType(1);
                        }
                        adItem.setDataWrapper(new AdDataWrapper(pb));
                        // Set for each converted ad, so one successful conversion is enough for
                        // loadAds to return true.
                        loaded = true;
                        adItem.setImgUrl(imgUrl);
                        pb.getAdPatternType();
                        // An item needs a download only when it is an app ad whose app status is
                        // 0.
                        adItem.setNeedDownload(pb.isAppAd() && pb.getAppStatus() == 0);

                        adItem.setExposed(false);
                        adItem.setClicked(false);
                        adItem.setTitle(pb.getTitle());
                        adItem.setDescription(pb.getDesc());

                        adItem.setAdData(pb);
                        adItem.setAdCode(adSource != null ? adSource.getCode() : "");
                        adItem.setAdSource(adSource != null ? adSource.getSource() : "");
                        adItem.provider = TencentNativeProvider.this;
                        adItem.setSiteId(adSite);
                        adItem.setAdSite(bean.getAdSite());
                        adItem.setIconUrl(pb.getIconUrl());
                        adItem.setLogoRes(R.drawable.ad_logo_tencent);
                        adItem.setLoadTime(System.currentTimeMillis());
                        // The source tag is GD for gdt_draw, GJ for gdt_juhe, and TX for any other
                        // source.
                        if ("gdt_draw".equals(adSource.getSource())) {
                            adItem.setSourceTag("GD");
                        } else if ("gdt_juhe".equals(adSource.getSource())) {
                            adItem.setSourceTag("GJ");
                        } else {
                            adItem.setSourceTag("TX");
                        }
                        adItem.setEcpm(adSource.getEcpm());

                        adItem.setAdWrapper(new TencentAdWrapper(pb));
                        adItem.setFloor(adSource.getFloorFlg() == 1);
                        // The item is collected before its bitmap loads. Orientation and image
                        // size are filled in by the callback below, possibly after the item has
                        // been stored and the latch released.
                        adItems.add(adItem);

                        // 加载图片以确定素材的方向和尺寸
                        if (!TextUtils.isEmpty(adItem.getImgUrl())) {
                            ImageLoader.getInstance().loadBitmap(ApplicationInit.appContext, adItem.getImgUrl(),
                                    new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                                    @Nullable Transition<? super Bitmap> transition) {
                                            // Vertical means taller than wide; for example, a 720
                                            // by 1280 bitmap gives true.
                                            if (resource != null) {
                                                adItem.setVertical(resource.getHeight() > resource.getWidth());
                                                adItem.setImgWidth(resource.getWidth());
                                                adItem.setImgHeight(resource.getHeight());
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        LogUtil.debug("xxxxx", e.getMessage());
                    }

                }
                // The whole batch is added at once, to the caller's list or to the cache.
                if (outputList != null) {
                    outputList.addAll(adItems);
                } else {
                    adCache.addAll(adItems);
                }
                // Success is reported whenever the SDK returned a non-empty list, even if every
                // conversion failed.
                AdStatsReporter.report(ApplicationInit.appContext,
                        adSource.getSource(), adSource.getCode()
                        , 0, "", bean.getAdSite());
                if (outputList == null) {
                    notifyLoadResult(0, "");
                }
            } finally {
                // The finally block guarantees the waiting thread is released even if conversion,
                // reporting or notifying throws.
                latch.countDown();
            }
        }

        @Override
        public void onNoAD(AdError error) {
            loadStatus = 1;
            latch.countDown();
            String errMsg = error == null ? "" : error.getErrorMsg();
            AdStatsReporter.report(ApplicationInit.appContext,
                    adSource.getSource(), adSource.getCode(),
                    1, errMsg, bean.getAdSite());
            if (outputList == null) {
                notifyLoadResult(-1, errMsg);
            }
            AdLoadLimiter.recordFailure(adSource.getCode(),
                    adSource.getSource(), System.currentTimeMillis());
        }
    }
}
