package download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tortemex.news2.bean.download.DownloadCoreBean;

import app.NewsApp;
import app.download.DownloadEngine;
import database.DownloadDao;
import downloadstate.DownloadStatus;

/**
 * Shows each APK download in the status bar: its progress, paused, finished or failed.
 */
public class DownloadEventNotifier {

    private static final String CHANNEL_ID = "app_download";
    private static final DownloadEventNotifier instance = new DownloadEventNotifier();

    private final DownloadDao dao = new DownloadDao();

    public static DownloadEventNotifier getInstance() {
        return instance;
    }

    /** Shows the task's current progress (waiting, downloading) or, once cancelled, removes it. */
    public void notifyState(String id) {
        DownloadCoreBean bean = dao.findById(id);
        DownloadStatus status = DownloadEngine.getInstance().getStatus(id);
        if (bean == null || status == null || status == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
            manager().cancel(id, 0);
            return;
        }
        int percent = DownloadEngine.getInstance().getProgress(id);
        show(id, bean.getFileName(), percent + "%", percent, true);
    }

    public void notifyPause(String id, String url, String name, long done, long total, int percent) {
        show(id, name, "已暂停 " + percent + "%", percent, false);
    }

    public void notifySuccess(String id, String url, String name, String filePath, long length) {
        show(id, name, "下载完成", 100, false);
    }

    public void notifyError(String id, String url, String name) {
        show(id, name, "下载失败", -1, false);
    }

    private void show(String id, String name, String text, int percent, boolean ongoing) {
        Context context = NewsApp.getApplication();
        NotificationManager manager = manager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name)
                .setContentText(text)
                .setOngoing(ongoing);
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        }
        manager.notify(id, 0, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) NewsApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
