package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * One value the reader keeps in its preferences: a count that {@link #update} raises by one, or,
 * for a time item, the moment of the last {@link #update}.
 */
public class PrefItem {
    private final String key;
    private final boolean time;

    public PrefItem(String key, boolean time) {
        this.key = key;
        this.time = time;
    }

    private static SharedPreferences prefs() {
        return ActivityTracker.getContext().getSharedPreferences("reader_prefs", Context.MODE_PRIVATE);
    }

    public int getInt() {
        return (int) getLong();
    }

    public long getLong() {
        return prefs().getLong(key, 0);
    }

    public void update() {
        prefs().edit().putLong(key, time ? System.currentTimeMillis() : getLong() + 1).apply();
    }
}
