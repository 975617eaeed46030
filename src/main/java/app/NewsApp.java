/*
 * Runs the app's start-up in two stages: onCreate does the consent-free setup and then tries init,
 * and init runs the ad and config start only in the main process and only once privacy is agreed.
 * adInitDone is set only at the end of a completed initAd, so init stays retryable. The agree
 * broadcast receiver calls it again until that happens. Static fields hold the Application so
 * getInstance and getApplication work anywhere, and getApplication falls back to reflection when
 * onCreate has not stored it. Statistics, the main-thread handler, the reporter and the data
 * loader are built lazily on first use.
 */
package app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.olduiface.ApplicationInit;

import com.tortemex.news2.advertise.splash.SplashAdPreloader;
import com.tortemex.news2.advertise.splash.SplashService;
import com.tortemex.news2.bean.statistics.CheckUnikeySource;
import com.tortemex.news2.reward_task.RewardTaskDAO;
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager;
import com.tortemex.news2.third_ad.gromore.BDSearch;
import com.tortemex.news2.third_ad.gromore.GromoreAdSdkController;
import com.tortemex.news2.util.BackgroundRunningListener;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.InfoFlowReporter;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.ProcessInfoHelper;
import com.tortemex.news2.util.StorageDirs;
import com.tortemex.news2.util.UserAccountManager;
import com.jaltavia.loader.AppDataCache;

import java.io.File;
import java.lang.reflect.Method;

import context.AppContextHolder;

import app.memory.BasicNetwork;
import app.memory.OkHttpStack;

import app.cache.DiskCache;

import app.share.ShareConfigManager;

import ads.AdInitTask;

import activitystack.ActivityHolder;

import startup.Initializer;

import common.Logger;

/**
 * 持有Application的项目级别单例
 * <p>
 * It is the manifest's Application: onCreate sets the context holders, the activity trackers,
 * the start's stores, the notification channels, and runs {@link #init} now if privacy is agreed,
 * else when the privacy dialog's agree broadcast arrives.
 */
public class NewsApp extends Application {

