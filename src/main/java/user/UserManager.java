package user;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

/**
 * Holds the signed-in user's info for the novel screens, and the flags that tell the screens to
 * refresh it.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserInfoBean userInfo;
    private boolean vipStateChanged;
    private boolean refreshNeeded;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /** True when the user has a phone number bound. */
    public boolean isPhoneBound() {
        return userInfo != null && userInfo.getPhoneNum() != null && !userInfo.getPhoneNum().isEmpty();
    }

    public boolean isVipStateChanged() {
        return vipStateChanged;
    }

    public void setVipStateChanged(boolean changed) {
        vipStateChanged = changed;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }

    public void setNeedRefresh(boolean needed) {
        refreshNeeded = needed;
    }
}
