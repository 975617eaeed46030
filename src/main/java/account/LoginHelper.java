package account;

import android.app.Activity;
import android.text.TextUtils;

import com.tortemex.news2.util.UserAccountManager;

/**
 * The kit's view of the signed-in user, read from the account store ("user_account" preferences).
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static boolean isLogin() {
        return UserAccountManager.getInstance().isLoggedIn();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isNotLogin() {
        return !isLogin();
    }

    public static boolean isNotLoggedIn() {
        return !isLogin();
    }

    public static boolean isLoggedOut() {
        return !isLogin();
    }

    /**
     * The user id, or "" when nobody is signed in.
     */
    public static String getUserId() {
        String uid = UserAccountManager.getInstance().getPref("uid");
        return isLogin() && !TextUtils.isEmpty(uid) ? uid : "";
    }

    public static String getMobile() {
        String mobile = UserAccountManager.getInstance().getPref("mobile");
        return mobile == null ? "" : mobile;
    }

    /**
     * The account store is read on every call, so the next getter sees the current user; nothing
     * else is cached here.
     */
    public static void refreshUserInfo(Activity activity) {
        common.Logger.d("LoginHelper", "refreshUserInfo", getUserId());
    }
}
