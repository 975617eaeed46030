/*
 * Builds the AdSource for one configured ad source. A wrapping AdListener reports load results,
 * shows and clicks to the stats and event reporters, and forwards each event except onAdReady to
 * the caller's listener. A switch on the source string and ad type then chooses the concrete
 * class, which receives the wrapper. Show and click reports are limited to one per AdItem through
 * its reported flags.
 */
package app.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.netprotocol.AdConfigBean.CommonAdSource;
import com.talnoria.olduiface.ApplicationInit;

import adloader.AdEventReporter;
import admodel.AdItem;
import stats.AdStatsReporter;
import toast.ToastUtil;

/**
 * 广告工厂类
 * 根据广告源信息创建对应的 AdSource 实例
 */
public class AdSourceFactory {

    /**
     * Invoked by every wrapper's onStartLoading before the caller's listener hears of the start;
     * it only calls emptyInit.
     */
    static void initAdSdk() {
        emptyInit();
    }

    private static void emptyInit() {
    }

    /**
     * 根据 CommonAdSource 创建对应的 AdSource 实例
     *
     * @param context      上下文
     * @param commonAdSource 广告源信息
     * @param adSite       广告位编码
     * @param listener     广告监听器
     * @param callback     广告回调
     * @return AdSource 实例，如果创建失败则返回 null
     */
    public static @Nullable AdSource createSource(
            @NonNull Context context,
            @Nullable CommonAdSource commonAdSource,
            int adSite,
            @Nullable AdListener listener,
            @Nullable AdCallback callback
    ) {
        // A null source yields null before any wrapper is built, and callers treat null as nothing
        // to load.
        if (commonAdSource == null) {
            return null;
        }

        // 包装外部监听器，用于汇报广告事件
        AdListener adListener = new AdListener() {

            private AdItem adItem;

            private boolean playComplete;

            // Time in milliseconds, taken after onLoaded has forwarded the item and reported the
            // result.
            private long loadFinishTime;

            // Last string passed to onShow, kept even when no item has loaded.
            String showStr = "";

            /**
             * @return ad_type 参数
             */
            private String getAdTypeParam() {
                // Maps the source's ad type to the reporting parameter: 1 gives "3", 2 gives "4",
                // and anything else gives an empty string. For example, a site loaded as video
                // type 2 reports "4".
                if (commonAdSource.getAdType() == 1) {
                    return "3";
                } else if (commonAdSource.getAdType() == 2) {
                    return "4";
                }
                return "";
            }

            @Override
            public void onStartLoading() {
                initAdSdk();
                if (listener != null) {
                    listener.onStartLoading();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                // The failure is reported twice, first as a fail event and then as result 1,
                // before the callback and listener run. A listener that retries another source
                // therefore does so after this source's failure is recorded.
                AdStatsReporter.reportFail(ApplicationInit.appContext, commonAdSource.getSource(), commonAdSource.getCode(), errorCode, "2", message);
                AdStatsReporter.reportResult(ApplicationInit.appContext, commonAdSource.getSource(), commonAdSource.getCode(), 1, message, adSite);
                if (callback != null) {
                    callback.onFail();
                }
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }

            @Override
            public void onLoaded(AdItem item) {
                // Stored before forwarding, with the site it was loaded for, so later onShow and
                // onADClick can report against it. A show arriving before onLoaded is not reported.
                adItem = item;
                // A null item is still forwarded and counted as a success result.
                if (item != null) {
                    item.setAdSite(adSite);
                }
                if (listener != null) {
                    listener.onLoaded(item);
                }
                // Result 0 marks success, against 1 in onError.
                AdStatsReporter.reportResult(ApplicationInit.appContext, commonAdSource.getSource(), commonAdSource.getCode(), 0, "", adSite);
                loadFinishTime = System.currentTimeMillis();
            }

            @Override
            public void onCached() {
                if (listener != null) {
                    listener.onCached();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
                playComplete = true;
            }

            @Override
            public void onShow(String str) {
                showStr = str;
                if (listener != null) {
                    listener.onShow(str);
                }
                // Shown time is refreshed on every onShow, but the show report and lifecycle route
                // fire once per item: a second onShow for the same item finds isShowReported true
                // and stops.
                if (adItem != null) {
                    adItem.setShownTime(System.currentTimeMillis());
                }
                if (adItem != null && !adItem.isShowReported()) {
                    adItem.setShowReported(true);
                    AdEventReporter.reportShow(adItem, getAdTypeParam());
                    // Routes an onShow lifecycle event, with the source and code as named pairs,
                    // through the app router.
                    com.talnoria.baselib.routerService.Router.navigate(context, "fread://interestingnovel/ad_lifecycle",
                            new androidx.core.util.Pair<>("method", "onShow"),
                            new androidx.core.util.Pair<>("adSource", commonAdSource.getSource()),
                            new androidx.core.util.Pair<>("adCode", commonAdSource.getCode()));
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onADClick();
                }
                // A click is reported once per item, like the show; clicks before onLoaded are
                // only forwarded.
                if (adItem != null && !adItem.isClickReported()) {
                    adItem.setClickReported(true);
                    AdEventReporter.reportClick(adItem, getAdTypeParam());
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onADClose();
                }
            }

            @Override
            public void onADSkip() {
                if (listener != null) {
                    listener.onADSkip();
                }
                // After forwarding, a skip tells the user no reward was earned and clears the
                // shared handler.
                ToastUtil.show("取消观看，未能获得奖励");
                AdHandlerHolder.clearHandler();
            }
        };

        // 根据广告源类型创建对应的 AdSource 实例
        if (TextUtils.isEmpty(commonAdSource.getSource())) {
            return null;
        }
        String source = commonAdSource.getSource();
        AdSource targetSource = null;
        // Each known source maps ad type 2 to its interstitial class and any other type to its
        // rewarded or express class. Simeng and bidding ignore the ad type, and an unknown source
        // gets DefaultPlaceholderAd, so a non-empty source always yields a non-null result.
        switch (source) {
            // These three source names share the GroMore classes.
            case "toutiao":
            case "gromore":
            case "toutiao_express":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new GroMoreInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new GroMoreRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "huawei":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new HuaweiInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new HuaweiRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "kuaishou":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new KuaishouInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new KuaishouRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "oppo":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new OppoInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new OppoRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "meishu":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new MeishuInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new MeishuRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "simeng":
                targetSource = new SimengRewardedAd(context, commonAdSource, adSite, adListener, callback);
                break;

            // Yunjing uses the placeholder classes for both ad types.
            case "yunjing":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new PlaceholderInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new PlaceholderExpressAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            // Wangmeng's interstitial path uses BaiduExpressInterstitialAd.
            case "wangmeng":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new BaiduExpressInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new WangmengRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            // Both gdt names share the Gdt classes.
            case "gdt":
            case "gdt_juhe":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new GdtInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new GdtRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;

            case "adscope":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new BeiziInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new BeiziRewardedVideoAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;
            case "fusion":
                if (commonAdSource.getAdType() == 2) {
                    targetSource = new FusionInterstitialAd(context, commonAdSource, adSite, adListener, callback);
                } else {
                    targetSource = new FusionRewardedAd(context, commonAdSource, adSite, adListener, callback);
                }
                break;
            case "bidding":
                targetSource = new BiddingAd(context, commonAdSource, adSite, adListener, callback);
                break;
            default:
                targetSource = new DefaultPlaceholderAd(context, commonAdSource, adSite, adListener, callback);
                // 未知的广告源
        }
        return targetSource;
    }
}
