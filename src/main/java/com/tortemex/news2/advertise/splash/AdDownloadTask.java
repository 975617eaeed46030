/*
 * Downloads one splash ad's material files into a folder named after the ad, under a root
 * directory, and runs as a Runnable on an executor. The constructor checks the entry list and
 * creates the folder. run() then walks the list: it fetches each missing file through
 * downloadFile, unzips the entries flagged for it, and removes every entry once it is handled.
 * Only when every entry succeeds does it store the ad id through the shared SplashAdDBManager, and
 * that stored id is what later cleanup passes use to keep the folder.
 */
package com.tortemex.news2.advertise.splash;

import android.text.TextUtils;

import com.tortemex.news2.bean.download.DownloadAdInfo;
import com.tortemex.news2.util.DeviceFileUtils;
import com.tortemex.share.util.LoginUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import app.download.DownloadEngine;
import app.memory.ByteArrayPool;

import archive.ZipUtils;

import lf.AdConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import common.Logger;

public class AdDownloadTask implements Runnable {

    /**
     * This is the same list object the caller passed in, and run() removes entries from it as it
     * goes, so the removals also show in the caller's collection.
     */
    private List<DownloadAdInfo> adInfos;
    private String rootDir; // 广告的根目录
    private String adId;
    /**
     * Absolute path of rootDir/adId. It stays null when the constructor returns early or the
     * folder check fails, and run() then returns at once.
     */
    private String cachePath; //保存广告素材的目录
    private OkHttpClient httpClient;
    private ByteArrayPool bufferPool;
    private SplashAdDBManager dbManager;

    public AdDownloadTask(List<DownloadAdInfo> adInfos
            , String rootDir
            , String adId
            , ByteArrayPool bufferPool
            , SplashAdDBManager dbManager) {
        // A single null entry, empty URL or empty file name leaves every field unset, so the task
        // later does nothing.
        if (adInfos == null) return;

        for (int i = 0; i < adInfos.size() ; i++) {
            DownloadAdInfo downloadAdInfo = adInfos.get(i);
            if(downloadAdInfo == null
                    || TextUtils.isEmpty(downloadAdInfo.getDownloadUrl())
                    || TextUtils.isEmpty(downloadAdInfo.getFileName())) return;
        }

        this.adId = adId;
        this.rootDir = rootDir;
        this.adInfos = adInfos;
        this.httpClient = DownloadEngine.getInstance().getHttpClient();

        this.bufferPool = bufferPool;
        this.dbManager = dbManager;

        createDirs();
    }

    /**
     * mkdir creates only one level, so the parent of rootDir must already exist. cachePath is set
     * only after the ad folder passes the direct-child check.
     */
    private void createDirs(){
        if(TextUtils.isEmpty(rootDir) || TextUtils.isEmpty(adId)){
            return;
        }
        File root = new File(rootDir);
        if(!root.exists()){
            root.mkdir();
        }

        File cacheDir = new File(root.getAbsolutePath(), adId);
        // Refuses an adId such as "../x" or "a/b" whose canonical path does not sit directly
        // inside root.
        if(!isDirectChild(root, cacheDir)){
            return;
        }
        if(!cacheDir.exists()){
            cacheDir.mkdir();
        }
        cachePath = cacheDir.getAbsolutePath();
    }

