/*
 * Activity base class for shared lifecycle handling. It forces a user-chosen font scale into every
 * Resources lookup, reads page statistics passed between screens as intent extras, unregisters its
 * own broadcast receivers on destroy, and turns swipe-to-exit off in landscape. onResume drives a
 * reward flow: after a throttle check it fetches read-double-gold data and shows a dialog. When
 * the user picks the motivation action it loads a reward video ad, and it stores the reward result
 * so a later onResume can display it. Much of the coordination runs through static flags in
 * AppConfig and StatConstants that other screens also read and write.
 */
package com.jaltavia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.AppConfig;
import app.NewsApp;

import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.bean.statistics.PageStatisticBean;
import com.tortemex.news2.channel.helper.LifecycleVideoPlayer;
import com.tortemex.news2.reward_task.MotivationListener;
import com.tortemex.news2.reward_task.ReadDoubleGoldListener;
import com.tortemex.news2.reward_task.RewardPromptToaster;
import com.tortemex.news2.reward_task.RewardTaskDAO;
import com.tortemex.news2.reward_task.RewardTaskUtils;
import com.tortemex.news2.reward_task.TaskStatistics;
import com.tortemex.news2.reward_task.bean.MotivationBean;
import com.tortemex.news2.reward_task.bean.MotivationData;
import com.tortemex.news2.reward_task.bean.RewardReadDoubleGoldData;
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager;
import com.tortemex.news2.reward_task.util.RewardDialogs;
import com.tortemex.news2.swipe.SwipeDismissLayout;
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager;
import com.tortemex.news2.third_ad.gromore.RewardAdCallback;
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams;
import com.tortemex.news2.util.ActivityStateUtil;
import com.tortemex.news2.util.AdExposureUtil;
import com.tortemex.news2.util.AppLifecycleHelper;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.BackgroundRunningListener;
import com.tortemex.news2.util.FontSizeMigration;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.Marker;
import com.tortemex.news2.util.NightModeUtil;
import com.tortemex.news2.util.SplashLauncher;
import com.tortemex.news2.util.StatConstants;
import com.jaltavia.util.CloseBroadCastReceiver;

import common.DeviceInfo;
import device.ErrorToast;
import common.Logger;

import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import monitor.LifecycleMonitor;

import account.LoginHelper;

import network.NetworkDebugConfig;

import orientation.OrientationHelper;

import permission.PermissionRequester;

import report.TaskReporter;

import app.share.ShareManager;

import statistics.CacheCleaner;

public class BaseFragmentActivity extends AppCompatActivity implements BackgroundRunningListener {
    /**
     * Set to this in onCreate; onBackgroundRunning reads its application context, so it is null
     * until onCreate has run.
     */
    protected Activity me;

    /**
     * Created lazily by getRewardVideoRenderManager on the first ad load; onDestroy destroys its
     * renderer only if it was created.
     */
    private GroMoreRewardAdManager mRewardVideoRenderManager;

    /**
     * 状态栏样式，默认1
     */
    protected int statusType = 1;

    private static final String TAG = "BaseFragmentActivity";
    /**
     * Built lazily by getPermissionUtil and then reused for the life of the activity.
     */
    private PermissionRequester mAccessPermissionUtils;
    /**
     * Statistic bean received from the previous page; obtainExtras replaces a missing one with an
     * empty bean, so after it runs this field is not null.
     */
    protected PageStatisticBean mPrePageStatisticBean;
    /**
     * Bean for this page, built from the incoming bean before the null replacement, so the builder
     * can receive null.
     */
    protected PageStatisticBean mSelfPageStatisticBean;
    /**
     * Receivers registered through registerManagedReceiver; each appears at most once, and the
     * overridden unregisterReceiver removes entries as they are unregistered.
     */
    private LinkedList<BaseBroadcastReceiver> managedReceivers = new LinkedList<>();
    protected LifecycleVideoPlayer mVideoHelperAbility;
    /**
     * Kept in the order added; add does not check membership, so duplicates are possible, and
     * remove drops only the first match.
     */
    protected ArrayList<Marker> mDispatchKeyEventListeners = new ArrayList<Marker>();

