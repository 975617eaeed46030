/*
 * Applies a refreshed user info result to an open reader by reopening or refreshing the book in
 * the activity's current engine. It reads and writes state owned by TextViewerActivity: the
 * current sid, the force-refresh, toast and reload flags, and the engine. Reader view changes on
 * the chapter path go through runOnUiThread.
 */
package reader.ui;

import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;

import chapterengine.ChapterEngine;
import com.talnoria.baselib.util.LogUtil;
import login.LoginCallback;
import user.LoginChecker;
import login.LoginListener;
import textengine.TextEngine;
import toast.ToastUtil;

public class UserInfoRefresher {

    TextViewerActivity activity;

    public UserInfoRefresher(TextViewerActivity activity) {
        this.activity = activity;
    }

    // 刷新本地用户信息
    public LoginListener userInfoCallback = new LoginCallback() {

        @Override
        public void onUserInfo(UserInfoBean result) {
            try {
                String oldSid = activity.currentSid;
                // The force flag is consumed before any branch, so a forced refresh applies to
                // this callback only.
                boolean refreshByMsg = activity.forceUserRefresh;
                activity.forceUserRefresh = false;

                // A text-engine book is reopened from its path and redrawn, whatever the result.
                if (activity.readerEngine instanceof TextEngine && !TextUtils.isEmpty(activity
                        .bookInfo.getPath())) {
                    ((TextEngine) activity.readerEngine).open(activity.bookInfo.getPath());
                    activity.refreshContent(false);
                    activity.invalidateReader();
                } else if (activity.readerEngine instanceof ChapterEngine && !TextUtils.isEmpty(activity
                        .bookInfo.getPath())) {
                    // Because | binds tighter than &&, a reload needs a non-null result and either
                    // a changed sid or a forced refresh.
                    if (result != null && !TextUtils.equals(activity.currentSid, result
                            .getSid()) | refreshByMsg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.reloadBook();
                            }
                        });
                        activity.needReload = true;
                        // On this path result is non-null, so the sid from LoginChecker is
                        // replaced below by the result's sid.
                        activity.currentSid = LoginChecker.getSid();
                    } else if (result != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((ChapterEngine) activity.readerEngine).setUserInfo(result);
                                activity.readerView.refreshUserInfo();
                            }
                        });
                        // A non-null result with an unchanged sid updates the engine's user info
                        // and shows the balance toast only if one was asked for.
                        if (activity.showBalanceToast) {
                            ToastUtil.show(R.string.balance_refreshed);
                        }
                    }
                    // Cleared after every chapter-engine pass, including reloads and null results.
                    activity.showBalanceToast = false;
                }
                if (result != null) {
                    activity.currentSid = result.getSid();
                }
            } catch (Exception ex) {
                LogUtil.logException(ex);
            }
        }
    };
}
