package u9;

import android.app.Activity;
import android.view.View;

/**
 * Status bar appearance.
 */
public class StatusBarHelper {

    /** Dark status bar text (for light pages) when dark is true, light text otherwise. */
    public static void setDarkStatusBarText(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        setDarkStatusBarText(activity, dark);
    }

    /** A light status bar (dark text) when light is true, a dark one (light text) otherwise. */
    public static void setLightStatus(Activity activity, boolean light) {
        setDarkStatusBarText(activity, light);
    }
}
