/*
 * Downloads an ad asset for an ad id into a per-id folder under the advert storage root and,
 * through download(), unpacks it there as a zip. startDownload checks its inputs and the login
 * state, reserves the file name in downloadingUrls so each name is fetched only once at a time,
 * then runs downloadFile on a background executor. downloadFile writes the response to a staging
 * file beside the ads folder, checks its length, copies it into the ads folder and calls the
 * listener. The listener supplied by download() calls unzipFile, which refuses any archive whose
 * entries would resolve outside the ads folder.
 */
package com.tortemex.news2.advertise.splash;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.news2.util.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lf.AdConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import common.Logger;
import utils.Md5Utils;

import hj.FileSerializer;

import archive.ZipUtils;

import com.tortemex.share.util.LoginUtils;

public class AdFileDownloader {
    /**
     * Fixed at construction; each ad id gets its own folder cacheDir/<id>/ads below it.
     */
    private File cacheDir;// 下载根目录
    /**
     * 正在下载的文件名
     */
    private CopyOnWriteArraySet<String> downloadingUrls;

    public AdFileDownloader() {
        cacheDir = chooseRootDir();
        if (!cacheDir.exists()) {// 如果目录不存在，则创建
            cacheDir.mkdirs();
        }
        downloadingUrls = new CopyOnWriteArraySet<>();
    }

    private File chooseRootDir() {
        return DeviceUtil.isExternalStorageWritable() ? StorageDirs.getAdvertDir() : StorageDirs.getAdvertCacheDir();
    }

    private void unzipDownloaded(String url, String id, String fileName) {
        unzipFile(fileName, id);
    }

