/*
 * Looks up stored download records through one DownloadDao and turns finished APK files into
 * installer launches. The path lookups return a record's finished file path only when
 * DownloadUtils.isFileReady accepts the record, and null otherwise. openInstaller first posts each
 * install-page callback URL through the statistics loader, then starts the intent from
 * createInstallIntent, which exposes the file through a FileProvider content URI. isInstalled
 * checks the package name stored in the record's APK info.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tortemex.news2.bean.download.DownloadApkInfo;
import com.tortemex.news2.bean.download.DownloadCoreBean;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.news2.util.ListUtils;
import com.jaltavia.loader.LoaderRequest;

import app.NewsApp;
import common.Logger;
import downloader.DownloadUtils;
import database.DownloadDao;

import java.io.File;
import java.util.ArrayList;

public class DownloadCache {

    private static final String TAG = "AppDownloadManager";

    /**
     * Every lookup and save in this class goes through this single DAO instance.
     */
    private DownloadDao store = new DownloadDao();

    public DownloadCache() {

    }

    /**
     * An empty id returns null without querying the store. Otherwise the record from findById is
     * passed to isFileReady even when no record was found, so that check decides whether a path
     * comes back.
     */
    public String getFilePath(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        DownloadCoreBean bean = store.findById(fileId);
        if (DownloadUtils.isFileReady(bean)) {
            return bean.getFinishedFilePath();
        }

        return null;
    }

    /**
     * Same rule as getFilePath, but the record is found by its download URL instead of its id.
     */
    public String getFilePathByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        DownloadCoreBean bean = store.findByUrl(url);
        if (DownloadUtils.isFileReady(bean)) {
            return bean.getFinishedFilePath();
        }

        return null;
    }

    public DownloadCoreBean getBean(String fileId) {
        return store.findById(fileId);
    }

    /**
     * Returns an empty Intent rather than null when the context or file is missing, or when the
     * file is gone from disk.
     */
    public Intent createInstallIntent(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return new Intent();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because callers may pass the application context (onDownloadSuccess
        // does), and starting an activity from a non-activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The authority is the package name plus ".file_provider", so it must match the
        // FileProvider declared for the app. getUriForFile throws for files outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".file_provider",
                file);

        // Without the read grant, the installer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public void saveBean(DownloadCoreBean bean) {
        if (bean == null) {
            return;
        }
        store.save(bean);
    }

    /**
     * Returns silently on a null context, an empty path or a missing file, so no callbacks are
     * posted in those cases. Each callback URL is sent as an uncached request before the installer
     * starts. An empty list is only logged.
     */
    public void openInstaller(Context context, String filePath, ArrayList<String> installPageUrls) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        if (ListUtils.isNotBlank(installPageUrls)) {
            for (String url : installPageUrls) {
                NewsApp.getStatistics().post(new LoaderRequest<>(url, null, String.class, null, 257, false).setShouldCache(false));
                Logger.info(TAG, filePath + " ， 拉起安装页面回调 ，" + url);
            }

        } else {
            Logger.info(TAG, filePath + " ， 拉起安装页面回调为空");
        }

        context.startActivity(createInstallIntent(context, file));
    }

    /**
     * A record without APK info passes a null package name on to isPackageInstalled.
     */
    public boolean isInstalled(DownloadCoreBean bean) {
        if (bean == null) {
            return false;
        }
        DownloadApkInfo info = bean.getDownloadApkInfo();
        String packages = info != null ? info.getPackage_name() : null;

        return DeviceFileUtils.isPackageInstalled(NewsApp.getApplication(), packages);
    }
}