    private static NewsApp instance;
    private static stats.Logger statistics;
    private static Application applicationContext;
    /** The running Application, for the callers that read it as a field. */
    public static Application application;
    private AppDataCache loader;
    private Handler handler;
    private String tag = "IfengNewsApp";
    public volatile static int logLevel = -1;
    public boolean debugEnabled = true;
    private InfoFlowReporter helper;
    public static boolean adInitDone = false;
    private static boolean initialized;
    /**
     * -1 means "not yet set"; init stores the current time only when this is still <= 0, so the
     * first call's time is kept.
     */
    public static long startTime = -1L;
    private AppForegroundTracker lifecycleTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // These assignments come before any other step so that getInstance and getApplication
        // already succeed inside the initializers called below; getInstance throws while
        // applicationContext is null.
        instance = this;
        applicationContext = this;
        application = this;
        ApplicationInit.init(this);
        app.net.log.CrashLogHandler.install();
        com.tortemex.news2.util.AppResources.init(this);
        ActivityTracker.register(this);
        ActivityHolder.getInstance().register(this);
        Initializer.init(this);
        registerLifecycleTracker();
        // One ChannelConfig is built with the default builder for each ChannelType value, so a new
        // enum constant is covered without changing this loop.
        for (ChannelConfig.ChannelType type : ChannelConfig.ChannelType.values()) {
            ChannelConfig.defaultBuilder().setChannelType(type).build(this);
        }
        // Registered before init(this) and never unregistered. Each agree broadcast calls init,
        // which returns at once after adInitDone becomes true, so repeated broadcasts do no extra
        // work.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                init(NewsApp.this);
            }
        }, new IntentFilter("com.tortemex.news2.agree.state"));
        // If privacy was agreed earlier, this runs the full start now; otherwise initAd returns
        // early and the agree broadcast above triggers the retry.
        init(this);
    }

    private static Application currentApplication() {
        Method m;
        try {
            // Calls the static ActivityThread.currentActivityThread() (hence invoke with null) and
            // then its getApplication(). Any failure is printed and null is returned, which
            // getApplication turns into an exception.
            Class t = Class.forName("android.app.ActivityThread");
            m = t.getMethod("currentActivityThread");
            Object ct = m.invoke(null);
            m = t.getMethod("getApplication");
            return (Application) m.invoke(ct);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static stats.Logger getStatistics() {
        // Created on the first call only; later calls return the same instance.
        if (statistics == null) {
            statistics = createStatistics();
        }

        return statistics;
    }

    /** The network kind the web pages are told (NetworkUtils' numbering); 0 until it is known. */
    public static int networkType;

    /** The exposure queue that pages report what they showed to. */
    public com.tortemex.news2.util.ExposureReporter getExposureManager() {
        return com.tortemex.news2.util.ExposureReporter.getInstance();
    }

    public static NewsApp getInstance() {
        if (applicationContext == null) {
            throw new RuntimeException("IfengNewsApp is not instantiated yet!");
        }
        return instance;
    }

    public static Application getApplication() {
        // Returns the stored Application when onCreate or init has set it, and only otherwise
        // resolves one through reflection and caches it.
        if (applicationContext != null) {
            return applicationContext;
        }
        applicationContext = currentApplication();
        if (applicationContext == null) {
            throw new RuntimeException("IfengNewsApp is not instantiated yet!");
        }
        return applicationContext;
    }

    public static void init(Application application) {
        // adInitDone becomes true only at the end of a completed initAd, so calls made before
        // consent, or outside the main process, return early without it and a later call can try
        // again.
        if (adInitDone) {
            return;
        }
        applicationContext = application;
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }

        // When init runs before any instance exists, one is made with the constructor so initAd
        // has an object to run on.
        if (instance == null) {
            instance = new NewsApp();
        }

        boolean isMainProcess = ProcessInfoHelper.INSTANCE.isMainOrUnknownProcess();
        // Unknown processes pass this check, but initAd returns early unless isMainProcess()
        // holds. initialized is set in either case.
        if (isMainProcess) {
            instance.initAd();
            initialized = true;
        }
    }

    private static stats.Logger createStatistics() {
        // statistics is assigned before the getStatistics() calls below, so they see it non-null
        // and do not recurse back into createStatistics. 600000L ms is ten minutes.
        statistics = stats.Logger.getInstance();
        getStatistics().getConfig().setTempDir(StorageDirs.getCacheTempDir());
        getStatistics().getConfig().setCacheDir(StorageDirs.getAppCacheDir());
        getStatistics().getConfig().setTimeoutMs(600000L);
        return statistics;
    }

    // 获取缓存目录
    private static File getDiskCacheDir() {
        // Uses the temp cache directory when external storage is writable, else the app cache
        // directory; getLoader builds its disk cache on this.
        if (DeviceUtil.isExternalStorageWritable()) {
            return StorageDirs.getCacheTempDir();
        }
        return StorageDirs.getAppCacheDir();
    }

    /**
     * 回调主线程
     */
    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper, so runnables posted through it run on the main thread
            // whichever thread posts them.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public InfoFlowReporter getHelper() {
        if (helper == null) {
            helper = new InfoFlowReporter();
        }
        return helper;
    }

    public AppDataCache getLoader() {
        if (loader == null) {
            // Double-checked: the lock is taken only while loader is null, and the second check
            // inside stops two threads that both passed the first check from building and
            // initializing two loaders.
            synchronized (NewsApp.class) {
                if (loader == null) {
                    DiskCache diskCache = new DiskCache(getDiskCacheDir());
                    BasicNetwork network = new BasicNetwork(new OkHttpStack());
                    loader = new AppDataCache(diskCache, network);
                    loader.initialize();
                }
            }

        }
        return loader;
    }

    public void initAd() {
        Logger.info(tag, "initAd() called ");
        // Returning here, like the privacy check below, skips setting adInitDone, so a later init
        // call retries.
        if (!ProcessInfoHelper.INSTANCE.isMainProcess()) {
            return;
        }

        if (!PrivacyDialogUtil.isPrivacyAgreed()) {
            Logger.info(tag, "initAd error " + "隐私弹窗未同意");
            return;
        }

        // The background listener is registered and the SDKs started first; adInitDone is set last
        // so that only a pass that reached the end counts as done.
        registerBackgroundListener();

        AdInitTask.run();
        //初始化广告SDK
        GromoreAdSdkController.initGromoreSdk(getApplication());
        BDSearch.instance.setAvailable(true);
        requestStartConfigs();
        adInitDone = true;
    }

    /** The start's requests once privacy is agreed: share config, device unikey, splash ad materials. */
    private void requestStartConfigs() {
        new ShareConfigManager().requestShareConfig();
        // The stored unikey, "" when none is saved. An empty value requests a new unikey; a saved
        // one is sent to be checked instead.
        String unikey = PreferenceUtils.getString(getApplication(), "app_unikey", "");
        CheckUnikeySource unikeySource = new CheckUnikeySource.Builder()
                .addMachineInfo(DeviceUtil.getDeviceInfo()).addUnikey(unikey).build();
        if (unikey.isEmpty()) {
            unikeySource.getAppUnikey();
        } else {
            unikeySource.checkAppUnikey();
        }
        // Requests splash ad material and then starts SplashService with the application as
        // context.
        new SplashAdPreloader(null).requestAdSource();
        getApplication().startService(new Intent(getApplication(), SplashService.class));
    }

    private void registerLifecycleTracker() {
        // The null check makes this idempotent, so both onCreate and registerBackgroundListener
        // can call it and the tracker is registered only once.
        if (lifecycleTracker == null) {
            lifecycleTracker = new AppForegroundTracker();
            applicationContext.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    /**
     * 绑定生命周期监听器
     */
    public void registerBackgroundListener() {
        // The tracker is registered once (onCreate registers it before consent, so the activity
        // stack is known to the privacy dialog); each call adds one more listener.
        registerLifecycleTracker();
        lifecycleTracker.addListener(new BackgroundRunningListener() {
            @Override
            public void onBackgroundRunning(boolean byHomeClick, boolean byBackDoubleClick) {
                Logger.debug(tag, "onBackgroundRunning() called with: byHomeClick = [" + byHomeClick + "], byBackDoubleClick = [" + byBackDoubleClick + "]");
                // Each move to the background clears the saved exit-dialog flag. Logged-in users
                // also get a box refresh and an exit-interception request with default values.
                PreferenceUtils.saveExitDialogShowed(false);
                if (UserAccountManager.getInstance().isLoggedIn()) {
                    RewardTuiaManager.INSTANCE.refreshBox();
                    RewardTaskDAO.INSTANCE.requestExitInterceptionWithDefaults();
                }
            }
        });
        AppContextHolder.INSTANCE.setApplication(getApplication());
    }

}
