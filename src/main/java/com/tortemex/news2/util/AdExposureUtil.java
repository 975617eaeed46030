/*
 * Sends ad exposure along two independent channels: an AdExposure statistics event and an
 * AdRequest passed to AdReporter. The docId-keyed methods need an exposure id from AdCacheManager.
 * The trackInfo-keyed methods need a pending exposure and report to a fixed show endpoint. Both
 * remove the id from the helper's pending map before reporting. Other helpers fill an ad URL's
 * position placeholder, send deferred exposure URLs within five seconds of being recorded, and
 * name an extension's ad type.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.text.TextUtils;

import adcache.AdCacheManager;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.statistics.AdExposure;
import com.tortemex.news2.channel.entity.Extension;

import adreport.AdReporter;
import adrequest.AdRequest;
import app.AppConfig;
import app.NewsApp;
import com.jaltavia.loader.LoaderRequest;
import java.util.ArrayList;
import java.util.List;

public class AdExposureUtil {
/*
广告的曝光分开发送，数据统计，广告上报。数据统计和广告上报完全独立开。
不论是 活动、开屏 还是信息流 和背投，只要确保数据统计和广告上报各自正确就好了。
   开屏/活动统计上报，使用reportAdExposure
   信息流/背投统计上报，使用reportAdShow

 */
