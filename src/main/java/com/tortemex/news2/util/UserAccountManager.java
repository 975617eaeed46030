/*
 * Stores the signed-in account's fields in the private "user_account" preferences file and derives
 * login state from them. The preferences are opened when the single instance is first built, so
 * every read or write goes through getInstance first.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.NewsApp;

public class UserAccountManager {
    /**
     * Static but assigned in the constructor, so it stays null until getInstance has run once.
     */
    private static SharedPreferences prefs;
    private static volatile UserAccountManager instance;

    private UserAccountManager() {
        prefs = NewsApp.getApplication().getSharedPreferences("user_account", Context.MODE_PRIVATE);
    }

    public static UserAccountManager getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context is ignored; the preferences come from the application.
     */
    public static UserAccountManager getInstanceWithContext(Context context) {
        return getInstance();
    }

    public void clearAll() {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the cleared state.
        prefs.edit().clear().apply();
    }

    public String getPref(String k) {
        return prefs.getString(k, null);
    }

    public boolean isLoggedIn() {
        // Logged in only when both token and uid are non-empty; a token without a uid counts as
        // logged out.
        return !TextUtils.isEmpty(getPref("token"))
                && !TextUtils.isEmpty(getPref("uid"));
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long seq) {
        prefs.edit().putLong(key, seq).apply();
    }

    public static boolean isUserLoggedIn(Context context) {
        return getInstance().isLoggedIn();
    }
}
