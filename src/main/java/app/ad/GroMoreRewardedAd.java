package app.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.netprotocol.AdConfigBean;

import java.lang.ref.WeakReference;

import adlimit.AdLoadLimiter;
import admodel.AdItem;
import adwrapper.InterstitialAdWrapper;

/**
 * Rewarded-video source on the GroMore mediation (TTAdSdk). The reward is delivered when the ad
 * closes, once the SDK has verified it.
 */
public class GroMoreRewardedAd implements AdSource {
    private final WeakReference<Context> contextRef;
    private final AdConfigBean.CommonAdSource adConfig;
    private final AdListener listener;
    private final int position;
    private AdCallback callback;
    private TTRewardVideoAd rewardVideoAd;
    private boolean showAfterLoad;
    private boolean rewardGranted;
    private AdItem adInfo;

    public GroMoreRewardedAd(Context context, AdConfigBean.CommonAdSource adConfig, int position, AdListener listener,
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
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("GroMore激励视频加载失败" + code + message);
                AdLoadLimiter.recordFailure(adConfig.getCode(), adConfig.getSource(), System.currentTimeMillis());
                if (listener != null) {
                    listener.onError(code + "", message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                if (listener != null) {
                    listener.onCached();
                    listener.onLoaded(getAdInfo());
                }
                if (GroMoreRewardedAd.this.showAfterLoad) {
                    showAd(null);
                }
            }
        });
    }

    @Override
    public AdItem getAdInfo() {
        if (rewardVideoAd == null) {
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
        adInfo.setAdType("GR");
        adInfo.setEcpm(adConfig.getEcpm());
        adInfo.setAdWrapper(new InterstitialAdWrapper(rewardVideoAd));
        return adInfo;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showAd(Activity activityContext) {
        Context context = activityContext != null ? activityContext : contextRef.get();
        if (rewardVideoAd == null || !rewardVideoAd.getMediationManager().isReady() || !(context instanceof Activity)) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    listener.onError("-2", "video error");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                rewardGranted |= rewardVerify;
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                rewardGranted |= isRewardValid;
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onADSkip();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd((Activity) context);
    }
}