public static void reportAdExposure(String docId, String trackInfo,ArrayList<String> monitorUrls, Channel channel, String showType) {
    //曝光检测
    boolean shouldExpose = AdCacheManager.getInstance().shouldExpose(docId);
    // AdCacheManager decides whether this docId may be exposed. A false answer sends nothing on
    // either channel.
    if (!shouldExpose) {
        return;
    }
    exposeAd(docId, trackInfo, monitorUrls, channel, showType, null, null);
}


    public static void exposeAdWithObject(String docId, String trackInfo, ArrayList<String> monitorUrls, String startTime, String showType, Object extra) {
        // The caller's showType goes only into showTypeEspecially, which controls the head flag.
        // The statistics event gets a null show type and no channel.
        exposeAdWithExtra(docId, trackInfo,monitorUrls,null,null, startTime,null,showType,extra);
    }



    public static void exposeAdSimple(String docId, String trackInfo, ArrayList<String> monitorUrls, String startTime) {
        exposeAd(docId, trackInfo, monitorUrls, null, null, startTime, null);
    }



    private static void exposeAd(String docId, String trackInfo, ArrayList<String> monitorUrls, Channel channel, String showType, String startTime, String pageId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        // Without a cached exposure id for the docId nothing is sent, so docIds unknown to
        // AdCacheManager are skipped.
        String exposureId = AdCacheManager.getInstance().getExposureId(docId);
        if (TextUtils.isEmpty(exposureId)) {
            return;
        }
        if (NewsApp.getInstance().getHelper().hasPendingRemoval(docId)) {
            NewsApp.getInstance().getHelper().getPendingMap().remove(docId);
        }
        // The statistics channel value is pageId when set, otherwise the channel id, otherwise an
        // empty string.
        AdExposure.newAdExposure()
                .addDocID(docId)
                .addPosition(trackInfo)
                .addChannelStatistic(TextUtils.isEmpty(pageId) ? (channel == null ? "" : channel.getId()) : pageId)
                .addShowType(showType)
                .addStartTime(startTime)//埋点上报实际广告曝光
                .start();
        //广告上报
        AdRequest addAdRequest = new AdRequest();
        addAdRequest.setDocId(docId);//曝光检测
        addAdRequest.setTrackInfo(trackInfo);//第三方去重用
        // An empty monitor list is passed on as null.
        if (monitorUrls == null || monitorUrls.isEmpty()) {
            addAdRequest.setMonitorUrls(null);
        } else {
            addAdRequest.setMonitorUrls(monitorUrls);
        }
        AdReporter.getInstance().reportExposure(addAdRequest, channel);

    }

    private static void exposeAdWithExtra(String docId, String trackInfo, ArrayList<String> monitorUrls, Channel channel, String showType, String startTime, String pageId, String showTypeEspecially, Object extra){
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        String exposureId = AdCacheManager.getInstance().getExposureId(docId);
        if (TextUtils.isEmpty(exposureId)) {
            return;
        }
        if (NewsApp.getInstance().getHelper().hasPendingRemoval(docId)) {
            NewsApp.getInstance().getHelper().getPendingMap().remove(docId);
        }
        AdExposure.newAdExposure()
                .addDocID(docId)
                .addPosition(trackInfo)
                .addChannelStatistic(TextUtils.isEmpty(pageId) ? (channel == null ? "" : channel.getId()) : pageId)
                .addShowType(showType)
                .addStartTime(startTime)//埋点上报实际广告曝光
                .start();
        sendAdExposure(docId, trackInfo,monitorUrls,showTypeEspecially,extra);
    }



    public static void requestAdUrl(String adXurl,int position) {
        if (!TextUtils.isEmpty(adXurl)) {
            // Only the literal "iai=__IAI__" is rewritten, so position 3 gives "iai=3". A URL
            // without that text is sent unchanged, and the request is never cached.
            adXurl = adXurl.replace("iai=__IAI__", "iai=" + position);
            LoaderRequest<String> request = new LoaderRequest<>(adXurl, null, String.class, null, 257, false);
            NewsApp.getStatistics().execute(request.setShouldCache(false));
        }
    }
    /**
     * 信息流、背投上报曝光的方法（此方法有曝光检测）
     * */
    public static void reportAdShow(String trackInfo,Context context, Channel channel, String showType) {
        reportAdShowInternal(trackInfo, context, channel, showType, null, null);
    }

    /**
     * 广告信息流、背投上报曝光的方法，带上报类型
     * */
    public static void reportAdShowWithType(String trackInfo,Context context, Channel channel, String showType, String startTime) {
        reportAdShowInternal(trackInfo, context, channel, showType, startTime, null);
    }

    /**
     * 背投曝光统计的方法
     * */
    public static void reportAdShowSimple(String trackInfo,Context context, String showType) {
        reportAdShowInternal(trackInfo, context, null, showType, null, null);
    }


    private static void reportAdShowInternal(String trackInfo, Context context, Channel channel, String showType, String startTime, String pageId) {
        if (TextUtils.isEmpty(trackInfo)) {
            return;
        }
        // A trackInfo is reported only when it has a pending exposure in AdCacheManager. It is
        // marked exposed before either event is sent, and any exception is printed and swallowed.
        if (!AdCacheManager.getInstance().hasPendingExpose(trackInfo)) {
            return;
        }
        try {
            AdCacheManager.getInstance().markExposed(trackInfo);
            if (NewsApp.getInstance().getHelper().hasPendingRemoval(trackInfo)) {
                NewsApp.getInstance().getHelper().getPendingMap().remove(trackInfo);
            }
            AdExposure.newAdExposure()
                    .addPosition(trackInfo)
                    .addChannelStatistic(TextUtils.isEmpty(pageId) ? (channel == null ? "" : channel.getId()) : pageId)
                    .addShowType(showType)
                    .addStartTime(startTime)//实际广告曝光埋点上报的时间
                    .start();

            // The show report goes to one monitor URL. Its query carries trackInfo as pid, plus
            // the app version, proid and os.
            String address = String.format("%s?pid=%s&gv=%s&proid=%s&os=%s", "https://ax.news.example/noad", trackInfo, AppInfoUtils.getVersion(context), AppInfoUtils.getProid(), AppInfoUtils.getOs());
            AdRequest adAdRequest = new AdRequest();
            adAdRequest.setTrackInfo(trackInfo);

            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(address);
            adAdRequest.setMonitorUrls(arrayList);

            AdReporter.getInstance().reportShow(adAdRequest, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * SDK 广告类型
     *
     * @param ext 广告物料实体
     * @return 广告类型
     */
    public static String getAdType(Extension ext) {
        if (ext != null) {
            // A non-empty deep link URL takes priority over the declared type, so a download ad
            // with a deep link reports "dplink". A null extension gives an empty string, and a
            // missing type comes back as whatever getType returns.
            if (!TextUtils.isEmpty(ext.getDplUrl())) {
                return "dplink";
            } else {
                return ext.getType();
            }
        } else {
            return "";
        }
    }

    private static void sendAdExposure(String docId, String trackInfo,ArrayList<String> monitorUrls, String showTypeEspecially, Object extra){
        AdRequest adRequest = new AdRequest();
        adRequest.setDocId(docId);  //曝光检测过要用到
        adRequest.setTrackInfo(trackInfo); //第三方上报去重要用

        if (monitorUrls == null || monitorUrls.isEmpty()) {
            adRequest.setMonitorUrls(null);
        } else {
            adRequest.setMonitorUrls(monitorUrls);
        }
        // The head flag is set only when showTypeEspecially equals "head", ignoring case. Direct
        // reporting is always on, and extra is stored before report is called.
        if (!TextUtils.isEmpty(showTypeEspecially) && showTypeEspecially.equalsIgnoreCase("head")) {
                adRequest.setHead(true);
            }
            adRequest.setDirectReport(true);
            //广告上报之前存储一下extra
            adRequest.setExtra(extra);
            AdReporter.getInstance().report(adRequest);
    }

    public static void checkPendingExposure() {
        // A durationMs of zero means nothing is waiting. If the time was recorded at t, a call at
        // t plus 3000 ms sends the pending URLs and resets durationMs to zero. A call at t plus
        // 6000 ms returns without sending or resetting.
        if (AppConfig.durationMs == 0) {
            return;
        }
        if (System.currentTimeMillis() - AppConfig.durationMs > 5000) {
            //超时了，不上报
            return;
        }
        requestUrls(AppConfig.pendingExposureUrls);
        AppConfig.durationMs = 0;

    }

    public static void requestUrls(List<String> url) {
        // Each URL is sent as a separate GET. A null or empty list does nothing.
        if (url != null && url.size() > 0) {
            for (String str : url) {
                HttpRequestManager.getInstance().get(str);
            }
        }
    }

}
