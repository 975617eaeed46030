package listener;

/**
 * Progress and outcome of one file download, by download id and URL.
 */
public interface DownloadListener {

    void onWaiting(String id, String url, String fileName, long downloadSize, long totalSize, int percent);

    void onDownloading(String id, String url, String fileName, long downloadSize, long totalSize, int percent, long speed);

    void onPause(String id, String url, String fileName, long downloadSize, long totalSize, int percent);

    void onDownloadSuccess(String id, String url, String fileName, String finalPath, long totalSize);

    void onError(String id, String url, String fileName);

    void onCancel(String id, String url);
}
