package store;

import android.content.Context;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * The personal centre's stored choices (preferences "personal"): the head photo style picked in
 * its popup.
 */
public class DateStore {
    private static final String PREFS = "personal";

    /** 0: round head photo, 1: rounded square. */
    public static int getHeadPhotoStyle() {
        return ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt("head_photo_style", 0);
    }

    public static void setHeadPhotoStyle(int style) {
        ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("head_photo_style", style).apply();
    }
}
