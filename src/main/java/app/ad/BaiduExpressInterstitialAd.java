/*
 * Adapts the Baidu express interstitial SDK to AdSource. load asks AdLoadLimiter whether this code
 * and source may load, optionally shows a progress dialog on a BaseActivity host, then creates the
 * SDK ad with a listener that relays clicks, exposure and close to AdListener. When the ad caches,
 * the loading flag clears, a show is posted to the main thread, and the listener gets onCached and
 * onLoaded with a refreshed AdItem. Both failure callbacks record the time with AdLoadLimiter so
 * later canLoad checks see it.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.netprotocol.AdConfigBean;

import admodel.AdItem;
import adlimit.AdLoadLimiter;
import adwrapper.BaiduAdWrapper;

import java.lang.ref.WeakReference;

public class BaiduExpressInterstitialAd implements AdSource {
  /**
   * Held weakly so this object does not keep the host alive. load and showAd return early once it
   * is cleared, and the dialog helpers skip a cleared or non-BaseActivity host.
   */
  private WeakReference<Context> contextRef;
  private final AdConfigBean.CommonAdSource adConfig;
  private final AdListener listener;
  private ExpressInterstitialAd expressAd;
  /**
   * True from the start of a load until onAdCacheSuccess; while it is true, showAd returns without
   * showing.
   */
  private boolean loading;
  /**
   * Remembered from load so that hideLoading dismisses a dialog only when the caller asked for
   * one.
   */
  private boolean showLoading;
  private boolean showAfterLoad;
  private boolean rewardGranted;
  private AdCallback callback;
  /**
   * Created once and reused; each getAdInfo call overwrites its fields.
   */
  private AdItem adInfo;
  private int position;

  public BaiduExpressInterstitialAd(
      Context context,
      AdConfigBean.CommonAdSource adConfig,
      int position,
      AdListener listener,
      AdCallback callback) {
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
    // When the limiter refuses, the listener gets onError with code "-1" and a message is logged.
    // No flags or SDK objects change.
    if (!(AdLoadLimiter.canLoad(
        adConfig.getCode(), adConfig.getSource(), adConfig.getLoadFailedLimitTime()))) {
      if (listener != null) {
        listener.onError("-1", "限制加载，请稍后请求！");
      }
      LogUtil.log(
          LogUtil.format(
              "adCode:%s, adSource:%s,限制加载，请稍后再试！", adConfig.getCode(), adConfig.getSource()));
      return;
    }

    this.showAfterLoad = showAfterLoad;
    this.showLoading = showLoading;

    // The dialog appears only when both flags are set, but hideLoading checks showLoading alone.
    if (showAfterLoad && showLoading) {
      showLoadingDialog();
    }
    // Set before the SDK call so that a showAd arriving mid-load does nothing.
    loading = true;

    try {
      expressAd = new ExpressInterstitialAd(context, adConfig.getCode());
      expressAd.setLoadListener(
          new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
              LogUtil.i("百度新插屏缓存成功");
              hideLoading();
              loading = false;
              // showWhenReady passes null, so showAd falls back to the weak context. This post
              // happens whether or not showAfterLoad was set, and showAd still requires readiness
              // and an Activity.
              Utils.getMainHandler()
                  .post(
                      new Runnable() {
                        @Override
                        public void run() {
                          showWhenReady();
                        }
                      });
              // onCached and onLoaded follow queuing the display, not the display itself.
              if (listener != null) {
                listener.onCached();
                listener.onLoaded(getAdInfo());
              }
            }

            @Override
            public void onAdFailed(int i, String s) {
              LogUtil.i("百度新插屏数据响应失败");
              LogUtil.i("bd-------code=" + i + "；msg=" + s);
              hideLoading();
              // Empty code and message here, unlike the "-1" errors from load. The failure
              // timestamp feeds later canLoad checks.
              if (listener != null) listener.onError("", "");
              AdLoadLimiter.recordFailure(adConfig.getCode(), adConfig.getSource(), System.currentTimeMillis());
            }

            @Override
            public void onADLoaded() {
              LogUtil.i("百度新插屏数据响应成功");
            }

            @Override
            public void onAdClick() {
              LogUtil.i("百度新插屏点击");
              if (listener != null) {
                listener.onADClick();
              }
            }

            @Override
            public void onAdClose() {
              LogUtil.i("百度新插屏关闭");
              if (rewardGranted && callback != null) {
                callback.onReward(adConfig);
              }
              if (listener != null) {
                listener.onADClose();
              }
            }

            @Override
            public void onNoAd(int i, String s) {
              LogUtil.i("百度新插屏数据响应失败-onNoAd");
              hideLoading();
              if (listener != null) listener.onError("", "");
              AdLoadLimiter.recordFailure(adConfig.getCode(), adConfig.getSource(), System.currentTimeMillis());
            }

            @Override
            public void onAdCacheFailed() {}

            @Override
            public void onLpClosed() {}

            @Override
            public void onADExposureFailed() {
              LogUtil.i("百度新插屏曝光失败");
              hideLoading();
            }

            @Override
            public void onADExposed() {
              LogUtil.i("百度新插屏曝光");
              if (listener != null) {
                listener.onShow("");
              }
            }
          });
      expressAd.load();
    } catch (Exception e) {
      e.printStackTrace();
      hideLoading();
      if (listener != null) listener.onError("-1", String.valueOf(e.getMessage()));
    }
  }

  @Override
  public AdItem getAdInfo() {
    if (expressAd == null) {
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
    adInfo.setAdType("GR");
    adInfo.setEcpm(adConfig.getEcpm());
    BaiduAdWrapper adWrapper =
        new BaiduAdWrapper(expressAd);
    adInfo.setAdWrapper(adWrapper);
    return adInfo;
  }

  @Override
  public void setCallback(AdCallback callback) {
    this.callback = callback;
  }

  /**
   * Delegates to the SDK and needs load to have created expressAd first.
   */
  public boolean isReady() {
    return expressAd.isReady();
  }

  public void showWhenReady() {
    showAd(null);
  }

  @Override
  public void showAd(Activity activityContext) {
    Context context = activityContext != null ? activityContext : contextRef.get();
    if (context == null) {
      return;
    }

    if (loading) {
      return;
    }

    hideLoading();

    if (isReady() && context instanceof Activity) {
      expressAd.show();
    }
  }
}
