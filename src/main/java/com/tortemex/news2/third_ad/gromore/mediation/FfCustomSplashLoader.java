/*
 * Custom splash adapter for the mediation SDK. load fetches the ad list for a slot id through
 * FfDao on the main thread and keeps the first entry as an FfSplashScreenAd, reporting its price
 * under client bidding. isReadyCondition asks the main thread whether that ad is still enabled.
 * showAd reports the win notices, renders the ad into the container and forwards show, click,
 * skip, dismiss and error events to the SDK. The mSplashAd field links these steps, so readiness
 * and showing only see an ad after a successful load.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.tortemex.news2.reward_task.ListRequestCallback;
import com.tortemex.news2.reward_task.util.RewardUtils;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;
import com.kwad.sdk.api.KsAdSDK;

import common.Logger;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import report.TaskReporter;

import pelvilor.MainThreadHandler;

/**
 * csjm聚合：开屏自定义适配器
 */
public class FfCustomSplashLoader extends MediationCustomSplashLoader {

    private static final String TAG = "FfCustomSplashLoader";
    private FfSplashScreenAd mSplashAd;
    private Context mContext;


    /**
     * Runs the readiness check on the main thread and waits at most 500 ms for the answer. A
     * timeout, an interruption or an exception inside the check all fall through to
     * AD_IS_NOT_READY.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> adIsReadyStatusFuture = MainThreadHandler.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // Ready only when an ad was loaded and its own isAdEnable check still passes.
                if (mSplashAd != null && mSplashAd.isAdEnable()) {
                    Logger.debug(TAG, "isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_READY");
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    Logger.debug(TAG, "isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            MediationConstant.AdIsReadyStatus result = adIsReadyStatusFuture.get(500, TimeUnit.MILLISECONDS);
            // A null answer from the check is also treated as not ready.
            if (result != null) {
                Logger.debug(TAG, "isReadyCondition()  called  result ::: " + result);
                return result;
            } else {
                Logger.debug(TAG, "isReadyCondition() called  result = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug(TAG, "isReadyCondition() called  final = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 客户端竞价
     */
    public boolean isClientBidding() {
        // Bidding type 1 selects client bidding, which makes load report the ad's price through
        // callLoadSuccess(double).
        return getBiddingType() == 1;
    }

    /**
     * 服务端竞价
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {

        Logger.info(TAG, "FfCustomSplashLoader ff context = " + context);
        Logger.info(TAG, "FfCustomSplashLoader ff serviceConfig = " + mediationCustomServiceConfig);
        Logger.info(TAG, "FfCustomSplashLoader ff getAdm() = " + getAdm());
        Logger.info(TAG, "FfCustomSplashLoader ff getBiddingType() = " + getBiddingType());
        Logger.info(TAG, "FfCustomSplashLoader ff Thread.currentThread() = " + Thread.currentThread().toString());

        // mContext is set and the request starts on the main thread, so load itself returns at
        // once.
        MainThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                // When KsAdSDK has no load manager, the load ends here with neither a success nor
                // a failure callback.
                if (KsAdSDK.getLoadManager() == null) {
                    return;
                }

                final String id = mediationCustomServiceConfig.getADNNetworkSlotId();

                // An empty slot id fails with code -1 before any request is made.
                if (TextUtils.isEmpty(id)) {
                    callLoadFail(-1, "代码位ID不合法");
                    return;
                }

                Logger.debug(TAG, "FfCustomSplashLoader loadSplashScreenAd id:" + id);
                // Unlike the feed loader, these callbacks reach the SDK directly instead of being
                // posted back to the main thread.
                FfDao.INSTANCE.requestFyIisAd(id, new ListRequestCallback<FfAdBean>() {
                    @Override
                    public void onRequestDataFail(@Nullable String errMsg) {
                        // A null or empty error message becomes a default text before the -2
                        // failure.
                        final String alertMsg = TextUtils.isEmpty(errMsg) ? "未能获取到广告" : errMsg;
                        callLoadFail(-2, alertMsg);
                    }

                    @Override
                    public void onRequestDataSuccess(@Nullable List<? extends FfAdBean> list) {
                        // Only the first entry is used, and it must be a splash ad; otherwise, as
                        // with a null or empty list, the load fails with -3.
                        if (list == null || list.isEmpty() || !list.get(0).isSplashAd()) {
                            callLoadFail(-3, "返回空集合");
                        } else {
                                // The ad is stored before the SDK hears of success, so
                                // isReadyCondition and showAd can find it.
                                mSplashAd = new FfSplashScreenAd(true, list.get(0));
                                if (isClientBidding()) {
                                    // Under client bidding, the first entry's price string is
                                    // parsed and sent as the bid; for example, "8.5" becomes
                                    // callLoadSuccess(8.5).
                                    String price = list.get(0).getPrice();
                                    double priceDouble =  RewardUtils.parseDouble(price);
                                    Logger.debug(TAG, "FfDao.INSTANCE.requestFyIssAd--price----->" + price);
                                    Logger.debug(TAG, "FfDao.INSTANCE.requestFyIssAd--priceDouble----->" + priceDouble);
                                    callLoadSuccess(priceDouble);
                                } else {
                                    callLoadSuccess();
                                }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showAd(final ViewGroup container) {

        Logger.debug(TAG, "FfCustomSplashLoader showAd");
        // Win notices are reported on every showAd call, before the null checks and the
        // main-thread render, on whichever thread called showAd.
        if (mSplashAd != null && mSplashAd.getFfAdInfoData() != null && mSplashAd.getFfAdInfoData().getWinnotices() != null) {
            for (String notices : mSplashAd.getFfAdInfoData().getWinnotices()) {
                TaskReporter.report(notices);//竞胜上报
            }
        }

        // Rendering runs on the main thread; a missing ad or container is reported through
        // callLoadFail with -1.
        MainThreadHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mSplashAd == null || container == null) {
                    callLoadFail(-1, "数据为空或container为空");
                    return;
                }

                Context ctx = mContext == null ? mContext : mContext.getApplicationContext();
                // Maps render events onto SDK splash callbacks. Each ending event (leaving the
                // page, skip, natural end, error) notifies the SDK first and then clears the ad.
                mSplashAd.render(ctx, container, new FfSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdShowStart() {
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper-onAdShowStart");
                        callSplashAdShow();
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper_onAdClicked");
                        callSplashAdClicked();
                    }

                    // Download-tip dialog events are not forwarded to the SDK.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onGoOtherPage() {
                        // Leaving for another page is reported to the SDK as a dismissal.
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper_onGoOtherPage");
                        callSplashAdDismiss();
                        mSplashAd.clear();
                    }

                    @Override
                    public void onSkippedAd() {
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper-onSkippedAd");
                        callSplashAdSkip();
                        mSplashAd.clear();
                    }

                    @Override
                    public void onAdShowEnd() {
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper-onAdShowEnd");
                        callSplashAdDismiss();
                        mSplashAd.clear();
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        Logger.debug(TAG, "FfCustomSplashLoader ks_自定义adaper-onAdShowError");
                        // A render error goes out through the load-failure callback, carrying the
                        // code and message from the ad.
                        callLoadFail(code, msg);
                        mSplashAd.clear();
                    }
                });
            }
        });
    }
}
