/*
 * Runs one blocking HTTP download for a single id. run marks the task running and calls execute,
 * which checks the target directory and name. downloadLoop then keeps resuming from the ".itmp"
 * temp file with a Range request until the status becomes paused, cancelled, completed or error.
 * Progress lives in a DownloadCoreBean that is saved through DownloadDao after every attempt, so a
 * later task can pick it up again. The worker thread only writes the volatile status and posts it
 * to a main-looper Handler, which turns each status into listener callbacks and, while
 * downloading, reschedules itself every second to report progress and speed.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tortemex.news2.bean.download.DownloadCoreBean;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.share.util.LoginUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.memory.ByteArrayPool;

import listener.DownloadListener;

import downloadstate.DownloadError;
import downloadstate.DownloadStatus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import common.Logger;

import database.DownloadDao;

/**
 * 下载任务的核心实现，也是一个阻塞式的下载任务
 */
public class DownloadTask implements Runnable {

    /**
     * 一个id可以注册多个listener
     */
    private CopyOnWriteArrayList<SoftReference<DownloadListener>> listeners;
    /**
     * Shared registry keyed by id; release removes this task from it. It may be null, in which
     * case nothing is removed.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread; what 1 is the
     * periodic progress tick, and what 0 carries a DownloadStatus in obj.
     */
    private Handler handler;
    private DownloadDao dao;
    private OkHttpClient httpClient;

    /**
     * Persistent record of this download. initBean replaces it with a fresh one in the
     * constructor, and downloadLoop swaps in the stored record whenever that record has a positive
     * total size.
     */
    private DownloadCoreBean bean;

    /**
     * Optional; when null, downloadFile allocates its own 2048-byte buffer and returns it nowhere.
     */
    private ByteArrayPool bufferPool;

    private String url;
    /**
     * Key for the dao and the task map; the constructor falls back to url when this is given
     * empty.
     */
    private String id;

    /**
     * 下载到本地的文件路径
     */
    private String finalPath;
    /**
     * 下载到本地的文件名
     */
    private String fileName;
    private String saveDir;

    /**
     * Volatile because pause and resume write it from the caller's thread while the read loop
     * polls it between chunks; any change away from DOWNLOADING stops that loop at its next chunk.
     */
    private volatile DownloadStatus status;
    private int networkType;
    private int taskType;
    /**
     * Failed attempts so far; reportError increments it, and once it reaches maxRetryCount the
     * loop's finally block forces ERROR. resume and notifyError reset it to 0.
     */
    private int retryCount;

    private int percent;
    private int maxRetryCount;
    /**
     * Bytes already in the temp file; also the Range start offset and the seek position for the
     * next write.
     */
    private long downloadSize;
    /**
     * Expected file length; it is -1 when the server sends no content length, and is then set to
     * the bytes actually read at the end.
     */
    private long totalSize;

    /**
     * 探测网速的工具
     */
    private long lastDownloadSize;

