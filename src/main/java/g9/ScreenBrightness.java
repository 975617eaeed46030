package g9;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the brightness of an activity's window.
 */
public class ScreenBrightness {

    /** Brightness 0 to 255 as the system setting counts it; below 0 follows the system. */
    public static void setScreenBrightness(Activity activity, int value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(1, Math.min(255, value)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Following the system hands the window's brightness back to the system; else the stored
     * brightness applies.
     */
    public static void setSystemBrightness(Activity activity, boolean followSystem) {
        setScreenBrightness(activity, followSystem ? -1 : settings.LaunchFlags.getBrightness());
    }
}
