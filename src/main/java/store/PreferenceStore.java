package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default preferences, opened at the start. */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private SharedPreferences prefs;

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
