/*
 * Decides, for a caller that needs a logged-in user, whether to report success at once or send a
 * login request first. The two short entry points pass fixed flags to checkAndLogin, which reads
 * LoginChecker for the current state. While a LoginRequest runs it shows the host BaseActivity's
 * progress, and it hides that progress in either response before calling back. Every failure path
 * passes true to onFailure.
 */
package app.login;

import android.app.Activity;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.view.activity.BaseActivity;

import user.LoginChecker;
import login.LoginRequest;

public class LoginHelper {

  private static volatile LoginHelper instance;

  /**
   * Created on the first call and reused after that.
   */
  public static LoginHelper getInstance() {
    if (instance == null) {
      instance = new LoginHelper();
    }
    return instance;
  }

  /**
   * 检查登录状态（未登录时发起登录请求）.
   *
   * @param activity 当前Activity
   * @param callback 登录回调
   */
  public synchronized void requireLogin(Activity activity, LoginCallback callback) {
    requireLoginWithFlag(activity, false, callback);
  }

  /**
   * 检查登录状态（未登录时发起登录请求）.
   *
   * @param activity 当前Activity
   * @param checkServer 已登录时是否仍发起登录请求
   * @param callback 登录回调
   */
  public synchronized void requireLoginWithFlag(
      Activity activity, boolean checkServer, LoginCallback callback) {
    checkAndLogin(activity, checkServer, false, callback);
  }

  /**
   * 检查登录状态（未登录时发起登录请求）
   *
   * @param activity 当前Activity
   * @param checkServer 已登录时是否仍发起登录请求
   * @param notifyLoggedIn activity或callback为空时，已登录是否回调
   * @param callback 登录回调
   */
  public synchronized void checkAndLogin(
      Activity activity, boolean checkServer, boolean notifyLoggedIn, LoginCallback callback) {
    // Without an activity or callback no request is sent. For example, a null activity with
    // notifyLoggedIn true and a logged-in user gives onLoggedIn; any other combination gives no
    // callback.
    if (activity == null || callback == null) {
      if (notifyLoggedIn && callback != null && LoginChecker.isLoggedIn()) {
        callback.onLoggedIn();
      }
      return;
    }
    if (!LoginChecker.isLoggedIn() || checkServer) {
      if (AppConstants.isNetworkAvailable()) {
        // Progress and login need a BaseActivity. Any other activity only logs an error, and the
        // callback is never called.
        if (activity instanceof BaseActivity) {
          ((BaseActivity) activity).showProgress();

          LoginRequest loginRequest =
              new LoginRequest(
                  new LoginRequest.LoginAdapter() {
                    @Override
                    public void onLoginSuccess(UserLoginBean response) {
                      ((BaseActivity) activity).hideProgress();
                      callback.onLoggedIn();
                    }

                    @Override
                    public void onLoginFailed(int statusCode, String errorString) {
                      ((BaseActivity) activity).hideProgress();
                      callback.onFailure(true);
                    }
                  });
          loginRequest.execute();
        } else {
          LogUtil.e("the activity is not instanceof BaseActivity!");
        }
      } else {
        // When offline, a needed login fails at once with onFailure(true), even when checkServer
        // forced it for a user who is already logged in.
        callback.onFailure(true);
      }
    } else {
      callback.onLoggedIn();
    }
  }

  public abstract static class LoginCallback {
    public abstract void onLoggedIn();

    public abstract void onFailure(boolean tokenExpired);
  }
}
