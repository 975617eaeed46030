/*
 * Decides whether to show the daily sign-in dialog, runs the sign-in request and shows the result.
 * fetchSignInfo asks the server for today's state and turns it into a status for tryShow. tryShow
 * checks the ad switch mode, the entrance and the top activity, and each rejected case only posts
 * a SignInToastEvent. When the checks pass, tryShow prepares the dialog, may start an ad load, and
 * runs requestSign on the background executor; any DaySignInBean it emits comes back on the main
 * thread to dispatchResult, which shows the popup at once or after a delay. The instance fields
 * carry state between these steps, and the static lastPopupTime is shared by all instances.
 */
package signin;

import android.os.SystemClock;
import android.text.TextUtils;

import a7.DateStore;

import admodel.AdItem;
import adbase.AdListener;

import co.EventHub;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.DaySignInBean;
import com.talnoria.netprotocol.SignBean;
import com.talnoria.netprotocol.SignInfoBean;
import com.talnoria.netprotocol.WelfareCenterBean;
import com.talnoria.shucheng.ui.main.MainActivity;

import executor.BackgroundExecutor;

import config.AppConfig;

import g8.SignInDoneEvent;
import g8.SignInToastEvent;

import h7.ToastUtil;

import user.UserManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import od.AdUtils;

import app.welfare.dialog.SignInDialog;

import r6.ApiClient;

import se.SignInInfoRequest;
import se.SignInRequest;

import adrequest.AdLoader;

import ue.WelfareRequest;

import config.AdSwitch;

public class SignInManager {

    /**
     * Created in tryShow before the sign request and reused by showPopup; loadAd fills it with ad
     * data only while it is showing.
     */
    private SignInDialog popup;
    /**
     * Elapsed-realtime mark set just before the sign request, so dispatchResult can measure how
     * long the request took.
     */
    private long startTime;
    /**
     * Static, so the five-minute throttle in tryShow applies across every SignInManager; it uses
     * elapsedRealtime, so wall-clock changes do not affect it.
     */
    private static long lastPopupTime;
    /**
     * Turned on only by the status 1 path of tryShow; when true, showPopup saves today's date, so
     * a later status 1 call finds isSignedToday true and does not pop again.
     */
    private boolean autoAlert = false;
    /**
     * Passed to showDialog; tryShow sets it to true when it starts an ad load.
     */
    private boolean showAd = false;

