/*
 * Base screen for entering a phone number, a picture captcha and an SMS code, then submitting them
 * through hooks that a subclass supplies. initViews binds the shared layout and routes watchers
 * and clicks to onClick. onClick checks the network, the inputs and the agreement box before
 * calling requestVerifyCode or submitBind. The 60-second resend countdown survives recreation:
 * saveSendTime writes a deadline into the bind_phone_pref file under a key suffixed by
 * getBindType, and restoreCountDown resumes from it. Static helpers read and clear a per-user
 * recently-checked deadline in the same file and build the clickable agreement text.
 */
package com.talnoria.shucheng.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.shucheng.ui.common.CommWebViewActivity;

import user.UserManager;

import toast.ToastUtil;

public abstract class BaseBindFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Key prefix for the recently-checked deadline, suffixed with the current user's sid; the
     * stored value is an elapsedRealtime deadline compared in isPhoneCheckedRecently.
     */
    public static String LAST_CHECKED_PREF_KEY_PREFIX = "last_time_checked_binded_phone_";
    /**
     * Holds the phone number last used to request a code; saveSendTime writes it only for the
     * "binding" bind type.
     */
    public static String LAST_PHONE_NUMBER_KEY = "last_phone_number";
    public static String BIND_PHONE_PREF = "bind_phone_pref";
    /**
     * Prefix for the resend deadline, suffixed with getBindType so each bind type keeps its own
     * countdown.
     */
    public static String SEND_CODE_TIME_KEY_PREFIX = "send_verify_code_time_";

    protected ImageView backButton;
    protected FrameLayout backButtonContainer;
    protected TextView bindTitle;
    protected EditText phoneNumberInput;
    private View clearPhoneButton;
    protected EditText verifyCodeInput, bitmapVerifyCodeInput;
    protected TextView getVerifyCodeView, sureButton, contactUsText, appPrivacyText;
    /**
     * Running resend countdown, or null before the first one starts; cancelled in resetViews and
     * onDestroy.
     */
    protected CountDownTimer countDownTimer;
    protected boolean addDevice = false;
    /**
     * Captcha text sent with the last code request; onClick refuses to send the same captcha
     * twice.
     */
    protected String lastBitmapCode = "";
    protected ImageView bitmapCodeImage;
    protected LinearLayout privateAgreementLayout;
    protected CheckBox agreementCheckBox;

    //手机号码输入框监听
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while the field is editable and not empty; INVISIBLE
            // keeps its layout space. onPhoneNumberChanged then runs on every edit, including
            // setText calls.
            boolean phoneNumValid = phoneNumberInput.isEnabled()
                    && s != null
                    && !TextUtils.isEmpty(s.toString());
            clearPhoneButton.setVisibility(phoneNumValid ? View.VISIBLE : View.INVISIBLE);
            onPhoneNumberChanged();
        }
    };

    /**
     * Hook run after each phone edit; empty here, and overridden in BindPhoneFragment to clear the
     * captcha input.
     */
    protected void onPhoneNumberChanged() {

    }

    //验证码输入框监听
    TextWatcher verifyCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The confirm button is enabled only while an SMS code is typed; isInputValid still
            // checks both codes on click.
            sureButton.setEnabled(s != null && s.length() > 0);
        }
    };

    /**
     * Returns the connectivity state and shows a network toast when offline, so callers only need
     * to return on false.
     */
    private boolean isNetworkAvailable() {
        boolean available = AppConstants.isNetworkAvailable();
        if (!available) {
            ToastUtil.showMessage(R.string.net_process);
        }

        return available;
    }

    /**
     * Only emptiness and a minimum of 8 characters are checked, each with its own toast: "1234567"
     * fails and "12345678" passes, with no digit check.
     */
    protected boolean isPhoneValid(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showMessage(R.string.phone_is_null);
            return false;
        } else if (phoneNum.length() < 8) {
            ToastUtil.showMessage(R.string.bind_phone_incorrect);
            return false;
        }

        return true;
    }

    protected String getPhoneNumber() {
        return phoneNumberInput.getText().toString();
    }

    /**
     * The captcha is checked before the SMS code, so only the first missing one is reported.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(bitmapVerifyCodeInput.getText().toString())) {
            ToastUtil.showMessageText("图形验证码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
            ToastUtil.showMessage(R.string.sms_verify_code_cant_be_null);
            return false;
        }

        return true;
    }

    /**
     * Must run after the layout is inflated; subclasses call super first and then use the bound
     * fields.
     */
    protected void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        backButtonContainer = rootView.findViewById(R.id.back_button_container);
        bindTitle = rootView.findViewById(R.id.bind_title);

        phoneNumberInput = rootView.findViewById(R.id.phone_number);
        phoneNumberInput.addTextChangedListener(phoneTextWatcher);
        clearPhoneButton = rootView.findViewById(R.id.clear_phone_number);
        clearPhoneButton.setOnClickListener(this);

        verifyCodeInput = rootView.findViewById(R.id.verify_code);
        verifyCodeInput.addTextChangedListener(verifyCodeTextWatcher);
        getVerifyCodeView = rootView.findViewById(R.id.get_verify_code);
        getVerifyCodeView.setOnClickListener(this);
        // Runs after the code view is bound and given its listener, because a resumed countdown
        // rewrites that view's text and removes the listener.
        restoreCountDown();

        sureButton = rootView.findViewById(R.id.sure_button);
        sureButton.setOnClickListener(this);

        contactUsText = rootView.findViewById(R.id.contact_us);

        privateAgreementLayout = rootView.findViewById(R.id.layout_private_agreement);
        agreementCheckBox = rootView.findViewById(R.id.cbx_sel);
        appPrivacyText = rootView.findViewById(com.meishu.sdk.R.id.tv_app_privacy);
        // LinkMovementMethod lets the clickable spans receive taps; the zero highlight color set
        // below keeps a tapped span from being shaded.
        appPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        appPrivacyText.setText(buildAgreementText(getHostActivity()));
        appPrivacyText.setHighlightColor(0);

        bitmapCodeImage = rootView.findViewById(R.id.img_bitmap_code);
        bitmapVerifyCodeInput = rootView.findViewById(R.id.bitmap_verify_code);
    }

    /**
     * Starts only for more than one second; shorter remainders leave the label as it is.
     */
    private void startCountDown(final int milliseconds) {
        if (milliseconds > 1000) {
            // Pads the duration by 0.2%: 60000 becomes 60120, so the first label and the first
            // tick both read 60s (60120 / 1000 = 60 in integer division).
            int totalMillis = (int) (milliseconds * 1.002f);
            countDownTimer = new CountDownTimer(totalMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getVerifyCodeView.setText("(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // Restores the listener that was removed at start so another code can be
                    // requested.
                    getVerifyCodeView.setTextColor(ApplicationInit.appContext.getResources().getColor(R.color.green13));
                    getVerifyCodeView.setText(R.string.get_again);
                    //重新设置点击事件
                    getVerifyCodeView.setOnClickListener(BaseBindFragment.this);
                }
            }.start();
            // Until the timer ends, the label is grey and has no click listener, so onClick never
            // receives this id in the meantime.
            getVerifyCodeView.setTextColor(ApplicationInit.appContext.getResources().getColor(R.color.black60));
            getVerifyCodeView.setText("(" + totalMillis / 1000 + "s)");
            getVerifyCodeView.setOnClickListener(null);
        }
    }

    /**
     * The saved value is a deadline, so deadline minus now gives the time left: a saved 160000
     * with now at 130000 leaves 30000 ms, which resumes a 30-second countdown. Values outside (0,
     * 60000) are ignored. This covers expired deadlines and deadlines too far ahead, which can
     * appear after a reboot because elapsedRealtime restarts at boot.
     */
    private void restoreCountDown() {
        SharedPreferences sp = getActivity().getSharedPreferences(BIND_PHONE_PREF, Context.MODE_PRIVATE);
        long sendTime = sp.getLong(SEND_CODE_TIME_KEY_PREFIX + getBindType(), 0);
        long timeToNow = sendTime - SystemClock.elapsedRealtime();
        if (timeToNow < 60000 && timeToNow > 0) {
            startCountDown((int) timeToNow);
        }
    }

    /**
     * Stores now plus 60 s as the deadline, matching the 60000 ms countdown that onClick starts.
     */
    private void saveSendTime(String phoneNumber) {
        SharedPreferences sp = getActivity().getSharedPreferences(BIND_PHONE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(SEND_CODE_TIME_KEY_PREFIX + getBindType(), SystemClock.elapsedRealtime() + 60000);
        // Only the "binding" type keeps the number; BindPhoneFragment reads it to prefill the
        // field.
        if ("binding".equals(getBindType())) {
            editor.putString(LAST_PHONE_NUMBER_KEY, phoneNumber);
        }
        editor.apply();
    }

    /**
     * Drops the current user's recently-checked deadline, so isPhoneCheckedRecently returns false
     * afterwards.
     */
    public static void clearCheckedPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BIND_PHONE_PREF, Context.MODE_PRIVATE);
        sp.edit().remove(LAST_CHECKED_PREF_KEY_PREFIX + currentUserSid()).apply();
    }

    /**
     * Returns the form to its start state: it clears the phone and SMS inputs, stops the countdown
     * and restores the blue get-code label and its listener. Exceptions, such as those from views
     * not yet bound by initViews, are printed and swallowed.
     */
    protected void resetViews() {
        try {
            phoneNumberInput.setText("");
            verifyCodeInput.setText("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getVerifyCodeView.setTextColor(ApplicationInit.appContext.getResources().getColor(R.color.blue10));
            getVerifyCodeView.setText(R.string.get_verify_code);
            //重新设置点击事件
            getVerifyCodeView.setOnClickListener(BaseBindFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeat taps on the same view within 500 ms are dropped when Utils.checkRateLimit returns
        // false.
        int viewId = v.getId();
        if (!Utils.checkRateLimit(viewId, 500)) {
            return;
        }
        switch (viewId) {
            case R.id.back_button:
                getActivity().finish();
                break;
            case R.id.clear_phone_number:
                phoneNumberInput.setText("");
                break;
            // Checks run in this order: network, phone present, captcha present, captcha not
            // reused. A reused captcha reloads the image, clears the input and refocuses it. The
            // countdown starts once the phone passes isPhoneValid and does not wait for the server
            // reply.
            case R.id.get_verify_code:
                if (!isNetworkAvailable()) {
                    return;
                }
                if (TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
                    ToastUtil.showMessageText("请先输入手机号");
                } else if (TextUtils.isEmpty(bitmapVerifyCodeInput.getText().toString())) {
                    ToastUtil.showMessageText("请先输入图形验证码");
                } else if (TextUtils.equals(lastBitmapCode, bitmapVerifyCodeInput.getText().toString())) {
                    ToastUtil.showMessageText("请重新输入图形验证码");
                    loadBitmapCode(null);
                    bitmapVerifyCodeInput.setText("");
                    bitmapVerifyCodeInput.requestFocus();
                } else {
                    String phoneNumber = getPhoneNumber();
                    if (isPhoneValid(phoneNumber)) {
                        // saveSendTime runs before the countdown so restoreCountDown can resume it
                        // if the view is recreated.
                        saveSendTime(phoneNumber);
                        requestVerifyCode();
                        startCountDown(60000);
                    }
                }
                break;
            // The agreement box is checked before the inputs, so an unchecked box is reported even
            // when fields are empty.
            case R.id.sure_button:
                if (!isNetworkAvailable()) {
                    return;
                }
                if (!agreementCheckBox.isChecked()) {
                    ToastUtil.showMessageText("请先勾选隐私协议");
                    return;
                }
                if (isInputValid()) {
                    submitBind();
                }
                break;
        }
    }

    /**
     * Sends the SMS code request; onClick calls it after saveSendTime and before the countdown
     * starts.
     */
    protected abstract void requestVerifyCode();

    /**
     * Suffix for the per-type resend key; the value "binding" also makes saveSendTime store the
     * phone number.
     */
    protected abstract String getBindType();

    /**
     * Hook that loads the captcha image; empty here. onClick passes null when a fresh image is
     * needed.
     */
    protected void loadBitmapCode(View.OnClickListener refreshClickListener) {

    }

    /**
     * Called only after the network, the agreement box and both codes pass their checks.
     */
    protected abstract void submitBind();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All subclasses share the fragment_bind layout, whose ids initViews looks up.
        return inflater.inflate(R.layout.fragment_bind, container, false);
    }

    /**
     * Cancelling keeps onTick and onFinish from writing to the views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the host sets up its top area from the same root.
        initViews(view);
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setupTopView(view.findViewById(com.qq.e.union.bd.R.id.root_view));
        }
    }

    /**
     * Falls back to an empty sid when no user is loaded, so all signed-out calls share one key.
     */
    private static String currentUserSid() {
        UserInfoBean user = UserManager.getInstance().getUserInfo();
        return user != null ? user.getSid() : "";
    }

    /**
     * The stored value is a deadline; the result is true only when it lies between now and five
     * minutes ahead. A deadline 120000 ms away gives true, while one already passed or 400000 ms
     * away gives false. A missing key reads as 0 and gives false.
     */
    public static boolean isPhoneCheckedRecently(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BIND_PHONE_PREF, Context.MODE_PRIVATE);
        long checkedTimeLeft = sp.getLong(LAST_CHECKED_PREF_KEY_PREFIX + currentUserSid(), 0) - SystemClock.elapsedRealtime();
        return checkedTimeLeft < 300000 && checkedTimeLeft > 0;
    }

    @NonNull
    public static SpannableStringBuilder buildAgreementText(Activity a) {
        String userInfo = "同意《用户隐私协议》和《软件使用协议》";
        // The offsets are tied to this exact text. Each bracketed title is 8 characters: the first
        // spans [2, 10), then one joining character, then the second spans [11, 19). Each range
        // gets a blue color span and a click span, so changing the text means changing these
        // numbers.
        int userInfoStart = 2;
        SpannableStringBuilder span = new SpannableStringBuilder(userInfo);
        ForegroundColorSpan privateSpan = new ForegroundColorSpan(a.getResources().getColor(R.color.blue10));
        ForegroundColorSpan agreeSpan = new ForegroundColorSpan(a.getResources().getColor(R.color.blue10));
        span.setSpan(privateSpan, userInfoStart, userInfoStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(agreeSpan, userInfoStart + 8 + 1, userInfoStart + 8 + 1 + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UserPrivacySpan userPrivacySpan = new UserPrivacySpan(a);
        span.setSpan(userPrivacySpan, userInfoStart, userInfoStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(a);
        span.setSpan(userAgreementSpan, userInfoStart + 8 + 1, userInfoStart + 8 + 1 + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Opens the privacy page in CommWebViewActivity from the given activity; any Throwable raised
     * while opening is logged instead of thrown.
     */
    private static class UserPrivacySpan extends ClickableSpan {
        private Activity activity;

        public UserPrivacySpan(Activity a) {
            activity = a;
        }

        @Override
        public void onClick(View view) {
            try {
                if (AppConstants.isDefaultLanguage(activity)) {
                    CommWebViewActivity.open(activity, "https://www.reader.example/qxsys.html");
                } else {
                    CommWebViewActivity.open(activity, "https://www.reader.example/qxsys.html");
                }
            } catch (Throwable t) {
                LogUtil.logThrowable(t);
            }
        }

        /**
         * Left empty so the default link underline and link color are not applied; the blue comes
         * from the ForegroundColorSpan on the same range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Opens the usage agreement page, with the same error handling as UserPrivacySpan.
     */
    private static class UserAgreementSpan extends ClickableSpan {
        private Activity activity;

        public UserAgreementSpan(Activity a) {
            activity = a;
        }

        @Override
        public void onClick(View view) {
            try {
                if (AppConstants.isDefaultLanguage(activity)) {
                    CommWebViewActivity.open(activity, "https://www.reader.example/qxsyhxy.html");
                } else {
                    CommWebViewActivity.open(activity, "https://www.reader.example/qxsyhxy.html");
                }
            } catch (Throwable t) {
                LogUtil.logThrowable(t);
            }
        }

        /**
         * Empty for the same reason as in UserPrivacySpan: the ForegroundColorSpan alone styles
         * the range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
}
