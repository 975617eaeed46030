package od;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import com.tortemex.news2.util.PreferenceUtils;

import app.NewsApp;
import user.UserManager;

/** Whether the signed-in user reads without ads: a member does, and anyone for the ad-free time. */
public class AdUtils {
    /** The preference: until when (ms) the ad-free video (route remove_advert) lets the user read without ads. */
    private static final String AD_FREE_UNTIL = "ad_free_until";

    public static boolean isAdFree() {
        UserInfoBean user = UserManager.getInstance().getUser();
        return user != null && user.isVip()
                || System.currentTimeMillis() < PreferenceUtils.getLong(NewsApp.getApplication(), AD_FREE_UNTIL, 0);
    }

    /** The ad-free video was watched: no ads for these minutes. */
    public static void grantAdFree(int minutes) {
        PreferenceUtils.saveLong(NewsApp.getApplication(), AD_FREE_UNTIL, System.currentTimeMillis() + minutes * 60000L);
    }
}
