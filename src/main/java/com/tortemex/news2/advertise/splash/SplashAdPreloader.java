/*
 * Fetches the server's splash ad list, works out which ads still need material files, removes
 * local folders and database ids for ads that are no longer served, and queues the downloads.
 * requestAdSource sends the request, and its postExecute callback sets currentAd, saves the
 * request timeout, compares the list with the ids in SplashAdDBManager, and then calls
 * deleteStaleDirs before startDownloads. buildDownloadInfos maps each ad type to the files it
 * needs. startDownloads gives each ad its own AdDownloadTask on a single-thread executor, so
 * downloads run one after another and share one buffer pool and one database manager.
 */
package com.tortemex.news2.advertise.splash;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortemex.news2.advertise.AdvertConstants;
import com.tortemex.news2.advertise.splash.bean.SplashAdAction;
import com.tortemex.news2.advertise.splash.bean.SplashAdPreDownloadBean;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.bean.download.DownloadAdInfo;
import com.tortemex.news2.util.AppInfoUtils;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.news2.util.PreferenceUtils;
import com.jaltavia.loader.LoadContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.BeanParsers;
import app.NewsApp;
import app.memory.ByteArrayPool;

import callback.LoadCallback;

import lf.AdConstants;

import appdata.AppDataCache;
import common.Logger;

public class SplashAdPreloader {

    /** The splash ad the server serves now (the first of its last list); null before it or without one. */
    private static SplashCoverUnit currentAd;

    private final SplashAdDBManager dbManager;
    private final ByteArrayPool bufferPool;
    private final String cacheDir;
    /**
     * A single worker thread runs the queued AdDownloadTasks one at a time, in the order
     * startDownloads submits them.
     */
    private final ExecutorService executor;
    /**
     * Name of the ad folder in use now; deleteStaleDirs always adds it to the keep list.
     */
    private final String currentDirName;

    public SplashAdPreloader(String currentDirName) {

        dbManager = new SplashAdDBManager();
        bufferPool = new ByteArrayPool(2048);
        executor = Executors.newSingleThreadExecutor();
        cacheDir = AdConstants.getSplashAdDir();//保存广告的根目录
        this.currentDirName = currentDirName;
        File cacheFile = new File(cacheDir);//如果目录不存在则创建
        if (!cacheFile.exists()) {
            // mkdir creates only the last directory level.
            cacheFile.mkdir();
        }
    }

