/*
 * Adapts the Beizi interstitial SDK to AdSource. load gates on AdLoadLimiter, optionally shows a
 * progress dialog on a BaseActivity host, then builds the SDK ad with a listener and calls loadAd.
 * On load success the dialog hides, loading clears and the listener gets onLoaded with a refreshed
 * AdItem. A show is posted to the main thread only if showAfterLoad was set. Load failures report
 * the SDK code and record the time for later limiter checks.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.netprotocol.AdConfigBean;

import admodel.AdItem;
import adlimit.AdLoadLimiter;
import adwrapper.InterstitialAdWrapper;

import java.lang.ref.WeakReference;

public class BeiziInterstitialAd implements AdSource {
    /**
     * Held weakly so the ad does not keep the host alive. showAd casts it to Activity when no
     * Activity is passed.
     */
    private WeakReference<Context> contextRef;
    private final AdConfigBean.CommonAdSource adConfig;
    private final AdListener listener;
    private InterstitialAd interstitialAd;
    /**
     * Set during a load and cleared on success or on an exception. showAd does not consult it and
     * relies on the SDK's isLoaded instead.
     */
    private boolean loading;
    private boolean showLoading;
    private boolean showAfterLoad;
    private boolean rewardGranted;
    private AdCallback callback;
    private AdItem adInfo;
    private int position;

    public BeiziInterstitialAd(Context context, AdConfigBean.CommonAdSource adConfig, int position, AdListener listener, AdCallback
      callback) {
        this.contextRef = new WeakReference<>(context);
        this.adConfig = adConfig;
        this.listener = listener;
        this.callback = callback;
        this.loading = false;
        this.position = position;
    }


    private void hideLoading() {
        if (!showLoading) {
            return;
        }
        if (contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).hideProgress();
        }
    }

    private void showLoadingDialog() {
        if (contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).showProgressDialog(false, 0);
        }
    }

    @Override
    public void load(boolean showAfterLoad, boolean showLoading) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // A refused load reports onError "-1" and leaves the stored flags and SDK ad untouched.
        if (!(AdLoadLimiter.canLoad(adConfig.getCode(), adConfig.getSource(),
          adConfig.getLoadFailedLimitTime()))) {
            if (listener != null) {
                listener.onError("-1", "限制加载，请稍后请求！");
            }
            LogUtil.log(LogUtil.format("adCode:%s, adSource:%s,限制加载，请稍后再试！", adConfig
              .getCode(), adConfig.getSource()));
            return;
        }

        this.showAfterLoad = showAfterLoad;
        this.showLoading = showLoading;

        // The dialog is shown only when both flags are set; hideLoading checks showLoading alone.
        if (showAfterLoad && showLoading) {
            showLoadingDialog();
        }
        loading = true;

        try {
            interstitialAd = new InterstitialAd(context, adConfig
              .getCode(), new InterstitialAdListener() {
                @Override
                public void onAdClick() {
                    Log.i( "BeiZis"," onAdClick");
                    LogUtil.i("激励视频视频点击");
                    if (listener != null) {
                        listener.onADClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.i( "BeiZis"," onAdClosed");
                    LogUtil.i("激励视频广告关闭");
                    if (rewardGranted && callback != null) {
                        callback.onReward(adConfig);
                    }
                    if (listener != null) {
                        listener.onADClose();
                    }
                }

                @Override
                public void onAdFailed(int i) {
                    Log.i( "BeiZis"," onAdFailed "+i);
                    LogUtil.i("视频发送错误"+i);
                    hideLoading();
                    if (listener != null)
                        listener.onError(i+"","");
                    AdLoadLimiter.recordFailure(adConfig.getCode(),adConfig.getSource(), System
                    .currentTimeMillis());
                }

                @Override
                public void onAdLoaded() {
                    Log.i( "BeiZis"," onAdLoaded");
                    LogUtil.i("视频数据响应成功");
                    hideLoading();
                    loading = false;
                    if (listener != null) {
                        // onLoaded runs before the show is queued. The show is skipped entirely
                        // when showAfterLoad was false, which leaves the caller to call showAd.
                        listener.onLoaded(getAdInfo());
                    }
                    if (BeiziInterstitialAd.this.showAfterLoad) {
                        Utils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showWhenReady();
                            }
                        });
                    }
                }

                @Override
                public void onAdShown() {
                    Log.i( "BeiZis"," onAdShown");
                    LogUtil.i("视频展示");
                    if (listener != null) {
                        listener.onShow("");
                    }
                }
            },5000L);
            interstitialAd.setAdVersion(1);
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            // Unlike the SDK failure callback, an exception clears loading and records nothing
            // with AdLoadLimiter.
            loading = false;
            if (listener != null) {
                listener.onError("-1", String.valueOf(e.getMessage()));
            }
        }

    }

    @Override
    public AdItem getAdInfo() {
        if(interstitialAd == null){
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
        adInfo.setPosition(this.position);
        adInfo.setLoaded(true);
        adInfo.setLoadTime(System.currentTimeMillis());
        adInfo.setAdType("AF");
        adInfo.setEcpm(adConfig.getEcpm());
        InterstitialAdWrapper adWrapper = new InterstitialAdWrapper(interstitialAd);
        adInfo.setAdWrapper(adWrapper);
        return adInfo;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void showWhenReady() {
        showAd(null);
    }

    /**
     * Shows only if the SDK reports a loaded ad. With a null argument the stored context is cast
     * to Activity, so a non-Activity context throws ClassCastException, which the catch prints and
     * swallows.
     */
    @Override
    public void showAd(Activity activityContext) {
        try{
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.showAd((Activity) (activityContext == null ? contextRef.get() : activityContext));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
