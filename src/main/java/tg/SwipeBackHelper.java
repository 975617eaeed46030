package tg;

import android.app.Activity;
import android.os.Build;

/**
 * Makes an activity's window translucent while it is swiped back, so the activity below shows
 * through, and opaque again when the swipe is over.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private boolean translucent;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void prepareSwipeBack() {
        if (!translucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            translucent = activity.setTranslucent(true);
        }
    }

    /** Whether the window is translucent, so a swipe can show the activity below. */
    public boolean canSwipeBack() {
        return translucent;
    }

    public void finishSwipeBack() {
        if (translucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
        }
        translucent = false;
    }
}