    /**
     * 删除过期的Dir
     * @param allSplashAdId = null 删除所有的开屏广告
     */
    private void deleteStaleDirs(List<String> allSplashAdId) {

        //保护当前正在使用的广告数据，强行加入当前广告id
        if(!TextUtils.isEmpty(currentDirName)){
            if(allSplashAdId == null){
                allSplashAdId = new ArrayList<>();
            }
            // When currentDirName is set, the keep list can never be empty. The wipe-all branch
            // below therefore runs only when currentDirName is empty and the list is null or
            // empty.
            allSplashAdId.add(currentDirName);
        }

        File cacheFile = new File(cacheDir);

        // For example, with the keep list ["a"] and folders a and b, folder b is deleted along
        // with its database row. Plain files directly under cacheDir are left alone.
        if (allSplashAdId != null && !allSplashAdId.isEmpty()) {

            // 删除不在列表中的广告目录
            File[] listFiles = cacheFile.listFiles();

            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    File childFile = listFiles[i];
                    if (childFile != null && childFile.isDirectory()) {
                        String fileName = childFile.getName();
                        // Folder names are compared with ids because AdDownloadTask names each ad
                        // folder after its ad id.
                        if (!allSplashAdId.contains(fileName)) {

                            //不包含则删除该文件夹
                            DeviceFileUtils.deleteDirectoryTree(childFile.getAbsolutePath());
                            //将内存中文件夹中存储的同步到db中
                            dbManager.deleteSplashAdId(fileName);
                            Logger.debug(AdConstants.TAG, "download delete file " + childFile.getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            // 如果请求的数据为空，则清除所有保存的数据
            DeviceFileUtils.deleteDirectoryTree(cacheFile.getAbsolutePath());
            dbManager.clearAllData();
            Logger.debug(AdConstants.TAG, "download delete file " + cacheFile.getAbsolutePath());
        }
    }

    /**
     * fileName is the name inside the ad folder; webFileName is the URL that is downloaded.
     */
    private DownloadAdInfo createDownloadInfo(String adId, String fileName, String webFileName) {
        DownloadAdInfo info = new DownloadAdInfo();
        info.setAdId(adId);
        info.setFileName(fileName);
        info.setDownloadUrl(webFileName);

        return info;
    }


    /**
     * The name keeps the URL's extension in lower case. For example, "a/b.MP4" becomes
     * "videoUrl.mp4". A URL whose last path segment has no dot makes substring(-1) throw, which falls back to
     * "videoUrl.mp4".
     */
    private DownloadAdInfo createVideoInfo(@NonNull String adId, @NonNull String downloadUrl){
        String fileName = null;
        try {
            String name = Uri.parse(downloadUrl).getLastPathSegment();
            // getLastPathSegment returns null for a URL with no path, and the resulting exception
            // is caught as well, giving the default name.
            String subfix = name.substring(name.lastIndexOf("."));
            subfix = subfix.toLowerCase();
            if(!TextUtils.isEmpty(subfix)){
                fileName = "videoUrl" + subfix;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return createDownloadInfo(adId, (TextUtils.isEmpty(fileName) ? "videoUrl.mp4" : fileName) , downloadUrl);

    }

    private DownloadAdInfo createDetailImageInfo(@NonNull String adId, @NonNull String downloadUrl){
        String fileName = AppDataCache.getFileSuffix(downloadUrl);

        // A non-empty suffix is appended to "detailImage" as it is; an empty one gives
        // detailImage.jpg.
        return createDownloadInfo(adId, (TextUtils.isEmpty(fileName) ? "detailImage.jpg" : "detailImage" + fileName) , downloadUrl);

    }

    private DownloadAdInfo createIconInfo(@NonNull String adId, @NonNull String downloadUrl){

        String fileName = null;
        try {
            // Any exception while reading the suffix falls back to rightDownIcon.png.
            String subfix = AppDataCache.getFileSuffix(downloadUrl);
            if(!TextUtils.isEmpty(subfix)){
                fileName = "rightDownIcon" + subfix;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return createDownloadInfo(adId, (TextUtils.isEmpty(fileName) ? "rightDownIcon.png" : fileName) , downloadUrl);

    }


    private List<DownloadAdInfo> toList(DownloadAdInfo... infos){

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and
        // AdDownloadTask removes entries from the list it receives.
        return new ArrayList<>(Arrays.asList(infos));
    }

    /**
     * 构造下载的广告列表
     */
    public List<DownloadAdInfo> buildDownloadInfos(SplashCoverUnit unit) {

        // Returns null for a null unit, an empty or unknown type, or missing required URLs, and
        // callers treat null as nothing to download.
        if(unit == null) return null;

        String adType = unit.getAdType();
        if(TextUtils.isEmpty(adType)) return null;

        // getAdAction() is not null-checked here; postExecute checks the action and its id before
        // calling this method.
        String adId = unit.getAdAction().getAdId();

        List<DownloadAdInfo> downloadAdInfos = null;
        switch (adType) {
            case "newh5zip":
                if (!TextUtils.isEmpty(unit.getNewh5zip())) {

                    // The zip is saved as "h5", with no extension, and is extracted into the ad
                    // folder after download.
                    DownloadAdInfo infoH5Zip = createDownloadInfo(adId, "h5", unit.getNewh5zip());
                    infoH5Zip.setNeedUnzip(true);

                    downloadAdInfos = toList(infoH5Zip);

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }
                break;
            case "linkageh5":
                // All three URLs are required; if any one is empty, nothing is queued for this ad.
                if (!TextUtils.isEmpty(unit.getListVideoUrl()) && !TextUtils.isEmpty(unit.getListVideoImg())
                        && !TextUtils.isEmpty(unit.getNewh5zip())) {

                    DownloadAdInfo infoVideoUrl = createDownloadInfo(adId, "listVideoUrl.mp4", unit.getListVideoUrl());
                    DownloadAdInfo infoVideoImg = createDownloadInfo(adId, "listVideoImg.jpg", unit.getListVideoImg());
                    DownloadAdInfo infoH5Zip = createDownloadInfo(adId, "h5", unit.getNewh5zip());

                    infoH5Zip.setNeedUnzip(true);

                    downloadAdInfos = toList(infoVideoUrl, infoVideoImg, infoH5Zip);

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }
                break;

            case "image":
            case "fullimage":
                if (!TextUtils.isEmpty(unit.getDetailImage())) {

                    downloadAdInfos = toList(createDetailImageInfo(adId, unit.getDetailImage()));

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }
                break;
            case "playvideo":
            case "fullvideo":
                if (!TextUtils.isEmpty(unit.getVideoUrl())) {

                    downloadAdInfos = toList(createVideoInfo(adId, unit.getVideoUrl()));

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }
                break;
            case "linkplayvideo":

                // All three entries are built before the check below, and they are used only when
                // the video, detail image and image URLs are all present.
                DownloadAdInfo infoVideoUrl = createVideoInfo(adId, unit.getVideoUrl());

                // The detail image always gets the fixed name detailImage.jpg, whatever the URL's
                // suffix.
                DownloadAdInfo infoVideoImg = createDownloadInfo(adId, "detailImage.jpg", unit.getDetailImage());

                DownloadAdInfo infoH5Zip = createIconInfo(adId, unit.getImageURL());


                if (!TextUtils.isEmpty(unit.getVideoUrl()) && !TextUtils.isEmpty(unit.getDetailImage())
                        && !TextUtils.isEmpty(unit.getImageURL())) {

                    downloadAdInfos = toList(infoVideoUrl, infoVideoImg, infoH5Zip);

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }
                break;
            case "linkplayimage":
                if (!TextUtils.isEmpty(unit.getDetailImage()) && !TextUtils.isEmpty(unit.getImageURL())) {

                    downloadAdInfos = toList(createDetailImageInfo(adId, unit.getDetailImage()),
                            createIconInfo(adId, unit.getImageURL()));

                    Logger.debug(AdConstants.TAG, "find adType :" + adType + " , adId : " + adId);
                }

                break;
            // Unknown ad types give null, so the ad is not downloaded.
            default:
                break;
        }
        return downloadAdInfos;
    }

    /**
     * 开始开屏广告下载任务
     * 将adId对应的资源放到单独的文件夹中，文件夹以adId命名
     */
    public void startDownloads(HashMap<String, List<DownloadAdInfo>> downloadInfoMap) {

        if (downloadInfoMap == null || downloadInfoMap.isEmpty()) return;

        Iterator<String> iterator = downloadInfoMap.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // Keys are ad ids, and each one becomes the name of that ad's folder.
            if(TextUtils.isEmpty(key)) continue;

            List<DownloadAdInfo> list = downloadInfoMap.get(key);
            if (list == null || list.isEmpty()) continue;

            // The constructor creates the ad folder on the calling thread; only run() goes to the
            // executor thread.
            AdDownloadTask adDownloadTask = new AdDownloadTask(list, cacheDir, key, bufferPool, dbManager);
            executor.execute(adDownloadTask);
            Logger.debug(AdConstants.TAG, "add downloadTask:" + key);
        }
    }


    public static SplashCoverUnit getCurrentAd() {
        return currentAd;
    }

    public void requestAdSource(){

        Logger.debug(AdConstants.TAG, "requestSplashAdSource");
        // The result is handled in postExecute; loadComplete is left empty.
        String requestUrl = AppInfoUtils.buildUrlWithContext(NewsApp.getApplication(), AdvertConstants.firstValue);

        if (TextUtils.isEmpty(requestUrl)) {
            Logger.debug(AdConstants.TAG, "requestSplashAdSource,url is null");
            return;
        }


        LoadContext request = new LoadContext<>(requestUrl, new LoadCallback<SplashAdPreDownloadBean>() {
            @Override
            public void loadComplete(LoadContext<?, ?, SplashAdPreDownloadBean> request) {

            }
            @Override
            public void postExecute(LoadContext<?, ?, SplashAdPreDownloadBean> request) {

                //拿到response的Bean，开启下载任务
                if (request == null) return;

                SplashAdPreDownloadBean adPreDownloadBean = request.getResult();

                if (adPreDownloadBean == null) {
                    AdConstants.logFail("requestSplashAdSource fail : response is null");
                    return;
                }

                String limitTime = adPreDownloadBean.getLimitTime();
                if(!TextUtils.isEmpty(limitTime)){
                    try {

                        // limitTime is in seconds: "1.5" gives 1500 ms. Zero, negative or
                        // unparsable values keep the previously saved timeout.
                        double reqResult = Double.parseDouble(limitTime);
                        //转成毫秒
                        long requestTimeout = (long) (reqResult * 1000);
                        if(requestTimeout > 0){
                            PreferenceUtils.saveSplashAdRequestTimeout(NewsApp.getApplication(), requestTimeout);
                            Logger.debug(AdConstants.TAG,"setSplashADRequestTimeout:" + requestTimeout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ArrayList<SplashCoverUnit> adDownloadBeans = adPreDownloadBean.getData();

                if (adDownloadBeans == null) {
                    AdConstants.logFail("requestSplashAdSource fail : data is null");
                    return;

                }
                // Set from the raw list before any filtering, so it may be an entry that the loop
                // below skips.
                currentAd = adDownloadBeans.isEmpty() ? null : adDownloadBeans.get(0);
                if (adDownloadBeans.isEmpty()){
                    //若请求的数据为空，则清除所有保存的数据
                    deleteStaleDirs(null);
                    return;
                }

                Iterator<SplashCoverUnit> iterator = adDownloadBeans.iterator();
                // 读取所有保存到本地的广告id
                List<String> allSplashAdIds = dbManager.getAllSplashAdIds();

                Logger.debug(AdConstants.TAG, "download allSplashAdIds:"+ allSplashAdIds.toString());


                // 接口中仍然返回的已下载广告id，这些广告不删除
                List<String> currentAdIds = new ArrayList<>();

                LinkedHashMap<String, List<DownloadAdInfo>> downloadInfoMap = new LinkedHashMap<>();

                // 下载列表
                while (iterator.hasNext()) {

                    SplashCoverUnit unit = iterator.next();

                    SplashAdAction adAction = unit.getAdAction();
                    // Entries with no action, id or type are skipped. A repeated id is dropped
                    // only if it is already queued in this pass, so a repeat of an id that built
                    // no download list is tried again.
                    if (adAction == null || TextUtils.isEmpty(adAction.getAdId())
                            || TextUtils.isEmpty(unit.getAdType())
                            || downloadInfoMap.containsKey(adAction.getAdId())) {//此次的接口返回中adId重复
                        continue;
                    }

                    String adId = adAction.getAdId();

                    // Ads that are already complete are kept and not downloaded again.
                    if (allSplashAdIds.contains(adId)) {
                        currentAdIds.add(adId);
                        continue;
                    }

                    //没有下载过则构造下载的实例
                    List<DownloadAdInfo> btnList = buildDownloadInfos(unit);
                    if (btnList != null && !btnList.isEmpty()) {
                        downloadInfoMap.put(adId, btnList);
                    }
                }

                // 删除数据
                deleteStaleDirs(currentAdIds);

                // 开启下载
                startDownloads(downloadInfoMap);


            }
            @Override
            public void loadFail(LoadContext<?, ?, SplashAdPreDownloadBean> request) {
                AdConstants.logFail("requestSplashAdSource fail");
            }
        }, SplashAdPreDownloadBean.class, BeanParsers.splashAdPreDownloadParser(), 257);
        request.setShouldCache(false);
        NewsApp.getStatistics().submit(request);
    }
}
