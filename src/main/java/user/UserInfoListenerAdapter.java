package user;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

/**
 * A {@link UserInfoListener} to subclass for the changes a screen cares about.
 */
public abstract class UserInfoListenerAdapter implements UserInfoListener {
    @Override
    public void onUserInfoChanged(UserInfoBean userInfoBean) {
    }
}
