package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;
import com.talnoria.olduiface.zone.account.ShowResultActivity;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.UserAccountManager;

import login.LoginRequest;

/**
 * The third-party account (WeChat, QQ, ...) a user logged in with: its nickname and avatar URL,
 * kept in the preferences under the platform id ("wxchat").
 */
public class LoginHelper {

    public static String getNickname(Context context, String platform) {
        return PreferenceUtils.getString(context, platform + "_nickname", "");
    }

    public static String getHeadUrl(Context context, String platform) {
        return PreferenceUtils.getString(context, platform + "_head_url", "");
    }

    /** The platform's openid, kept under the platform id itself. */
    public static String getOpenId(Context context, String platform) {
        return PreferenceUtils.getString(context, platform, "");
    }

    public static String getUserHeadUrl(Context context, String platform) {
        return getHeadUrl(context, platform);
    }

    /**
     * Logs the kit in as the account the app is logged in as (login.LoginRequest answers it) and
     * keeps it in the kit's account store: uid and token are the account's sid, with its nickname,
     * mobile and username. ShowResultActivity shows the progress, then the welcome or the failure.
     */
    public static void login(final Activity activity) {
        showResult(activity, 3, null);
        new LoginRequest(0L, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(UserLoginBean user) {
                UserAccountManager account = UserAccountManager.getInstance();
                account.putString("uid", user.getSid());
                account.putString("token", user.getSid());
                account.putString("nickname", user.getNickname());
                account.putString("mobile", user.getPhoneNum());
                account.putString("username", user.getUsername());
                showResult(activity, 1, "登录成功<br/>" + user.getNickname());
            }

            @Override
            public void onFailure(int code, String msg) {
                showResult(activity, 2, msg);
            }
        }).execute();
    }

    /** One result page at a time: the new one closes the progress page (same class) below it. */
    private static void showResult(Activity activity, int dialogId, String message) {
        activity.startActivity(new Intent(activity, ShowResultActivity.class).putExtra("dialogId", dialogId)
                .putExtra("message", message).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