    /**
     * Set by gotoPushSettingPage; the next onResume clears it and refreshes push state once, on
     * the return to this screen.
     */
    private boolean isGotoPushSettingPage = false;
    /**
     * Paired with mReceiver in onCreate and onDestroy; the receiver dismisses the read-double
     * dialog when the task-web action arrives.
     */
    private LocalBroadcastManager mLbm;
    private BroadcastReceiver mReceiver;

    /**
     * Reward result stored by the motivation callback and consumed by showMotivationResult on a
     * later onResume, which clears it after showing it.
     */
    @Nullable
    private MotivationBean mMotivationBean = null;
    /**
     * True once the ad callback reports success; reset at each ad load so a previous ad's result
     * does not carry into the next one.
     */
    private boolean mIsRewardVerify = false;

    /**
     * Only one read-double dialog is tracked; each show dismisses the previous one before
     * replacing the reference.
     */
    private Dialog mRewardReadDoubleDialog = null;

    public void addDispatchKeyEventListener(Marker dispatchKeyEventListener) {
        mDispatchKeyEventListeners.add(dispatchKeyEventListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The loader is told about each finger lift before normal dispatch; the return value is
        // the superclass's, unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            NewsApp.getInstance().getLoader().onTouchUp();
        }
        return super.dispatchTouchEvent(event);
    }

    public Object getExtra(String key) {
        return getExtra(key, null);
    }

