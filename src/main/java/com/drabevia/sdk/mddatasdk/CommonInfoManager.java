package com.drabevia.sdk.mddatasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabevia.sdk.mddatasdk.common.AppData;

import app.sdk.DownloadApkManager;

/**
 * Package broadcasts for AdManager: when an app that the task SDK downloaded is installed, the
 * install is reported once (status TASK_TYPE_4) and told to the stats listener.
 */
public class CommonInfoManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || data == null) {
            return;
        }
        String pkg = data.getSchemeSpecificPart();
        DownloadApkManager downloads = DownloadApkManager.getInstance(context);
        String listed = downloads.installedPkgs + ",";
        if (pkg == null || pkg.isEmpty() || !listed.contains("," + pkg + ",")) {
            return;
        }
        downloads.installedPkgs = listed.replace("," + pkg + ",", ",");
        AppData app = AdManager.getInstance(context).getAppData(pkg);
        if (app == null) {
            return;
        }
        TaskExecutor.execute(new SubmitToServerRunnable(context, app.getApkId(), ConfigKeys.TASK_TYPE_4, app.getFrom(), pkg));
        StatsListener listener = AdManager.getInstance(context).getStatsListener();
        if (listener != null) {
            listener.onInstall(app.getApkId(), pkg);
        }
    }
}
