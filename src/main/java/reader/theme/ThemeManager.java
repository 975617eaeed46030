package reader.theme;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.talnoria.baselib.util.LogUtil;
import settings.LaunchFlags;
import setting.ThemeStore;

/**
 * Holds the process-wide current theme and the change listeners. All state is static and
 * unsynchronised.
 */
public class ThemeManager {
    /**
     * Listeners are held weakly and keyed by name, so registering a key again keeps only the
     * latest listener. An entry whose listener was collected stays in the map until it is removed
     * or overwritten.
     */
    static HashMap<String, WeakReference<ThemeListener>> listeners = new HashMap<>();
    private static Theme currentTheme;

    /**
     * Lists only the day themes; night_custom is not offered. Each call builds new Theme
     * instances.
     */
    public static List<Theme> getAllThemes() {
        List<Theme> list = new ArrayList<>();
        list.add(ThemeFactory.getTheme("day_parchment"));
        list.add(ThemeFactory.getTheme("day_white_gray"));
        list.add(ThemeFactory.getTheme("day_light_yellow"));
        list.add(ThemeFactory.getTheme("day_light_pink"));
        list.add(ThemeFactory.getTheme("day_light_green"));
        list.add(ThemeFactory.getTheme("day_light_blue"));
        return list;
    }

    public static boolean isThemeAvailable(String themeName) {
        return ThemeStore.isAvailable(themeName);
    }

    //获取全局主题
    public static Theme getCurrentTheme() {
        String themeName = ThemeStore.getThemeName();
        if(currentTheme == null || !currentTheme.name.equals(themeName) || !LaunchFlags.isDayMode()){
            // The day-mode flag wins: outside day mode the night theme is returned whatever name
            // is stored.
            if (!LaunchFlags.isDayMode()) {
                currentTheme = ThemeFactory.getTheme("night_custom");
            } else {
                currentTheme = ThemeFactory.getTheme(themeName);
            }
            if (TextUtils.isEmpty(themeName))
                ThemeStore.setThemeName(ThemeFactory.getTheme(themeName).name);
        }
        return currentTheme;
    }

    public static void notifyThemeChanged() {
        for (Map.Entry<String, WeakReference<ThemeListener>> entry : listeners.entrySet()) {
            ThemeListener listener = entry.getValue().get();
            if (listener != null) {
                // An empty string is passed, so listeners must read getCurrentTheme. Adding a new
                // key or removing one inside this callback changes the map mid-iteration and
                // throws ConcurrentModificationException.
                listener.onThemeChanged("");
            }
        }
    }

    public static void registerListener(ThemeListener listener) {
        if (listener != null) {
            // Keyed by class name, so a second instance of the same class replaces the first.
            String key = listener.getClass().getName();
            listeners.put(key, new WeakReference<>(listener));
            LogUtil.log("xxxxxxx", "registerListener " + key);
        }
    }

    public static void registerNamedListener(String key, ThemeListener listener) {
        if (listener != null) {
            listeners.put(key, new WeakReference<>(listener));
            LogUtil.log("xxxxxxx", "registerListener " + key);
        }
    }

    public static void changeTheme(String theme) {
        ThemeStore.setThemeName(theme);
        // Uses the stored name read back from ThemeStore, not the argument, and does not check the
        // day-mode flag. Listeners are notified only after currentTheme is replaced.
        currentTheme = ThemeFactory.getTheme(ThemeStore.getThemeName());
        notifyThemeChanged();
    }

    public static void unregisterListener(ThemeListener listener) {
        if (listener != null) {
            String key = listener.getClass().getName();
            listeners.remove(key);
        }
    }

    public static void unregisterNamedListener(String key) {
        listeners.remove(key);
    }

    public interface ThemeListener {
        void onThemeChanged(String theme);
    }
}
