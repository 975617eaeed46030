/*
 * Shows the user's bound phone number and opens BindPhoneActivity with bindType 0 when the number
 * row is tapped. The shown number is updated when a BindPhoneEvent arrives, such as the one
 * BindPhoneFragment posts after a successful bind. The EventBus registration in onCreate is paired
 * with unregister in onDestroy.
 */
package com.talnoria.shucheng.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;

import event.BindPhoneEvent;

import user.UserManager;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneEditActivity extends SlidingBackActivity {
    private TextView phoneNumView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_bind_phone);
        EventBus.getDefault().register(this);
        initView();
        initData();
        setupTopView(findViewById(R.id.top_view));
    }

    private void initView() {
        phoneNumView = findViewById(R.id.tv_phone_num);
        findViewById(R.id.iv_common_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.layout_phone_num).setOnClickListener(this::onPhoneClick);
    }

    private void initData() {
        UserInfoBean user = UserManager.getInstance().getUserInfo();
        // With no user loaded, the number view keeps its layout text.
        if (user != null) {
            phoneNumView.setText(user.getPhoneNum());
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onPhoneClick(View v) {
        // No number is passed, and bindType 0 skips the login and recently-checked checks in
        // startWithCheck.
        BindPhoneActivity.start(context, null, null, 0);
    }


    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEventBus(BindPhoneEvent event) {
        if (event != null) {
            phoneNumView.setText(event.phoneNumber);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
