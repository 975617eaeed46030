/*
 * A lazily created, process-wide singleton that wires the SDK's parts together. On creation it
 * keeps the application context, builds a launch tracker and a task manager, and registers a
 * receiver for package added, replaced and removed broadcasts. Most public calls hand straight off
 * to the task manager: loading lists, starting task groups, loading link tasks and caching ads.
 * startTask is the exception: it looks up the pending entry, builds a TaskInfo, stores it through
 * AppInfoHolder, and then passes the app to the launch tracker. Listeners set here are read back
 * through the getters, and this class itself only reads the two maps.
 */
package com.drabevia.sdk.mddatasdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import model.LinkTaskInfo;
import ui.TaskType;
import app.sdk.AppNavigator;
import app.sdk.DownloadApkManager;
import app.sdk.FileLog;
import app.sdk.HttpsManager;
import app.sdk.ToastUtil;

import com.drabevia.sdk.mddatasdk.ad.AdData;
import com.drabevia.sdk.mddatasdk.common.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主要功能：管理推广任务的获取、缓存与下载
 */
public class AdManager {

    public static String VERSION_NAME = "4.0.2.9";

    public static boolean debugEnabled = false;

    public static boolean testMode = false;
    public static boolean logEnabled = false;

    private AdCallback adCallback = null;
    protected Context context;

    // 使用独立的组件类处理业务逻辑
    private HuaweiUtils taskManager;
    private AppLaunchTracker launchTracker;
    /**
     * Static and bound to the main looper. startTask's catch block uses it so the toast is shown
     * on the main thread even when the call came from another thread.
     */
    private static Handler mainHandler;
    /**
     * Keyed by task id and read through getAppData. The getter returns this same map object, so
     * callers share it with this class.
     */
    private final Map<String, AppData> appDataMap = new HashMap<>();
    ProgressListener taskStore;
    OutlinkListener outlinkListener;
    private StatsListener statsListener;
    /**
     * Keyed by apk id. startTask only acts when the given app's apk id has an entry here.
     */
    private final Map<String, AppData> pendingAppMap = new HashMap<>();

    private CommonInfoManager receiver;
    /**
     * volatile is what makes double-checked locking work: a thread that skips the lock still sees
     * a fully constructed instance.
     */
    private static volatile AdManager instance;


