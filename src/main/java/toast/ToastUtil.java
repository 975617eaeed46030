package toast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * Short messages to the user, shown as a Toast on the main thread from any thread.
 * The variants differ only in their names, duration or gravity.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void post(final CharSequence text, final int duration, final int gravity, final int yOffset) {
        final Context context = ActivityTracker.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, yOffset);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static String text(int resId) {
        Context context = ActivityTracker.getContext();
        return context == null ? null : context.getString(resId);
    }

    public static void show(String text) {
        post(text, Toast.LENGTH_SHORT, 0, 0);
    }

    /** With a gravity and y offset; the x offset and margins are not applied. */
    public static void show(String text, int gravity, int xOffset, int yOffset, float horizontalMargin,
                            float verticalMargin, int duration) {
        post(text, duration, gravity, yOffset);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void showLong(int resId) {
        post(text(resId), Toast.LENGTH_LONG, 0, 0);
    }

    public static void showGravityToast(int resId, int gravity, int yOffset) {
        post(text(resId), Toast.LENGTH_SHORT, gravity, yOffset);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastResId(int resId) {
        show(resId);
    }

    public static void showToastSafely(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showMessageText(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showSuccess(int resId) {
        show(resId);
    }

    public static void showError(int resId) {
        show(resId);
    }

    public static void showErrorResId(int resId) {
        show(resId);
    }

    public static void showFailure(int resId) {
        show(resId);
    }

    public static void showFailureText(String text) {
        show(text);
    }

    /** Shown only in a debuggable build. */
    public static void showDebug(String text) {
        Context context = ActivityTracker.getContext();
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(text);
        }
    }
}
