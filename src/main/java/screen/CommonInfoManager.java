package screen;

import android.app.Activity;
import android.view.WindowManager;

/** Applies the reader's status bar mode to the screens opened from it. */
public class CommonInfoManager {

    /** Mode 1 reads in full screen (status bar hidden); any other mode shows the status bar. */
    public static void applyStatusBar(Activity activity, int mode) {
        if (mode == 1) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
