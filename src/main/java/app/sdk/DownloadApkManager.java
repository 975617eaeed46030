/*
 * Downloads an APK over HTTP on a background executor, saves it under the app's external files
 * "Download" folder, and starts installation through AppNavigator. download first checks whether
 * the same package or URL is already in progress, or whether a valid file is already on disk.
 * Otherwise it records the URL and package in shared fields and hands a DownloadTask to
 * TaskExecutor. The task follows up to two redirects, streams the body to the file, posts
 * progress, finish and failure callbacks to the StatsListener on the main thread, and clears the
 * shared tracking fields when it ends. cancelAll disconnects the stored connections and empties
 * the queue.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.drabevia.sdk.mddatasdk.AdManager;
import com.drabevia.sdk.mddatasdk.SubmitToServerRunnable;
import com.drabevia.sdk.mddatasdk.ConfigKeys;
import com.drabevia.sdk.mddatasdk.StatsListener;
import com.drabevia.sdk.mddatasdk.TaskExecutor;
import com.drabevia.sdk.mddatasdk.common.AppData;
import com.talnoria.baselib.util.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadApkManager {

    private static volatile DownloadApkManager instance = null;
    protected Context context;
    Handler mainHandler;

    /**
     * The listener is taken here and refreshed on every download call; the Handler is bound to the
     * main looper so every listener callback runs on the UI thread.
     */
    private DownloadApkManager(Context context) {
        this.context = context;
        listener = AdManager.getInstance(context).getStatsListener();
        mainHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * Only ever reset to "" by a finished or failed task in the shown code.
     */
    String currentUrl;

    /**
     * Holds the percentage last written by a task; because it lives on the manager, a later
     * download posts progress only once its own percentage exceeds the value left here.
     */
    int downloadProgress;

    /**
     * Opens a fresh GET to the Location header of a 3xx response, with the same user agent and 15
     * s timeouts. getResponseCode at the end sends the request. If anything throws, the connection
     * held at that point is returned, e.g. the original one when the Location URL is malformed.
     * The new connection keeps the default redirect setting, so it may follow further redirects on
     * its own.
     */
    final HttpURLConnection followRedirect(HttpURLConnection connection) {
        try {
            connection.disconnect();
            String location = connection.getHeaderField("Location");
            FileLog.info("DownLoadApkManager", "location2:" + location);
            connection = (HttpURLConnection) new URL(location)
                    .openConnection();
            connection.setRequestProperty("User-agent",
                    AppUtils.getUserAgent(context));
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            FileLog.info("DownLoadApkManager", "connection.getResponseCode()3:" + connection.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is kept and
     * later contexts are ignored.
     */
    public static DownloadApkManager getInstance(Context context) {
        if (instance == null) {    //第一次验证
            synchronized (DownloadApkManager.class) {    //多线程互斥操作
                if (instance == null) {  //第二次验证
                    instance = new DownloadApkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only one package is tracked at a time; each new download overwrites it.
     */
    String downloadingPkg = "";
    List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by package so cancelAll can disconnect each download's connection.
     */
    Map<String, HttpURLConnection> connections = Collections.synchronizedMap(new HashMap<>());

    public void cancelAll() {
        FileLog.info("DownLoadApkManager", "清空下载队列");

        try {
            // Iterating a synchronizedMap's values requires holding the map's own lock.
            synchronized (connections) {
                for (HttpURLConnection connection : connections.values()) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the lists does not stop task threads; each task still runs its own cleanup when
        // it ends.
        downloadingUrls.clear();
        downloadingPkg = "";
    }

    public String statusText;
    StatsListener listener;

    /**
     * name becomes the file name (name + ".apk") and pkg is the key for duplicate checks and
     * listener reports.
     */
    public void download(String apkUrl, String name, String pkg) {
        FileLog.error("DownLoadApkManager", "apkUrl:" + apkUrl);
        listener = AdManager.getInstance(context).getStatsListener();
        AppData adData = AdManager.getInstance(context).getAppData(pkg);
        // Index 0 is the primary external files directory; the mkdirs result is not checked.
        final File file = new File(ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + "Download");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        String apkFilePath = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + "Download" + File.separator + name + ".apk";

        // While pkg is still downloading, no second download starts; an existing file is installed
        // only if AppNavigator judges it a valid APK, otherwise the user is told to wait.
        if(!TextUtils.isEmpty(downloadingPkg) && downloadingPkg.equals(pkg)){
            FileLog.info("DownLoadApkManager", "包名一致，不下载");
            if(new File(apkFilePath).exists()){
                if(AppNavigator.isApkValid(apkFilePath, context)){
                    AppNavigator.installApk(context, apkFilePath);
                    // Wrapping both sides in commas matches whole names only: with installedPkgs
                    // ",com.ab", the text ",com.ab," does not contain ",com.a,", so "com.a" is
                    // still appended.
                    if(!(installedPkgs + ",").contains("," + pkg + ",")){
                        installedPkgs += ("," + pkg);
                    }
                    if(adData != null){
                        if(listener != null){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onInstall(adData.getApkId(),adData.getPkg());
                                }
                            });
                        }
                    }
                }else{
                    ToastUtil.showToastDirect(context, "正在下载中，请稍后");
                }
            }else{
                ToastUtil.showToastDirect(context, "正在下载中，请稍后");
            }
            return;
        }

        // Catches a repeat of the same URL even when it was requested under a different package.
        if (downloadingUrls.contains(apkUrl)) {
            FileLog.info("DownLoadApkManager", "正在下载中");
            ToastUtil.showToastDirect(context, "正在下载中，请稍后");
            return;
        } else {
            if(new File(apkFilePath).exists()){
                if(AppNavigator.isApkValid(apkFilePath, context)){
                    AppNavigator.installApk(context, apkFilePath);
                    if(!(installedPkgs + ",").contains("," + pkg + ",")){
                        installedPkgs += ("," + pkg);
                    }
                    if(adData != null){
                        if(listener != null){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onInstall(adData.getApkId(),adData.getPkg());
                                }
                            });
                        }
                    }
                    return;
                }else{
                    // A leftover invalid file is deleted so the new download writes a fresh one.
                    new File(apkFilePath).delete();
                }
            }
        }
        // Registered before the task is queued so a repeated tap during startup is already caught
        // above.
        downloadingUrls.add(apkUrl);
        downloadingPkg = pkg;

        long l = System.currentTimeMillis();
        ToastUtil.showToast(context, "开始下载" + name + "，请稍候");
        if(adData != null){
            if(listener != null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTaskStart(adData.getApkId(),adData.getPkg());
                    }
                });
            }
        }

        TaskExecutor.execute(new DownloadTask(this, apkUrl, pkg, adData, apkFilePath));
    }

    class DownloadTask implements Runnable {

        final DownloadApkManager manager;
        final String url;
        final String pkg;
        final AppData data;
        final String apkPath;

        DownloadTask(DownloadApkManager manager, String url, String pkg, AppData data, String apkFilePath) {
            this.manager = manager;
            this.url = url;
            this.pkg = pkg;
            this.data = data;
            apkPath = apkFilePath;
        }

        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            OutputStream fos = null;
            try {
                connection = (HttpURLConnection) new URL(url)
                        .openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("User-agent",
                        AppUtils.getUserAgent(manager.context));
                connection.setRequestMethod("GET");
                //缓存
                manager.connections.put(pkg, connection);
                // Automatic redirects are turned off so 301, 302 and 307 reach the checks below;
                // getResponseCode on the next line sends the request.
                connection.setInstanceFollowRedirects(false);
                FileLog.info("DownLoadApkManager", "connection.getResponseCode():" + connection.getResponseCode() + "   url:" + url);
                // At most two redirects are followed here; a third 3xx falls through to the else
                // branch and is reported as its status code.
                if (connection.getResponseCode() == 302 || connection.getResponseCode() == 301 || connection.getResponseCode() == 307) {
                    connection = manager.followRedirect(connection);
                    if (connection.getResponseCode() == 302 || connection.getResponseCode() == 301 || connection.getResponseCode() == 307) {
                        connection = manager.followRedirect(connection);
                    }
                }
                if (connection.getResponseCode() == 200) {
                    // getContentLength returns -1 when the server sends no length, which the code
                    // after the loop handles.
                    final int length = connection.getContentLength();
                    FileLog.info("DownLoadApkManager", "apkFilePath:" + apkPath);
                    FileLog.info("DownLoadApkManager", "adData:" + data + "    listener:" + manager.listener);
                    // 网络连接成功
                    is = connection.getInputStream();
                    // 目标文件流
                    fos = new FileOutputStream(apkPath);
                    byte[] buffer = new byte[1024];
                    // 已经下载了多少数据
                    int alreadyDown = 0;
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        alreadyDown += len;
                        if (manager.listener != null) {
                            // Example: 51200 of 102400 bytes gives 50. With length -1 the value is
                            // negative and keeps falling, so no progress is posted for such
                            // downloads.
                            int newValue = (int) (alreadyDown * 100.0 / length);
                            if (manager.downloadProgress < newValue) {
                                manager.mainHandler.post(new ProgressNotifier(this, newValue));
                            }
                        }
                        manager.downloadProgress = (int) (alreadyDown * 100.0 / length);
                        // Installation starts on the chunk that brings the count to exactly the
                        // content length, before the stream is flushed and closed below.
                        if (manager.downloadProgress == 100) {
                            AppNavigator.installApk(manager.context, apkPath);
                            if(!(manager.installedPkgs + ",").contains("," + pkg + ",")){
                                manager.installedPkgs += ("," + pkg);
                            }
                        }
                    }
                    // With no known length the 100 check never fires, so installation starts after
                    // the whole body has been read.
                    if (length < 0) {
                        fos.flush();
                        AppNavigator.installApk(manager.context, apkPath);
                        if(!(manager.installedPkgs + ",").contains("," + pkg + ",")){
                            manager.installedPkgs += ("," + pkg);
                        }
                    }
                    if (data != null) {
                        if (manager.listener != null) {
                            // The server report and the finish callback are sent only when both
                            // the app data and a listener exist.
                            TaskExecutor.execute(new SubmitToServerRunnable(manager.context,data.getApkId(), ConfigKeys.TASK_TYPE_3, data.getFrom(),data.getPkg()));
                            FileLog.info("DownLoadApkManager", "submit code 下载成功" + ConfigKeys.TASK_TYPE_3);
                            if(manager.listener != null && data != null){
                                manager.mainHandler.post(new CompleteNotifier(this));
                            }
                        }
                    }
                    // Tracking is cleared before the streams are closed, so a new download of the
                    // same URL or package is accepted from here on.
                    manager.currentUrl = "";
                    manager.downloadingUrls.remove(url);
                    manager.downloadingPkg = "";
                    manager.connections.remove(pkg);
                    // 把缓存画面的流里面的数据强行提交到文件中
                    fos.flush();
                    is.close();
                    fos.close();
                } else {
                    // Any final status other than 200, including an unresolved redirect, ends the
                    // task without a file and is passed to the listener as text.
                    final int responseCode = connection.getResponseCode();
                    manager.currentUrl = "";
                    manager.downloadingUrls.remove(url);
                    manager.downloadingPkg = "";
                    manager.connections.remove(pkg);
                    if (data != null) {
                        if (manager.listener != null) {
                            manager.mainHandler.post(new ResponseCodeNotifier(this, responseCode));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 网络请求异常
                if (data != null) {
                    if (manager.listener != null) {
                        manager.mainHandler.post(new ErrorNotifier(this,e));
                    }
                }
                manager.currentUrl = "";
                manager.downloadingUrls.remove(url);
                manager.downloadingPkg = "";
                manager.connections.remove(pkg);
                // Both streams may still be null if the failure came before they were opened,
                // which closeQuietly tolerates.
                Utils.closeQuietly(is);
                Utils.closeQuietly(fos);
                if (connection != null) {
                    connection.disconnect();
                }
                Log.e("hyw", "HttpURLConnection.Exception:" + e.getMessage());
            }
        }

        /**
         * Reports the exception message through onOpenPage; the message itself may be null.
         */
        class ErrorNotifier implements Runnable {

            final DownloadTask task;
            final Exception error;

            ErrorNotifier(DownloadTask task, Exception e) {
                this.task = task;
                this.error = e;
            }

            /**
             * Posted only after data and listener were checked, but the listener is read again
             * when this runs.
             */
            public void run() {
                task.manager.listener
                    .onOpenPage(task.data.getApkId(),task.data.getPkg(),error.getMessage());
            }
        }

        /**
         * Rechecks data and listener when it runs, since download can replace the listener between
         * posting and running.
         */
        class ProgressNotifier implements Runnable {

            final DownloadTask task;
            final int progress;

            ProgressNotifier(DownloadTask task, int newValue) {
                this.task = task;
                this.progress = newValue;
            }

            public void run() {
                if (task.data != null && task.manager.listener != null) {
                    task.manager.listener
                        .onProgress(task.data.getApkId(),task.data.getPkg(),progress);
                }
            }
        }

        /**
         * Tells the listener the file was fully written; posted after the server report is queued.
         */
        class CompleteNotifier implements Runnable {

            final DownloadTask task;

            CompleteNotifier(DownloadTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.manager.listener
                    .onTaskFinish(task.data.getApkId(),task.data.getPkg());
            }
        }

        /**
         * Carries the final HTTP status code, which the listener receives as a decimal string
         * through onOpenPage.
         */
        class ResponseCodeNotifier implements Runnable {

            final DownloadTask task;
            final int code;

            ResponseCodeNotifier(DownloadTask task, final int responseCode) {
                this.task = task;
                code = responseCode;
            }

            public void run() {
                task.manager.listener
                    .onOpenPage(task.data.getApkId(),task.data.getPkg(),String.valueOf(code));
            }
        }

    }

    /**
     * Comma-prefixed list of packages handed to the installer, e.g. ",com.a,com.b"; entries are
     * only appended, never removed, in the shown code.
     */
    public String installedPkgs = "";

}