    private AdManager(Context context) {
        // With a null context the constructor returns early and leaves every component unset.
        // getInstance still caches that object, so later calls with a valid context get it back.
        if (context == null) {
            Log.e("AdManager", "AdManager: context == null");
            return;
        }
        // The application context is kept so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
        // 初始化日志工具的上下文
        FileLog.appContext = this.context;
        launchTracker = new AppLaunchTracker(this.context);
        taskManager = new HuaweiUtils();
        // Posting to the main looper lets the toast setup run on the UI thread even when
        // getInstance is first called from a background thread.
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.ensureToast(AdManager.this.context);
            }
        });
        registerPackageReceiver();
    }


    private void registerPackageReceiver() {
        // The null check stops a second registration of the same receiver on this instance.
        if (receiver == null) {
            final IntentFilter receiverFilter = new IntentFilter();
            receiverFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            receiverFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            receiverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry package: URIs, so the filter matches nothing without this
            // scheme.
            receiverFilter.addDataScheme("package");
            receiver = new CommonInfoManager();
            context.registerReceiver(receiver, receiverFilter);
        }
    }

    /**
     * 使用Double Check Lock（双检查锁定,获取单例对象AdManager对象
     *
     * @param context
     * @return
     */
    public static AdManager getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public void refresh() {
        if (context != null) {
            // Only cancels downloads; no task data or map is cleared.
            DownloadApkManager.getInstance(context).cancelAll();
        }
    }

    /**
     * 绑定广告数据和回调
     *
     * @param adData
     */
    public void bindAdCallback(AdData adData, AdCallback callback) {
        taskManager.checkTaskStatus(adData, callback);
    }

    public AppData getAppData(String task_id) {
        return appDataMap.get(task_id);
    }


    /**
     * 获取广告信息回调接口
     *
     * @param appListCallback 广告信息回调接口
     */
    public void requestAds(AppListCallback appListCallback) {
        // A null callback gets a toast and an early return, so the task manager never receives
        // null.
        if (appListCallback == null) {
            ToastUtil.showToast(context, "回调为空");
            return;
        }
        taskManager.loadAppList(context, appListCallback, 1);
    }

    public Map<String, AppData> getPendingAppMap() {
        return pendingAppMap;
    }

    public Map<String, AppData> getAppDataMap() {
        return appDataMap;
    }


    public ProgressListener getTaskStore() {
        return taskStore;
    }

    /**
     * @param tasks   榜单类型,可多个
     * @param outlink 任务回调
     */
    public void openDataCenter(Context context, List<TaskType> tasks, AdListCallback outlink) {
        // This event is posted before the null check, so it is sent even when the callback is
        // rejected.
        HttpsManager.postLastEnter(context, "dataOpen");
        if (outlink == null) {
            ToastUtil.showToast(context, "回调为空");
            return;
        }
        taskManager.startTasks(context, tasks, outlink);
    }

    public void setOutlinkListener(OutlinkListener outlinkListener) {
        // A null listener is rejected with a toast, and the earlier listener stays stored. A valid
        // one is stored first and then starts the loading of link tasks.
        if (outlinkListener == null) {
            ToastUtil.showToast(this.context, "回调为空");
            return;
        }
        this.outlinkListener = outlinkListener;
        taskManager.loadOutlinkTasks(this.context, outlinkListener);
    }

    public OutlinkListener getOutlinkListener() {
        return outlinkListener;
    }

    public StatsListener getStatsListener() {
        return statsListener;
    }

    public void startTask(AppData appData) {
        // Without the required permission the method asks for it and returns, so the caller has to
        // call startTask again once it is granted.
        if (!AppNavigator.hasRequiredPermission(context)) {
            AppNavigator.requestRequiredPermission(context);
            return;
        }
        try {
            TaskInfo appinfo = new TaskInfo();
            String task_id = appData.getApkId();
            Log.i("AdManager", "dataMap:" + pendingAppMap);
            if (pendingAppMap != null) {
                // If the apk id has no pending entry, nothing happens and no error is reported.
                AppData adData = pendingAppMap.get(task_id);
                Log.i("AdManager", "adData:" + adData);
                if (adData != null) {
                    appinfo.setPackageName(adData.getPkg());
                    appinfo.setApkId(adData.getApkId());
                    appinfo.setDuration(adData.getDuration());
                    appinfo.setStarted(true);
                    // Type and sign come from the passed appData, while package, id, duration,
                    // source and activities come from the pending entry.
                    appinfo.setType(appData.getType());
                    appinfo.setFrom(adData.getFrom());
                    String activities = adData.getActivities();
                    if (!TextUtils.isEmpty(activities)) {
                        // For example, "A,B" gives [A, B] and "a,,b" keeps the empty middle item,
                        // but trailing empty items are dropped by split.
                        String[] arr = activities.split(",");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < arr.length; i++) {
                            list.add(arr[i]);
                        }
                        appinfo.setActivities(list);
                    }
                    // Turns the boolean into a flag: true gives 1, false gives 0.
                    appinfo.setSign(appData.isSign() ? 1 : 0);
                    // 组装拉起时的任务说明，优先使用摘要，其次使用签到描述
                    String des = appData.getDescription();
                    if (TextUtils.isEmpty(des)) {
                        des = appData.getSign_description();
                    }
                    // For example, name "Foo" and description "Sign in" give the tip
                    // "当前体验的任务为：[Foo]" followed by a newline and "Sign in".
                    appinfo.setTip("当前体验的任务为：[" + appData.getName() + "]\n" + des);
                    appinfo.setDescription(des);
                    // The task info is stored before the tracker opens or downloads the app, so it
                    // is already in place when the launch happens.
                    AppInfoHolder.setCurrentAppInfo(context, appinfo);

                    launchTracker.trackAppOpen(context, adData);
                }
            }
        } catch (Exception e) {
            // Any failure above, such as a null appData, ends up here. e is effectively final, so
            // the posted Runnable can read its message.
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "任务不支持当前设备:" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    public void openTaskPage(Activity act, int position) {
        // The position is used as a string key, so 3 looks up "3".
        LinkTaskInfo task = this.taskManager.getTaskInfo("" + position);
        if (task == null) {
            ToastUtil.showToast(context, "数据为空");
            return;
        }
        // Both requests are issued before the web page opens.
        HttpsManager.applyAd(context, task.taskId, task.taskType, "sosiy", null);
        HttpsManager.startOutsideTask(context, task.taskId, null);
        AsoWebViewActivitySys.launchWithLinkInfo(act, task, task.getLinkInfo());
    }


    public void setStatsListener(StatsListener listener) {
        statsListener = listener;
    }

    public void cacheAd(Context context, AdData adData) {
        taskManager.openTask(context, adData);
    }

    public void addAppData(AppData appData) {
        taskManager.submitAppTask(context, appData);
    }
}
