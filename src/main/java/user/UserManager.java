package user;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ApiClient;
import request.UserInfoRequest;

/**
 * Holds the signed-in user's info for the novel screens, and the flags that tell the screens to
 * refresh it.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserInfoBean userInfo;
    private boolean vipStateChanged;
    private boolean refreshNeeded;
    private final List<UserInfoListener> listeners = new CopyOnWriteArrayList<>();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        for (UserInfoListener listener : listeners) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    public UserInfoBean getUser() {
        return userInfo;
    }

    public void addListener(UserInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    public void addUserInfoListener(UserInfoListener listener) {
        addListener(listener);
    }

    public void removeUserInfoListener(UserInfoListener listener) {
        removeListener(listener);
    }

    /**
     * Reloads the user info from the server when forced or when a refresh is due; the listeners
     * hear the new info when notify is set.
     */
    public void refreshUserInfo(boolean force, final boolean notify) {
        if (!force && !refreshNeeded) {
            return;
        }
        new UserInfoRequest().setCallback(new ApiClient.RequestCallback<UserInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<UserInfoBean> response) {
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    return;
                }
                refreshNeeded = false;
                if (notify) {
                    setUserInfo(response.getData());
                } else {
                    userInfo = response.getData();
                }
            }
        }).execute();
    }

    /** True when the user has a phone number bound. */
    public boolean isPhoneBound() {
        return userInfo != null && userInfo.getPhoneNum() != null && !userInfo.getPhoneNum().isEmpty();
    }

    public void setVipStateChanged(boolean changed) {
        vipStateChanged = changed;
    }

    public void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }

    public void setNeedRefresh(boolean needed) {
        refreshNeeded = needed;
    }
}
