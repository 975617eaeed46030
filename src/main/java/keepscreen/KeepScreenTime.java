package keepscreen;

import android.content.Context;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * How long the reading screen stays on without a touch, as chosen in the brightness menu.
 */
public class KeepScreenTime {

    public static int get() {
        return ActivityTracker.getAppContext().getSharedPreferences("launch_flags", Context.MODE_PRIVATE)
                .getInt("keep_screen_time", 0);
    }

    public static void set(int time) {
        ActivityTracker.getAppContext().getSharedPreferences("launch_flags", Context.MODE_PRIVATE).edit()
                .putInt("keep_screen_time", time).apply();
    }
}