    /**
     * Makes at most two attempts and stops at the first whose byte count matches the declared
     * Content-Length. If the length is unknown OkHttp reports -1, so the check fails and the
     * attempt counts as failed. The file the listener receives is adFolder/fileName; tempFile is
     * the staging copy one level up.
     */
    private void downloadFile(String url, File tempFile, String fileName, File adFolder, DownloadListener2 downloadListener, String id) {
        for (int i = 0; i < 2; i++) {// 失败时最多尝试下载两次
            // A new client per attempt, derived from the shared one with only the read timeout
            // raised to 30 s.
            OkHttpClient client = HttpRequestManager.getInstance().getClient().newBuilder().readTimeout(30000L, TimeUnit.MILLISECONDS).build();
            Response response = null;
            ResponseBody body = null;
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .header("Connection", "close")
                        .build();
                response = client.newCall(request).execute();
                body = response.body();
                if (body != null) {
                    long contentLength = body.contentLength();
                    copyStream(tempFile, body.byteStream());
                    // For example, a body declared as 52,000 bytes succeeds only if tempFile holds
                    // exactly 52,000 bytes; a shorter stream leads to the second attempt.
                    if (tempFile.length() == contentLength) {
                        // For .png names the folder is cleared only once it holds more than three
                        // entries, so several images can build up; any other asset clears the
                        // folder before the copy.
                        if (fileName.endsWith(".png")) {
                            File[] array = adFolder.listFiles();
                            if (array != null && array.length > 3) {
                                DeviceFileUtils.deleteDirectory(adFolder);
                            }
                        } else {
                            DeviceFileUtils.deleteDirectory(adFolder);
                        }
                        File file = new File(adFolder, fileName);
                        FileSerializer.copy(tempFile, file);
                        // Released before the listener runs, so a callback that starts the same
                        // name again is not rejected as a duplicate.
                        downloadingUrls.remove(fileName);
                        if (downloadListener != null) {
                            downloadListener.onDownloaded(url, id, fileName);
                        }
                        Logger.i(AdConstants.TAG, "download file success " + file.getAbsolutePath());
                        break;
                    } else {
                        downloadingUrls.remove(fileName);
                        Logger.i(AdConstants.TAG, "download file fail " + tempFile.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // An I/O error only moves on to the next attempt; the caller's listener is not
                // told of the failure.
                e.printStackTrace();
                downloadingUrls.remove(fileName);
            } finally {
                DeviceFileUtils.closeQuietly(body);
                DeviceFileUtils.closeQuietly(response);
            }
        }
    }

    /**
     * Truncates the file and copies in 4 KB chunks; both streams are closed even if reading or
     * writing throws, so the caller must not reuse inputStream.
     */
    static void copyStream(File file, InputStream inputStream) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int count;
            byte[] buffer = new byte[4096];
            while ((count = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } finally {
            DeviceFileUtils.closeQuietly(fos);
            DeviceFileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Using the URL's MD5 as file name maps the same URL to the same file, so repeated calls are
     * deduplicated while one is in flight.
     */
    public void download(final String url, final String id) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startDownload(url, id, Md5Utils.md5(url),
                (url2, id1, fileName) -> unzipDownloaded(url2, id1, fileName));
    }

    /**
     * Depth-first search returning the first file named exactly index.html; sibling order follows
     * listFiles, which has no defined order. Returns null for null input, a non-matching file, or
     * an empty or unreadable directory.
     */
    public File findIndexHtml(File file) {
        if (file == null) {
            return null;
        }
        if (file.isFile()) {
            return file.getName().equals("index.html") ? file : null;
        }
        File result = null;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return null;
            }
            for (File child : files) {
                child = findIndexHtml(child);
                if (child != null) {
                    result = child;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Creates the folder if absent and returns null only for an empty id; for example id "42"
     * gives <root>/42/ads.
     */
    public File getAdsDir(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        File file = new File(cacheDir.getPath() + File.separator + id + File.separator + "ads");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns silently when any argument is empty, the user is not logged in, or the name is
     * already downloading. The listener is called on the background thread.
     */
    public void startDownload(final String url, final String id, final String fileName, final DownloadListener2 downloadListener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id) || TextUtils.isEmpty(fileName)) {
            return;
        }
        if (!LoginUtils.isLoggedIn()) {
            return;
        }
        if (getAdsDir(id) == null) {
            return;
        }
        // add returns false when the name is present, so the duplicate check and the reservation
        // happen in one atomic step.
        if (!downloadingUrls.add(fileName)) {
            Logger.i(AdConstants.TAG, url + "is downloading");
            return;
        }
        Logger.i(AdConstants.TAG, "start download file :" + url);
        File adFolder = getAdsDir(id);
        // The staging file sits in cacheDir/<id>, next to the ads folder, so clearing the ads
        // folder in downloadFile leaves it intact.
        final File tempFile = new File(adFolder.getParent(), fileName);
        AsyncTask.execute(() -> {
            try {
                downloadFile(url, tempFile, fileName, adFolder, downloadListener, id);
            } finally {
                // Releases the name even if downloadFile throws an unchecked exception.
                downloadingUrls.remove(fileName);
            }
        });
    }

    /**
     * Expects the archive already copied into the ads folder under zipFileName and extracts it in
     * place; returns false if validation fails or anything throws.
     */
    public boolean unzipFile(String zipFileName, String id) {
        File zipFile = new File(getAdsDir(id), zipFileName);
        try {
            // Validation runs before extraction, so nothing is written if any single entry would
            // escape.
            if (!entriesStayInside(zipFile, getAdsDir(id))) {
                Logger.i(AdConstants.TAG, "unzip file fail " + zipFile.getAbsolutePath());
                return false;
            }
            ZipUtils.unzip(zipFile.getAbsolutePath(), getAdsDir(id).getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rejects the archive if any entry name resolves, after canonicalisation, outside destDir; for
     * example "../x.html" resolves into the id folder, which lacks the ads/ prefix. The trailing
     * separator stops a sibling such as "ads2" from passing the prefix test.
     */
    private static boolean entriesStayInside(File zipFile, File destDir) throws IOException {
        String base = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                File target = new File(destDir, entries.nextElement().getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Called once per successful download with the URL, the ad id and the name of the file now
     * stored in the ads folder.
     */
    interface DownloadListener2 {
        void onDownloaded(@NonNull String url, @NonNull String id, @NonNull String fileName);
    }
}