    /**
     * Returns defaultValue when the intent is null, has no extras, or maps the key to null, so a
     * stored null cannot be told apart from a missing key.
     */
    public Object getExtra(String key, Object defaultValue) {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                Object object = bundle.get(key);
                return null == object ? defaultValue : object;
            } else {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public PermissionRequester getPermissionUtil() {
        if (mAccessPermissionUtils == null) {
            mAccessPermissionUtils = new PermissionRequester(this);
        }
        return mAccessPermissionUtils;
    }

    /**
     * Subclasses return true to get a swipe-to-exit layout; it is read only when setContentView
     * runs, so the answer must be fixed by then.
     */
    protected boolean enableRightSlide() {
        return false;
    }

    /**
     * Stays null unless enableRightSlide returned true at setContentView, which is why
     * setRightSlideCanUse checks for null.
     */
    private SwipeDismissLayout rightSlideExitView;

    @Override
    public Resources getResources() {
        // Runs on every Resources lookup, so the preferences are read each time. After
        // FontSizeMigration runs, the user setting (fontSet) and the last applied scale
        // (sliderBar) are read, both defaulting to 1.0.
        FontSizeMigration.migrateFontSize(this);
        String fontType = PreferenceUtils.getString(this, "font_size_setting", "1.0");
        float fontSet = Float.valueOf(fontType);
        String sliderBarLine = PreferenceUtils.getString(this, "final_font_scale_size", "1.0");
        float sliderBar = Float.valueOf(sliderBarLine);
        boolean systemFontChange = PreferenceUtils.getBoolean(this, "system_font_change", false);
        Resources res = super.getResources();
        // First branch: the configuration's scale differs from the last applied one and a change
        // is allowed, either globally or by the one-shot system font flag. The new value is the
        // user setting plus a delta derived from the current system scale.
        if (null != res && res.getConfiguration().fontScale != sliderBar && (AppConfig.fontScaleChangeEnabled || systemFontChange)) {
            Configuration configuration = res.getConfiguration();
            fontSet = fontSet + FontSizeMigration.getScaleDelta(configuration.fontScale);
            // skipFontScaleSave is one-shot: when set it is cleared and the previously applied
            // sliderBar is kept instead of the newly computed value.
            if (AppConfig.skipFontScaleSave) {
                AppConfig.skipFontScaleSave = false;
            } else {
                PreferenceUtils.saveString(this, "out_max_font_scal", fontSet + "");
                sliderBar = fontSet;
            }

            //设置安全范围内
            if (sliderBar > 1.8f) {
                sliderBar = 1.8f;
            } else if (sliderBar < 0.77f) {
                sliderBar = 0.77f;
            }

            // Example: a computed value of 2.0 is saved to out_max_font_scal but applied and
            // stored as 1.8; 0.5 becomes 0.77; values in between pass through unchanged.
            configuration.fontScale = sliderBar;
            Logger.debug("fontSet", configuration.fontScale + "===" + sliderBar);
            PreferenceUtils.saveString(this, "final_font_scale_size", sliderBar + "");
            // Turning the global flag off sends later calls to the second branch, which reapplies
            // the stored scale; a system font change turns it back on and consumes its own flag.
            AppConfig.fontScaleChangeEnabled = false;
            if (systemFontChange) {
                AppConfig.fontScaleChangeEnabled = true;
                PreferenceUtils.saveBoolean(this, "system_font_change", false);
            }
            // The configuration object was changed in place, and updateConfiguration pushes it
            // into this Resources, so the caller gets the adjusted scale from this same call.
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        } else if (null != res && res.getConfiguration().fontScale != sliderBar && !AppConfig.fontScaleChangeEnabled) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = sliderBar;

            boolean isChangeFont = PreferenceUtils.getBoolean(this, "background_font_change", false);
            if (isChangeFont) {
                AppConfig.fontScaleChangeEnabled = true;
                PreferenceUtils.saveBoolean(this, "background_font_change", false);
            }
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

        return res;
    }

    public void gotoPushSettingPage() {
        isGotoPushSettingPage = true;
    }

    public boolean isDarkTextMode() {
        return !NightModeUtil.isNightMode();
    }

    public void obtainExtras() {
        boolean debug = AppConfig.isDebug;
        Intent intent = getIntent();
        // Called from onCreate and onNewIntent; unlike getExtra it reads getIntent without a null
        // check.
        mPrePageStatisticBean = (PageStatisticBean) intent.getSerializableExtra("action.com.ifeng.new2.page.statistic.bean");
        mSelfPageStatisticBean = PageStatistic.buildPageBean(mPrePageStatisticBean);
        if (mPrePageStatisticBean == null) {
            mPrePageStatisticBean = new PageStatisticBean();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four fixed request codes are forwarded to ShareManager; every result, forwarded or not,
        // is then passed to each non-null fragment in the support fragment manager.
        if (requestCode == 32973 || requestCode == 10103 || requestCode == 10104 || requestCode == 11101) {
            ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (ListUtils.isNotBlank(fragments)) {
            for (Fragment item : fragments)
                if (null != item) {
                    item.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

    @Override
    public void onBackgroundRunning(boolean isLogOut, boolean isClean) {
        // Called when the app moves to the background: helpers are notified, caches cleared and
        // network debug settings reset.
        AppLifecycleHelper.onEnterBackground(me.getApplicationContext());
        NewsApp.getInstance().getLoader().getMonitor().onBackground();

        CacheCleaner.clean();

        NetworkDebugConfig.INSTANCE.reset();
        // The time since the last markForegroundStart is added to the running total; for example,
        // a start at 10,000 ms and a background event at 25,000 ms adds 15,000 ms.
        StatConstants.setForegroundDuration(StatConstants.getForegroundDuration() + (System.currentTimeMillis() - StatConstants.getForegroundStartTime()));
        // Setting background_font_change lets the next getResources call re-enable font scale
        // changes, and clearing skipFontScaleSave makes that change save the new value.
        PreferenceUtils.saveBoolean(this, "background_font_change", true);
        AppConfig.skipFontScaleSave = false;
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时禁止右滑
        setRightSlideCanUse(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);

        // A new OrientationHelper is made for each change; no instance is kept between calls.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /* 当前为横屏 */
            new OrientationHelper().onLandscape();
        } else {
            new OrientationHelper().onPortrait();
        }
        Logger.info("in_end", "onConfigurationChanged_" + getClass().getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onDestroy unregisters this receiver through mLbm, so it relies on onCreate having set
        // it.
        mLbm = LocalBroadcastManager.getInstance(this);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && TextUtils.equals(intent.getAction(), "com.tortemex.news2.reward.taskweb")) {
                    DialogHelper.dismiss(mRewardReadDoubleDialog);
                }
            }
        };
        mLbm.registerReceiver(mReceiver, new IntentFilter("com.tortemex.news2.reward.taskweb"));

        // statusType is read here once, so subclasses must set it before calling super.onCreate.
        ActivityStateUtil.initStatusBar(this, statusType, isDarkTextMode());

        me = this;

        // Going through the managed list means onDestroy unregisters this receiver along with the
        // others.
        registerManagedReceiver(new CloseBroadCastReceiver(this));

        obtainExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardVideoRenderManager != null) {
            mRewardVideoRenderManager.destroyRenderer();
        }
        mLbm.unregisterReceiver(mReceiver);
        DialogHelper.dismiss(mRewardReadDoubleDialog);
        // 页面销毁时，横屏恢复为竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The list is copied because the overridden unregisterReceiver removes each receiver from
        // managedReceivers; iterating the original while it shrinks would throw
        // ConcurrentModificationException.
        LinkedList<BaseBroadcastReceiver> copyReceivers = new LinkedList<BaseBroadcastReceiver>(managedReceivers);
        Iterator<BaseBroadcastReceiver> iterator = copyReceivers.iterator();
        while (iterator.hasNext()) {
            unregisterReceiver(iterator.next());
        }
        copyReceivers.clear();
    }

    /**
     * Counterpart of onBackgroundRunning: it marks the foreground start used in the duration sum
     * and re-enables font scale changes so getResources may apply a new system scale.
     */
    public void onForegroundRunning(Activity me) {
        StatConstants.markForegroundStart();
        AppConfig.fontScaleChangeEnabled = true;
        Logger.debug(TAG, me.getClass().getSimpleName());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The static tip flag limits the split-screen warning toast to the first entry into
        // multi-window mode while the flag stays false.
        if (isInMultiWindowMode && !AppConfig.multiWindowTipShown) {
            new ErrorToast(this).show("分屏模式下，部分界面可能显示异常");
            AppConfig.multiWindowTipShown = true;
        }
        Logger.info("in_end", "onMultiWindowModeChanged_" + getClass().getSimpleName() + " isInMultiWindowMode=" + isInMultiWindowMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        obtainExtras();
        Logger.info("in_end", "onNewIntent_" + getClass().getSimpleName());
    }

    /**
     * True from creation until the first onResume and again from each onPause, so subclasses can
     * tell whether the page is in the foreground.
     */
    protected boolean isPause = true;

    @Override
    protected void onPause() {
        isPause = true;
        PreferenceUtils.saveLong(this, "activity_pause_time", System.currentTimeMillis());
        super.onPause();
        AdExposureUtil.checkPendingExposure();
        RewardTuiaManager.INSTANCE.hideIfShown("BaseFragmentActivity onResume");
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
        if (isGotoPushSettingPage) {
            isGotoPushSettingPage = false;
            DeviceInfo.refreshPushState(this);
        }
        // A back statistic is sent only when both page id and type are non-empty; either way src
        // is reset and the flag cleared, so it fires at most once per setting. Id and type are
        // left for the list fragment's onResume, which clears them.
        if (StatConstants.needBackStatistic) {
            if (!(TextUtils.isEmpty(StatConstants.backPageId) || TextUtils.isEmpty(StatConstants.backPageType))) {
                PageStatisticBean pageStatisticBean = new PageStatisticBean();
                pageStatisticBean.setId(StatConstants.backPageId);
                pageStatisticBean.setRef("back");
                pageStatisticBean.setType(StatConstants.backPageType);
                pageStatisticBean.setSrc(StatConstants.backPageSrc);
                PageStatistic.newPageStatistic().addPageStatisticBean(pageStatisticBean).start();
            }

            StatConstants.backPageSrc = "";
            StatConstants.needBackStatistic = false;
        }

        // When only the show layer applies to this screen, both floating layers are hidden;
        // otherwise both are asked to show.
        if (RewardTaskUtils.INSTANCE.shouldShowOnlyShowLayer(this)) {
            LifecycleMonitor.INSTANCE.hide("BaseFragmentActivity onResume");
            RewardTuiaManager.INSTANCE.hideIfShown("BaseFragmentActivity onResume");
        } else {
            LifecycleMonitor.INSTANCE.show(this, "BaseFragmentActivity onResume");
            RewardTuiaManager.INSTANCE.showIfNeeded(this, "BaseFragmentActivity onResume");
        }
        // A stored reward result is shown, dismissing any read-double dialog, before a new
        // read-double request may start.
        showMotivationResult();
        requestRewardReadDoubleData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // The flag is reset inside the intent so a later onStart with the same intent, such as
        // after returning from the background, does not open the splash again.
        boolean openSplash = intent.getBooleanExtra("openSplash", false);
        Logger.debug("in_end", "openSplash is " + openSplash);
        if (openSplash) {
            intent.putExtra("openSplash", false);
            SplashLauncher.openSplashExtension(this);
        }
    }

    @Override
    public void recreate() {
        super.recreate();
        SplashLauncher.recordSplashTime();
        Logger.info("in_end", "recreate_" + getClass().getSimpleName());
    }

    public void registerManagedReceiver(BaseBroadcastReceiver receiver) {
        // Null and receivers already in the list (by equals) are ignored, so no receiver is
        // registered with the system twice; each receiver supplies its own filter.
        if (receiver != null && !managedReceivers.contains(receiver)) {
            managedReceivers.add(receiver);
            registerReceiver(receiver, receiver.getIntentFilter());
        }
    }

    public void removeDispatchKeyEventListener(Marker dispatchKeyEventListener) {
        mDispatchKeyEventListeners.remove(dispatchKeyEventListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSwipeDismissLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSwipeDismissLayout();
    }

    private void initSwipeDismissLayout() {
        if (enableRightSlide()) {
            rightSlideExitView = new SwipeDismissLayout(this);
            rightSlideExitView.attachToActivity(this);
            // Finishing a swipe is treated as a back press, so subclasses' back handling also
            // applies to swipe exits.
            rightSlideExitView.setOnDismissedListener(new SwipeDismissLayout.OnDismissedListener() {
                @Override
                public void onDismissed(SwipeDismissLayout layout) {
                    onBackPressed();
                }
            });
        }
    }


    public void setRightSlideCanUse(boolean isRightSlideCanUse) {
        // No effect when the swipe layout was never created.
        if (rightSlideExitView == null) {
            return;
        }
        rightSlideExitView.setSwipeable(isRightSlideCanUse);
    }

    public void setVideoHandleAbility(LifecycleVideoPlayer videoHelperAbility) {
        this.mVideoHelperAbility = videoHelperAbility;
    }

    public void showMessage(String message) {
        ErrorToast.showText(this, message);
    }

    public void showMessage(int resourceId) {
        ErrorToast.showResource(this, resourceId);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Null is ignored. The system call throws IllegalArgumentException for a receiver that is
        // not registered; catching it lets the managed list still be cleaned up.
        if (receiver == null) {
            return;
        }
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int index = managedReceivers.indexOf(receiver);
        if (index != -1) {
            managedReceivers.remove(index);
        }
    }

    //----------------------- [start] 激励相关-------------------------------------

    private boolean canNotRequest() {
        // Reasons to skip, checked in order: not logged in, a retain dialog or show-layer screen,
        // not back from a document detail page, or a request less than 180,000 ms (three minutes)
        // ago. Example: a request 100 s ago gives 100,000 <= 180,000, so it is skipped.
        if (LoginHelper.isNotLoggedIn()) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, not login");
            return true;
        }
        RewardTaskUtils utils = RewardTaskUtils.INSTANCE;
        if (utils.shouldShowRetainDialog(this) || utils.shouldShowOnlyShowLayer(this)) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, " + utils.getActivityClassName(this) + ", " + utils.getPlaceholderText(this));
            return true;
        }
        if (!AppConfig.isBackFromDocDetail) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, isNotBackFromDocDetail");
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastTimestamp = RewardTaskDAO.INSTANCE.getLastTimestamp();
        if ((currentTimeMillis - lastTimestamp) <= 180_000L) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, too close");
            return true;
        }
        return false;
    }

    private boolean canNotShow() {
        // Re-checked when the asynchronous response arrives, since login or the current screen may
        // have changed; the retain dialog and time checks are not repeated.
        if (LoginHelper.isNotLoggedIn()) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, not login");
            return true;
        }
        RewardTaskUtils utils = RewardTaskUtils.INSTANCE;
        if (utils.shouldShowOnlyShowLayer(this)) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, " + utils.getActivityClassName(this) + ", " + utils.getPlaceholderText(this));
            return true;
        }
        if (!AppConfig.isBackFromDocDetail) {
            Logger.warn(TAG, "requestRewardReadDoubleData return, isNotBackFromDocDetail");
            return true;
        }
        return false;
    }

    private GroMoreRewardAdManager getRewardVideoRenderManager() {
        if (mRewardVideoRenderManager == null) {
            mRewardVideoRenderManager = new GroMoreRewardAdManager();
        }
        return mRewardVideoRenderManager;
    }

    private void loadRewardVideoAd(@Nullable String taskId, @Nullable String taskKey, RewardAdCallback callback) {
        // The verify flag is reset first. With no inner-page ad id configured the method returns
        // without calling callback, so no ad result is reported for that click.
        mIsRewardVerify = false;

        String pid = null;
        if (AppConfig.redpackAdConfig != null) {
            pid = AppConfig.redpackAdConfig.getMotivationInnerPage();
        }
        if (ListUtils.isBlank(pid)) {
            Logger.warn(TAG, String.format("loadRewardVideoAd pid=%s", pid));
            return;
        }

        TaskReporter.recordTaskId(taskId);

        LoadRewardAdParams params = new LoadRewardAdParams();
        params.setTaskKey(taskKey);
        params.setTaskName("");
        params.setCodeId(pid);
        params.setRewardType("gold");
        // Current epoch time in whole seconds, as a string.
        params.setTime((System.currentTimeMillis() / 1000) + "");

        GroMoreRewardAdManager manager = getRewardVideoRenderManager();
        manager.loadRewardAd(this, params, callback);
    }

    private void requestRewardMotivation(@Nullable LoadRewardAdParams params,
                                         boolean success,
                                         float amount,
                                         @Nullable String type,
                                         @Nullable Map<String, Object> map,
                                         @Nullable MotivationListener listener) {
        Logger.debug(TAG, String.format("requestRewardMotivation, params=%s", params));
        RewardTaskDAO.INSTANCE.doRewardMotivation(this, params, success, amount, type, map, listener);
    }

    private void requestRewardReadDoubleData() {
        if (canNotRequest()) return;

        // The timestamp is stored before the request, so even a request that fails or closes
        // blocks the next one for three minutes.
        RewardTaskDAO.INSTANCE.setLastTimestamp(System.currentTimeMillis());
        RewardTaskDAO.INSTANCE.requestReadDouble(new ReadDoubleGoldListener() {
            @Override
            public void onReadDoubleGoldData(@NonNull RewardReadDoubleGoldData data) {
                Logger.debug(TAG, "onRequestReadDoubleSuccess");
                if (canNotShow()) return;
                showRewardReadDoubleDialog(data);
            }

            @Override
            public void onReadDoubleGoldClose() {
                Logger.warn(TAG, "onRequestReadDoubleFail");
            }
        });
    }

    private void showMotivationResult() {
        // Returns quietly while no result is stored; a bean whose data is null stays stored and is
        // checked again on the next resume.
        if (mMotivationBean == null) return;

        MotivationData data = mMotivationBean.getData();
        if (data == null) return;

        Logger.info(TAG, String.format("showMotivationResult, data=%s", data));
        DialogHelper.dismiss(mRewardReadDoubleDialog);
        RewardPromptToaster.INSTANCE.showMotivationResult(data);
        mMotivationBean = null;
    }

    private void showRewardReadDoubleDialog(@NonNull RewardReadDoubleGoldData data) {
        RewardTaskUtils utils = RewardTaskUtils.INSTANCE;
        Logger.info(TAG, "showRewardReadDoubleDialog " + utils.getActivityClassName(this) + ", " + utils.getPlaceholderText(this));

        final String taskId = data.getTaskId();
        final String taskKey = data.getTaskKey();
        // The success text comes from the red-pack config, or is empty when that config is absent.
        String message = AppConfig.redpackAdConfig != null ?
                AppConfig.redpackAdConfig.getToastSuccess() : "";

        DialogHelper.dismiss(mRewardReadDoubleDialog);
        mRewardReadDoubleDialog = RewardDialogs.INSTANCE.createReadDoubleGoldDialog(this, data, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = data.getInteractiveActions();
                // A null action becomes empty because a switch on a null String throws
                // NullPointerException; actions other than motivation and close do nothing.
                if (action == null) action = "";

                switch (action) {
                    case "motivation":
                        TaskStatistics.reportActionWithId("daily_jobsucc_video", taskKey);
                        loadRewardVideoAd(taskId, taskKey, new RewardAdCallback() {
                            @Override
                            public void onAdResult(@Nullable LoadRewardAdParams params,
                                                   boolean success,
                                                   float amount,
                                                   @Nullable String type,
                                                   @Nullable Map<String, Object> map) {
                                // Records this ad's result so onAdReward can tell whether the
                                // prompt should be removed.
                                mIsRewardVerify = success;
                                requestRewardMotivation(params, success, amount, type, map, new MotivationListener() {
                                    @Override
                                    public void onMotivationData(@NonNull MotivationBean bean) {
                                        // The bean is kept whether or not the reward succeeded;
                                        // showMotivationResult displays it on the next onResume.
                                        mMotivationBean = bean;
                                        /* 获得奖励后关闭阅读双倍弹窗 */
                                        if (success) {
                                            Logger.info(TAG, "onMotivationSuccess dismissRewardReadDoubleDialog");
                                            DialogHelper.dismiss(mRewardReadDoubleDialog);
                                        }
                                    }

                                    @Override
                                    public void onMotivationClose() {
                                        mMotivationBean = null;
                                    }
                                });
                            }

                            @Override
                            public void onAdReward() {
                                // 奖励尚未校验通过时处理提示
                                if (!mIsRewardVerify) {
                                    RewardPromptToaster.INSTANCE.dismissPrompt();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                TaskStatistics.reportActionWithId("daily_jobsucc_videosucc", taskKey);
                            }
                        });
                        break;

                    case "close":
                        TaskStatistics.reportActionWithId("daily_jobsucc_x", taskKey);
                        break;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second listener: the dialog's close control, reported the same way as the close
                // action.
                TaskStatistics.reportActionWithId("daily_jobsucc_x", taskKey);
            }
        }, false);

        if (mRewardReadDoubleDialog != null) {
            mRewardReadDoubleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

        DialogHelper.show(mRewardReadDoubleDialog);
        // The exposure report uses the same task key as the click reports.
        TaskStatistics.reportActionWithId("daily_jobsucc", taskKey);
    }

    //----------------------- [end] 激励相关-------------------------------------
}
