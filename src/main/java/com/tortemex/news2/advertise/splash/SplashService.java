/*
 * Started service that, when LoginUtils allows it, asks the server for H5 zip URLs and passes the
 * first one to AdFileDownloader under "main", unless a folder named by that URL's MD5 already
 * exists. It stops itself when the checks fail, when the URL constant is empty, and when the
 * request completes or fails.
 */
package com.tortemex.news2.advertise.splash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tortemex.news2.advertise.AdvertConstants;
import com.tortemex.news2.advertise.splash.bean.AdvertZipReloadBean;
import com.tortemex.news2.bean.UploadPushTokenBean;
import com.tortemex.news2.util.AppInfoUtils;
import com.tortemex.share.util.LoginUtils;
import com.jaltavia.loader.LoadContext;

import java.io.File;
import java.util.ArrayList;

import app.BeanParsers;
import app.NewsApp;

import callback.LoadCallback;

import common.Logger;
import utils.Md5Utils;

public class SplashService extends Service {

    @Override
    public int onStartCommand(Intent intent, final int flags, int startId) {
        Logger.info("SplashService", "onStartCommand");
        if (LoginUtils.isAvailable()) {
            if (!LoginUtils.isRestricted()) {
                downloadNewH5Zip();
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // there are pending start intents.
        return START_NOT_STICKY;
    }

    private void downloadNewH5Zip(){
        if(TextUtils.isEmpty(AdvertConstants.thirdValue)) {
            stopSelf();
            return;
        }
        String url = AppInfoUtils.buildUrl(AdvertConstants.thirdValue);
        LoadContext request = new LoadContext<>(url,new LoadCallback<AdvertZipReloadBean>() {
            @Override
            public void loadComplete(LoadContext<?, ?, AdvertZipReloadBean> request) {
                // Called first, so every early return below still leaves the service stopped.
                SplashService.this.stopSelf();
                if(request == null) return;
                AdvertZipReloadBean bean = request.getResult();
                if(bean == null) return;
                AdvertZipReloadBean.ZipReloadBean data = bean.getData();
                if(data == null) return;
                ArrayList<String> newh5zip = data.getNewh5zip();
                if(newh5zip == null || newh5zip.size() == 0) return;
                String h5Url = newh5zip.get(0);
                AdFileDownloader downloader = new AdFileDownloader();
                try {
                    // The folder name is the MD5 of the URL, so a new URL gets a new folder, and
                    // an existing folder means this URL was already fetched.
                    File mainDir = new File(downloader.getAdsDir("main"), Md5Utils.getMd5(h5Url));
                    if(!mainDir.exists()){
                        downloader.download(h5Url, "main");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If checking the folder throws, the download is still attempted.
                    downloader.download(h5Url, "main");
                }
            }
            @Override
            public void postExecute(LoadContext<?, ?, AdvertZipReloadBean> request) {

            }
            @Override
            public void loadFail(LoadContext<?, ?, AdvertZipReloadBean> request) {
                SplashService.this.stopSelf();

            }
        },AdvertZipReloadBean.class,BeanParsers.advertZipReloadParser(), 257);
        NewsApp.getStatistics().submit(request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
