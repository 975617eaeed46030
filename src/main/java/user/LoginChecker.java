package user;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;

/**
 * Login state of this device's account, kept in preferences: whether a login is active and the
 * sid the server gave at login.
 */
public class LoginChecker {
    private static final String PREFS = "login_state";

    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean("logged_in", false);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** Logging out also drops the account's user info, so requests no longer speak for it. */
    public static void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean("logged_in", loggedIn).apply();
        if (!loggedIn) {
            UserManager.getInstance().setUserInfo(null);
        }
    }

    public static String getSid() {
        return prefs().getString("sid", "");
    }

    /** Records a login the server answered with this sid. */
    public static void saveLogin(String sid) {
        prefs().edit().putString("sid", sid).putBoolean("logged_in", true).apply();
    }
}
