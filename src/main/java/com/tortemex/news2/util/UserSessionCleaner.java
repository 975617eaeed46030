/*
 * Starts a background thread that, when the account is logged in, reads the token, uid, nickname,
 * thumbnails and username entries from the account store.
 */
package com.tortemex.news2.util;

public class UserSessionCleaner {
    public static void clearUserData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Returns at once when the token or uid is empty.
                if (!UserAccountManager.getInstance().isLoggedIn()) {
                    return;
                }
                UserAccountManager.getInstance().getPref("token");
                UserAccountManager.getInstance().getPref("uid");
                UserAccountManager.getInstance().getPref("nickname");
                UserAccountManager.getInstance().getPref("thumbnails");
                UserAccountManager.getInstance().getPref("username");
            }
        }).start();
    }
}
