/*
 * Coordinates APK downloads by deciding whether to launch an installed package, open the installer
 * for a finished file, ask the user to confirm, or hand the task to DownloadEngine. It registers
 * itself as the engine's listener for each started task. It forwards every engine event to
 * DownloadEventNotifier and mirrors progress into the DownloadCache record on TaskRunner. On
 * success it posts completion callbacks and either opens the installer at once or flags the record
 * for install when the app returns to the foreground. As a NetworkListener it asks the engine to
 * resume pending tasks when a connection comes up. The shared instance comes from getInstance.
 */
package download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.download.DownloadApkInfo;
import com.tortemex.news2.bean.download.DownloadCoreBean;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.news2.util.DialogFactory;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.share.util.LoginUtils;
import com.jaltavia.loader.LoaderRequest;

import app.NewsApp;
import callback.LengthCallback;
import common.DeviceInfo;
import device.ErrorToast;
import common.Logger;
import app.download.DownloadEngine;
import downloader.DownloadUtils;
import app.download.NetworkStateMonitor;
import job.TimerJob;
import listener.DownloadListener;
import network.NetworkListener;
import downloadstate.DownloadStatus;
import database.DownloadDao;
import task.TaskRunner;

import java.util.ArrayList;

import okhttp3.Response;

public class DownloadManager implements DownloadListener, NetworkListener {

    private static final String TAG = "AppDownloadManager";

    /**
     * When true, getDownloadStatus reports PAUSE_FROM_LAST as-is instead of treating records older
     * than two days as never downloaded. The field is static, so it affects every instance.
     */
    public static boolean skipRecentCheck = false;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile DownloadManager instance;

    /**
     * This record store is read by the status lookups and written by progress updates, start and
     * success handling.
     */
    private DownloadCache cache = new DownloadCache();

    /**
     * Remembers the last connection state so that repeated network callbacks can return early.
     */
    private NetworkStateMonitor networkState = new NetworkStateMonitor();

    private DownloadManager() {
    }

    private void startDownload(Context context, DownloadCoreBean bean, DownloadListener listener) {
        doDownload(context, bean, listener, true);

    }

