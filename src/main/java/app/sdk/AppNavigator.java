package app.sdk;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Apps on the device for the yyz task SDK: which app is in front (from the usage events, which
 * needs the usage-access permission), whether an app is installed, opening and installing apps.
 */
public class AppNavigator {
    /** How far back the usage events are read to find the app in front. */
    private static final long TOP_WINDOW_MILLIS = 60 * 60 * 1000;

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The package and activity last moved to the front, or empty texts when none is known. */
    public static String[] getTopTaskPair(Context context) {
        String[] pair = {"", ""};
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null || !hasUsagePermission(context)) {
            return pair;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - TOP_WINDOW_MILLIS, now);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                pair[0] = event.getPackageName();
                pair[1] = event.getClassName() == null ? "" : event.getClassName();
            }
        }
        return pair;
    }

    public static String getTopPackage(Context context) {
        return getTopTaskPair(context)[0];
    }

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Counting app use needs the usage-access permission. */
    public static boolean hasRequiredPermission(Context context) {
        return hasUsagePermission(context);
    }

    /** Opens the usage-access settings, where the user grants it. */
    public static void requestRequiredPermission(Context context) {
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openDeeplink(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            FileLog.error("AppNavigator", "no app for " + url);
        }
    }

    /** An APK file the package manager can read. */
    public static boolean isApkValid(String path, Context context) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /** Hands the APK to the system installer through the app's file provider. */
    public static void installApk(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", new File(path));
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
