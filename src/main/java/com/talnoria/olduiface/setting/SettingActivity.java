/*
 * Runs the settings screen. One click listener handles the upgrade, agreement, privacy, about,
 * cache, account-binding, login/logout and exit rows. Cache sizing and deletion run as RxJava
 * Singles on BackgroundExecutor, and their results are applied on the main thread; clearing ends
 * by recomputing the size. The LoginChecker flag drives updateLoginButtons, which runs after
 * login, logout, exit confirmation, a login result and each onResume. A UserManager listener keeps
 * userInfo current from onCreate until onDestroy removes it.
 */
package com.talnoria.olduiface.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.net.netprotocol.UserLoginBean;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AdStatReporter;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.UpgradeInfoBean;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.shucheng.ui.account.BindPhoneActivity;
import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.talnoria.shucheng.util.upgrade.UpgradeHelper;
import com.talnoria.subject.view.setting.fragment.AboutFragment;
import com.talnoria.subject.view.setting.fragment.PrivacySettingFragment;

import device.DeviceInfo;

import executor.BackgroundExecutor;

import stats.AdStatsReporter;

import toast.ToastUtil;

import account.LogoutRequest;

import user.LoginChecker;
import user.UserInfoListener;
import user.UserInfoListenerAdapter;
import user.UserManager;

import cache.CacheDirs;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import callback.Callback2;

import storage.PathHelper;

import network.ApiClient;

import app.glide.ImageLoader;

import login.LoginRequest;

public class SettingActivity extends SlidingBackActivity {
    private TextView logoutButton;
    private TextView exitButton;
    private TextView cacheSizeView;
    private View versionContainer;
    /**
     * Account data read in loadUserInfo and replaced by the listener below. It may be null, and
     * the binding row then starts phone binding.
     */
    private UserInfoBean userInfo;
    private View redDot;
    private int maxRetries = 10;
    private boolean needsRefresh;
    /**
     * Registered in loadUserInfo and removed in onDestroy. It only replaces userInfo and redraws
     * no view.
     */
    private UserInfoListener userInfoListener = new UserInfoListenerAdapter() {
        @Override
        public void onUserInfoChanged(UserInfoBean userInfoBean) {
            userInfo = userInfoBean;
        }
    };

