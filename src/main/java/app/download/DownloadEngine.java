package app.download;

import android.text.TextUtils;

import com.tortemex.news2.bean.download.DownloadCoreBean;
import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.share.util.LoginUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.memory.ByteArrayPool;
import database.DownloadDao;
import downloadstate.DownloadStatus;
import listener.DownloadListener;
import okhttp3.OkHttpClient;

/**
 * Runs the file downloads: one {@link DownloadTask} per id on a small thread pool, with the
 * listeners registered for that id, and answers for each id's state and progress.
 */
public class DownloadEngine {

    private static final DownloadEngine instance = new DownloadEngine();

    private final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<SoftReference<DownloadListener>>> listeners =
            new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final ByteArrayPool bufferPool = new ByteArrayPool(64 * 1024);
    private final DownloadDao dao = new DownloadDao();

    public static DownloadEngine getInstance() {
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return HttpRequestManager.getInstance().getClient();
    }

    /**
     * Starts the download of this id: 1 when a new task starts, 2 when a paused task goes on,
     * 0 when it is running already.
     */
    public int startTask(int taskType, String id, String url, String fileName, long totalSize, String saveDir,
                         DownloadListener listener) {
        addListener(id, listener);
        DownloadTask task = tasks.get(id);
        if (task != null) {
            if (task.isRunning()) {
                return 0;
            }
            task.resume();
            executor.execute(task);
            return 2;
        }
        DownloadCoreBean bean = dao.findById(id);
        if (bean != null && bean.getTotalSize() <= 0 && totalSize > 0) {
            bean.setTotalSize(totalSize);
        }
        task = new DownloadTask(taskType, id, url, fileName, saveDir, LoginUtils.isWifi() ? 1 : 2, bufferPool, bean,
                listenersOf(id), tasks);
        tasks.put(id, task);
        executor.execute(task);
        return bean == null ? 1 : 2;
    }

    public void addListener(String id, DownloadListener listener) {
        if (TextUtils.isEmpty(id) || listener == null) {
            return;
        }
        CopyOnWriteArrayList<SoftReference<DownloadListener>> list = listenersOf(id);
        for (SoftReference<DownloadListener> ref : list) {
            if (ref.get() == listener) {
                return;
            }
        }
        list.add(new SoftReference<>(listener));
    }

    /**
     * The download button's one action: pauses a running task, and lets a paused one go on.
     */
    public void pause(String id) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return;
        }
        DownloadStatus status = task.currentStatus();
        if (status == DownloadStatus.DOWNLOAD_STATUS_PAUSE || status == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
            task.resume();
            if (!task.isRunning()) {
                executor.execute(task);
            }
        } else {
            task.pause();
        }
    }

    /**
     * Lets the tasks of this type go on that stopped without the user asking (the network went
     * away); with includeUserPaused also those the user paused.
     */
    public void resumePending(int taskType, boolean includeUserPaused, DownloadListener listener) {
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task.getTaskType() != taskType || task.isRunning()
                    || task.currentStatus() != DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
                continue;
            }
            DownloadCoreBean bean = dao.findById(entry.getKey());
            if (!includeUserPaused && bean != null && bean.isPauseByUser()) {
                continue;
            }
            addListener(entry.getKey(), listener);
            task.resume();
            executor.execute(task);
        }
    }

    /** Stops the task and forgets it, with its saved progress. */
    public void cancel(String id) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            task.pause();
            task.release();
        }
        DownloadCoreBean bean = dao.findById(id);
        if (bean != null && !TextUtils.isEmpty(bean.getFinishedFilePath())) {
            new File(bean.getFinishedFilePath() + ".itmp").delete();
        }
        dao.delete(id);
        listeners.remove(id);
    }

    /**
     * The task's state; for an id with no task, its saved record tells: a finished file is
     * COMPLETED, else it stopped in an earlier run; null when it was never downloaded.
     */
    public DownloadStatus getStatus(String id) {
        DownloadTask task = TextUtils.isEmpty(id) ? null : tasks.get(id);
        if (task != null) {
            return task.currentStatus();
        }
        DownloadCoreBean bean = dao.findById(id);
        if (bean == null) {
            return null;
        }
        if (bean.getFinishedPercent() >= 100) {
            File file = TextUtils.isEmpty(bean.getFinishedFilePath()) ? null : new File(bean.getFinishedFilePath());
            return file != null && file.exists() ? DownloadStatus.DOWNLOAD_STATUS_COMPLETED
                    : DownloadStatus.DOWNLOAD_STATUS_COMPLETED_FILE_IS_DEL;
        }
        return DownloadStatus.DOWNLOAD_STATUS_PAUSE_FROM_LAST;
    }

    /** Percent done of this id's download, from its task or its saved record. */
    public int getProgress(String id) {
        DownloadTask task = TextUtils.isEmpty(id) ? null : tasks.get(id);
        if (task != null) {
            return task.getPercent();
        }
        DownloadCoreBean bean = dao.findById(id);
        return bean == null ? 0 : bean.getFinishedPercent();
    }

    private CopyOnWriteArrayList<SoftReference<DownloadListener>> listenersOf(String id) {
        CopyOnWriteArrayList<SoftReference<DownloadListener>> list = listeners.get(id);
        if (list == null) {
            listeners.putIfAbsent(id, new CopyOnWriteArrayList<>());
            list = listeners.get(id);
        }
        return list;
    }
}
