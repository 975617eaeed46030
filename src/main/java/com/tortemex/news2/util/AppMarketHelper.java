/*
 * Finds the app store that matches the phone's ROM, opens a store page for a package, and starts
 * an installed app by package name. Every method is static, and none of them throws to its caller.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.NewsApp;

import common.DeviceInfo;
import common.Logger;

public class AppMarketHelper {

    /**
     * Uses the application's PackageManager, so it can be called without a Context.
     */
    public static boolean isAppInstalled(@NonNull String packageName) {
        return DeviceInfo.isPackageInstalled(NewsApp.getApplication().getPackageManager(), packageName);
    }

    /**
     * The ROM checks run in order, and a later match replaces an earlier one. The store package is
     * returned only when that store is installed. On any other ROM, or when the store is missing,
     * the result is null.
     */
    public static String getMarketPackage() {
        String packageName = null;
        if (RomUtils.isMiui())
            packageName = "com.xiaomi.market";
        if (RomUtils.isEmui())
            packageName = "com.huawei.appmarket";
        if (RomUtils.isFlyme())
            packageName = "com.meizu.mstore";
        if (RomUtils.isOppo())
            packageName = "com.oppo.market";
        if (RomUtils.isVivo())
            packageName = "com.bbk.appstore";
        if (packageName != null) {
            return isAppInstalled(packageName) ? packageName : null;
        }
        return packageName;
    }

    /**
     * 打开指定包名应用
     *
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK lets the activity start from a non-Activity context, such as the
                // application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            Logger.log("openAppByPackageName", "打开应用失败: " + packageName);
            return false;
        }

    }


    public static void openMarket(String pkg, String marketPkg, Context context) {
        try {
            if (TextUtils.isEmpty(pkg)) return;
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                it.setPackage(marketPkg);
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
