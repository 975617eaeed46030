/*
 * Handles the ad-rule response for one load request. It turns the response, or the stored default,
 * into an ad config and picks the bean for the site. It then selects a first source, applies the
 * wait-time limit, and builds and loads that source through AdSourceFactory. The VideoAdListener
 * created here carries the shared attempt counter and source-flag array, so later failures
 * continue the waterfall from the same state. Every early exit dismisses the loading dialog.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.AdRuleBean;
import com.talnoria.netprotocol.VideoAdConfBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import adconfig.AdConfigStore;
import adconfig.TimeLimitChecker;
import adloader.AdSourceSelector;
import loading.LoadingDialogHelper;
import login.LoginRouter;
import network.ApiClient;
import toast.ToastUtil;

class AdConfigCallback implements ApiClient.RequestCallback<List<AdRuleBean>> {
    final boolean autoShow;
    /**
     * Weak, so this pending callback does not keep the screen reachable; each dismiss re-reads it
     * and may pass null.
     */
    final WeakReference<Context> contextRef;
    final int adSite;
    final String scheme;
    final AdCallback callback;
    final VideoAdLoader loader;

    AdConfigCallback(VideoAdLoader loader, boolean autoShow, WeakReference<Context> contextRef, int adSite, String scheme, AdCallback callback) {
        this.loader = loader;
        this.autoShow = autoShow;
        this.contextRef = contextRef;
        this.adSite = adSite;
        this.scheme = scheme;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtil.show("广告获取失败");
        if (contextRef.get() != null) {
            LoadingDialogHelper.dismiss(contextRef.get());
        }
    }

    @Override
    public void onResponse(CommonResponse<List<AdRuleBean>> baseBean) {
        LogUtil.info("VideoAdLoader开始加载广告");
        loader.autoShow = autoShow;
        Context context = contextRef.get();

        // The context must be an Activity, since the cast and the finishing check sit outside the
        // try; a gone or finishing context only dismisses.
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                if (baseBean != null && baseBean.getCode() == 10002) {
                    // 需要重新登录
                    LoginRouter.navigateToLogin(context);
                    ToastUtil.show("广告获取失败");
                    LogUtil.info("VideoAdLoader 加载广告配置失败，直接退出");
                    LoadingDialogHelper.dismiss(contextRef.get());
                    return;
                }

                com.talnoria.netprotocol.AdConfigBean config = null;
                // Code 100 with data builds a fresh config, and a null response uses
                // AdConfigStore.defaultConfig. Any other response leaves config null and exits
                // below.
                if (baseBean != null && baseBean.getCode() == 100 && baseBean.getData() != null) {
                    config = com.talnoria.netprotocol.AdConfigBean.build(baseBean.getData());
                } else if (baseBean == null) {
                    config = AdConfigStore.defaultConfig;
                }

                if (config == null) {
                    LogUtil.info("VideoAdLoader 加载广告配置失败，直接退出");
                    LoadingDialogHelper.dismiss(contextRef.get());
                    return;
                }

                VideoAdConfBean adConfBean = new VideoAdConfBean();
                com.talnoria.netprotocol.AdConfigBean.IAdBean adBean = null;
                int loadDur = 0;
                int videoType = 1;
                adBean = config.getAdBean(this.adSite);
                // When the site has no bean, the audio bean stands in only if it has at least one
                // source, and its load duration is taken.
                if (adBean == null && config.audioAdBean != null && config.audioAdBean.getCommonAdSourceList() != null && config.audioAdBean.getCommonAdSourceList().size() > 0) {
                    adBean = config.audioAdBean;
                    loadDur = config.audioAdBean.getLoadDur();
                } else if (adBean == null) {
                    ToastUtil.show("广告获取失败");
                    LoadingDialogHelper.dismiss(contextRef.get());
                    return;
                }
                // One flag slot per source. The same array goes to VideoAdListener, which ends the
                // waterfall once no slot is zero.
                int[] select = new int[adBean.getCommonAdSourceList().size()];
                com.talnoria.netprotocol.AdConfigBean.CommonAdSource commonAdSource = AdSourceSelector.selectSource(adBean, adBean.getCommonAdSourceList(), select);
                adConfBean.setAd_source(commonAdSource.getSource());
                adConfBean.setAd_position(commonAdSource.getCode());

                // Starts at 0 and is shared by every retry of this request.
                AtomicInteger attemptCounter = new AtomicInteger();
                // For the listed sites the bean is read as an AudioAdBean for its load duration.
                // Sites 4, 17 and 19 switch to video type 2, which the factory maps to
                // interstitial classes and ad_type "4".
                if (this.adSite == 9 || this.adSite == 13 || this.adSite == 14 || this.adSite == 15 || this.adSite == 16
                        || this.adSite == 6 || this.adSite == 44) {
                    AdConfigBean.AudioAdBean curBean = (AdConfigBean.AudioAdBean) adBean;
                    loadDur = curBean.getLoadDur();
                } else if (this.adSite == 4 || this.adSite == 17 || this.adSite == 19) {
                    videoType = 2;
                }
                // first：是否允许加载；second：剩余等待秒数
                Pair limit = TimeLimitChecker.check(loadDur);
                // Loading is refused unless first is true. The wait shown is second, clamped to at
                // least 0: second 5 shows 5 seconds, while second -2 or null shows 0.
                if (limit.first == null || !(Boolean) limit.first) {
                    int value = 0;
                    if (limit.second != null && (Integer) limit.second >= 0) {
                        value = (Integer) limit.second;
                    }
                    ToastUtil.show(String.format("请过%s秒后加载！", value));
                    LoadingDialogHelper.dismiss(contextRef.get());
                    return;
                }
                adConfBean.setScheme(this.scheme);
                adConfBean.setVideo_type(videoType);
                // The source's ad type follows the video type, so the factory picks interstitial
                // for 2 and rewarded otherwise.
                commonAdSource.setAdType(adConfBean.getVideo_type());
                // An empty position notifies onNoSource, but loading still goes ahead unless a
                // toast text is set.
                if (TextUtils.isEmpty(adConfBean.getAd_position()) && this.callback != null) {
                    this.callback.onNoSource();
                }

                if (TextUtils.isEmpty(adConfBean.getAd_position()) && !TextUtils.isEmpty(adConfBean.getToastDesc())) {
                    LoadingDialogHelper.dismiss(contextRef.get());
                    ToastUtil.show(adConfBean.getToastDesc());
                    return;
                } else {
                    adConfBean.setAdSite(this.adSite);

                    // The listener gets this object as owner, so retries reuse its loader, site,
                    // callback and context reference.
                    VideoAdListener videoAdListener = new VideoAdListener(this, adConfBean, attemptCounter, select, adBean, context);

                    LogUtil.info(LogUtil.format("VideoAdLoader加载广告, adsite:%s, code:%s, source:%s", this.adSite, commonAdSource.getCode(), commonAdSource.getSource()));
                    // Stored on the loader so a retry can replace it; a null result, from an empty
                    // source string, falls through to the failure log below.
                    loader.currentAd = AdSourceFactory.createSource(context, commonAdSource, this.adSite, videoAdListener, this.callback);

                    if (loader.currentAd != null) {
                        loader.currentAd.load(false, false);
                        return;
                    }
                }
            } catch (Exception e) {
                LogUtil.info("VideoAdLoader 服务异常");
                LoadingDialogHelper.dismiss(contextRef.get());
                return;
            }
        } else {
            LogUtil.info("VideoAdLoader context不合法，直接退出");
            LoadingDialogHelper.dismiss(contextRef.get());
            return;
        }
        // Reached only when the factory returned null.
        LogUtil.info("VideoAdLoader 加载广告配置失败，直接退出");
        LoadingDialogHelper.dismiss(contextRef.get());
    }
}
