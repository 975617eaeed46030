/*
 * Helpers for deleting directory trees, closing streams, copying to the clipboard, reading APK and
 * installed-package info, and locating the app's download folders. deleteDirectory and
 * deleteDirectoryTree both rely on clearDirectory, which recurses through subfolders, so a folder
 * is emptied depth-first before it is removed. Most helpers catch their exceptions and print or
 * drop them, returning null or false instead of throwing.
 */
package com.tortemex.news2.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.NewsApp;

import common.DeviceInfo;

import java.io.Closeable;
import java.io.File;

/*
 * 提供手机文件管理功能
 */
public class DeviceFileUtils {

    /**
     * 递归删除指定的文件目录
     */
    public static void deleteDirectory(File dir) {
        if (dir == null) {
            return;
        }
        // Any Throwable, including errors from the recursion, is dropped, so the call returns
        // normally even when nothing was deleted.
        try {
            if (dir.exists() && dir.isDirectory()) {
                deleteDirectoryTree(dir.getAbsolutePath());
            }
        } catch (Throwable e) {
        }
    }



    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(Context context, String data) {
        try {
            // Newer platforms get a ClipData labelled "copy"; older ones use the text-only
            // clipboard service; any failure is printed and swallowed.
            if (DeviceInfo.isNewClipboardApi()) {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipdata = ClipData.newPlainText("copy", data);
                clipboardManager.setPrimaryClip(clipdata);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files and subfolders inside filePath but leaves filePath itself. Returns false
     * for an empty path, a missing path or a plain file, and true only when at least one subfolder
     * was found: a folder holding just two files is emptied but still yields false.
     */
    public static boolean clearDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;

        boolean flag = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp;
        for (int i = 0; i < tempList.length; i++) {

            // The separator is added only when the path lacks one, so "/a/" and "/a" both give
            // "/a/x".
            if (filePath.endsWith(File.separator)) {
                temp = new File(filePath + tempList[i]);
            } else {
                temp = new File(filePath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Each subfolder is emptied here and then handed to deleteDirectoryTree, which
                // empties it again and deletes it; File.delete fails on a folder that still has
                // entries, so the emptying has to come first.
                clearDirectory(filePath + File.separator + tempList[i]);// 先删除文件夹里面的文件
                deleteDirectoryTree(filePath + File.separator + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 自动删文件和子目录
     */
    public static void deleteDirectoryTree(String strPath) {
        try {
            // The folder itself is deleted only after its contents, since File.delete returns
            // false for a non-empty folder.
            clearDirectory(strPath);
            String path = strPath.toString();
            File myFilePath = new File(path);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从apk文件中获取包名
     */
    @Nullable
    public static String getPackageNameFromApk(Context context, String apkFilePath) {
        if (context == null || TextUtils.isEmpty(apkFilePath)) {
            return null;
        }
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // The APK is read from disk without being installed; when the package manager cannot
            // parse the file, info is null and so is the result.
            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            packageName = info != null ? info.packageName : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static File getAppDownloadDir() {
        // Both download folders sit under the app's external files directory and are created when
        // missing.
        File dir = new File(NewsApp.getApplication().getExternalFilesDir(null), "download/app");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getVideoDownloadDir() {
        File dir = new File(NewsApp.getApplication().getExternalFilesDir(null), "download/video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 判断app是否安装
     *
     * @param context     上下文
     * @param packageName app的包名
     * @return {@code true}：已安装<br>{@code false}：未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // getPackageInfo throws when the package is absent, which lands in the catch and returns
        // false; a null context also ends there.
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