    /**
     * Four directories whose sizes are summed for the cache label. deleteCache skips the cover and
     * temp image entries by comparing paths, so those two are counted but not deleted there; temp
     * images are emptied separately through ImageLoader.clearTempCache.
     */
    private String[] cachePaths = new String[]{
            CacheDirs.getCacheDir(),
            PathHelper.getBookCacheDir(),
            ImageLoader.getCoverCacheDir(),
            ImageLoader.getTempCacheDir()
    };
    /**
     * Set when a size computation starts and cleared once the label is shown or the computation
     * fails. It is volatile because the failure path writes it on the background executor thread.
     */
    private volatile boolean loading;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every row, back included, ignores the tap when Utils.isIntervalElapsed(1000) returns
            // false.
            if (!Utils.isIntervalElapsed(1000)) {
                return;
            }
            switch (v.getId()) {
                case R.id.layout_upgrade:
                    // Without a network the check is skipped before any loading indicator appears.
                    if (!AppConstants.isNetworkAvailable()) {
                        ToastUtil.showToast("请检查网络设置");
                        return;
                    }
                    showLoading();
                    // The check starts 200 ms after the loading indicator is shown. The callback
                    // hides the indicator first, so the indicator is cleared even when the
                    // activity is gone.
                    Utils.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeHelper.checkUpgrade(new Callback2<UpgradeInfoBean>() {
                                @Override
                                public void call(UpgradeInfoBean upgradeInfoBean) {
                                    try {
                                        hideLoading();
                                        // The dialogs below need a live activity, so the result is
                                        // dropped once the activity is no longer valid.
                                        if (!Utils.isActivityValid(SettingActivity.this)) {
                                            return;
                                        }
                                        // A null result means no update is offered, so only an
                                        // "already latest" dialog is shown.
                                        if (upgradeInfoBean == null) {
                                            new CommonDialog.Builder(SettingActivity.this)
                                                    .setMessage("已经是最新版本了")
                                                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).create()
                                                    .show();
                                            return;
                                        }
                                        UpgradeHelper upgradeHelper = new UpgradeHelper(SettingActivity.this, "setting");
                                        upgradeHelper.setUpdateInfo(upgradeInfoBean.updateInfo);
                                        upgradeHelper.showDialog(SettingActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, 200);

                    // The stat is reported at once, not after the delayed check, and a failure to
                    // report does not stop the check.
                    try {
                        AdStatsReporter.report(context, "setting_check_upgrade", "app_upgrade_dialog", "button");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layout_private_agreement_1:
                    try {
                        if (AppConstants.isWifiConnected(SettingActivity.this)) {
                            CommWebViewActivity.start(SettingActivity.this,
                                    "https://i.novel-host.example/privacy.html");
                        } else {
                            CommWebViewActivity.start(SettingActivity.this,
                                    "https://i.novel-host.example/privacy.html");
                        }
                    } catch (Throwable e) {
                        LogUtil.logError(e);
                    }
                    break;
                case R.id.layout_private_agreement:
                    // Privacy settings and the about page share one generic route; the fragment to
                    // host travels as the fragment_class pair.
                    Router.open(SettingActivity.this, "fread://interestingnovel/common_activity",
                            new Pair("fragment_class", PrivacySettingFragment.class));
                    break;
                case R.id.layout_user_agreement:
                    try {
                        if (AppConstants.isWifiConnected(SettingActivity.this)) {
                            CommWebViewActivity.start(SettingActivity.this,
                                    "https://i.novel-host.example/agreement.html");
                        } else {
                            CommWebViewActivity.start(SettingActivity.this,
                                    "https://i.novel-host.example/agreement.html");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_logout:
                    // Without a network neither login nor account cancellation starts.
                    if (!AppConstants.isNetworkAvailable()) {
                        ToastUtil.showToast(R.string.common_message_netConnectFail); //无网络连接
                        return;
                    }
                    // The same button logs in when signed out and offers account cancellation when
                    // signed in, matching the text updateLoginButtons gives it.
                    if (!LoginChecker.isLoggedIn()) { // 没有登录 去登录
                        login();
                    } else {
                        showLogoutDialog();
                    }
                    break;
                case R.id.btn_out:
                    if (!AppConstants.isNetworkAvailable()) {
                        ToastUtil.showToast(R.string.common_message_netConnectFail); //无网络连接
                        return;
                    }
                    confirmExitLogin();
                    break;
                case R.id.iv_common_back://响应返回键
                    finish();
                    break;
                case R.id.version_container:
                    Router.open(SettingActivity.this, "fread://interestingnovel/common_activity", new Pair("fragment_class", AboutFragment.class));
                    break;
                case R.id.layout_clear_cache:
                    // The label holds 已清空 only when the last computed total was zero, so there is
                    // nothing to clear and no dialog opens.
                    if (TextUtils.equals(cacheSizeView.getText().toString(), "已清空")) {
                        return;
                    }
                    new CommonDialog.Builder(SettingActivity.this).setMessage("此操作会清除已缓存的书籍内容、书封图片，确定要清除缓存？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                clearCache();//点击弹框确定按钮后清空缓存
                            })
                            .setNegativeButton(R.string.cancel,(dialog, which) -> {
                                dialog.dismiss();//点击取消按钮时关闭缓存弹框
                            })
                            .create()
                            .show();
                    break;
                case R.id.personal_binding_account:
                    // A missing userInfo or an empty phone number starts binding; an existing
                    // number goes to the edit route instead.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getPhoneNum())) {
                        BindPhoneActivity.start(context, null, null, 0);
                    } else {
                        Router.open(context, "fread://interestingnovel/edit_phone_num");
                    }
                    break;
            }
        }
    };

    /**
     * Sums the cache directories off the main thread, then writes the formatted size, or 已清空 for
     * zero, into cacheSizeView. If computeCacheSize fails it emits nothing, and the label keeps
     * its previous text.
     */
    private void refreshCacheSize() {
        loading = true;
        SingleOnSubscribe<String> source = emitter -> computeCacheSize(emitter);
        Single.create(source)
                .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheSize -> showCacheSize(cacheSize));
    }

    /**
     * Deletes on the background executor. Then, on the main thread, it shows the toast and
     * recomputes the size, so the label reflects what is left, including the two image directories
     * that are only counted.
     */
    private void clearCache() {
        SingleOnSubscribe<Boolean> emitter = ee -> deleteCache(ee);
        Single.create(emitter)
                .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCacheCleared(result));
    }