    /**
     * Compares canonical forms, so ".." segments and links are resolved before the test. For
     * example, parent /r and child /r/a/../b resolve to /r/b, whose parent is /r, so the result is
     * true. Any IOException counts as false.
     */
    private static boolean isDirectChild(File parent, File child) {
        try {
            File canonicalParent = child.getCanonicalFile().getParentFile();
            return canonicalParent != null && canonicalParent.equals(parent.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(cachePath)) return;
        if (adInfos == null || adInfos.isEmpty()) return;

        if (!LoginUtils.isAvailable()) return;


        boolean result;
        int successCount = 0;
        // Taken before any entries are removed, so the final comparison is against the original
        // number of entries.
        int totalCount = adInfos.size();
        try {
            Iterator<DownloadAdInfo> iterator = adInfos.iterator();
            while (iterator.hasNext()){
                DownloadAdInfo downloadAdInfo = iterator.next();
                String fileName = downloadAdInfo.getFileName();
                // An empty name, or one that escapes cachePath, ends the whole run without a
                // database write, and the entries not yet reached stay in the list.
                if(TextUtils.isEmpty(fileName)) return;
                if(!isDirectChild(new File(cachePath), new File(cachePath, fileName))) return;
                File originFiles = new File(fileName);

                // A non-empty file already at fileName counts as done and is not downloaded again.
                if (originFiles.exists() && originFiles.length() > 0) {
                    result = true;

                } else {
                    String downloadUrl = downloadAdInfo.getDownloadUrl();
                    // Data is written to the name plus ".itmp" and renamed only after the length
                    // checks, so a half-written download never sits under the final name.
                    String destFile = cachePath + File.separator + fileName + ".itmp"; //下载中的临时文件
                    File dest = new File(destFile);
                    // Removes a temp file left by an interrupted run, so the length check in
                    // downloadFile starts from an empty file.
                    dest.delete(); // 删除可能残留的临时文件

                    result = downloadFile(destFile, downloadUrl, fileName);
                }

                if(result){
                    //下载完成
                    if (downloadAdInfo.isNeedUnzip()) {
                        // 解压
                        ZipUtils.unzip(cachePath + File.separator + fileName, cachePath);
                    }
                    successCount++;
                }

                // The entry is removed whether it succeeded or failed; only successCount records
                // the outcome.
                iterator.remove();
            }

            // 全部下载完成则保存adId
            if (successCount == totalCount) {

                dbManager.insertSplashAdId(adId);
                Logger.debug(AdConstants.TAG, " download success,adId:" + adId);
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.debug(AdConstants.TAG, " download fail,adId:" + adId + " , error : " + e.getMessage());
        }
    }



    /**
     * Returns true only when the response code is 200 or 206 with a body, the whole stream has
     * been written, the byte count matches Content-Length when that is known, and the temp file
     * has been renamed to cachePath/fileName. IOExceptions from the call or the file propagate to
     * run().
     */
    private boolean downloadFile(String destFile, String downloadUrl, String fileName) throws IOException {

        Request request = new Request.Builder()
                .url(downloadUrl)
                .header("Connection", "close")
                .build();

        Response response = null;
        ResponseBody body = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        byte[] buffer = null;
        try {
            response = httpClient.newCall(request).execute();
            body = response.body();

            if (body != null && (response.code() == 206 || response.code() == 200)) {
                inputStream = body.byteStream();
                // The 2048-byte buffer is borrowed from the shared pool when one exists; the
                // finally block returns it.
                if (bufferPool != null)
                    buffer = bufferPool.getBuffer(2048);
                else
                    buffer = new byte[2048];

                File destF = new File(destFile);
                fileOutputStream = new FileOutputStream(destF);
                long finished = 0L;
                int count;


                while ((count = inputStream.read(buffer)) != -1) {
                    // Before each write, the length on disk must equal the bytes written so far.
                    // If the temp file disappears or changes size from outside, the method returns
                    // false and leaves the partial temp file in place.
                    if (destF.exists() && finished == destF.length()) { //已写入长度须与文件长度一致

                        finished += count;
                        fileOutputStream.write(buffer, 0, count);

                    } else {
                        return result;
                    }
                }
                // contentLength() is -1 when the size is unknown, and the check is then skipped.
                // For example, a 5000-byte header with 4096 bytes read returns false.
                final long totalLength = body.contentLength();
                if (finished != totalLength && totalLength >= 0)
                    return result;
                else {
                    // Any existing target is deleted first, because File.renameTo can fail when
                    // the destination already exists.
                    File file = new File(cachePath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!destF.renameTo(file)) {
                        return result;
                    }
                }
            } else {
                return false;
            }

        } finally {
            // Runs on every return and exception, so the streams, body and response are closed and
            // the pooled buffer goes back to the pool.
            DeviceFileUtils.closeQuietly(fileOutputStream);
            DeviceFileUtils.closeQuietly(inputStream);
            DeviceFileUtils.closeQuietly(body);
            DeviceFileUtils.closeQuietly(response);
            if (buffer != null && bufferPool != null) {
                bufferPool.returnBuffer(buffer);
            }
        }
        return true;
    }


}
