package store;

import android.content.Context;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * The personal centre's stored choices (preferences "personal"): the head photo style picked in
 * its popup, and the book the listening page left reading aloud.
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

    /** The book read aloud when the listening page went to the background; null when none. */
    public static String getListenBookId() {
        return ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("listen_book_id", null);
    }

    public static void setListenBookId(String bookId) {
        ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("listen_book_id", bookId).apply();
    }

    public static void clearListenBook() {
        ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("listen_book_id").apply();
    }
}
