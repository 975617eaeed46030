package g9;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /** The status bar's height in pixels, from the system dimension, or 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen's width in pixels (the last known width when the context is null). */
    public static int getScreenWidth(Context context) {
        return com.talnoria.baselib.util.Utils.getScreenWidth(context);
    }
}
