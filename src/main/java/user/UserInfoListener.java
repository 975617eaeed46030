package user;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

/**
 * Hears when the signed-in user's info changes.
 */
public interface UserInfoListener {
    void onUserInfoChanged(UserInfoBean userInfoBean);
}
