package setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * The reader theme chosen by the user, kept in the app's preferences.
 */
public class ThemeStore {
    private static final String NAME = "reader_theme";
    private static final String KEY_THEME = "theme_name";

    private static SharedPreferences prefs() {
        return ActivityTracker.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getThemeName() {
        return prefs().getString(KEY_THEME, "day_light_yellow");
    }

    public static void setThemeName(String themeName) {
        prefs().edit().putString(KEY_THEME, themeName).apply();
    }

    /**
     * True for the night themes: choosing one switches the reader to night mode.
     */
    public static boolean isAvailable(String themeName) {
        return themeName != null && themeName.startsWith("night");
    }
}
