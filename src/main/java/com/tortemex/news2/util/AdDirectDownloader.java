/*
 * Starts an APK download when a clicked ad's extension has a download type. Plain "download" ads
 * use the given URL, or build one from the package name, and pass it straight to DownloadManager.
 * The other download type first fetches the real address from the extension's URL over HTTP. It
 * then stores that address on the extension, writes the click id into its report URLs, and
 * downloads. Both paths show the ShareGuard prompt instead when LoginUtils is not ready. A static
 * set of in-flight request URLs, locked by synchronizing on the set, stops repeat clicks from
 * sending a second address request.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.bean.GdtAdDownloadBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.share.util.LoginUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import app.ChannelConfig;
import app.NewsApp;
import app.download.DeepLinkParser;
import common.DeviceInfo;
import common.Logger;
import download.DownloadApkParam;
import download.DownloadManager;
import downloadstate.DownloadStatus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 广告点击直接下载的逻辑实现
 */
public class AdDirectDownloader {
    // 广告加载类型
    private static boolean isDownloadType(Extension extension) {
        return extension != null && TextUtils.equals(extension.getType(), "download");
    }

    public boolean isTencentDownload(Extension extension){
        return extension !=null && TextUtils.equals(extension.getType(), "tencentDownload");
    }

    // 正在请求中的urls，请求后从中remove
    private static HashSet<String> pendingUrls = new HashSet<>();

    /**
     * Returns true when either handler takes the click, even when it only shows the ShareGuard
     * prompt. False means the extension has neither download type, or a plain download ad has no
     * click tracking URL, so the caller must handle the click itself.
     */
    public boolean downloadWithUrl(Context context, String downloadUrl, Extension extension) {
        if (handleDownload(context, downloadUrl, extension)) return true;
        if (handleTencentDownload(context, extension)) return true;
        return false;
    }

    public boolean download(Context context, Extension extension) {
        return downloadWithUrl(context, null, extension);
    }