    /**
     * Compares today's date, formatted with Utils.dateFormat, with the date stored by
     * DateStore.saveDate; any exception counts as not signed.
     */
    private boolean isSignedToday() {
        try {
            return TextUtils.equals(Utils.dateFormat.format(new Date()), DateStore.getSavedDate());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when MainActivity is on top and either the mode is 1, 3 or 5 or isOnMainPage
     * holds; the auto_alert path uses it to choose between showing now and posting a deferred
     * event.
     */
    private boolean canShowSignIn() {
        return (ActivityTracker.getTopActivity() instanceof MainActivity)
                && (AdSwitch.getMode() == 1 || AdSwitch.getMode() == 3 || AdSwitch.getMode() == 5 || isOnMainPage());
    }

    /**
     * Returns MainActivity's isReadFloatShowing result, and false for any other top activity,
     * including none.
     */
    private boolean isOnMainPage() {
        if (ActivityTracker.getTopActivity() instanceof MainActivity) {
            return ((MainActivity) ActivityTracker.getTopActivity()).isReadFloatShowing();
        }
        return false;
    }

    /**
     * Runs on the background executor. The emitter gets a value only when there is a DaySignInBean
     * to show; every other outcome ends in a toast or a SignInToastEvent, the Single never emits,
     * and dispatchResult is not called. Exceptions are caught here, so the subscriber has no error
     * path to reach.
     */
    private static void requestSign(String tag, int mode, SingleEmitter emitter) throws Exception {
        try {
            // With sign-in disabled in AppConfig, nothing is emitted or posted.
            if (!AppConfig.signInDisabled) {
                CommonResponse<SignBean> response = new SignInRequest(SignInRequest.API_PATH).getResponse();
                // Code 100 means success: the local user info is flagged as signed and a refresh
                // is requested before any UI step.
                if (response != null && response.getCode() == 100) {
                    UserManager.getInstance().getUserInfo().setIsSignIn(1);
                    UserManager.getInstance().setNeedRefresh(true);
                    EventHub.getInstance().post(new SignInDoneEvent(0));

                    // Mode 5 never shows the dialog, only a toast.
                    if (AdSwitch.getMode() == 5) {
                        ToastUtil.show("签到成功");
                        EventHub.getInstance().post(new SignInToastEvent(tag));
                    } else {
                        // If the sign response carries no daily sign-in data, the welfare center
                        // is queried as a second source; the popup is shown only if one of the two
                        // supplies it.
                        DaySignInBean signInfo = response.getData() != null ? response.getData().getDaySignIn() : null;

                        if (signInfo == null) {
                            CommonResponse<WelfareCenterBean> welfareResponse = new WelfareRequest(WelfareRequest.API_PATH).getResponse();
                            if (welfareResponse != null && welfareResponse.getCode() == 100 && welfareResponse.getData() != null) {
                                signInfo = welfareResponse.getData().getDaySignIn();
                            }
                        }

                        if (signInfo != null) {
                            emitter.onSuccess(signInfo);
                        } else {
                            ToastUtil.show("签到成功");
                            EventHub.getInstance().post(new SignInToastEvent(tag));
                        }
                    }
                } else if (mode == 1 && response != null && response.getData() != null && response.getData().getDaySignIn() != null) {
                    ToastUtil.show("可翻倍领取金币哟！！");
                    emitter.onSuccess(response.getData().getDaySignIn());
                } else {
                    // Falls back to a generic failure text when the server message is empty.
                    ToastUtil.show((response != null && !TextUtils.isEmpty(response.getMsg())) ? response.getMsg() : "签到失败！");
                    EventHub.getInstance().post(new SignInToastEvent(tag));
                    UserManager.getInstance().setNeedRefresh(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventHub.getInstance().post(new SignInToastEvent(tag));
        }
    }

    /**
     * If no activity is on top, the popup is skipped. On the main page the popup waits until 500
     * ms after startTime; elsewhere it waits delayTime, but at least 500 ms. Example on the main
     * page: a 120 ms request gives nextDelay 380 and a posted show; at 470 ms it is 30, below 50,
     * so the popup shows at once; at 600 ms it is negative and also shows at once.
     */
    private void dispatchResult(String tag, long delayTime, DaySignInBean info) throws Exception {
        if (ActivityTracker.getTopActivity() == null) {
            EventHub.getInstance().post(new SignInToastEvent(tag));
            return;
        }

        long elapsed = SystemClock.elapsedRealtime() - startTime;
        long nextDelay = isOnMainPage() ? 500 - elapsed : Math.max(delayTime, 500);
        if (nextDelay < 50) {
            showPopup(info, tag);
        } else {
            showDelayed(nextDelay, info, tag);
        }
    }

    /**
     * Requests ad slot 21 for the top activity; an ad that arrives after the dialog has closed is
     * dropped, and failures are ignored.
     */
    private void loadAd() {
        AdLoader.loadAd(ActivityTracker.getTopActivity(), 21, new AdListener() {
            @Override
            public void onAdLoaded(AdItem adData) {
                if (popup != null && popup.isShowing()) {
                    popup.showAdData(adData);
                }
            }

            @Override
            public void onAdFailed(int id, String message) {

            }
        }, false);
    }

    /**
     * Defers showPopup on the main handler, with the info and tag as they were when dispatchResult
     * ran.
     */
    private void showDelayed(long delay, DaySignInBean info, String tag) {
        Utils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPopup(info, tag);
            }
        }, delay);
    }

    /**
     * Builds a dialog only if tryShow did not, fills it with the sign data and records the time
     * used by the five-minute throttle.
     */
    private void showPopup(DaySignInBean info, String tag) {
        if (popup == null) {
            popup = new SignInDialog(ActivityTracker.getTopActivity(), tag);
        }
        popup.setSignData(info);
        popup.showDialog(showAd);
        lastPopupTime = SystemClock.elapsedRealtime();
        if (autoAlert) {
            DateStore.saveDate();
        }
    }

    public void start(String entrance) {
        fetchSignInfo(entrance, 0);
    }

    /**
     * Any failure or non-100 code only posts a SignInToastEvent for the entrance.
     */
    public void fetchSignInfo(final String entrance, final long delayTime) {
        new SignInInfoRequest().setCallback(new ApiClient.RequestCallback<SignInfoBean>() {
            @Override
            public void onFailure(Throwable error) {
                EventHub.getInstance().post(new SignInToastEvent(entrance));
            }

            @Override
            public void onResponse(CommonResponse<SignInfoBean> response) {
                if (response != null && response.getCode() == 100) {
                    SignInfoBean info = response.getData();
                    // 0: not signed today, 1: signed, 2: signed and doubled
                    tryShow(entrance, delayTime, (info.todayFlg == 1) ? ((info.doubleFlg == 1) ? 2 : 1) : 0);
                } else {
                    // Reuses the failure path with a null error.
                    onFailure(null);
                }
            }
        }).execute();
    }

    public void tryShow(final String entrance, final long delayTime, int status) {
        // Mode 0 turns the whole flow off.
        if (AdSwitch.getMode() == 0) {
            EventHub.getInstance().post(new SignInToastEvent(entrance));
            return;
        }

        // Already signed and doubled, so there is nothing left to offer.
        if (status >= 2) {
            EventHub.getInstance().post(new SignInToastEvent(entrance));
            return;

        } else if (AdSwitch.getMode() == 5) {
            // In mode 5 only an unsigned user on the main page continues; no dialog or ad is
            // prepared, and requestSign ends with a toast.
            if (!isOnMainPage() || status == 1) {
                EventHub.getInstance().post(new SignInToastEvent(entrance));
                return;
            }

        } else {
            // Reset on each call; only the status 1 path below turns it on.
            autoAlert = false;

            if (status == 0) {
                // The automatic prompt is limited. The first call only records the alert time.
                // After that it fires at most once per 24 hours (86,400,000 ms of wall-clock
                // time). When canShowSignIn fails, a deferred event with 1 is posted instead.
                if (TextUtils.equals(entrance, "auto_alert")) {
                    long lastTime = DateStore.getAlertTime();
                    if (lastTime == -1) {
                        DateStore.initAlertTime();
                        EventHub.getInstance().post(new SignInToastEvent(entrance));
                        return;

                    } else if (System.currentTimeMillis() - lastTime < 24 * 60 * 60 * 1000) {
                        EventHub.getInstance().post(new SignInToastEvent(entrance));
                        return;

                    } else if (!canShowSignIn()) {
                        EventHub.getInstance().post(new SignInToastEvent(entrance, 1).setDeferred(true));
                        return;
                    }

                } else if (!isOnMainPage()) {
                    EventHub.getInstance().post(new SignInToastEvent(entrance));
                    return;
                }

            } else if (status == 1) {
                // Status 1 offers the popup only from a manual entrance on the main page, once per
                // saved day, and not within 300,000 ms (five minutes) of the last popup.
                if (TextUtils.equals(entrance, "auto_alert")) {
                    EventHub.getInstance().post(new SignInToastEvent(entrance));
                    return;

                } else if (!isOnMainPage()) {
                    EventHub.getInstance().post(new SignInToastEvent(entrance));
                    return;

                } else if (isSignedToday()) {
                    EventHub.getInstance().post(new SignInToastEvent(entrance, 2));
                    return;

                } else if (SystemClock.elapsedRealtime() - lastPopupTime < 5 * 60 * 1000) {
                    EventHub.getInstance().post(new SignInToastEvent(entrance));
                    return;
                }

                // Makes showPopup save today's date, which blocks this path for the rest of the
                // day.
                autoAlert = true;
            }

            // A positive delay re-enters tryShow later with delay 0, so every check runs again at
            // that time.
            if (delayTime > 0) {
                Utils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryShow(entrance, 0, status);
                    }
                }, delayTime);
                return;
            }


            // Marks the request start and builds a fresh dialog for this entrance before the
            // request, so the ad listener has a target.
            startTime = SystemClock.elapsedRealtime();
            popup = new SignInDialog(ActivityTracker.getTopActivity(), entrance);

            try {
                // Ads load only in modes 1 and 2 and only for users who are not ad-free; an
                // exception here does not stop the sign request.
                if (!AdUtils.isAdFree() && (AdSwitch.getMode() == 1 || AdSwitch.getMode() == 2)) {
                    showAd = true;
                    loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The network call runs on BackgroundExecutor and the result is observed on the main
        // thread, where dispatchResult can work with views.
        Single.create((SingleOnSubscribe<DaySignInBean>) emitter ->
                requestSign(entrance, status, emitter))
                .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> dispatchResult(entrance, delayTime, info));
    }

}
