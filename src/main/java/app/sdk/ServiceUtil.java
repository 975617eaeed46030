/*
 * Checks whether a service with the given class name appears among the running services that
 * ActivityManager reports.
 */
package app.sdk;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtil {

    public static boolean isServiceRunning(Context context, String className, int count) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first count entries are inspected, and the match is an exact, case-sensitive
        // comparison of class names.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(count);
        if (list.size() <= 0) {
            return false;
        }
        boolean isRunning = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
