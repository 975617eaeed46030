/*
 * Provides an AdSource that passes through the AdLoadLimiter gate but never requests an ad. load
 * stores its flags and marks loading, showAd shows nothing, and getAdInfo always returns null.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.netprotocol.AdConfigBean;

import adlimit.AdLoadLimiter;
import admodel.AdItem;

import java.lang.ref.WeakReference;

public class PlaceholderInterstitialAd implements AdSource {
  private WeakReference<Context> contextRef;
  private final AdConfigBean.CommonAdSource adConfig;
  private final AdListener listener;
  private boolean loading;
  private boolean showLoading;
  private boolean showAfterLoad;
  private AdCallback callback;
  private int position;

  public PlaceholderInterstitialAd(
      Context context,
      AdConfigBean.CommonAdSource adConfig,
      int position,
      AdListener listener,
      AdCallback callback) {
    // Held weakly; load returns early once the context has been collected, without any listener
    // callback.
    this.contextRef = new WeakReference<>(context);
    this.adConfig = adConfig;
    this.listener = listener;
    this.callback = callback;
    this.loading = false;
    this.position = position;
  }

  @Override
  public void load(boolean showAfterLoad, boolean showLoading) {
    Context context = contextRef.get();
    if (context == null) {
      return;
    }
    // When refused, the listener gets onError "-1". When allowed, no callback follows, so success
    // is never reported.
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

    loading = true;
  }

  @Override
  public void setCallback(AdCallback callback) {
    this.callback = callback;
  }

  @Override
  public void showAd(Activity activityContext) {
    if (activityContext == null) {
      try {
        Context context = contextRef.get();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public AdItem getAdInfo() {
    return null;
  }
}
