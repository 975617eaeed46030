/*
 * Adapts the Beizi rewarded video SDK to AdSource and decides when the reward is paid. Each load
 * resets rewardGranted, gates on AdLoadLimiter, optionally shows a progress dialog and builds the
 * SDK ad with a listener. Either onRewarded or onRewardedVideoComplete sets rewardGranted. When
 * the video closes, the current AdCallback gets onReward(adConfig) only if that flag is set, and
 * the listener then gets onADClose. Load success hides the dialog, reports onLoaded and, if
 * showAfterLoad was set, posts a show to the main thread.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.netprotocol.AdConfigBean;

import admodel.AdItem;
import adlimit.AdLoadLimiter;
import adwrapper.InterstitialAdWrapper;

import java.lang.ref.WeakReference;

public class BeiziRewardedVideoAd implements AdSource {
    private WeakReference<Context> contextRef;
    private final AdConfigBean.CommonAdSource adConfig;
    private final AdListener listener;
    private RewardedVideoAd rewardedVideoAd;
    private boolean loading;
    private boolean showLoading;
    private boolean showAfterLoad;
    /**
     * Cleared at the start of each allowed load so that a reward from a previous ad cannot pay out
     * on the next close.
     */
    private boolean rewardGranted;
    /**
     * Not final: setCallback can replace it, and the callback present when the video closes is the
     * one that gets the reward.
     */
    private AdCallback callback;
    private AdItem adInfo;
    private int position;

    public BeiziRewardedVideoAd(Context context, AdConfigBean.CommonAdSource adConfig, int position, AdListener listener, AdCallback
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
        // A refused load reports onError "-1" and returns before rewardGranted is reset.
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
        this.rewardGranted = false;

        if (showAfterLoad && showLoading) {
            showLoadingDialog();
        }
        loading = true;

        try {
            rewardedVideoAd = new RewardedVideoAd(context, adConfig.getCode(), new RewardedVideoAdListener() {
                @Override
                public void onRewarded() {
                    Log.i("BeiZis", " enter onRewarded");
                    LogUtil.i("激励视频激励完成");
                    // Either of the two reward signals is enough; setting the flag twice has no
                    // extra effect.
                    rewardGranted = true;
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Log.i("BeiZis", " enter onRewardedVideoAdClosed");
                    LogUtil.i("激励视频广告关闭");
                    // The reward is paid before onADClose, so listeners reacting to close see it
                    // already delivered. A null callback means the reward is dropped.
                    if (rewardGranted && callback != null) {
                        callback.onReward(adConfig);
                    }

                    if (listener != null) {
                        listener.onADClose();
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    Log.i("BeiZis", " enter onRewardedVideoAdFailedToLoad errorCode = " + i);
                    LogUtil.i("激励视频发送错误" + i);
                    hideLoading();
                    if (listener != null)
                        listener.onError(i + "", "");
                    AdLoadLimiter.recordFailure(adConfig.getCode(), adConfig.getSource(), System
                      .currentTimeMillis());
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.i("BeiZis", " enter onRewardedVideoAdLoaded");
                    LogUtil.i("激励视频数据响应成功");
                    hideLoading();
                    loading = false;
                    if (listener != null) {
                        listener.onLoaded(getAdInfo());
                    }
                    // Queued after onLoaded so listeners learn of the load first. Without
                    // showAfterLoad the caller must call showAd.
                    if (BeiziRewardedVideoAd.this.showAfterLoad) {
                        Utils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showWhenReady();
                            }
                        });
                    }
                }

                @Override
                public void onRewardedVideoAdShown() {
                    Log.i("BeiZis", " enter onRewardedVideoAdShown");
                    LogUtil.i("激励视频视频展示");
                    if (listener != null) {
                        listener.onShow("");
                    }
                }

                @Override
                public void onRewardedVideoClick() {
                    Log.i("BeiZis", " enter onRewardedVideoClick");
                    LogUtil.i("激励视频视频点击");
                    if (listener != null) {
                        listener.onADClick();
                    }
                }

                @Override
                public void onRewardedVideoComplete() {
                    rewardGranted = true;

                    if (listener != null) {
                        // Completion also reports onComplete, separately from the close that pays
                        // the reward.
                        listener.onComplete();
                    }
                }
            }, 10000L, 1);

            rewardedVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception path hides the dialog and reports onError "-1" with the message, which
            // String.valueOf turns into "null" if it is absent.
            hideLoading();
            if (listener != null) {
                listener.onError("-1", String.valueOf(e.getMessage()));
            }
        }

    }

    @Override
    public AdItem getAdInfo() {
        if(rewardedVideoAd == null){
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
        adInfo.setAdType("AR");
        adInfo.setEcpm(adConfig.getEcpm());
        InterstitialAdWrapper adWrapper = new InterstitialAdWrapper(rewardedVideoAd);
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

    @Override
    public void showAd(Activity activityContext) {
        try{
            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.showAd((Activity) (activityContext == null ? contextRef.get() : activityContext));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
