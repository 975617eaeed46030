/*
 * Routes callers to the phone binding screen, first checking the state that a bindType of 1
 * requires, then hosts a BindPhoneFragment built from the intent extras.
 */
package com.talnoria.shucheng.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;

import user.UserManager;
import user.LoginChecker;

import login.LoginRouter;

import stats.AdStatsReporter;

import toast.ToastUtil;

public class BindPhoneActivity extends SlidingBackActivity {
    private boolean addDevice;
    private int bindType;


    public static void start(Context context, String phoneNumber, String desc, int bindType) {
        startWithCheck(context, phoneNumber, desc, false, bindType);
    }


    /**
     * Only bindType 1 is checked. A signed-out user is sent to login instead. A recently checked
     * phone downgrades the type to 0. Otherwise a missing number falls back to the bound one, and
     * the launch is aborted with a toast when there is none. Other types launch directly.
     */
    public static void startWithCheck(Context context, String phoneNumber, String desc, boolean addDevice, int bindType) {
        if (bindType == 1) {
            //未登录
            if (!LoginChecker.isLoggedIn()) {
                LoginRouter.toLogin(context);
                return;
            }

            //已录入最近有效验证过的手机号
            if (BaseBindFragment.isPhoneCheckedRecently(context)) {
                bindType = 0;
            } else {
                // 如果未传入手机号，取已绑定
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = getBoundPhoneNum();
                    // 未绑定
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showMessage(R.string.change_binded_phone_failed);
                        return;
                    }
                }
            }
        }

        launch(context, phoneNumber, desc, addDevice, bindType);
    }

    /**
     * The desc text travels under the "url" extra, which onCreate passes on to the fragment.
     */
    public static void launch(Context context, String phoneNumber, String desc, boolean addDevice, int bindType) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("key_phone_number", phoneNumber);
        intent.putExtra("url", desc);
        intent.putExtra("key_bind_type", bindType);
        intent.putExtra("add_device", addDevice);
        context.startActivity(intent);
    }

    /**
     * Returns null when no user is loaded, which startWithCheck treats the same as an unbound
     * phone.
     */
    private static String getBoundPhoneNum() {
        UserInfoBean user = UserManager.getInstance().getUserInfo();

        return user != null ? user.getPhoneNum() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        bindType = getIntent().getIntExtra("key_bind_type", 0);
        addDevice = getIntent().getBooleanExtra("add_device", false);
        // Adding the fragment only when the container is empty keeps a recreated activity from
        // stacking a second copy over the restored one.
        if (getSupportFragmentManager().findFragmentById(com.kwad.sdk.R.id.container) == null) {
            BindPhoneFragment fragment;
            fragment = BindPhoneFragment.newInstance(getIntent().getStringExtra("url"), addDevice);
            getSupportFragmentManager().beginTransaction()
                    .replace(com.kwad.sdk.R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
        AdStatsReporter.reportPage(this, "bindingPage");
    }
}
