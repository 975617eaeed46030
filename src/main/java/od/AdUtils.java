package od;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import user.UserManager;

/** Whether the signed-in user reads without ads: a member does. */
public class AdUtils {
    public static boolean isAdFree() {
        UserInfoBean user = UserManager.getInstance().getUser();
        return user != null && user.isVip();
    }
}
