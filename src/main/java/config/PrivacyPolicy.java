package config;

import com.talnoria.baselib.util.ActivityTracker;

/** The device's screen as the app measured it at start: its width in pixels. */
public class PrivacyPolicy {
    private static PrivacyPolicy instance;

    public final int width;

    private PrivacyPolicy(int width) {
        this.width = width;
    }

    public static synchronized PrivacyPolicy getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicy(ActivityTracker.getContext().getResources().getDisplayMetrics().widthPixels);
        }
        return instance;
    }
}
