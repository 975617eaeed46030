/*
 * Custom feed adapter for the mediation SDK. It fetches ads for a slot id through FfDao and
 * returns them as express-rendered ad objects. load moves to the main thread, checks the slot id
 * and requests the ad list. On success it wraps each bean in an FfFeedExpressAd, attaching a
 * bidding price when client bidding is on, then calls callLoadSuccess. The resulting list stays in
 * a field so that receiveBidResult can later report every ad's win or loss notice URLs.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.tortemex.news2.reward_task.ListRequestCallback;
import com.tortemex.news2.reward_task.util.RewardUtils;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;

import common.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.Logger;

import report.TaskReporter;

import pelvilor.MainThreadHandler;

/**
 * csjm聚合：信息流自定义适配器
 */
public class FfCustomFeedLoader extends MediationCustomNativeLoader {
    private static final String TAG = FfCustomFeedLoader.class.getSimpleName();
    /**
     * Set only by a successful express load and read by receiveBidResult, so a bid result that
     * arrives before any such load reports nothing.
     */
    private List<FfFeedExpressAd> ffFeedExpressAdList;
    private Context mContext;


    /**
     * 客户端竞价
     */
    public boolean isClientBidding() {
        // Bidding type 1 counts as client bidding, which decides whether each loaded ad gets a
        // price through setBiddingPrice.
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
        Logger.info(TAG, "csjm ff context = " + context);
        Logger.info(TAG, "csjm ff serviceConfig = " + mediationCustomServiceConfig);

        Logger.info(TAG, "csjm ff isNativeAd = " + isNativeAd());

        Logger.info(TAG, "csjm ff isExpressRender = " + isExpressRender());
        Logger.info(TAG, "csjm ff getAdm() = " + getAdm());
        Logger.info(TAG, "csjm ff getBiddingType() = " + getBiddingType());

        Logger.info(TAG, "csjm ff Thread.currentThread() = " + Thread.currentThread().toString());

        getAdm();
        getExtraDataNoParse();
        // The slot check and the request both run inside MainThreadHandler.execute, so
        // callLoadFail or callLoadSuccess may come after load has already returned.
        MainThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                final String id = mediationCustomServiceConfig.getADNNetworkSlotId();

                // An empty or null slot id ends the load with IIS_SLOTID_ERROR before any network
                // request is made.
                if (TextUtils.isEmpty(id)) {
                    callLoadFail(FfFeedExpressAd.IIS_SLOTID_ERROR, "代码位ID不合法");
                    return;
                }

                Logger.debug(TAG, "FfCustomSplashLoader loadSplashScreenAd id:" + id);
                FfDao.INSTANCE.requestFyIisAd(id, new ListRequestCallback<FfAdBean>() {
                    @Override
                    public void onRequestDataFail(@Nullable String errMsg) {
                        // Both result callbacks are posted back to the main thread, so the SDK
                        // callbacks and the list field are touched from the main thread.
                        MainThreadHandler.post(() -> {
                            // A null or empty error message is replaced by a default text, so the
                            // failure always carries a message.
                            final String alertMsg = TextUtils.isEmpty(errMsg) ? "未能获取到广告" : errMsg;
                            callLoadFail(FfFeedExpressAd.IIS_OTHER_ERROR, alertMsg);
                        });

                    }

                    @Override
                    public void onRequestDataSuccess(@Nullable List<? extends FfAdBean> list) {
                        MainThreadHandler.post(() -> {
                            // A null list and an empty list are both treated as no fill.
                            if (list == null || list.isEmpty()) {
                                callLoadFail(FfFeedExpressAd.IIS_NO_AD_DATA, "没有返回数据");
                                Logger.debug(TAG, "callLoadFail -3, 没有返回数据-->:");
                                return;
                            }

                            // A native-render request fails even when data came back, because only
                            // the express path builds ad objects; if neither native nor express
                            // render is set, neither callback is made.
                            if (isNativeAd()) {
                                callLoadFail(FfFeedExpressAd.IIS_NO_AD_DATA_1, "没有返回模版广告数据");
                                Logger.debug(TAG, "callLoadFail -5, 没有返回数据-->:");
                            } else if (isExpressRender()) {
                                //自定义模版的信息流广告
                                ffFeedExpressAdList = new ArrayList<>();
                                // Each bean becomes its own FfFeedExpressAd, so the returned list
                                // keeps the server's order and count.
                                for (FfAdBean bean : list) {
                                    FfFeedExpressAd ffFeedExpressAd = new FfFeedExpressAd(context, bean);

                                    if (isClientBidding()) {
                                        //客户端竞价的处理，广告加载成功后，调用该函数，设置获取到的价格。
                                        double ecpm = RewardUtils.parseDouble(bean.getPrice());
                                        // Negative parsed prices are floored at 0: a price of "-1"
                                        // gives ecpm 0, while "3.5" stays 3.5.
                                        if (ecpm < 0) {
                                            ecpm = 0;
                                        }
                                        Log.e(TAG, "ffFeedExpressAd--->ecpm:" + ecpm);
                                        ffFeedExpressAd.setBiddingPrice(ecpm);
                                    }

                                    ffFeedExpressAdList.add(ffFeedExpressAd);
                                }
                                // The list handed to the SDK is the same object kept in
                                // ffFeedExpressAdList, which receiveBidResult iterates later.
                                callLoadSuccess(ffFeedExpressAdList);
                                Logger.debug(TAG, "callLoadSuccess ffFeedExpressAdList-->:" + ffFeedExpressAdList.toString());
                            }
                        });
                    }
                });


            }
        });
    }

    /**
     * Receives the auction outcome from the mediation SDK. For express ads, a win fires the win
     * notices of every loaded ad through TaskReporter, and a loss fires every loss notice;
     * winnerPrice and loseReason are only logged.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, final int loseReason, final Map<String, Object> extraOfferInfo) {
        Logger.info(TAG, "receiveBidResult win = " + win);
        Logger.info(TAG, "receiveBidResult winnerPrice = " + winnerPrice);
        Logger.info(TAG, "receiveBidResult loseReason = " + loseReason);
        Logger.info(TAG, "receiveBidResult extra = " + extraOfferInfo);
        Logger.log("TAG", "receiveBidResult   win = " + win + "  winnerPrice = " + winnerPrice + "  loseReason = " + loseReason + "  Thread.currentThread()-->" + Thread.currentThread().toString());
        //csjm 竞价结果回调
        //竞胜
        if (win) {
            if (isExpressRender()) {//客户端竞价赢的情况下，上报我方竞胜notice
                // An exception while reporting stops the remaining reports, but it is caught here
                // and not passed on to the SDK.
                try {
                    if (ffFeedExpressAdList != null && ffFeedExpressAdList.size() > 0) {
                        for (FfFeedExpressAd bean : ffFeedExpressAdList) {
                            FfAdBean adData = bean.getFfAdBean();
                            // Ads whose bean has no win notices are skipped instead of breaking
                            // the loop.
                            if (adData.getWinnotices() != null) {
                                for (String notice : adData.getWinnotices()) {
                                    TaskReporter.report(notice);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //客户端竞价输的情况下，上报我方竞败notice
            if (isExpressRender()) {
                // Mirrors the win branch, using each bean's loss notices.
                try {
                    if (ffFeedExpressAdList != null && ffFeedExpressAdList.size() > 0) {
                        for (FfFeedExpressAd bean : ffFeedExpressAdList) {
                            FfAdBean adData = bean.getFfAdBean();
                            if (adData.getLossnotices() != null) {
                                for (String notice : adData.getLossnotices()) {
                                    TaskReporter.report(notice);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
