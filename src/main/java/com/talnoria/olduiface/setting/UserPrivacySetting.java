/*
 * Shows two privacy switches, recent reading and comments, loaded from the server and flipped
 * there through UserPrivacyRequest. requestData turns every outcome into a message for
 * PrivacyHandler. The handler then calls back into the activity to fill the checkboxes, show the
 * network error view, or flip one switch locally. A container is disabled while its own toggle
 * request is pending and re-enabled by the handler on either outcome. Values live in privacyData
 * as "1" or "0", and toggling needs privacyData to be loaded first.
 */
package com.talnoria.olduiface.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.UserPrivacyBean;

import com.google.gson.Gson;
import com.talnoria.baselib.net.netprotocol.CommonResponse;

import net.ApiClient;
import request.UserPrivacyRequest;
import toast.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 隐私设置页
 */
public class UserPrivacySetting extends SlidingBackActivity implements View.OnClickListener {
    private View recentReadingContainer;
    private View commentContainer;
    private CheckBox recentReadingCheckBox;
    private CheckBox commentCheckBox;

    private TextView titleLabel;
    private View errorView;
    /**
     * Null until a load succeeds; while it is null, both toggle rows refuse to send a request.
     */
    private UserPrivacyBean privacyData;

    private PrivacyHandler handler;


    /**
     * Built in onCreate with the no-argument Handler constructor, so messages run on the main
     * looper. The weak reference lets a late reply find the activity gone, and the reply is then
     * dropped.
     */
    static class PrivacyHandler extends Handler{
        //防止内存泄漏
        private WeakReference<UserPrivacySetting> settingRef;

