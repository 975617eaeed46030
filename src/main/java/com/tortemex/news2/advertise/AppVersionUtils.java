/*
 * Reads the version code of an installed package by name and returns it as a string, or an empty
 * string if the lookup throws.
 */
package com.tortemex.news2.advertise;

import android.content.pm.PackageInfo;

import app.NewsApp;

public class AppVersionUtils {

    public static String getVersionCode(String packInName) {
        PackageInfo packInfo;
        try {
            packInfo = NewsApp.getApplication().getPackageManager().getPackageInfo(packInName, 0);
            return packInfo.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
