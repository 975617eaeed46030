package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talnoria.netprotocol.AdConfigBean;

import java.lang.ref.WeakReference;

import adlimit.AdLoadLimiter;
import admodel.AdItem;
import adwrapper.InterstitialAdWrapper;

/**
 * Interstitial (full-screen video) source on the GroMore mediation (TTAdSdk). Watching it to the end
 * earns the reward, delivered when it closes.
 */
public class GroMoreInterstitialAd implements AdSource {
    private final WeakReference<Context> contextRef;
    private final AdConfigBean.CommonAdSource adConfig;
    private final AdListener listener;
    private final int position;
    private AdCallback callback;
    private TTFullScreenVideoAd fullScreenAd;
    private boolean showAfterLoad;
    private boolean rewardGranted;
    private AdItem adInfo;

    public GroMoreInterstitialAd(Context context, AdConfigBean.CommonAdSource adConfig, int position, AdListener listener,
                                 AdCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.adConfig = adConfig;
        this.listener = listener;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void load(boolean showAfterLoad, boolean isPreload) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (!AdLoadLimiter.canLoad(adConfig.getCode(), adConfig.getSource(), adConfig.getLoadFailedLimitTime())) {
            if (listener != null) {
                listener.onError("-1", "限制加载，请稍后请求！");
            }
            return;
        }
        this.showAfterLoad = showAfterLoad;
        this.rewardGranted = false;
        if (listener != null) {
            listener.onStartLoading();
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfig.getCode()).setOrientation(1).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLoadLimiter.recordFailure(adConfig.getCode(), adConfig.getSource(), System.currentTimeMillis());
                if (listener != null) {
                    listener.onError(code + "", message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                if (listener != null) {
                    listener.onCached();
                    listener.onLoaded(getAdInfo());
                }
                if (GroMoreInterstitialAd.this.showAfterLoad) {
                    showAd(null);
                }
            }
        });
    }

    @Override
    public AdItem getAdInfo() {
        if (fullScreenAd == null) {
            return null;
        }
        if (adInfo == null) {
            adInfo = new AdItem();
        }
        adInfo.setExposed(false);
        adInfo.setClicked(false);
        adInfo.setShown(false);
        adInfo.setAdCode(adConfig.getCode());
        adInfo.setAdSource(adConfig.getSource());
        adInfo.setFullScreen(true);
        adInfo.setLoader(this);
        adInfo.setPosition(position);
        adInfo.setLoaded(true);
        adInfo.setLoadTime(System.currentTimeMillis());
        adInfo.setAdType("GF");
        adInfo.setEcpm(adConfig.getEcpm());
        adInfo.setAdWrapper(new InterstitialAdWrapper(fullScreenAd));
        return adInfo;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showAd(Activity activityContext) {
        Context context = activityContext != null ? activityContext : contextRef.get();
        if (fullScreenAd == null || !fullScreenAd.getMediationManager().isReady() || !(context instanceof Activity)) {
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onShow("");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onAdClose() {
                if (rewardGranted && callback != null) {
                    callback.onReward(adConfig);
                }
                if (listener != null) {
                    listener.onADClose();
                }
            }

            @Override
            public void onVideoComplete() {
                rewardGranted = true;
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onADSkip();
                }
            }
        });
        fullScreenAd.showFullScreenVideoAd((Activity) context);
    }
}