        PrivacyHandler(UserPrivacySetting activity){
            settingRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserPrivacySetting thiz = this.settingRef.get();
            if (thiz == null) {
                return;
            }
            switch (msg.what) {
                // The payload is the server data re-serialised to JSON by requestData and parsed
                // back here with UserPrivacyBean.getIns.
                case 19221:
                    // 成功
                    thiz.onPrivacyLoaded(UserPrivacyBean.getIns((String) msg.obj));
                    break;
                case 19222:
                    thiz.showNetError();
                    break;
                case 19223:
                    // 请求成功，切换按钮状态
                    thiz.toggleRecentlyRead();
                    // Re-enabling here and in the failure case is what lets the row be tapped
                    // again.
                    thiz.recentReadingContainer.setEnabled(true);
                    break;
                case 19224:
                    ToastUtil.showToast(R.string.comment_fail);
                    thiz.recentReadingContainer.setEnabled(true);
                    break;
                case 19225:
                    //请求成功，切换按钮状态
                    thiz.toggleComment();
                    thiz.commentContainer.setEnabled(true);
                    break;
                case 19226:
                    ToastUtil.showToast(R.string.comment_fail);
                    thiz.commentContainer.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Also runs after a retry: it hides an error view shown earlier and restores the title that
     * showNetError replaced. A checkbox is checked only when its value is exactly "1"; a null bean
     * or null settings leave both boxes as they were.
     */
    private void onPrivacyLoaded(UserPrivacyBean userPrivacyBean) {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        titleLabel.setText(getString(R.string.user_setting));
        hideLoading();
        privacyData = userPrivacyBean;
        if (privacyData != null && privacyData.getPrivacySettings() != null) {
            recentReadingCheckBox.setChecked(TextUtils.equals(privacyData.getPrivacySettings().getRecentlyRead(), "1"));
            commentCheckBox.setChecked(TextUtils.equals(privacyData.getPrivacySettings().getComments(), "1"));
        }
    }

    /**
     * The title shows the connection-failure text until onPrivacyLoaded resets it.
     */
    private void showNetError() {
        hideLoading();
        if (errorView == null) {
            inflateErrorView();
        }
        titleLabel.setText(R.string.common_message_netConnectFail);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Flips "1" to "0" and any other value, null included, to "1", then syncs the box. For
     * example, comments "0" becomes "1" and the box is checked.
     */
    private void toggleComment() {
        if(privacyData!=null&&privacyData.getPrivacySettings()!=null) {
            privacyData.getPrivacySettings()
                    .setComments(TextUtils.equals(privacyData.getPrivacySettings().getComments(), "1") ? "0" : "1");
            commentCheckBox.setChecked(TextUtils.equals(privacyData.getPrivacySettings().getComments(), "1"));
        }
    }

    private void toggleRecentlyRead() {
        if(privacyData!=null&&privacyData.getPrivacySettings()!=null){
            privacyData.getPrivacySettings()
                    .setRecentlyRead(TextUtils.equals(privacyData.getPrivacySettings().getRecentlyRead(), "1") ? "0" : "1");
            recentReadingCheckBox.setChecked(TextUtils.equals(privacyData.getPrivacySettings().getRecentlyRead(), "1"));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        titleLabel = findViewById(R.id.name_label);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        recentReadingContainer = findViewById(R.id.recent_reading_fl);
        recentReadingContainer.setOnClickListener(this);
        commentContainer = findViewById(R.id.comment_fl);
        commentContainer.setOnClickListener(this);
        recentReadingCheckBox = findViewById(R.id.recent_reading_cb);
        commentCheckBox = findViewById(R.id.comment_cb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user);
        this.handler = new PrivacyHandler(this);
        initView();
        setRootView(findViewById(com.qq.e.union.bd.R.id.root_view));
        // 请求网络数据,获取初始数据
        if (!AppConstants.isNetworkAvailable()) {
            showNetError();
        } else {
            loadPrivacy();
        }
    }

    /**
     * A ViewStub inflates only once, which is why showNetError calls this only while errorView is
     * null. The retry button inside it routes to onClick.
     */
    private void inflateErrorView() {
        ViewStub stub = findViewById(R.id.home_net_error);
        try {
            errorView = stub.inflate();
            errorView.findViewById(com.qq.e.union.bd.R.id.retry).setOnClickListener(this);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    private void loadPrivacy() {
        requestData(0);
    }

    /**
     * Loads the switches (0), or flips the recent reading (1) or comment (2) switch, on the server;
     * the answer reaches the handler as its message.
     */
    private void requestData(final int type) {
        // Type 0 sends an empty field name. A reply counts as done only with code 100 and non-null
        // data. For example, type 2 with code 100 and data sends 19225 with the data as JSON,
        // while code 100 with null data sends 19226.
        new UserPrivacyRequest(type == 1 ? "recentlyRead" : type == 2 ? "comments" : "")
                .setCallback(new ApiClient.RequestCallback<Object>() {
                    @Override
                    public void onSuccess(CommonResponse<Object> response) {
                        boolean done = response != null && response.getCode() == 100 && response.getData() != null;
                        handler.obtainMessage(type == 0 ? (done ? 19221 : 19222) : type == 1 ? (done ? 19223 : 19224)
                                : (done ? 19225 : 19226), done ? new Gson().toJson(response.getData()) : null).sendToTarget();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport failures map to the same codes as a reply that is not done.
                        handler.sendEmptyMessage(type == 0 ? 19222 : type == 1 ? 19224 : 19226);
                    }
                }).execute();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when Utils.isIntervalElapsed(200) returns false.
        if (!Utils.isIntervalElapsed(200)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_common_back://返回键
                this.finish();
                break;
            case R.id.recent_reading_fl://最近阅读书名方框
                // A disabled row means its toggle request is still pending, so no second request
                // is sent.
                if (!recentReadingContainer.isEnabled()) {
                    return;
                }
                if (privacyData == null) {
                    ToastUtil.showToast(R.string.comment_fail);
                } else {
                    recentReadingContainer.setEnabled(false);
                    requestData(1);
                }
                break;
            case R.id.comment_fl://评论方框
                if (!commentContainer.isEnabled()) {
                    return;
                }
                if (privacyData == null) {
                    ToastUtil.showToast(R.string.comment_fail);
                } else {
                    commentContainer.setEnabled(false);
                    requestData(2);
                }
                break;
            // Retry reloads without checking the network again; a failure comes back to
            // showNetError through message 19222.
            case com.qq.e.union.bd.R.id.retry:
                loadPrivacy();
                break;
        }
    }
}
