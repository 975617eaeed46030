package a7;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;

import java.util.Date;

/**
 * Small remembered facts: whether the storage permission notice was agreed to, the day the
 * sign-in popup last showed by itself, and when the first automatic sign-in alert was due.
 */
public class DateStore {
    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences("date_store", Context.MODE_PRIVATE);
    }

    public static boolean isStorageTipAgreed() {
        return prefs().getBoolean("storage_tip_agreed", false);
    }

    public static void setStorageTipAgreed() {
        prefs().edit().putBoolean("storage_tip_agreed", true).apply();
    }

    /** The day (as Utils.dateFormat writes it) saved by {@link #saveDate()}, or null. */
    public static String getSavedDate() {
        return prefs().getString("saved_date", null);
    }

    public static void saveDate() {
        prefs().edit().putString("saved_date", Utils.dateFormat.format(new Date())).apply();
    }

    /** When the automatic sign-in alert was first due (ms), or -1 before that. */
    public static long getAlertTime() {
        return prefs().getLong("alert_time", -1);
    }

    public static void initAlertTime() {
        prefs().edit().putLong("alert_time", System.currentTimeMillis()).apply();
    }
}
