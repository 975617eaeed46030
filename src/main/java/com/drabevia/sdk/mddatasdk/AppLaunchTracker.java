/*
 * Starts tracking a task app. It first makes sure the monitor service is running, then marks a
 * usage submission as pending and stamps the current time. After that it either opens the
 * installed app and notifies the stats listener, or queues a background report of a download
 * attempt and starts downloading the APK.
 */
package com.drabevia.sdk.mddatasdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.sdk.AppNavigator;
import app.sdk.DownloadApkManager;
import app.sdk.FileLog;
import app.sdk.ServiceUtil;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.monitor.MonitorService;

/**
 * 负责处理应用启动时的业务跟踪工作
 */
public final class AppLaunchTracker {
    private Context context;
    private static int serviceCheckTimeout = 30;

    public AppLaunchTracker(Context context) {
        this.context = context;
    }

    public void trackAppOpen(Context context, AppData appData) {
        // The service is checked by its class name as a string, so this literal must change if
        // MonitorService is moved or renamed.
        if (!ServiceUtil.isServiceRunning(context, "com.drabevia.sdk.mddatasdk.monitor.MonitorService", serviceCheckTimeout)) {
            try {
                Intent monitorIt = new Intent(context, MonitorService.class);
                // Failures to start the service are caught, for example Android refusing a start
                // from the background, so the launch still goes ahead.
                context.startService(monitorIt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both flags are set before either branch runs, so installed and not-installed apps both
        // begin timing at this moment.
        UsageTimerTask.submitPending = true;
        UsageTimerTask.lastTickTime = System.currentTimeMillis();

        if (AppNavigator.isAppInstalled(context, appData.getPkg())) {
            //1.已安装，直接打开
            AppNavigator.openApp(context, appData.getPkg());
            // AdManager already exists here because it builds this tracker, so the singleton is
            // simply returned.
            StatsListener statsListener = AdManager.getInstance(this.context).getStatsListener();
            if (statsListener != null) {
                statsListener.onAppOpen(appData.getApkId(), appData.getPkg());
            }
        } else {
            //2.未安装：上报并下载
            FileLog.verbose("mdsdk", "上报单包信息，状态为尝试下载，app名为" + appData.getName());
			
			// The last argument is 1 when there is a today-task value and 0 when it is empty or
			// null.
			TaskExecutor.execute(new SubmitToServerRunnable(this.context, appData.getApkId(), ConfigKeys.TASK_TYPE_2, appData.getFrom(), appData.getPkg(), TextUtils.isEmpty(appData.getTodayTask()) ? 0 : 1));

            // The download starts as soon as the report is queued; it does not wait for the report
            // to finish.
            DownloadApkManager.getInstance(this.context).download(appData.getDownload_link(), appData.getName(), appData.getPkg());
        }
    }

}
