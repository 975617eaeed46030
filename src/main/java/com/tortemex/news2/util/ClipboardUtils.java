/*
 * Copies text to the system clipboard using a ClipboardManager fetched lazily from the
 * application. After copying, it reads the clip back and stores that clip's description timestamp
 * under the key copy_word_code in UserAccountManager.
 */
package com.tortemex.news2.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.NewsApp;
import common.DeviceInfo;

public class ClipboardUtils {
    private static ClipboardManager clipboardManager;

    /**
     * Synchronized so concurrent first calls fetch the manager only once; later calls keep the
     * cached one.
     */
    private synchronized static void initClipboard() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) NewsApp.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean isOK = false;
        try {
            initClipboard();
            if (clipboardManager == null) {
                return false;
            }
            // When DeviceInfo.isHighVersion() is true, a labelled plain-text ClipData is set;
            // otherwise the text goes through setText.
            if (DeviceInfo.isHighVersion()) {
                ClipData clipData = ClipData.newPlainText("口令分享", text);
                clipboardManager.setPrimaryClip(clipData);
            } else {
                clipboardManager.setText(text);
            }
            isOK = true;
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData.getDescription() != null) {
                UserAccountManager.getInstance().putLong("copy_word_code", clipData.getDescription().getTimestamp());
            }

        } catch (Exception e) {
            // Any exception makes the result false, including one thrown while reading the clip
            // back after the text was already copied.
            e.printStackTrace();
            isOK = false;
        }
        return isOK;


    }

}
