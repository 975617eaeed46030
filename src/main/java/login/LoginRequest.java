package login;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserLoginBean;

import java.util.HashMap;

import account.AccountChangeEvent;
import net.ApiClient;
import user.LoginChecker;
import user.UserManager;

/**
 * Logs this device in (userId 0) or into the given account. A success records the login and the
 * user it answers, and posts an AccountChangeEvent before the callback runs.
 */
public class LoginRequest extends ApiClient<UserLoginBean> {

    public interface LoginCallback {
        void onSuccess(UserLoginBean userLoginBean);

        void onFailure(int code, String msg);
    }

    /** The same answers under the names the login gate uses. */
    public abstract static class LoginAdapter implements LoginCallback {
        public abstract void onLoginSuccess(UserLoginBean response);

        public abstract void onLoginFailed(int statusCode, String errorString);

        @Override
        public void onSuccess(UserLoginBean userLoginBean) {
            onLoginSuccess(userLoginBean);
        }

        @Override
        public void onFailure(int code, String msg) {
            onLoginFailed(code, msg);
        }
    }

    public LoginRequest(LoginAdapter adapter) {
        this(0L, adapter);
    }

    public LoginRequest(long userId, final LoginCallback callback) {
        super();
        setUrl(baseUrl + "/api/freeClient/user/login");
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (userId != 0L) {
            paramsMap.put("userId", userId);
        }
        setParams(paramsMap);
        setCallback(new RequestCallback<UserLoginBean>() {
            @Override
            public void onSuccess(CommonResponse<UserLoginBean> response) {
                if (response != null && response.getCode() == 100 && response.getData() != null) {
                    LoginChecker.saveLogin(response.getData().getSid());
                    UserManager.getInstance().setUserInfo(response.getData());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AccountChangeEvent(true));
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response != null ? response.getCode() : -1, response != null ? response.getMsg() : null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(-1, null);
            }
        });
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<UserLoginBean> getResponse() {
        return fetchResponse();
    }
}