    /**
     * Returns without registering anything unless the context, bean, file name and URL are all
     * present.
     */
    private void doDownload(Context context, DownloadCoreBean bean, DownloadListener listener, boolean async) {

        if (context == null || bean == null || TextUtils.isEmpty(bean.getFileName()) || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        String url = bean.getUrl();
        String name = bean.getFileName();
        Logger.info(TAG, "开始下载 downloadUrl : " + url + " , name : " + name);

        bean.setFileName(name);
        DownloadApkInfo info = bean.getDownloadApkInfo();
        String id = bean.getId();

        String saveDir = bean.getSaveDir();

        if (TextUtils.isEmpty(saveDir)) {
            saveDir = DeviceFileUtils.getAppDownloadDir().getPath();
        }

        bean.setSaveDir(DeviceFileUtils.getAppDownloadDir().getPath());

        // The returned status decides persistence: only 1 or 2 saves the bean. The async_download
        // callbacks fire only when the status is 1 and the call is async. For example, status 2
        // saves the record but posts no start callbacks.
        int status = DownloadEngine.getInstance().startTask(
                1,
                id,
                url,
                name,
                bean.getTotalSize(),
                saveDir,
                listener
        );

        // cache
        if (status == 1 || status == 2) {

            if (async && info != null && status == 1) {
                ArrayList<String> callbacks = info.getAsync_download();
                if (callbacks != null) {
                    for (String callback : callbacks) {
                        NewsApp.getStatistics().post(new LoaderRequest<>(callback, null, String.class, null, 257, false).setShouldCache(false));
                        Logger.info(TAG, "下载开始回调 ，" + callback);
                    }

                }
            }
            cache.saveBean(bean);
        }

        // This manager is registered for the id whatever status came back, so its event handlers
        // below keep the cache record current.
        DownloadEngine.getInstance().addListener(id, this);
    }

    /**
     * Moves the record write off the calling thread. updateProgress ignores the callback and timer
     * arguments.
     */
    private void notifyProgress(String id, long done, long total, int percent) {
        TaskRunner.runner.runAsync((callback, timer) -> updateProgress(id, done, total, percent, callback, timer));
    }

    /**
     * With confirmation on, the download starts only from the dialog's positive button through
     * onConfirmDownload. Otherwise the toast shows and the download starts at once.
     */
    private void downloadWithConfirm(Context context, DownloadCoreBean downloadBean, DownloadApkParam param) {
        if (param.isNeedConfirm()) {
            showDownloadDialog(context, param, (dialog, which) -> {
                onConfirmDownload(context, param, downloadBean, dialog, which);
            });
        } else {
            showDownloadingToast(context, param);
            startDownload(context, downloadBean, param.getListener());

        }
    }

    /**
     * Checks the network again because this is also reached later, after the content-length fetch.
     * A null, FILE_IS_DEL, PAUSE_FROM_LAST or ERROR status starts a download. PAUSE goes to
     * resumeDownload. Waiting, downloading and completed statuses do nothing here.
     */
    private void startDownloadTask(@NonNull Context context, @NonNull DownloadApkParam param) {
        if (!LoginUtils.isNetworkConnected()) {
            ErrorToast.showResToast(context, R.string.play_net_invilable);
            return;
        }
        // 网络正常
        DownloadManager downloadManager = new DownloadManager();
        DownloadStatus downloadStatus = downloadManager.getDownloadStatus(param.getId());

        if (downloadStatus == null
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE_FROM_LAST
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
            // 开始下载
            DownloadCoreBean downloadBean = cache.getBean(param.getId());
            String fileName;
            // For a new record, the callback URL lists and the package name are copied from param
            // into DownloadApkInfo. The success handler and runCompleteCallbacks later read them
            // from the cache, not from param.
            if (downloadBean == null) {
                fileName = DownloadUtils.parseFileName(param.getNameSource());
                downloadBean = new DownloadCoreBean(1, param.getUrl(), fileName);
                downloadBean.setId(param.getId());
                DownloadApkInfo downloadApkInfo = new DownloadApkInfo();
                downloadApkInfo.setDownloadcompleteUrl(param.getCompleteCallbacks());
                downloadApkInfo.setShowType(param.getShowType());
                downloadApkInfo.setAsync_download(param.getAsyncDownload());
                downloadApkInfo.setInstallCompletedurl(param.getInstallCompletedUrl());
                downloadApkInfo.setPackage_name(param.getPackageName());
                downloadApkInfo.setGoToInstallPageUrl(param.getGoToInstallPageUrl());
                downloadApkInfo.setHoldInstalledStateUrl(param.getHoldInstalledStateUrl());
                downloadBean.setDownloadApkInfo(downloadApkInfo);
            } else {
                fileName = downloadBean.getFileName();
            }
            // Keeps param's file name in step with the stored record. An empty name leaves param
            // unchanged.
            if (!TextUtils.isEmpty(fileName)) {
                param.setFileName(fileName);
            }
            downloadWithConfirm(context, downloadBean, param);
        } else if (downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
            Logger.info(TAG, "继续下载");
            DownloadCoreBean downloadBean = cache.getBean(param.getId());
            if (downloadBean != null && !TextUtils.isEmpty(downloadBean.getFileName())) {
                param.setFileName(downloadBean.getFileName());
            }

            resumeDownload(context, param);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();

                }
            }
        }
        return instance;
    }

    /**
     * The name is the task id the engine uses to route events to the listener.
     */
    public void registerListener(String name, DownloadListener listener) {

        DownloadEngine.getInstance().addListener(name, listener);
    }

    private void onConfirmDownload(Context context, DownloadApkParam param, DownloadCoreBean downloadBean, DialogInterface dialog, int which) {
        showDownloadingToast(context, param);
        startDownload(context, downloadBean, param.getListener());
    }

    /**
     * Sends a HEAD request and reads Content-Length. The callback always runs in finally, with 0
     * when the header is absent, the request fails or the value is not a number. For example,
     * "1048576" gives 1048576, while an exception gives 0.
     */
    private static void fetchContentLength(String url, LengthCallback callback, TimerJob timer) {
        Response response = null;
        long length = 0L;
        try {
            response = HttpRequestManager.getInstance().head(url);
            String contentLength = response.header("Content-Length");

            if (contentLength != null) {
                length = Long.parseLong(contentLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DeviceFileUtils.closeQuietly(response);
            callback.onResult(length);
        }
    }

    /**
     * 209715200 is 200 × 1024 × 1024 bytes. For example, 157286400 (150 MB) is not large, and the
     * 0 from a failed fetch is not large either.
     */
    private void onContentLengthReceived(DownloadApkParam downloadParam, Context context, Long result) {

        Logger.info(TAG, "download file length : " + result);


        // 超过 200MB 视为大文件
        if (result > 209715200L) {
            downloadParam.setLargeFile(true);
        } else {
            downloadParam.setLargeFile(false);
        }

        startDownloadTask(context, downloadParam);

    }

    /**
     * Always tries to launch the installed package before looking at any download.
     */
    public void download(Context context, DownloadApkParam param) {
        downloadIfPossible(context, param, true);
    }

    //先尝试拉起已安装的应用，否则打开安装页面或下载文件
    public void downloadIfPossible(Context context, DownloadApkParam param, boolean tryToOpenPackage) {
        // The checks run in this order: launch the installed app, validate url and id, query the
        // status, then check the network. A null param or context returns silently.
        if (param == null || context == null) {
            return;
        }

        Logger.info(TAG, "downloadIfCould ，" + param.toString());

        String packageName = param.getPackageName();

        Logger.info(TAG, "正在尝试拉起 packageName = " + packageName);

        // When tryToOpenPackage is false, the launch is skipped even if the package is installed.
        if (tryToOpenPackage && ExtensionRouter.openPackage(context, packageName)) {
            return;
        }

        Logger.info(TAG, "拉起失败，获取下载状态");

        String url = param.getUrl();
        String id = param.getId();
        // Both are required because the id keys the engine task and the cache record, and the url
        // is what gets fetched.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
            Logger.info(TAG, "Fail，url is null.");
            return;
        }

        DownloadManager downloadManager = new DownloadManager();
        DownloadStatus status = downloadManager.getDownloadStatus(id);
        Logger.info(TAG, "状态获取成功：" + (status == null ? "未下载" : status.toString()));


        // 判断下载队列里是否存在
        if (status == DownloadStatus.DOWNLOAD_STATUS_WAITING
                || status == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
            // 已下载到下载队列
            ErrorToast.showToast(context, "任务已在下载队列中");
            // A waiting or running task is never started twice; the user only sees a toast.
            return;
        } else if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            // 已下载完成
            DownloadCache cache = new DownloadCache();
            // openInstaller returns silently if the cached path is null or the file has been
            // removed.
            String filePath = cache.getFilePath(id);
            cache.openInstaller(context, filePath, param.getGoToInstallPageUrl());
            return;
        }

        // This comes after the completed case, so a finished file can still be installed while
        // offline.
        if (!LoginUtils.isNetworkConnected()) {
            ErrorToast.showResToast(context, R.string.play_net_invilable);
            return;
        }

        boolean wifiConnect = LoginUtils.isWifi();

        // When the dialog is not skipped and the preference is on, the task starts as a large file
        // without measuring its size. Otherwise, when no confirmation is needed or Wi-Fi is up, it
        // starts as not large. Only confirm, mobile, and (skipDialog or preference off) leads to
        // the HEAD size check. For example, needConfirm true, mobile, skipDialog true fetches the
        // size.
        boolean shouldDirectStart = (!param.isSkipDialog() && PreferenceUtils.isApkDownloadDialogOpen());

        if (shouldDirectStart) {
            param.setLargeFile(true);
            startDownloadTask(context, param);
        } else if (!param.isNeedConfirm() || wifiConnect) {
            param.setLargeFile(false);
            startDownloadTask(context, param);
        } else {

            Logger.info(TAG, "正在获取安装包大小");

            // TaskRunner.fetch pairs the HEAD length lookup with the handler that gets its result,
            // and that handler then calls startDownloadTask.
            TaskRunner.runner.fetch(
                    (callback, timer) -> fetchContentLength(url, callback, timer),
                    (result) -> onContentLengthReceived(param, context, result)
            );

        }
    }

    /**
     * Returns a path only for records that isFileReady accepts.
     */
    public String getFilePath(String id) {

        return cache.getFilePath(id);
    }

    public String getFilePathByPackage(String packageName) {
        return cache.getFilePathByUrl(packageName);
    }

    /**
     * A ready file in the cache wins and is reported as COMPLETED. Otherwise the engine's status
     * is used. PAUSE_FROM_LAST with no record, or with a record last changed at least 172800000 ms
     * (2 × 24 × 3600 × 1000) ago, returns null, which callers treat as not downloaded. For
     * example, a record changed three days ago yields null, so startDownloadTask starts afresh.
     */
    public DownloadStatus getDownloadStatus(String fileId) {
        String filePath = cache.getFilePath(fileId);
        if (!TextUtils.isEmpty(filePath)) {
            return DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
        }
        DownloadEngine engine = DownloadEngine.getInstance();
        DownloadStatus engineStatus = engine.getStatus(fileId);
        if (engineStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE_FROM_LAST && !skipRecentCheck) {
            DownloadDao reader = new DownloadDao();
            DownloadCoreBean downloadBean = reader.findById(fileId);
            long now = System.currentTimeMillis();
            // 上次变化超过两天的记录视为未下载
            if (downloadBean == null || now - downloadBean.getLastChangedTime() >= 172800000L) {
                return null;
            }
        }

        // filePath is always empty here, so an engine COMPLETED means the finished file is no
        // longer ready.
        if (engineStatus == DownloadStatus.DOWNLOAD_STATUS_COMPLETED && TextUtils.isEmpty(filePath)) {
            return DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL;
        }
        return engineStatus;
    }

    private void resumeDownload(Context context, DownloadApkParam param) {

        if (!LoginUtils.isNetworkConnected()) {
            ErrorToast.showResToast(context, R.string.play_net_invilable);
            return;
        }

        String fileId = param.getId();

        if (param.isNeedConfirm()) {

            // Skips the dialog for an activity that is finishing, so no window is attached to an
            // activity being torn down.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }

            showDownloadDialog(context, param, (dialog, which) -> {
                onResumeConfirmed(context, param, fileId, dialog, which);
            });

        } else {
            showDownloadingToast(context, param);
            DownloadEngine.getInstance().pause(fileId);
            DownloadEngine.getInstance().addListener(fileId, this);
        }
    }

    private void onResumeConfirmed(Context context, DownloadApkParam param, String fileId, DialogInterface dialog, int which) {
        showDownloadingToast(context, param);
        DownloadEngine.getInstance().pause(fileId);
        DownloadEngine.getInstance().addListener(fileId, this);
    }

    private void showDownloadDialog(Context context, DownloadApkParam param, DialogInterface.OnClickListener listener) {

        // The message names the parsed display name only on Wi-Fi; on mobile data a generic prompt
        // is used. A null name source gives an empty display name.
        String title = context.getResources().getString(R.string.download_tip_title);
        String positive = context.getResources().getString(R.string.app_load_dialog_positive);
        String negative = context.getResources().getString(R.string.app_load_dialog_negative);

        String fileName = param.getNameSource();
        String showText = fileName == null ? "" : DownloadUtils.parseDisplayName(fileName);

        String message;
        if (LoginUtils.isWifi()) {
            message = context.getResources().getString(R.string.download_tip_content, showText);
        } else {
            message = context.getResources().getString(R.string.app_load_dialog_load_or_not);
        }

        // The positive button runs the given listener, and the negative button posts the cancel
        // callbacks.
        DialogFactory.showConfirmDialog(context, title, message, positive, negative, listener,
                (dialog, which) -> runCancelCallbacks(param, showText, dialog, which));
    }

    /**
     * Each cancel URL is posted as an uncached request. A null or empty list is only logged.
     */
    private static void runCancelCallbacks(DownloadApkParam param, String showText, DialogInterface dialog, int which) {
        ArrayList<String> callbacks = param.getCancelCallbacks();
        if (ListUtils.isNotBlank(callbacks)) {
            for (String callback : callbacks) {
                NewsApp.getStatistics().post(new LoaderRequest<>(callback, null, String.class, null, 257, false).setShouldCache(false));
                Logger.info(TAG, showText + " ， 不下载回调 ，" + callback);
            }

        } else {
            Logger.info(TAG, showText + " ， 不下载回调为空");
        }
    }

    /**
     * The toast appears only when param asks for it.
     */
    private void showDownloadingToast(Context context, DownloadApkParam param) {
        if (context != null && param != null && param.isShowToast()) {
            ErrorToast.showToast(context, "正在下载应用...");
        }
    }

    /**
     * Drops the update when no record exists, so progress for tasks that doDownload never saved is
     * not stored. It refreshes lastChangedTime, which getDownloadStatus's two-day rule reads.
     */
    private void updateProgress(String id, long done, long total, int percent, LengthCallback result, TimerJob callback) {

        DownloadCoreBean downloadBean = cache.getBean(id);
        if (downloadBean == null) {
            return;
        }

        downloadBean.setDownloadSize(done);

        downloadBean.setTotalSize(total);

        downloadBean.setLastChangedTime(System.currentTimeMillis());

        downloadBean.setFinishedPercent(percent);

        // 状态发生变化，更新缓存
        cache.saveBean(downloadBean);
    }

    /**
     * Reads the completion URLs from the stored record, not from param. A missing record, missing
     * info or empty list posts nothing.
     */
    private void runCompleteCallbacks(String id) {
        DownloadCoreBean downloadBean = cache.getBean(id);
        if (downloadBean == null) {
            return;
        }

        DownloadApkInfo downloadApkInfo = downloadBean.getDownloadApkInfo();
        if (downloadApkInfo == null) {
            return;
        }

        ArrayList<String> downloadcompleteUrls = downloadApkInfo.getDownloadcompleteUrl();
        if (ListUtils.isBlank(downloadcompleteUrls)) {
            return;
        }

        for (String callback : downloadcompleteUrls) {
            NewsApp.getStatistics().post(new LoaderRequest<>(callback, null, String.class, null, 257, false).setShouldCache(false));
            Logger.info(TAG, "下载完成回调 ，" + callback);
        }
    }

    @Override
    public void onPause(String id, String url, String name, long done, long total, int percent) {
        // Forwards the pause first, then persists the progress in the background.
        DownloadEventNotifier.getInstance().notifyPause(id, url, name, done, total, percent);
        notifyProgress(id, done, total, percent);
    }

    @Override
    public void onDownloading(String id, String url, String name, long done, long total, int percent, long speed) {
        DownloadEventNotifier.getInstance().notifyState(id);
        notifyProgress(id, done, total, percent);
    }

    @Override
    public void onDownloadSuccess(String id, String url, String name, String finishedFilePath, long length) {

        // Completion callbacks run before the record is updated below, and they read the callback
        // list from the record as it stood before this event.
        DownloadEventNotifier.getInstance().notifySuccess(id, url, name, finishedFilePath, length);
        // 执行完成回调
        runCompleteCallbacks(id);

        DownloadCoreBean downloadBean = cache.getBean(id);
        // With no stored record, a fresh one is still saved, but it has no APK info, so it carries
        // no install-page URLs.
        if (downloadBean == null) {
            downloadBean = new DownloadCoreBean(1, url, name);
            downloadBean.setId(id);
        }
        // Size and total are both set to the final length and the percent to 100, so the record
        // reads as finished.
        downloadBean.setDownloadSize(length);

        downloadBean.setTotalSize(length);

        downloadBean.setLastChangedTime(System.currentTimeMillis());

        downloadBean.setFinishedPercent(100);

        downloadBean.setFinishedFilePath(finishedFilePath);
        // 支持自动安装或低于 Android 10 时直接拉起安装页面，否则在回到前台时再安装
        if ((DeviceInfo.isSupportAutoInstall()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            // Fills a missing package name from the APK file so isInstalled can check it later.
            // With no APK info, openInstaller gets null URLs and only logs.
            ArrayList<String> installUrls = null;
            DownloadApkInfo downloadApkInfo = downloadBean.getDownloadApkInfo();
            if (downloadApkInfo != null) {
                installUrls = downloadApkInfo.getGoToInstallPageUrl();
                if (TextUtils.isEmpty(downloadApkInfo.getPackage_name())) {
                    downloadApkInfo.setPackage_name(DeviceFileUtils.getPackageNameFromApk(NewsApp.getApplication(), finishedFilePath));
                }
            }
            cache.openInstaller(NewsApp.getApplication(), finishedFilePath, installUrls);
        } else {
            // Creates APK info if needed so the record can carry the install-on-foreground flag.
            DownloadApkInfo downloadApkInfo = downloadBean.getDownloadApkInfo();
            if (downloadApkInfo == null) {
                downloadApkInfo = new DownloadApkInfo();
            }
            if (TextUtils.isEmpty(downloadApkInfo.getPackage_name())) {
                downloadApkInfo.setPackage_name(DeviceFileUtils.getPackageNameFromApk(NewsApp.getApplication(), finishedFilePath));
            }
            downloadApkInfo.setAutoInstallWhenReForeground(true);
            downloadBean.setDownloadApkInfo(downloadApkInfo);
        }

        // 状态发生变化，更新缓存
        cache.saveBean(downloadBean);
    }

    @Override
    public void onError(String id, String url, String name) {
        // Only notifies; the record is not updated on error.
        DownloadEventNotifier.getInstance().notifyError(id, url, name);
    }

    @Override
    public void onWaiting(String id, String url, String name, long done, long total, int percent) {
        DownloadEventNotifier.getInstance().notifyState(id);
        notifyProgress(id, done, total, percent);
    }

    @Override
    public void onCancel(String id, String name) {
        // Only notifies; this method does not remove the cache record.
        DownloadEventNotifier.getInstance().notifyState(id);
    }

    @Override
    public void onWifiConnected(NetworkInfo info) {
        // Returns early when checkState(2) reports true. Otherwise it marks Wi-Fi and asks the
        // engine to resume pending tasks with this manager as their listener.
        if (networkState.checkState(2)) {
            return;
        }
        networkState.markWifi();

        Logger.info(TAG, "onWifiConnected");

        DownloadEngine.getInstance().resumePending(1, false, this);
    }

    @Override
    public void onMobileConnected(NetworkInfo info) {
        if (networkState.checkState(3)) {
            return;
        }
        networkState.markMobile();

        // When mobile data follows Wi-Fi, it only logs and resumes nothing. Any other arrival on
        // mobile resumes pending tasks.
        if (networkState.isWifiToMobile()) {
            Logger.info(TAG, "isWifiToMobileNetwork");
        } else {
            Logger.info(TAG, "onMobileConnected");
            DownloadEngine.getInstance().resumePending(1, false, this);

        }
    }

    @Override
    public void onDisconnected(NetworkInfo info) {
        // A disconnect only records the state; running tasks are not paused here.
        if (networkState.checkState(1)) {
            return;
        }
        networkState.markDisconnected();
        Logger.info(TAG, "onDisconnected");
    }

    /**
     * Cancels only the engine task; the cached record is left in the store.
     */
    public void cancelTask(String fileId){
        DownloadEngine.getInstance().cancel(fileId);
    }
}