    /**
     * Sends a LoginRequest with 0L as its first argument. Both outcomes hide the loading
     * indicator. Success switches the buttons to the signed-in state; failure shows the server
     * message when one is given.
     */
    private void login() {
        showLoading();
        new LoginRequest(0L, new LoginRequest.LoginCallback() {

            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                hideLoading();
                ToastUtil.showToast("登录成功");
                updateLoginButtons();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
                hideLoading();
            }
        }).execute();
    }

    /**
     * Takes the current snapshot and then registers the listener. onCreate calls this once, and
     * onDestroy removes the same listener instance.
     */
    private void loadUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo();
        UserManager.getInstance().addListener(userInfoListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 with RESULT_OK reloads the account; any other result is ignored.
        if (requestCode == 150 && resultCode == RESULT_OK) {
            handleResultOk();
        }
    }

    /** Back from a login: the account rows show the account now signed in. */
    private void handleResultOk() {
        userInfo = UserManager.getInstance().getUserInfo();
        updateLoginButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(userInfoListener);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        ((TextView) findViewById(R.id.name_label)).setText("设置");
        findViewById(R.id.layout_clear_cache).setOnClickListener(clickListener);
        findViewById(R.id.layout_user_agreement).setOnClickListener(clickListener);
        findViewById(R.id.layout_private_agreement).setOnClickListener(clickListener);
        findViewById(R.id.layout_private_agreement_1).setOnClickListener(clickListener);
        // Both account buttons are kept in fields because updateLoginButtons rewrites their text,
        // background and visibility.
        logoutButton = findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(clickListener);
        exitButton = findViewById(R.id.btn_out);
        exitButton.setOnClickListener(clickListener);
        // Bound here, before refreshCacheSize can deliver a size and before the clear-cache row
        // can be tapped.
        cacheSizeView = findViewById(R.id.tv_size);
        findViewById(R.id.iv_common_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_binding_account).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + DeviceInfo.getAppVersion(this));
        versionContainer = findViewById(R.id.version_container);
        versionContainer.setOnClickListener(clickListener);
        findViewById(R.id.layout_upgrade).setOnClickListener(clickListener); // 检查更新
        // Stays at its layout visibility unless initData shows it.
        redDot= findViewById(R.id.view_red_dot);
    }

    /**
     * Adds AdStatReporter.getFileSize for each entry of cachePaths. For example, a 2 MB total is
     * passed to AdStatReporter.formatSize, while a zero total emits 已清空, the text the clear-cache
     * row checks. On an exception nothing is emitted and only the loading flag is reset.
     */
    private void computeCacheSize(final SingleEmitter<String> emitter) throws Exception {
        try {
            long cacheSize = 0;
            for (String path : cachePaths) {
                File dir = new File(path);
                cacheSize += AdStatReporter.getFileSize(dir);
            }
            emitter.onSuccess(cacheSize > 0 ? AdStatReporter.formatSize(cacheSize) : "已清空");
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private void showCacheSize(final String cacheSize) throws Exception{
        // Runs on the main thread through observeOn, so the view can be written directly.
        loading = false;
        cacheSizeView.setText(cacheSize);
    }

    /**
     * Empties the two non-image entries of cachePaths, and missing paths are skipped. A directory
     * itself is kept: each child goes through AdStatReporter.deleteRecursively, and the returned
     * counts are summed. A plain file is deleted and counts as one. Afterwards the temp image
     * cache is cleared and the emitted value is whether anything was counted.
     */
    private void deleteCache(SingleEmitter<Boolean> emitter) throws Exception {
        try {
            int deleteCount = 0;
            //不删除封面图片和临时图片
            for (String path : cachePaths) {
                if (TextUtils.equals(path, ImageLoader.getCoverCacheDir())) {
                    continue;
                }
                if (TextUtils.equals(path, ImageLoader.getTempCacheDir())) {
                    continue;
                }
                File cache = new File(path);
                if (cache.exists()) {
                    if (cache.isDirectory()){
                        File[] files = cache.listFiles();
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                deleteCount += AdStatReporter.deleteRecursively(file);
                            }
                        }
                    }else {
                        deleteCount += cache.delete() ? 1 : 0;
                    }
                }
            }
            ImageLoader.clearTempCache();
            emitter.onSuccess(deleteCount > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onSuccess(false);
    }

    /**
     * Shows the toast for any emitted value, then recomputes the size so the label shows what
     * remains.
     */
    private void onCacheCleared(Boolean deleted)throws Exception {
        ToastUtil.showToast("清除成功");
        refreshCacheSize();
    }

    /**
     * Only the positive button goes on to logout(); cancel just closes the dialog.
     */
    private void showLogoutDialog() {
        new CommonDialog.Builder(this).setMessage("注销账号会退出登录，解绑已经绑定的手机号，清除阅读记录等与账户有关的信息，确定要注销？")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends a LogoutRequest. A server message, when present, is shown as given; otherwise the
     * toast depends on whether the code is 100. Only code 100 clears the local login flag, yet the
     * buttons are redrawn after any response. A transport error leaves the login state untouched.
     */
    private void logout() {
        showLoading();
        new LogoutRequest().setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onSuccess(CommonResponse<String> response) {
                hideLoading();
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.showMessage(response.getMsg());
                } else {
                    ToastUtil.showMessage(response != null && response.getCode() == 100 ? "注销成功" : "注销失败，请稍后再试");
                }
                if (response != null && response.getCode() == 100) {
                    LoginChecker.setLoggedIn(false);
                }
                updateLoginButtons();
            }

            @Override
            public void onError(Throwable ee) {
                hideLoading();
                ToastUtil.showMessage("注销失败，请稍后再试");
            }
        }).execute();
    }

    /**
     * Static helper used by the exit dialog's positive button lambda.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Signs out locally only: it clears the LoginChecker flag and redraws the buttons, with no
     * server request, unlike logout().
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginChecker.setLoggedIn(false);
        updateLoginButtons();
    }

    /**
     * Called from each onResume, so the buttons follow login changes made while the activity was
     * not in front.
     */
    private void refreshOnResume() {
        needsRefresh = true;
        updateLoginButtons();
    }

    private void confirmExitLogin() {
        UserInfoBean info = UserManager.getInstance().getUserInfo();
        // The nickname line appears only when UserManager has account data.
        String message = (info != null ? "您的账号：" + info.getNickname() + "\n" : "") + "现在要退出登录吗？";
        // The positive button, 不，我再想想, just closes the dialog; the negative button, 是的, signs out
        // through onLogoutConfirmed.
        new CommonDialog.Builder(this).setMessage(message)
                .setPositiveButton("不，我再想想", (dialog, which) -> dismissDialog(dialog, which))
                .setNegativeButton("是的", (dialog, which) -> onLogoutConfirmed(dialog, which))
                .create()
                .show();
    }

    /**
     * Signed in, the first button offers account cancellation without a background and the exit
     * button is visible. Signed out, exit turns INVISIBLE, which keeps its layout space, and the
     * first button ends up with the text from R.string.please_login.
     */
    private void updateLoginButtons() {
        if (LoginChecker.isLoggedIn()) {
            logoutButton.setText("注销账号");
            logoutButton.setBackground(null);
            logoutButton.setTextColor(ColorUtil.getColor(com.qq.e.union.bd.R.color.gray_8));
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.INVISIBLE);
            logoutButton.setText("请先登录");
            logoutButton.setBackgroundResource(R.drawable.setting_change_user_bg);
            logoutButton.setText(R.string.please_login);
            logoutButton.setTextColor(ColorUtil.getColor(com.kwad.sdk.R.color.white));
        }
    }

    private void initData(){
        // The dot shows only when the launching intent carries isRedDot as the string "true".
        if (getIntent().hasExtra("isRedDot")&& TextUtils.equals(getIntent().getStringExtra("isRedDot"),"true")){
            redDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews must run first, because initData uses redDot and refreshCacheSize delivers
        // into cacheSizeView.
        initViews();
        initData();
        loadUserInfo();
        refreshCacheSize();
        setTopView(findViewById(R.id.top_view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
    }

}
