/*
 * Stores the ids of splash ads whose material files have all been downloaded, in one SQLite table
 * with an ad_id column, reached through the shared DatabaseManager. Each method opens the
 * database, runs one statement, logs and swallows any exception, and calls closeDatabase in
 * finally, so every openDatabase call is paired with a close.
 */
package com.tortemex.news2.advertise.splash;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import database.DatabaseManager;

/**
 * @ClassName: SplashAdDBManager
 * @Desciption: 开屏广告id的保存在数据库中，保存的广告id是已经下载到本地的开屏广告
 */
public class SplashAdDBManager {

    /**
     * 保存adId
     */
    public void insertSplashAdId(String adId) {

        if (TextUtils.isEmpty(adId)) return;

        // Failures are only logged; the caller gets no sign that the id was not saved.
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ad_id", adId);

            db.insert("ifeng_splash_ad_ids", null, cv);
            db.insertWithOnConflict("ifeng_splash_ad_ids", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            Logger.error("SplashAdDBManager", "insertSplashAd exception:" + e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * 获取所有的AdId
     */
    public List<String> getAllSplashAdIds() {

        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ifeng_splash_ad_ids", null, null, null,
                    null, null, null);
            // Rows with a null or empty ad_id are skipped. If an exception occurs partway through,
            // the ids read so far are returned.
            while (cursor.moveToNext()) {

                String adId = cursor.getString(cursor.getColumnIndex("ad_id"));
                if (!TextUtils.isEmpty(adId)) {
                    idList.add(adId);
                }
            }
        } catch (Exception e) {
            Logger.error("SplashAdDBManager", "getAllSplashAdIds exception:" + e.getMessage());
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return idList;
    }

    /**
     * 删除制定的AdId
     */
    public boolean deleteSplashAdId(String adId) {

        boolean result = false;

        if(TextUtils.isEmpty(adId)) return false;

        // The id is passed as a bound argument for the "?" placeholder rather than being placed
        // into the SQL text.
        String whereClause = "ad_id == ? ";
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("ifeng_splash_ad_ids", whereClause, new String[]{adId});
            // true only means no exception was thrown; it is also true when no row matched.
            result = true;

        } catch (Exception e) {
            Logger.error("SplashAdDBManager", "deleteSplashAdIdBy exception:" + e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return result;
    }


    /**
     * 清除数据库中所有的记录
     */
    public boolean clearAllData() {
        boolean result = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // A null where clause deletes every row in the table.
            db.delete("ifeng_splash_ad_ids", null, null);
            result = true;
        } catch (Exception e) {
            Logger.error("SplashAdDBManager", "clearAllData exception:" + e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return result;
    }
}
