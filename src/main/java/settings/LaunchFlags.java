package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * The reader's display settings, kept in the app's preferences: day or night mode, page scroll
 * mode and speed, full screen, brightness, note colour, close button and status bar modes, and
 * when the doze tip was followed.
 */
public class LaunchFlags {
    private static final String NAME = "launch_flags";

    private static SharedPreferences prefs() {
        return ActivityTracker.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Where the page's text may start below the read-time bar (pixels), and the bar's width. */
    public static int topOffset;
    public static float topBarWidth;

    /** True when the status bar shows over the reader (not in full-screen mode). */
    public static boolean isStatusBarShown() {
        return !isFullScreenMode();
    }

    public static boolean isNightMode() {
        return prefs().getBoolean("night_mode", false);
    }

    public static boolean isDayMode() {
        return !isNightMode();
    }

    public static int getScrollMode() {
        return prefs().getInt("scroll_mode", 0);
    }

    public static void setScrollMode(int mode) {
        prefs().edit().putInt("scroll_mode", mode).apply();
    }

    public static int getScrollSpeed() {
        return prefs().getInt("scroll_speed", 50);
    }

    public static void setScrollSpeed(int speed) {
        prefs().edit().putInt("scroll_speed", speed).apply();
    }

    public static boolean isFullScreenMode() {
        return prefs().getBoolean("full_screen", false);
    }

    /** True when the brightness follows the system's. */
    public static boolean isFollowSystem() {
        return prefs().getBoolean("follow_system", true);
    }

    public static int getBrightness() {
        return prefs().getInt("brightness", 50);
    }

    public static int getNoteColorIndex() {
        return prefs().getInt("note_color_index", 0);
    }

    public static int getCloseButtonMode() {
        return prefs().getInt("close_button_mode", 0);
    }

    public static int getStatusBarMode() {
        return prefs().getInt("status_bar_mode", 0);
    }

    /** The doze tip is hidden once the user has followed it. */
    public static boolean isDozeTipHidden() {
        return prefs().getLong("doze_tip_time", 0) > 0;
    }

    public static void setDozeTipTime(long time) {
        prefs().edit().putLong("doze_tip_time", time).apply();
    }

    public static void setNightMode(boolean night) {
        prefs().edit().putBoolean("night_mode", night).apply();
    }

    /** The reading text size in sp. */
    public static int getFontSize() {
        return prefs().getInt("font_size", 18);
    }

    public static void setFontSize(int size) {
        prefs().edit().putInt("font_size", size).apply();
    }

    /** The line spacing chosen in the reading settings: 0 wide, 1 middle, 2 narrow. */
    public static int getFormatIndex() {
        return prefs().getInt("line_space_type", 1);
    }

    public static void setLineSpaceType(int index) {
        prefs().edit().putInt("line_space_type", index).apply();
    }

    public static int getPageTurnMode() {
        return prefs().getInt("page_turn_mode", 1);
    }

    public static void setPageTurnMode(int mode) {
        prefs().edit().putInt("page_turn_mode", mode).apply();
    }

    public static void setEyeProtect(boolean on) {
        prefs().edit().putBoolean("eye_protect", on).apply();
    }

    public static void setFollowSystem(boolean follow) {
        prefs().edit().putBoolean("follow_system", follow).apply();
    }

    public static void setBrightness(int brightness) {
        prefs().edit().putInt("brightness", brightness).apply();
    }

    public static boolean isEyeProtect() {
        return prefs().getBoolean("eye_protect", false);
    }

    /** The brightness mode: SavePower.defaultMode keeps the brightness per power-saving mode. */
    public static int getPowerMode() {
        return prefs().getInt("power_mode", 0);
    }

    /** False until the reader's main menu has been shown once. */
    public static boolean isMenuShown() {
        return prefs().getBoolean("menu_shown", false);
    }

    public static void markMenuShown() {
        prefs().edit().putBoolean("menu_shown", true).apply();
    }

    /** True when the reader lays its bars out around a display cut-out. */
    public static boolean isNotchCompat() {
        return prefs().getBoolean("notch_compat", false);
    }
}