    /**
     * Read by isRunning; set only around execute in run.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Order matters: restoreProgress reads the argument bean before initBean overwrites the field,
     * so the argument only seeds downloadSize, totalSize and percent; initMaxRetryCount then
     * replaces the default of 5 set first.
     */
    DownloadTask(int taskType, String id, String url, String fileName, String saveDir, int netWorkType,
                        ByteArrayPool bufferPool, DownloadCoreBean bean,
                        @Nullable CopyOnWriteArrayList<SoftReference<DownloadListener>> listeners,
                        @Nullable ConcurrentHashMap<String, DownloadTask> taskMap) {
        this.maxRetryCount = 5;
        this.retryCount = 0;
        this.status = DownloadStatus.DOWNLOAD_STATUS_WAITING;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Drops messages for a task without id or file name; id is empty after
                // construction only if url was empty too.
                if (TextUtils.isEmpty(DownloadTask.this.id) || TextUtils.isEmpty(DownloadTask.this.fileName)) {
                    return;
                }
                // what == 1 为定时的进度刷新
                if (msg.what == 1) {
                    // A tick that arrives after the status changed is swallowed, which also ends
                    // the tick chain, because only notifyDownloading reschedules it.
                    if (status == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
                        notifyDownloading();
                    }
                    return;
                }
                // The message carries the status captured when postStatus ran, not the current
                // field, so each transition is reported even if status moves on before the main
                // thread handles it.
                DownloadStatus tmpStatus = (DownloadStatus) msg.obj;
                switch (tmpStatus) {
                    case DOWNLOAD_STATUS_COMPLETED:
                        notifySuccess();
                        break;
                    case DOWNLOAD_STATUS_PAUSE:
                    {
                        notifyPause();
                        break;
                    }
                    case DOWNLOAD_STATUS_CANCEL:
                        notifyCancel();
                        break;
                    case DOWNLOAD_STATUS_ERROR:
                        notifyError();
                        break;
                    case DOWNLOAD_STATUS_WAITING:
                        notifyWaiting();
                        break;
                    // DOWNLOADING is reported by the periodic tick instead; status is never set to
                    // COMPLETED_FILE_IS_DEL in this class, since that value comes only from
                    // currentStatus.
                    case DOWNLOAD_STATUS_DOWNLOADING:
                    case DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL:
                    default:
                        break;
                }
            }
        };
        this.listeners = listeners;
        this.taskMap = taskMap;
        // A null list is replaced so the notify loops and release can iterate without null checks;
        // a supplied list is shared with the caller.
        if (listeners == null) {
            this.listeners = new CopyOnWriteArrayList<>();
        }
        this.taskType = taskType;
        this.id = id;
        this.url = url;
        if (TextUtils.isEmpty(id)) {
            this.id = url;
        }
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.networkType = netWorkType;
        this.bufferPool = bufferPool;
        dao = new DownloadDao();
        httpClient = DownloadEngine.getInstance().getHttpClient();
        restoreProgress(bean);
        initBean();
        initMaxRetryCount();
    }

    /**
     * Records a failed attempt rather than notifying anyone: it bumps retryCount and, while
     * retries remain, blocks the calling thread for 3 seconds before the loop tries again. It must
     * therefore not run on the main thread. The status is changed by the caller, for example
     * downloadLoop's finally block. With maxRetryCount 5, the first four failures each sleep; the
     * fifth skips the sleep and the loop then sets ERROR.
     */
    @WorkerThread
    private void reportError(DownloadError error, String errMsg) {
        if (error == null) {
            error = DownloadError.DOWNLOAD_ERROR_OTHER_EXCEPTION;
        }
        retryCount++;
        if (retryCount < maxRetryCount) {
            SystemClock.sleep(3000);
        }
        Logger.w("DownLoadTask", String.format("onError id=%s, error=%s, errMsg=%s", id, error, errMsg));
    }

    /**
     * Zeroes both the bean's total and the in-memory offset before deleting the file, so the next
     * write starts at byte 0 and the next server length is stored as the new total; a failed
     * delete is ignored.
     */
    private void deleteTempFile(@NonNull String tempFile) {
        bean.setTotalSize(0);
        downloadSize = 0;
        File file = new File(tempFile);
        file.delete();
    }

    /**
     * Persists progress after each attempt. COMPLETED records 100 percent and the full size; any
     * other status records the last computed percent and byte count. Each save also stamps the
     * change time.
     */
    private void saveProgress() {
        if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            bean.setFinishedPercent(100);
            bean.setDownloadSize(totalSize);
            String key = bean.getFileName() + ".itmp";
            // The path built from the temp-file name is only checked for emptiness; an empty
            // result counts as one failed attempt through reportError.
            String finalPath = EcpmFormatter.buildFinalPath(bean.getSaveDir(), key, taskType);
            if (TextUtils.isEmpty(finalPath)) {
                reportError(DownloadError.DOWNLOAD_ERROR_FILE_CANT_CREATE, "finalPath is null");
            }
        } else {
            bean.setFinishedPercent(percent);
            bean.setDownloadSize(downloadSize);
        }
        bean.setLastChangedTime(System.currentTimeMillis());
        dao.save(bean);
    }

    private void scheduleProgressUpdate() {
        // Removing any queued tick first keeps at most one pending, so repeated calls never speed
        // updates beyond one per second.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * One attempt: it requests bytes from downloadSize onward, writes them at that offset in the
     * temp file, and sets COMPLETED when the stream ends while still DOWNLOADING. Failures that
     * don't throw go through reportError and return with status unchanged, so downloadLoop
     * retries; IO exceptions propagate to downloadLoop.
     */
    private void downloadFile(String tempFile) throws IOException {
        InputStream is = null;
        long totalWriteLen;
        byte[] buffer = null;
        Response output = null;
        ResponseBody responseBody = null;
        RandomAccessFile raf = null;

        try {
            // Resuming from 1000 bytes sends "bytes=1000-"; from 0 it asks for the whole file.
            Request request = new Request.Builder().url(url).header("RANGE", "bytes=" + downloadSize + "-")
                    .header("Connection", "close")
                    .build();
            output = httpClient.newCall(request).execute();
            responseBody = output.body();
            if (responseBody != null && (output.code() == 206
                    || output.code() == 200)) {
                // A 200, or a 206 without Content-Range, means the server ignored the range and
                // sends from byte 0, so the partial temp file is discarded and downloadSize reset
                // to match.
                if (output.code() != 206 || TextUtils.isEmpty(output.headers().get("Content-Range"))) {
                    deleteTempFile(tempFile);
                }
                long totalLen = responseBody.contentLength();
                is = responseBody.byteStream();
                if (bufferPool != null) {
                    buffer = bufferPool.getBuffer(2048);
                } else {
                    buffer = new byte[2048];
                }
                totalWriteLen = downloadSize;
                boolean isFindProgress = false;
                // Only the first response of a download fixes the total. On a resumed 206 the
                // content length covers just the remaining bytes, so it must not overwrite the
                // stored total; deleteTempFile's zeroing lets a restarted download store a new
                // one.
                if (bean.getTotalSize() <= 0){
                    bean.setTotalSize(totalLen);
                    bean.setLastChangedTime(System.currentTimeMillis());
                    dao.save(bean);
                }
                totalSize = bean.getTotalSize();
                // A zero total, as from an empty body, fails the attempt before any file is
                // opened.
                if (totalSize == 0) {
                    reportError(DownloadError.DOWNLOAD_ERROR_REQUEST_FAIL, "contentLength = " + totalLen);
                    return;
                }

                status = DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING;
                // Starts the one-second tick chain on the main thread.
                scheduleProgressUpdate();
                // Read bytes from the stream
                raf = new RandomAccessFile(tempFile, "rwd");
                raf.seek(downloadSize);
                int readLen;
                File tempfile = new File(tempFile);
                while ((readLen = is.read(buffer)) != -1) {
                    // On pause the bytes written so far stay in the temp file, matching
                    // downloadSize, so the next attempt resumes there.
                    if (status != DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
                        return;
                    }
                    // The file length must equal downloadSize before each write. If the temp file
                    // vanished or changed underneath, the stored total is cleared so the next
                    // attempt restarts from 0, and this attempt counts as failed.
                    if (tempfile.exists() && downloadSize == tempfile.length()) {
                        totalWriteLen += readLen;
                        raf.write(buffer, 0, readLen);
                        downloadSize = totalWriteLen;
                        // Only the first chunk of each attempt is saved here; later progress is
                        // saved by saveProgress when the attempt ends.
                        if (!isFindProgress){
                            bean.setDownloadSize(totalWriteLen);
                            bean.setLastChangedTime(System.currentTimeMillis());
                            dao.save(bean);
                            isFindProgress = true;
                        }
                        // This is long division, done before the float conversion, so the percent
                        // is truncated. For example, 1500 of 2048 bytes gives 150000 / 2048 = 73.
                        // A chunked answer has no length (-1), so its percent stays 0 until the end.
                        float progressTmp = totalSize > 0 ? downloadSize * 100 / totalSize : 0;
                        percent = (int) progressTmp;
                        // Catches writing past the total: 2100 of 2048 bytes gives 210000 / 2048 =
                        // 102, which fails the attempt.
                        if (percent > 100 || progressTmp < 0){
                            reportError(DownloadError.DOWNLOAD_ERROR_OTHER_EXCEPTION, "percent error");
                            return;
                        }
                    } else {
                        bean.setTotalSize(0);
                        bean.setLastChangedTime(System.currentTimeMillis());
                        dao.save(bean);
                        reportError(DownloadError.DOWNLOAD_ERROR_FILE_IS_NOT_FOUND, "tempFile is error");
                        return;
                    }
                }
                if (status == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
                    // Without a content length the total is known only now: what was read.
                    if (totalSize < 0) {
                        totalSize = downloadSize;
                        bean.setTotalSize(totalSize);
                    }
                    status = DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
                    Logger.d("DownLoadTask", "fileName = " + fileName + ", download complete. url = " + url);
                }
            } else {
                // 416 means the requested start lies beyond the file, so the temp file is dropped
                // and the next attempt starts at byte 0.
                if (output.code() == 416) {
                    deleteTempFile(tempFile);
                }
                reportError(DownloadError.DOWNLOAD_ERROR_REQUEST_FAIL,
                            "response code = " + output.code() + ", url = " + url);
            }
        } finally {
            // Resources close in reverse order of opening; the buffer goes back only when a pool
            // exists.
            DeviceFileUtils.closeQuietly(raf);
            DeviceFileUtils.closeQuietly(is);
            DeviceFileUtils.closeQuietly(responseBody);
            DeviceFileUtils.closeQuietly(output);
            if (buffer != null && bufferPool != null) {
                bufferPool.returnBuffer(buffer);
            }
        }
    }

    /**
     * A task paused or cancelled before it starts only saves and reports its status. A missing
     * directory or name becomes a permanent ERROR with no request, after reportError's possible
     * 3-second sleep.
     */
    private void execute() {
        if (status == DownloadStatus.DOWNLOAD_STATUS_PAUSE
                    || status == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
                saveProgress();
                postStatus();
                return;
        }
        if (TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(fileName)) {
            Logger.d("DownLoadTask", "fileName = " + fileName +
                        ", ERROR : saveDir = " + saveDir
                        + " , fileName = " + fileName);
            status = DownloadStatus.DOWNLOAD_STATUS_ERROR;
            reportError(DownloadError.DOWNLOAD_ERROR_FILE_CANT_CREATE, "saveDir or fileName is null");
        }
        if (status == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
            saveProgress();
            postStatus();
            return;
        }
        // The temp file is this path plus ".itmp".
        finalPath = saveDir + "/" + fileName;
        bean.setFinishedFilePath(finalPath);
        downloadLoop();
    }

    /**
     * Each pass is one attempt. The loop ends only on a paused, cancelled, completed or error
     * status, a failed network check, or a temp file already equal to the stored total. Every pass
     * ends in the finally block, which saves progress, promotes the status to ERROR after
     * maxRetryCount failures and posts the status to listeners.
     */
    private void downloadLoop() {
        do {
            if (status == DownloadStatus.DOWNLOAD_STATUS_PAUSE
                || status == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
                break;
            }
            if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                break;
            }
            if (status == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
                break;
            }
            Logger.d("DownLoadTask", "fileName = " + fileName +
                        ", start download , retryCount = " + retryCount);
            try {
                if (!LoginUtils.isNetworkOk()) {
                    Logger.d("DownLoadTask", "fileName = " + fileName + ", network is not ok");
                    // pause saves and posts PAUSE; the break still runs the finally block, which
                    // posts the status again.
                    pause();
                    break;
                }
                // Without a stored record or its total, any temp file is deleted and the download
                // restarts at 0.
                DownloadCoreBean tmp = dao.findById(id);
                String tmpFile = finalPath + ".itmp";
                File temp = new File(tmpFile);
                if (tmp == null || tmp.getTotalSize() <= 0) {
                    downloadSize = 0;
                    temp.delete();
                } else {
                    // Adopts the stored record in place of the constructor's. With a stored total
                    // of 2048 and a 2048-byte temp file, the download completes without a request.
                    bean = tmp;
                    totalSize = bean.getTotalSize();
                    if (temp.exists()) {
                        downloadSize = temp.length();
                        if (downloadSize > 0
                                && bean.getTotalSize() == downloadSize) {
                            status = DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
                            percent = 100;
                            // The break still passes through finally, so COMPLETED is saved and
                            // posted.
                            break;
                        }
                    }
                }
                bean.setPauseByUser(false);
                downloadFile(tmpFile);
            } catch (FileNotFoundException e) {
                reportError(DownloadError.DOWNLOAD_ERROR_FILE_CANT_CREATE, e.getMessage());
                e.printStackTrace();
            } catch (IOException e){
                reportError(DownloadError.DOWNLOAD_ERROR_IO_EXCEPTION, e.getMessage());
                e.printStackTrace();
            } catch (Exception e){
                reportError(DownloadError.DOWNLOAD_ERROR_OTHER_EXCEPTION, e.getMessage());
                e.printStackTrace();
            } finally {
                saveProgress();
                if (retryCount >= maxRetryCount) {
                    status = DownloadStatus.DOWNLOAD_STATUS_ERROR;
                    Logger.w("DownLoadTask", String.format("download retry=%s, id=%s, url=%s", retryCount, id, url));
                }
                postStatus();
            }
        } while (true);
    }

    /**
     * Bytes gained since the previous tick, so roughly per second: 40960 then 61440 gives 20480.
     * The first tick after a start reports 0 because lastDownloadSize is 0, and a restart that
     * shrinks downloadSize gives a negative difference, clamped to 0.
     */
    private long calculateSpeed() {
        long netSpeed = 0;
        if (lastDownloadSize > 0 && downloadSize > 0) {
            netSpeed = downloadSize - lastDownloadSize;
        }
        lastDownloadSize = downloadSize;
        return Math.max(0, netSpeed);
    }

    /**
     * Cleared soft references are skipped. After notifying, release drops the listeners and map
     * entry, and the stored record is deleted so a new task won't resume it.
     */
    private void notifyCancel() {
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener != null) {
                listener.onCancel(id, url);
                Logger.w("DownLoadTask", String.format("onCancel：listener=%s, id=%s, fileName=%s", listener.getClass().getSimpleName(), id, fileName));
            }
        }

        Logger.d("DownLoadTask", "fileName = " + fileName +
                    ", cancel. url = " + url);
        release();
        if (!TextUtils.isEmpty(id)) {
            dao.delete(id);
        }
    }

    /**
     * Reports the final path and size, then releases; the stored record is kept.
     */
    private void notifySuccess() {
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener == null || bean == null) {
                continue;
            }
            listener.onDownloadSuccess(id, url, fileName, finalPath, totalSize);
            Logger.i("DownLoadTask", String.format("onDownloadSuccess：listener=%s, id=%s, finalPath=%s", listener.getClass().getSimpleName(), id, finalPath));
        }
        release();
    }

    private void notifyDownloading() {
        // Rescheduling first keeps the chain running once a second while the status stays
        // DOWNLOADING.
        scheduleProgressUpdate();
        long netSpeed = calculateSpeed();
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener == null) {
                continue;
            }
            listener.onDownloading(id, url, fileName, downloadSize, totalSize, percent, netSpeed);
            Logger.d("DownLoadTask", String.format("onDownloading：listener=%s, %s, percent=%s, %s, netSpeed=%s", listener.getClass().getSimpleName(), id, percent, fileName, netSpeed));
        }
    }

    private void notifyError() {
        // Resets retryCount so a later rerun gets full retries; unlike success and cancel, it
        // doesn't release, so listeners stay registered.
        retryCount = 0;
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener == null) {
                continue;
            }
            listener.onError(id, url, fileName);
            Logger.e("DownLoadTask", String.format("onError：listener=%s, id=%s, fileName=%s", listener.getClass().getSimpleName(), id, fileName));
        }
    }

    private void notifyPause() {
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener == null || bean == null) {
                continue;
            }
            listener.onPause(id, url, fileName, downloadSize, totalSize, percent);
            Logger.d("DownLoadTask", String.format("onPause：listener=%s, id=%s, fileName=%s, percent=%s", listener.getClass().getSimpleName(), id, fileName, percent));
        }
    }

    private void notifyWaiting() {
        for (SoftReference<DownloadListener> listenerSoftReference : listeners) {
            if (listenerSoftReference == null) {
                continue;
            }
            DownloadListener listener = listenerSoftReference.get();
            if (listener == null || bean == null) {
                continue;
            }
            // Passes -1 as the percent instead of the stored percent.
            listener.onWaiting(id, url, fileName, downloadSize, totalSize, -1);
            Logger.d("DownLoadTask", String.format("onWaiting：listener=%s, id=%s, fileName=%s, percent=%s", listener.getClass().getSimpleName(), id, fileName, percent));
        }
    }

    /**
     * Builds a fresh record from the constructor arguments; its progress fields stay unset until
     * downloadLoop loads the stored record.
     */
    private void initBean() {
        bean = new DownloadCoreBean(taskType, url, fileName);
        bean.setId(id);
        bean.setSaveDir(saveDir);
        bean.setNetworkType(networkType);
    }

    /**
     * Copies only when both sizes are positive; a stored percent outside 0 to 100 is ignored,
     * leaving percent at 0.
     */
    private void restoreProgress(DownloadCoreBean bean) {
        if (bean == null) {
            return;
        }
        long downloadSize = bean.getDownloadSize();
        long totalSize = bean.getTotalSize();
        if (downloadSize <= 0 || totalSize <= 0) {
            return;
        }
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        int percentTmp = bean.getFinishedPercent();
        if (percentTmp >= 0 && percentTmp <= 100) {
            this.percent = percentTmp;
        }
    }

    private void initMaxRetryCount() {
        int maxRetryCount = 5;
        // 任务类型为3时只尝试一次
        if (taskType == 3) {
            // With one allowed attempt, reportError never sleeps, since a retryCount of 1 is not
            // below 1.
            maxRetryCount = 1;
        }
        this.maxRetryCount = maxRetryCount;
    }

    boolean isRunning() {
        return running.get();
    }

    /**
     * 发送当前状态到主线程更新状态
     */
    public void postStatus() {
        // what 0 separates status messages from what 1 ticks; the Handler delivers them on the
        // main thread whichever thread calls this.
        handler.obtainMessage(0, status).sendToTarget();
    }

    /**
     * 暂停这个任务
     */
    public void pause(){
        // The dao update is keyed by url; a running read loop sees the new status at its next
        // chunk and returns.
        bean.setPauseByUser(true);
        dao.updatePauseState(url, true);
        status = DownloadStatus.DOWNLOAD_STATUS_PAUSE;
        postStatus();
    }

    /**
     * 恢复这个任务
     */
    void resume(){
        // Only marks the task WAITING and posts that; the download restarts only when run is
        // called again.
        retryCount = 0;
        if (LoginUtils.isWifi()) {
            // On Wi-Fi networkType becomes 1; otherwise it keeps its value.
            networkType = 1;
        }
        bean.setPauseByUser(false);
        dao.updatePauseState(url, false);
        status = DownloadStatus.DOWNLOAD_STATUS_WAITING;
        postStatus();
    }

    /**
     * 与任务相关的释放
     */
    public void release(){
        // Removes every pending message, including ticks and status posts not yet handled.
        handler.removeCallbacksAndMessages(null);
        if (listeners != null) {
            listeners.clear();
        }
        if (!TextUtils.isEmpty(id) && taskMap != null) {
            taskMap.remove(id);
        }
        // Error, downloading or waiting tasks get their paused flag cleared; paused and completed
        // tasks keep theirs.
        if (currentStatus() == DownloadStatus.DOWNLOAD_STATUS_ERROR
            || currentStatus() == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING
            || currentStatus() == DownloadStatus.DOWNLOAD_STATUS_WAITING) {
            bean.setPauseByUser(false);
            dao.updatePauseState(url, false);
        }
    }

    /**
     * Reports COMPLETED only while the final file exists with content; otherwise COMPLETED maps to
     * COMPLETED_FILE_IS_DEL.
     */
    DownloadStatus currentStatus() {
        // 如果状态变成了已下载则判断文件是否存在来更新状态
        if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            if (TextUtils.isEmpty(finalPath)) {
                return DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL;
            }
            File localFile = new File(finalPath);
            if (localFile.exists() && localFile.length() > 0) {
                return DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
            }
            return DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL;
        }
        return status;
    }

    int getTaskType(){
        return taskType;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public void run() {
        try{
            // running is true only while execute runs, and is reset even if it throws.
            running.set(true);
            execute();
        }finally {
            running.set(false);
        }
    }

}
