package app.share;

import android.content.Context;

import com.tortemex.news2.util.PreferenceUtils;

/**
 * The third-party account (WeChat, QQ, ...) a user logged in with: its nickname and avatar URL,
 * kept in the preferences under the platform id ("wxchat").
 */
public class LoginHelper {

    public static String getNickname(Context context, String platform) {
        return PreferenceUtils.getString2(context, platform + "_nickname", "");
    }

    public static String getHeadUrl(Context context, String platform) {
        return PreferenceUtils.getString2(context, platform + "_head_url", "");
    }

    /** The platform's openid, kept under the platform id itself. */
    public static String getOpenId(Context context, String platform) {
        return PreferenceUtils.getString2(context, platform, "");
    }

    public static String getUserHeadUrl(Context context, String platform) {
        return getHeadUrl(context, platform);
    }
}
