package process;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * Prepares a process before the ad SDK starts: a process other than the app's main one gets its own
 * WebView data directory, as WebView requires when several processes use it.
 */
public class MultiProcessHelper {
    public static void prepare(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String process = Application.getProcessName();
        if (process != null && !process.equals(context.getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(process.replace(':', '_'));
            } catch (IllegalStateException ignored) {
                // a WebView was already made in this process; it keeps its directory
            }
        }
    }
}
