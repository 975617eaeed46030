package login;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import user.UserInfoListener;

/**
 * Hears the signed-in user's info, as the user manager hands it on when it changes.
 */
public interface LoginListener extends UserInfoListener {
    void onUserInfo(UserInfoBean result);

    @Override
    default void onUserInfoChanged(UserInfoBean userInfoBean) {
        onUserInfo(userInfoBean);
    }
}
