/*
 * Keeps one process-wide SharedPreferences handle and a single shared Editor, with typed getters
 * and setters on top. Every write commits synchronously. String values pass through CryptoUtils:
 * putEncryptedString encrypts them, and getString and getStringOrDefault decrypt them.
 * ReportRecord values are stored as their JSON text.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.drabevia.sdk.mddatasdk.ConfigKeys;
import com.drabevia.sdk.mddatasdk.ServerSettings;

import model.ReportRecord;

/**
 * SharedPreferences 的单例封装，写入使用 commit()。
 */
public class PrefsStore {

    //  volatile内存屏障
    private volatile static PrefsStore instance;
    /**
     * Both stay null when the constructor got no context, and every method checks them first, so
     * it does nothing or returns its default.
     */
    private SharedPreferences prefs;
    private Editor editor;

    private PrefsStore(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(ConfigKeys.PREFS_NAME,
                    Context.MODE_PRIVATE);
            editor = prefs.edit();
        }

    }

    /**
     * Only the first call's context is used. Later calls return the same instance without touching
     * the argument, so a null context is tolerated only after the first call.
     */
    public static PrefsStore getInstance(Context context) {
        //  双重检查锁定
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
            // commit() writes to storage on the calling thread and blocks until it is done.
            editor.commit();
        }

    }

    public void putObject(String key, ReportRecord value) {
        if (editor != null && value != null) {
            editor.putString(key, value.toJson());
            editor.commit();
        }

    }


    public void remove(String key) {
        if (editor != null) {
            editor.remove(key);
            editor.commit();
        }

    }

    public long getLong(String key) {
        long result = 0;
        if (prefs != null) {
            result = prefs.getLong(key, 0);
        }

        return result;
    }

    /**
     * Never returns null for a missing key: an absent or empty entry yields a fresh default
     * ReportRecord. Otherwise the result is whatever fromJson builds from the stored text.
     */
    public ReportRecord getObject(String key) {
        ReportRecord record = new ReportRecord();
        if (prefs != null) {
            String result = prefs.getString(key, "");
            if (TextUtils.isEmpty(result)) {
                return record;
            }

            record = ReportRecord.fromJson(result);

        }

        return record;
    }

    public boolean getBoolean(String key) {
        boolean b = false;
        if (prefs != null) {
            b = prefs.getBoolean(key, false);
        }

        return b;
    }

    public int getInt(String key) {
        int value = 0;
        if (prefs != null) {
            value = prefs.getInt(key, 0);
        }

        return value;
    }

    public void putEncryptedString(String key, String content) {
        if (editor != null) {
            // Null or empty content is stored as an unencrypted empty string, which the readers
            // below treat as absent.
            if (TextUtils.isEmpty(content)) {
                editor.putString(key, "");
            } else {
                editor.putString(key, CryptoUtils.encrypt(content));
            }

            editor.commit();
        }

    }

    public String getString(String key) {
        String result = "";
        if (prefs != null) {
            result = prefs.getString(key, "");
            if (TextUtils.isEmpty(result)) {
                return result;
            }
            result = CryptoUtils.decrypt(ServerSettings.APP_SECRET, result);
        }

        return result;
    }

    /**
     * Falls back to defaultValue when prefs are unavailable or the stored value is empty. A
     * non-empty value is always decrypted and returned in place of the default.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        String result ;
        if (prefs != null) {
            result = prefs.getString(key, "");
            if (TextUtils.isEmpty(result)) {
                return defaultValue;
            }
            result = CryptoUtils.decrypt(ServerSettings.APP_SECRET, result);
        } else {
            return defaultValue;
        }

        return result;
    }

}
