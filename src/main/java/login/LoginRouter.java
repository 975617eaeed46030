package login;

import android.content.Context;

import com.talnoria.shucheng.ui.account.BindPhoneActivity;

/**
 * Opens the login screen: logging in is done by binding a phone number with an SMS code.
 */
public class LoginRouter {

    public static void toLogin(Context context) {
        BindPhoneActivity.start(context, null, null, 0);
    }

    public static void navigateToLogin(Context context) {
        toLogin(context);
    }

    public static void open(Context context) {
        toLogin(context);
    }
}
