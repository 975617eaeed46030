package app.download;

import android.text.TextUtils;

import com.tortemex.news2.widget.ProgressButton;
import com.tortemex.news2.bean.download.DownloadCoreBean;

import download.DownloadCache;
import download.DownloadManager;
import downloadstate.DownloadStatus;
import utils.Md5Utils;

/**
 * Download ids, download URLs and the download button's state for an ad's APK, from its package
 * name and URL.
 */
public final class DeepLinkParser {

    private DeepLinkParser() {
    }

    /**
     * One id per package and URL, so the same APK asked for twice is one task.
     */
    public static String buildDownloadId(String packageName, String url) {
        return Md5Utils.md5((packageName == null ? "" : packageName) + "|" + (url == null ? "" : url));
    }

    /**
     * The download address for an ad without one: its click URL, which leads to the file.
     */
    public static String buildUrl(String packageName, String clickUrl) {
        return clickUrl;
    }

    /**
     * The download address already known for this ad's task, or null when it has none yet.
     */
    public static String parse(String packageName, String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        DownloadCoreBean bean = new DownloadCache().getBean(id);
        return bean == null ? null : bean.getUrl();
    }

    /**
     * Shows the task's state on the button: progress while it runs, "继续下载" when paused,
     * "立即安装" when the file is there, else the given text (kept when null).
     */
    public static void refreshButtonState(ProgressButton button, String normalText, String downloadId) {
        if (button == null) {
            return;
        }
        DownloadStatus status = DownloadManager.getInstance().getDownloadStatus(downloadId);
        if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            button.setFinishState("立即安装");
        } else if (status == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING
                || status == DownloadStatus.DOWNLOAD_STATUS_WAITING) {
            button.setProgress(DownloadEngine.getInstance().getProgress(downloadId));
        } else if (status == DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
            button.setPauseState("继续下载");
        } else if (status == DownloadStatus.DOWNLOAD_STATUS_PAUSE_FROM_LAST) {
            button.setPauseLastState("继续下载");
        } else if (normalText != null) {
            button.setNormalState(normalText);
        }
    }
}
