package core;

import android.app.Activity;

import com.talnoria.baselib.util.NotchUtils;

/** The screen's shape as the reader's full-screen pages lay out around it. */
public class ScreenHelper {

    /** Whether the screen has a notch (a cut-out) at its top. */
    public static boolean hasNotch(Activity activity) {
        return NotchUtils.hasNotch();
    }
}
