/*
 * Concrete binding screen for the "binding" type: it fills the base form's hooks with the SMS code
 * request, the captcha image load and the bind request. A captcha image is fetched when its input
 * gains focus and is cleared whenever the phone number changes. The code request records the
 * captcha it used so the base class can refuse to reuse it. A successful bind clears the
 * recently-checked mark, refreshes the user, posts BindPhoneEvent, calls AppLoginInitializer and
 * closes the host.
 */
package com.talnoria.shucheng.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.tortemex.news2.util.AppLoginInitializer;

import event.BindPhoneEvent;

import app.glide.ImageLoader;

import request.BindPhoneRequest;
import request.VerifyCodeRequest;

import api.ApiClient;

import user.UserManager;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

public class BindPhoneFragment extends BaseBindFragment {
    /**
     * Appended to each captcha URL and incremented after each load, so consecutive loads request
     * distinct URLs.
     */
    private int captchaCount = 0;

    /**
     * Runs from onViewCreated after super, so addDevice is still false while initViews runs.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            addDevice = arguments.getBoolean("add_device");
        }
    }

    public static BindPhoneFragment newInstance(String infoDesc, boolean addDevice) {

        Bundle args = new Bundle();
        args.putString("url", infoDesc);
        args.putBoolean("add_device", addDevice);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(final View rootView) {
        super.initViews(rootView);
        bindTitle.setText(R.string.bind_phone_or_login);
        sureButton.setText(R.string.sure1);
        SharedPreferences sp = getActivity().getSharedPreferences(BIND_PHONE_PREF, Context.MODE_PRIVATE);
        long sendTime = sp.getLong(SEND_CODE_TIME_KEY_PREFIX + getBindType(), 0);
        // The saved value is the send time plus 60 s, so adding 4 minutes keeps the last number
        // for 5 minutes after sending. Sending at 100000 saves 160000, and 160000 + 240000 =
        // 400000, so the number is restored while now is below 400000.
        long timeToNow = sendTime + 4 * 60000 - SystemClock.elapsedRealtime();
        if (timeToNow > 0) {
            String lastInput = sp.getString(LAST_PHONE_NUMBER_KEY, null);
            if (TextUtils.isEmpty(lastInput)) {
                focusInputDelayed(phoneNumberInput);
            } else {
                // setText fires the phone watcher, which clears the captcha input through
                // onPhoneNumberChanged; the cursor then moves to the end and focus goes to the SMS
                // code.
                phoneNumberInput.setText(lastInput);
                phoneNumberInput.setSelection(lastInput.length());
                focusInputDelayed(verifyCodeInput);
            }
        } else {
            focusInputDelayed(phoneNumberInput);
        }

        contactUsText.setVisibility(View.VISIBLE);
        contactUsText.setText(R.string.bind_desc);

        // The image URL carries the phone number, so focusing the captcha field loads a fresh
        // image only when the phone passes isPhoneValid; otherwise it shows a toast.
        bitmapVerifyCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isPhoneValid(phoneNumberInput.getText().toString())) {
                        bitmapCodeImage.setVisibility(View.VISIBLE);
                        loadBitmapCode(null);
                    } else {
                        ToastUtil.showMessageText("请输入正确的手机号");
                    }
                }
            }
        });
    }

    @Override
    protected void onPhoneNumberChanged() {
        // Discards a captcha typed for the previous number on every edit.
        bitmapVerifyCodeInput.setText("");
    }

    /**
     * Waits 200 ms on the main handler before focusing the field and showing the keyboard;
     * failures are logged, not thrown.
     */
    private void focusInputDelayed(final EditText editText) {
        Utils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    editText.requestFocus();
                    Utils.showSoftInputImplicit(editText);
                } catch (Exception e) {
                    LogUtil.logThrowable(e);
                }
            }
        }, 200);
    }

    @Override
    protected void requestVerifyCode() {
        // Recorded before sending, so the base onClick can detect the same captcha being reused
        // even if this request fails.
        lastBitmapCode = bitmapVerifyCodeInput.getText().toString();
        VerifyCodeRequest req = new VerifyCodeRequest(phoneNumberInput.getText().toString(),
                bitmapVerifyCodeInput.getText().toString());
        req.setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showFailure(R.string.get_verify_code_failed);
            }

            @Override
            public void onResponse(CommonResponse<String> response) {
                // Code 100 means the code was sent and keeps the captcha text. Code 30012 also
                // drops the recently-checked mark. Any other non-null reply clears the captcha
                // input, then a toast shows the server message or the default failure text. A null
                // reply only shows the default text.
                if (response != null) {
                    int code = response.getCode();
                    if (code == 100) {
                        ToastUtil.showMessage(R.string.verify_code_sended);
                        return;
                    } else if (code == 30012) {
                        clearCheckedPhone(ApplicationInit.appContext);
                    }
                    bitmapVerifyCodeInput.setText("");
                }
                String msg = response != null ? response.getMsg() : null;
                ToastUtil.showFailureText(TextUtils.isEmpty(msg) ? ApplicationInit.appContext.getString(R.string.get_verify_code_failed) : msg);
            }
        }).execute();
    }

    @Override
    protected void loadBitmapCode(View.OnClickListener refreshClickListener) {
        // The phone number is URL-encoded before it goes into the query, and the counter is
        // appended after it.
        ImageLoader.getInstance().loadImage(getContext(), bitmapCodeImage,
                ApiClient.baseUrl + "/api/fread/user/getCAPTCHA2?phoneNum=" + Uri.encode(phoneNumberInput.getText().toString())
                        + "&count=" + captchaCount, -1, -1);
        captchaCount++;
        // With no listener given, an anonymous one is created that reloads with itself as the
        // argument, so later taps reuse it instead of creating one per tap.
        if (refreshClickListener != null) {
            bitmapCodeImage.setOnClickListener(refreshClickListener);
        } else {
            bitmapCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadBitmapCode(this);
                }
            });
        }
    }


    @Override
    protected void submitBind() {
        showLoading();
        BindPhoneRequest request = new BindPhoneRequest(phoneNumberInput.getText().toString(), verifyCodeInput.getText().toString());
        request.setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showFailure(R.string.verify_failed);
            }

            @Override
            public void onResponse(CommonResponse<String> response) {
                // A null reply maps to -1, so it takes the failure branch and, with no message,
                // shows the default verify_failed toast.
                int code = response != null ? response.getCode() : -1;
                if (code == 100) {
                    Utils.hideSoftInput(getActivity());
                    hideLoading();
                    // On success the recently-checked mark is dropped and user info refreshed.
                    // BindPhoneEvent is then posted and the kit logs in as the account before the
                    // host closes.
                    clearCheckedPhone(ApplicationInit.appContext);
                    String msg = response.getMsg();
                    ToastUtil.showMessageText(TextUtils.isEmpty(msg) ? ApplicationInit.appContext.getString(R.string.binding_success) : msg);
                    UserManager.getInstance().refreshUserInfo(true, true);
                    EventBus.getDefault().post(new BindPhoneEvent(getPhoneNumber()));
                    AppLoginInitializer.initLogin(getHostActivity());
                    getHostActivity().finish();
                } else {
                    hideLoading();
                    // Code 30404 selects the typed SMS code and reopens the keyboard for retyping;
                    // code 181 resets the whole form, including the countdown. Either way, the
                    // server message is shown when present.
                    if (code == 30404) {
                        verifyCodeInput.selectAll();
                        verifyCodeInput.requestFocus();
                        Utils.showSoftInputImplicit(verifyCodeInput);
                    } else if (code == 181) {
                        resetViews();
                    }

                    String msg = response != null ? response.getMsg() : null;
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMessageText(msg);
                    } else {
                        ToastUtil.showFailure(R.string.verify_failed);
                    }
                }
            }
        }).execute();
    }

    @Override
    protected String getBindType() {
        // Makes saveSendTime store the phone number, and names this type's resend key.
        return "binding";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }
}
