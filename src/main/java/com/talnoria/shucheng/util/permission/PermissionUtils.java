package com.talnoria.shucheng.util.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.talnoria.baselib.util.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stats.AdStatsReporter;

/**
 * Runtime permission checks, the app's system settings page, and the statistics of permission
 * prompts.
 */
public class PermissionUtils {

    /** What a page that asks for permissions hears when they are denied or rejected for good. */
    public interface PermissionCallback {
        void onPermissionsDenied(List<String> needRequest, boolean isDenied);

        void onPermissionsRejected(int code, List<String> needRequest);
    }

    /** The titles the settings prompt lists over its own text: none beyond it. */
    public static List<String> getRequestCode() {
        return new ArrayList<>();
    }

    public static boolean hasPermission(String permission) {
        Context context = ActivityTracker.getAppContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every one of the permissions is granted now. */
    public static boolean isAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system settings page of this app, where permissions are granted. */
    public static void openAppSettings() {
        Context context = ActivityTracker.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Counts a prompt for the permissions (scene tells which prompt). */
    public static void recordPermissionRequest(List<String> permissions, String scene) {
        record("permission_request", permissions, "scene", scene);
    }

    /** Counts the user's answer (authorized or unauthorized) to a prompt. */
    public static void recordPermissionResult(List<String> permissions, String result) {
        record("permission_result", permissions, "result", result);
    }

    private static void record(String event, List<String> permissions, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("permissions", String.valueOf(permissions));
        params.put(key, value);
        AdStatsReporter.onEvent(ActivityTracker.getContext(), event, params);
    }
}
