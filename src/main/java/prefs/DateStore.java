package prefs;

import android.content.Context;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;

import java.util.Date;

/**
 * The day the book store last showed its "continue reading" card (yyyy-MM-dd, preferences
 * "bookstore").
 */
public class DateStore {

    public static void saveShowDate() {
        ActivityTracker.getAppContext().getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit()
                .putString("float_read_date", Utils.dateFormat.format(new Date())).apply();
    }

    public static String getLastShowDate() {
        return ActivityTracker.getAppContext().getSharedPreferences("bookstore", Context.MODE_PRIVATE)
                .getString("float_read_date", "");
    }
}