    private boolean handleDownload(Context context, String downloadUrl, Extension extension) {
        if (context == null || !isDownloadType(extension)) {
            return false;
        }
        if (!LoginUtils.isReady()) {
            ShareGuard.with(context).show();
            return true;
        }
        // The extension URL is the click tracking URL. When no download URL is passed, it is also
        // combined with the package name to build one.
        String adClickTrackingUrl = extension.getUrl();
        if (TextUtils.isEmpty(adClickTrackingUrl)) {
            return false;
        }
        // 未传入时根据包名生成下载地址
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = DeepLinkParser
                    .buildUrl(extension.getPackage_name(), adClickTrackingUrl);
        }
        startDownload(context, downloadUrl, adClickTrackingUrl, extension);
        return true;
    }


    private boolean handleTencentDownload(Context context, Extension extension) {
        if (context == null || !isTencentDownload(extension)) {
            return false;
        }
        if(!LoginUtils.isReady()){
            ShareGuard.with(context).show();
            return true;
        }
        // A download address stored by an earlier successful request is reused directly and the
        // network call is skipped. That address is passed as both the download URL and the
        // tracking URL.
        String aDownloadUrl = extension.getGdtAdDownloadUrl();
        if(!TextUtils.isEmpty(aDownloadUrl)){
            startDownload(context,aDownloadUrl, aDownloadUrl, extension);
            Logger.log("AdDirectDownload", "已经获取过下载地址："+ aDownloadUrl);
            return true;
        }
        String downloadUrl = extension.getUrl();
        // The key is the extension's raw URL, before placeholders are filled. A URL already in the
        // set means a request is in flight, and the click is still reported as handled.
        synchronized (pendingUrls) {
            if(pendingUrls.contains(downloadUrl)){
                Logger.log("AdDirectDownload", "正在请求下载地址");
                return true;
            }
            pendingUrls.add(downloadUrl);
        }

        requestDownloadUrl(context,downloadUrl, extension);
        return true;
    }

    private void requestDownloadUrl(@NonNull final Context context, @NonNull final String url, @NonNull final Extension extension) {
        AdClickPositionRecorder recorder = extension.getAdClickPositionRecorder();
        if(recorder==null) recorder= new AdClickPositionRecorder();
        // Placeholders are filled from the recorded click position. A fresh recorder is used when
        // the extension carries none.
        String dynamicUrl = recorder.replacePlaceholders(url);
        HttpRequestManager.getInstance().getWithCallback(dynamicUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (pendingUrls) {
                    pendingUrls.remove(url);
                }
                Logger.log("AdDirectDownload", "请求下载地址失败:"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, while a failed response's body is closed by
                // hand. Parsing is posted to the app handler. The URL is released right after
                // posting, before handleResponse has stored the download address.
                if (response.isSuccessful() && response.body() != null) {
                    final String bodyString = response.body().string();
                    NewsApp.getInstance().getHandler().post(() -> handleResponse(bodyString, extension, context));
                } else if (response.body() != null) {
                    response.body().close();
                }
                synchronized (pendingUrls) {
                    pendingUrls.remove(url);
                }
            }

            private void handleResponse(String bodyString, Extension extension, Context context) {
                try {
                    // The download starts only for ret "0" with non-null data. Any parse error is
                    // printed and dropped, including a null result from Gson, and no download
                    // starts.
                    GdtAdDownloadBean result = new Gson().fromJson(bodyString, GdtAdDownloadBean.class);
                    if(TextUtils.equals("0", result.getRet())) {
                        GdtAdDownloadBean.GdtAdDownloadData data = result.getData();
                        if (data != null) {
                            String clickId = data.getClickid();
                            String gdtAdDownloadUrl = data.getDstlink();
                            extension.setGdtAdDownloadUrl(gdtAdDownloadUrl);
                            // 点击ID
                            extension.setAsync_download(replaceClickId(extension.getAsync_download(), clickId));
                            extension.setAsync_downloadCompletedurl(replaceClickId(extension.getAsync_downloadCompletedurl(), clickId));
                            startDownload(context, gdtAdDownloadUrl, gdtAdDownloadUrl, extension);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 将点击id 替换到点击上报地址中
     *
     * @param urls    点击上报地址
     * @param clickId 点击id
     * @return 替换后的上报地址
     */
    private ArrayList<String> replaceClickId(ArrayList<String> urls, String clickId) {
        // Returns a new list with every __CLICK_ID__ replaced, so "c=__CLICK_ID__" with click id
        // 42 becomes "c=42". Null or empty input is returned as is. Empty entries, or every entry
        // when the click id is empty, are copied unchanged.
        if (urls == null || urls.isEmpty()) return urls;
        ArrayList<String> result = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(clickId)) {
                url = url.replace("__CLICK_ID__", clickId);
            }
            result.add(url);
        }
        return result;
    }

    // 下载
    private void startDownload(@NonNull Context context, @NonNull String downloadUrl, @NonNull String adClickTrackingUrl, @NonNull Extension extension) {
        // 网络状态及下载开关
        boolean hasNetworkAccess = DeviceInfo.isConnected(context) && DeviceInfo.isEnabled(context, ChannelConfig.ChannelType.DOWNLOAD);
        // 关键参数-状态
        DownloadStatus downloadStatus = DownloadManager.getInstance().getDownloadStatus(downloadUrl);
        // 关键参数-状态是否允许下载
        boolean isDownloadable = (downloadStatus == null) || (downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_ERROR
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_CANCEL
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE_FROM_LAST);    // 是否登录
        // A download is startable when no status is known or the last status is paused, error,
        // cancelled, file deleted or paused from the last run. Login is needed only for a
        // startable download when the user is not logged in. The tip case applies when the network
        // or the download channel is unavailable and no login is needed.
        boolean needShowLogin = !LoginUtils.isLoggedIn() && isDownloadable;
        // 是否需要提示下载
        boolean needShowDownlaodTip = !hasNetworkAccess && !needShowLogin && isDownloadable;


        DownloadApkParam downloadApkParam = new DownloadApkParam(adClickTrackingUrl, extension);
        downloadApkParam.setDownloadUrl(downloadUrl);
        // All three branches call DownloadManager.download with the same parameter. Only the login
        // case sets the needLogin flag on it first.
        if (needShowLogin) {
            /**
             * 弹出登陆
             */
            downloadApkParam.setNeedLogin(true);
            DownloadManager.getInstance().download(context, downloadApkParam);
        } else if (needShowDownlaodTip) {
            /**
             * 弹出提醒
             */
            DownloadManager.getInstance().download(context, downloadApkParam);
        } else {
            /**
             * 正常下载
             */
            DownloadManager.getInstance().download(context, downloadApkParam);
        }
    }
}
