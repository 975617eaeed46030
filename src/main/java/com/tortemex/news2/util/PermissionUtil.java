package com.tortemex.news2.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Permission check and the time texts shown beside items and countdowns.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean isAllowed(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Seconds as "HH:mm:ss", for example 3725 gives "01:02:05".
     */
    public static String formatSecondsToHms(long seconds) {
        long safe = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", safe / 3600, safe % 3600 / 60, safe % 60);
    }

    public static String formatSecondsToHms(int seconds) {
        return formatSecondsToHms((long) seconds);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" (or "yyyy/MM/dd HH:mm:ss") time as the age readers see: "刚刚", "N分钟前",
     * "N小时前", else "MM-dd". Text in another form is returned unchanged.
     */
    public static String formatTime(String time) {
        if (time == null || time.isEmpty()) return "";
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.replace('/', '-'));
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return new SimpleDateFormat("MM-dd", Locale.US).format(date);
    }
}
