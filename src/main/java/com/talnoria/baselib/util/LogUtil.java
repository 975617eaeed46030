package com.talnoria.baselib.util;

import android.util.Log;

import java.util.Locale;

/**
 * The novel side's log helper: every call writes to logcat under one tag.
 */
public class LogUtil {
    /** The logcat tag its lines have always carried. */
    private static final String TAG = "LogUtil2";

    public static String format(String format, Object... args) {
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, "exception", t);
    }

    public static void logThrowable(Throwable t) {
        Log.w(TAG, "throwable", t);
    }

    public static void printException(Throwable t) {
        Log.w(TAG, "exception", t);
    }
}
