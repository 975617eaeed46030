/*
 * Shows a splash screen that, when the stored privacy flag reads 1 and splash ads are allowed,
 * asks the ShowFlag singleton to load one ad and renders whatever item comes back by dispatching
 * on its source string to a per-network show method. Every show method that gets past its null
 * check installs an action listener and calls prepareAdView, which disarms the close timer and
 * starts a countdown that ends in goToMain. If no ad renders, the close timer started in onCreate
 * calls goToMain instead. goToMain waits for MainActivity when it is on top before finishing, and
 * finish keeps the screen up for at least 500 ms. The static destroy callback fires once on finish
 * or destroy, but only when privacy was agreed.
 */
package com.talnoria.shucheng.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import adcore.AdActionListener;
import admodel.AdItem;
import adcore.AdResource;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.AppTaskRequest;
import com.talnoria.baselib.util.DisplayUtil;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.huawei.hms.ads.splash.SplashView;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.qq.e.ads.splash.SplashAD;

import ads.loader.AdStatReporter;
import ads.loader.ShowFlag;

import ad.module.SplashAdModule;

import config.AppConfig;
import appdata.AppDataCache;

import stats.AdStatsReporter;
import toast.ToastUtil;

import activitystack.ActivityHolder;

import adsdk.AdUtils;
import adsdk.InteractionHelper;
import adsdk.SdkInfo;
import adsdk.SplitCallback;

import reader.ui.BaseAdProvider;

import executor.BackgroundExecutor;

import callback.Callback2;

import popup.PopupConfig;

import config.AdSwitch;

public class SplashActivity extends Activity {

    /**
     * Holds the third-party ad views. It is looked up in initViews, looked up again in showAd if
     * still null, and emptied in onDestroy.
     */
    private FrameLayout adContainer;
    /**
     * Set in onCreate. finish compares the current time against it to enforce the 500 ms minimum.
     */
    private long startTime;

    /**
     * 开屏隐私协议同意标识。
     * false:未同意;
     * true:已同意。
     */
    private boolean privacyAgreed = false;

    /**
     * 开屏页关闭时回调（仅在已同意隐私协议时）。
     */
    public interface SplashDestroyCallback {
        void onDestroy();
    }

    /**
     * Static, so it outlives the activity instance that is about to launch. Each start call
     * overwrites it, and start passes null, so a plain start drops any callback still pending from
     * an earlier launch.
     */
    private static SplashDestroyCallback destroyCallback;

    /**
     * Uses closeSplashNow 0, so the close timer runs for the normal splash timeout.
     */
    public static void start(Context context, int startType) {
        startWithCallback(context, 0, startType, null);
    }

    /**
     * closeSplashNow 1 shortens the close timer to 1000 ms in startCloseTimer. startType 1 makes
     * handleStartType clear the ad caches.
     */
    public static void startWithCallback(Context context, int closeSplashNow, int startType, SplashDestroyCallback callback) {
        Log.d("main-log", "start-splash");
        LogUtil.trace("initAdSDK:start splash pre");
        destroyCallback = callback;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("key_do_not_show_anim", "no");
        intent.putExtra("close_splash_now", closeSplashNow);
        intent.putExtra("start_type", startType);
        context.startActivity(intent);
    }

    /**
     * Serves both the "gdt" and "gdt_juhe" sources. With a null ad object it returns before
     * prepareAdView, so skipRequested stays false and the close timer still ends the splash.
     */
    private void showGdtAd(AdItem adItem) {
        SplashAD ad = (SplashAD) adItem.getAdObject();
        if (ad == null) {
            return;
        }
        setAdListener(adItem);
        prepareAdView(true, adItem);
        // A full-screen item uses the SDK's full-screen call. Otherwise the normal call is used,
        // and setupLogo leaves the bottom logo bar visible.
        if (adItem.isFullScreen()) {
            ad.showFullScreenAd(adContainer);
        } else {
            ad.showAd(adContainer);
        }
    }

    /**
     * Has no null check. A null ad object reaches ad.show after the listener and countdown are set
     * up, and the catch in showAd then calls goToMain.
     */
    public void showWangmengAd(AdItem adItem) {
        SplashAd ad = (SplashAd) adItem.getAdObject();
        setAdListener(adItem);
        prepareAdView(true, adItem);
        ad.show(adContainer);
    }

    /**
     * Gromore items carry the same CSJSplashAd object as toutiao, so they use the same path.
     */
    public void showGromoreAd(AdItem adItem) {
        showToutiaoAd(adItem);
    }

    /**
     * Passes immediately=false. The countdown container stays GONE and onTick does nothing, so the
     * only effect is a goToMain once the show duration has run out.
     */
    private void showCountDown(int skipFlag) {
        showFixedAdCountDown(skipFlag, null, false);
    }

    /**
     * Both callers pass null for fixedAdContainer, so the layout's container is looked up and a
     * skip handler is attached on every call. onFinish calls goToMain whether or not the countdown
     * is visible.
     */
    private void showFixedAdCountDown(int skipFlag, View fixedAdContainer, boolean immediately) {
        if (fixedAdContainer == null) {
            fixedAdContainer = findViewById(R.id.fixed_ad_container);
            View skipView = fixedAdContainer.findViewById(R.id.ll_jump_content);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detaches itself on the first tap, so repeated taps cannot queue more
                    // goToMain calls.
                    skipView.setOnClickListener(null);
                    goToMain();
                }
            });
        }

        if (immediately) {
            fixedAdContainer.setVisibility(View.VISIBLE);
        } else {
            fixedAdContainer.setVisibility(View.GONE);
        }
        View jumpContent = fixedAdContainer.findViewById(R.id.ll_jump_content);
        TextView tvDown = fixedAdContainer.findViewById(R.id.tv_ad_count_down);
        // Read once to size the timer. The tick handler reads the duration again to work out
        // elapsed time.
        long showLeft = ShowFlag.getInstance().getShowDuration();
        CountDownTimer countDownTimer = new CountDownTimer(showLeft, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (immediately) {
                    // The skip view stays hidden until skipFlag seconds have passed. For example,
                    // with skipFlag 0 and a 5000 ms duration, it appears at the first tick where
                    // millisUntilFinished is below 5000.
                    int skipMilli = skipFlag * 1000;
                    long pastMilli = ShowFlag.getInstance().getShowDuration() - millisUntilFinished;
                    if (pastMilli > skipMilli) {
                        jumpContent.setVisibility(View.VISIBLE);
                    } else {
                        jumpContent.setVisibility(View.INVISIBLE);
                    }
                    // Rounds the remaining time up so the label never shows 0 before onFinish. For
                    // example, 4200 ms left gives 5 and 800 ms left gives 1.
                    tvDown.setText((millisUntilFinished + 1000) / 1000 + "");
                }
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * Unlike the other SDK paths, this one shows the ad before prepareAdView sets up the logo and
     * countdown.
     */
    public void showFusionAd(AdItem adItem) {
        SplashAd2 ad = (SplashAd2) adItem.getAdObject();
        if (ad == null) {
            return;
        }
        setAdListener(adItem);
        ad.showAd(adContainer);
        prepareAdView(true, adItem);
    }

    /**
     * Renders through a SplashAdModule instead of an SDK view. prepareAdView gets false, so no
     * hidden countdown starts; the visible countdown with a skip button is started below instead.
     */
    public void showIflytekAd(AdItem adItem) {
        SplashAdModule adModuleView = new SplashAdModule(this);
        adModuleView.bindView(adModuleView.createView(null, null, false), null);
        ModuleData<AdItem> moduleData = new ModuleData<>();
        moduleData.setData(adItem);
        adModuleView.setModuleData(moduleData);
        View contentView = adModuleView.getContentView();
        setAdListener(adItem);
        prepareAdView(false, adItem);
        // If the module builds no view, the container is left as it was, but the visible countdown
        // still runs and ends the splash.
        if (contentView != null) {
            // A view that already has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            Utils.removeFromParent(contentView);
            adContainer.removeAllViews();
            adContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adModuleView.onShow();
        }
        showFixedAdCountDown(0, null, true);
        // Kept so that onDestroy can call onDestroy on the module.
        this.adModuleView = adModuleView;
    }

    public void showMeishuAd(AdItem adItem) {
        ISplashAd ad = (ISplashAd) adItem.getAdObject();
        if (ad == null) {
            return;
        }
        setAdListener(adItem);
        prepareAdView(true, adItem);
        ad.showAd(adContainer);
    }

    public void showZhongguanAd(AdItem adItem) {
    }

    public void showYunjingAd(AdItem adItem) {
    }


    public void showOppoAd(AdItem adItem) {
        setAdListener(adItem);
        prepareAdView(true, adItem);
    }

    public void showAdscopeAd(AdItem adItem) {
        // Uses the fully qualified name because the imported SplashAd is a different SDK's class.
        com.beizi.fusion.SplashAd ad = (com.beizi.fusion.SplashAd) adItem.getAdObject();
        if (ad == null) {
            return;
        }
        setAdListener(adItem);
        prepareAdView(true, adItem);
        ad.show(adContainer);
    }

    public void showJingdongAd(AdItem adItem) {
        // This source delivers a ready-made view through getAdView instead of an ad object.
        View v = adItem.getAdView();
        if (v == null) {
            return;
        }
        setAdListener(adItem);
        prepareAdView(true, adItem);
        Utils.removeFromParent(v);
        adContainer.addView(v);
    }

    /**
     * Builds the SDK view with an interaction listener that forwards show start, click, end and
     * skip to the item's action listener. setAdListener runs after getView but before the view is
     * attached, so the listener installed there is the one the callbacks find.
     */
    public void showKuaishouAd(AdItem adItem) {
        adShowTime = System.currentTimeMillis();
        KsSplashScreenAd ksSplashScreenAd = (KsSplashScreenAd) adItem.getAdObject();
        View ksSplashView = ksSplashScreenAd.getView(SplashActivity.this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                LogUtil.info(" adshow--KuaiShow--onAdError " + "msg=" + msg + ";code=" + code);
            }

            @Override
            public void onAdShowStart() {
                LogUtil.info(" adshow--KuaiShow--onAdShowStart ");
                // The listener is fetched when the event fires. After onAdClose has nulled it,
                // later events are dropped.
                AdActionListener adActionListener = adItem.getActionListener();
                if (adActionListener != null) {
                    adActionListener.onAdShow(adItem);
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtil.info(" adshow--KuaiShow--onAdShowEnd ");
                // The end of the ad and the skip callback both map to onAdClose, which leads to
                // goToMain.
                AdActionListener adActionListener = adItem.getActionListener();
                if (adActionListener != null) {
                    adActionListener.onAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtil.info(" adshow--KuaiShow--onAdClicked ");
                AdActionListener adActionListener = adItem.getActionListener();
                if (adActionListener != null) {
                    adActionListener.onAdClicked(adItem);
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onSkippedAd() {
                AdActionListener adActionListener = adItem.getActionListener();
                if (adActionListener != null) {
                    adActionListener.onAdClose();
                }
            }
        });
        setAdListener(adItem);
        prepareAdView(true, adItem);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.addView(ksSplashView, layoutParams);
    }

    public void showHuaweiAd(AdItem adItem) {
        // For this source the ad object is itself the view to attach.
        SplashView huaweiView = (SplashView) adItem.getAdObject();
        setAdListener(adItem);
        prepareAdView(true, adItem);
        // A failure while attaching is only printed. The countdown already started by
        // prepareAdView still ends the splash.
        try {
            Utils.removeFromParent(huaweiView);
            adContainer.addView(huaweiView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToutiaoAd(AdItem adItem) {
        CSJSplashAd ad = (CSJSplashAd) adItem.getAdObject();
        if (ad == null) {
            return;
        }
        adShowTime = System.currentTimeMillis();
        // 清除adContainer中之前添加的子视图。
        adContainer.removeAllViews();
        setAdListener(adItem);
        prepareAdView(true, adItem);
        ad.showSplashView(adContainer);
    }

    /**
     * Handed to ShowFlag.register in loadAd. runOnUiThread moves rendering to the UI thread, and
     * runs it at once if already there.
     */
    private ShowFlag.Listener adListener = new ShowFlag.Listener() {

        @Override
        public void onAdLoaded(AdItem adItem) {
            runOnUiThread(() ->
                    runShowAd(adItem));
        }

        // Does nothing on failure. Ending the splash is left to the close timer started in
        // onCreate.
        @Override
        public void onLoadFailed() {

        }

        private void runShowAd(AdItem adItem) {
            showAd(adItem);
        }
    };

    /**
     * Returns on a null item. The container is made visible before the dispatch is posted to its
     * queue. A source that matches no branch, and "ifeng" on purpose, shows nothing, so only the
     * close timer ends the splash.
     */
    public void showAd(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        String adSource = adItem.getAdSource();
        if (adContainer == null) {
            adContainer = findViewById(R.id.fl_ad_container);
        }
        adContainer.setVisibility(View.VISIBLE);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.equals(adSource, "wangmeng")) {
                        showWangmengAd(adItem);
                    } else if (TextUtils.equals(adSource, "toutiao")) {
                        showToutiaoAd(adItem);
                    } else if (TextUtils.equals(adSource, "gdt")) {
                        showGdtAd(adItem);
                    } else if (TextUtils.equals(adSource, "ifeng")) {
                        // ifeng 不展示
                    } else if (TextUtils.equals(adSource, "zhongguan")) {
                        showZhongguanAd(adItem);
                    } else if (TextUtils.equals(adSource, "kuaishou")) {
                        showKuaishouAd(adItem);
                    } else if (TextUtils.equals(adSource, "adscope")) {
                        showAdscopeAd(adItem);
                    } else if (TextUtils.equals(adSource, "gromore")) {
                        showGromoreAd(adItem);
                    } else if (TextUtils.equals(adSource, "oppo")) {
                        showOppoAd(adItem);
                    } else if (TextUtils.equals(adSource, "gdt_juhe")) {
                        showGdtAd(adItem);
                    } else if (TextUtils.equals(adSource, "fusion")) {
                        showFusionAd(adItem);
                    } else if (TextUtils.equals(adSource, "huawei")) {
                        showHuaweiAd(adItem);
                    } else if (TextUtils.equals(adSource, "iflytek")) {
                        showIflytekAd(adItem);
                    } else if (TextUtils.equals(adSource, "meishu")) {
                        showMeishuAd(adItem);
                    } else if (TextUtils.equals(adSource, "yunjing")) {
                        showYunjingAd(adItem);
                    } else if (TextUtils.equals(adSource, "jingdong")) {
                        showJingdongAd(adItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    goToMain();
                }
            }
        });
    }

    private long adShowTime;

    private void setAdListener(AdItem adItem) {
        // Replaces any listener already on the item. It is installed before each SDK show call so
        // that early callbacks reach it.
        adItem.setActionListener(new AdActionListener() {
            @Override
            public void onAdClicked(AdItem adItem) {
                reportAdRequest(adItem);
            }

            @Override
            public void onAdShow(AdItem adItem) {
                // The flag makes the show report fire at most once per item, even if the SDK
                // reports the show more than once.
                if (!adItem.isShowReported()) {
                    adItem.setShowReported(true);
                    reportAdShow(adItem);
                }
            }

            @Override
            public void onAdClose() {
                // Leaves first, then releases the resource and clears every reference on the item.
                // The listener removes itself last.
                goToMain();
                AdResource adResource = adItem.getAdResource();
                if (adResource != null) {
                    adResource.recycle();
                }
                adItem.setAdResource(null);
                adItem.setAdView(null);
                adItem.setAdObject(null);
                adItem.setLoadListener(null);
                adItem.setActionListener(null);
            }

        });
    }

    /**
     * Called from onAdClicked and passes the same "14" tag that reportAdShow uses.
     */
    private void reportAdRequest(AdItem adItem) {
        AdStatReporter.reportClick(adItem, "14");
    }

    private void reportAdShow(AdItem adItem) {
        // Stamps the show time on the item before reporting, then routes an onShow lifecycle event
        // carrying the source and code.
        adItem.setShowTime(System.currentTimeMillis());
        AdStatReporter.reportShow(adItem, "14");

        Router.open(this, "fread://interestingnovel/ad_lifecycle", new Pair<>("method", "onShow"),
                new Pair<>("adSource", adItem.getAdSource()), new Pair<>("adCode", adItem.getAdCode()));
    }

    /**
     * Setting skipRequested makes the close timer's onFinish return early, so from here on the ad
     * or its countdown decides when the splash ends.
     */
    private void onSplashPassed() {
        skipRequested = true;
        ShowFlag.getInstance().markShown();
    }

    /**
     * If MainActivity is on top, a background thread waits for it before finishing. Otherwise the
     * activity finishes after 500 ms on the main handler. The call can come from several paths
     * (timers, skip, close), so it may run more than once.
     */
    private void goToMain() {
        BaseActivity activity = ActivityHolder.getInstance().getTopActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        MainActivity finalMainActivity = mainActivity;
        if (finalMainActivity != null) {
            BackgroundExecutor.execute(() ->
                    finishWhenMainReady(finalMainActivity));
        } else {
            com.talnoria.baselib.util.Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * The duration is 1000 ms when close_splash_now is 1, otherwise ShowFlag.getSplashTimeout().
     * Ticks are ignored. With ads disabled in AppConstants it goes to main at once without a
     * timer.
     */
    private void startCloseTimer() {
        Intent intent = getIntent();
        int closeNow = 0;
        if (intent != null) {
            closeNow = intent.getIntExtra("close_splash_now", 0);
        }
        if (AppConstants.isAdEnabled()) {
            CountDownTimer countDownTimer = new CountDownTimer(closeNow == 1 ? 1000 : ShowFlag.getSplashTimeout(), 400) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // An ad that reached prepareAdView, or one ShowFlag reports as showing, owns
                    // the exit, so the timeout does not cut it short.
                    if (skipRequested) {
                        return;
                    }
                    if (ShowFlag.getInstance().isShowing()) {
                        return;
                    }
                    goToMain();
                }
            };
            countDownTimer.start();
        } else {
            goToMain();
        }
    }

    /**
     * Set only by onSplashPassed and read only by the close timer.
     */
    private boolean skipRequested;

    /**
     * With back ignored, the splash ends only through the timers, the skip button, an ad close or
     * a show failure.
     */
    @Override
    public void onBackPressed() {
        // ignore back key down.
    }

    /**
     * Clears the translucent flags and lays content out under the system bars, with both bars
     * transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor and
     * setNavigationBarColor to take effect. Full-screen mode also hides both bars with sticky
     * immersive.
     */
    private void setTransparentStatusBar() {
        if (Utils.supportsTransparentBar()) {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (DisplayUtil.isFullScreenMode()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void initViews() {
        adContainer = findViewById(R.id.fl_ad_container);

        LinearLayout fixedContainer = findViewById(R.id.fixed_ad_container);
        // The cast needs the container's parent to be a FrameLayout. The top margin of one
        // status-bar height keeps it clear of the status bar that content is drawn under.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) fixedContainer.getLayoutParams();
        containerParams.topMargin = AppDataCache.getStatusBarHeight(this);
        fixedContainer.setLayoutParams(containerParams);

        AdStatsReporter.onPageShow(this, "splash_page");
    }

    /**
     * Set only by showIflytekAd, and released in onDestroy.
     */
    private SplashAdModule adModuleView;

    /**
     * The order matters. ShowFlag is prepared and cleared, then the gate is checked, then the
     * activity is attached, and views are bound before loadAd so that the container exists when an
     * ad arrives. ShowFlag.enabled is reset to true on every path except the skipSplashAd early
     * return, so a false value suppresses ads for one creation only.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.trace("initAdSDK:splash pre onCreate");
        super.onCreate(savedInstanceState);
        LogUtil.trace("initAdSDK:splash after onCreate");
        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();
        // Only a stored value of 1 counts as agreed. A missing value defaults to 0.
        privacyAgreed = AppTaskRequest.getInt("KEY_AGREE_PRIVACY_STATUS", 0) == 1;
        try {
            ShowFlag.getInstance().prepare();
            ShowFlag.getInstance().clear();
            if (privacyAgreed && ShowFlag.enabled && !AdUtils.isDisabled(SdkInfo.splashKey)) {
                if (AppConfig.skipSplashAd) {
                    // The return here also skips the reset of ShowFlag.enabled at the end of
                    // onCreate.
                    goToMain();
                    return;
                }

                // The split callback is initialised only when the jingdong switch is open.
                if (!AdSwitch.isClosed("jingdong")) {
                    SplitCallback.init(ActivityTracker.getContext());
                }
                ShowFlag.getInstance().attach(this);

                initViews();

                loadAd();

                startCloseTimer();
                Utils.initActivity(this);
                setTransparentStatusBar();
                handleStartType();
            } else {
                // Without privacy consent, or with splash ads off, the pending load is cancelled
                // and the splash closes. The close still waits out the 500 ms minimum in finish.
                ShowFlag.getInstance().cancel();
                finish();
            }
        } catch (Exception e) {
            finish();
            LogUtil.error(e);
        }
        ShowFlag.enabled = true;
    }

    /**
     * Repeats the privacy and skipSplashAd checks from onCreate. The listener is registered before
     * loadAd so it is in place before any result arrives.
     */
    private void loadAd() {
        int privacyStatus = AppTaskRequest.getInt("KEY_AGREE_PRIVACY_STATUS", 0);
        if (privacyStatus != 1) {
            Log.d("main-log", "unloadAd");
            return;
        }

        if (AppConfig.skipSplashAd) {
            goToMain();
        } else {
            ShowFlag.getInstance().register(this, adListener);
            ShowFlag.getInstance().loadAd();
        }
    }

    /**
     * Calls super.finish directly so the delayed path does not pass through the 500 ms check
     * again.
     */
    private void finishSplash() {
        Log.d("main-log", "splash-finish-2");
        releaseDestroyCallback();
        super.finish();
    }

    @Override
    public void finish() {
        // A call at 200 ms after onCreate takes the else branch, sleeps a full 500 ms on a
        // background thread, and closes at about 700 ms. A call at 800 ms closes at once.
        if (System.currentTimeMillis() - startTime > 500) {
            Log.d("main-log", "splash-finish-1");
            releaseDestroyCallback();
            super.finish();
        } else {
            BackgroundExecutor.execute(() ->
                    finishDelayed());
        }
    }

    private void finishDelayed() {
        SystemClock.sleep(500);
        runOnUiThread(() ->
                finishSplash());
    }

    /**
     * Runs on a background thread. If MainActivity is already initialised and active, the splash
     * finishes at once. Otherwise it polls every 30 ms until isInitialized is true or the counter
     * reaches 10000, which is at most 334 sleeps, then finishes either way. The loop waits only on
     * initialisation, not on isActive.
     */
    private void finishWhenMainReady(MainActivity mainActivity) {
        if (mainActivity.isInitialized() && mainActivity.isActive()) {
            mainActivity.runOnUiThread(this::finish);
            return;
        }

        long time = 0;
        while (!mainActivity.isInitialized() && time < 10000) {
            SystemClock.sleep(30);
            time += 30;
        }
        mainActivity.runOnUiThread(this::finish);
    }

    /**
     * Also releases the callback. If finish already fired it, the field was nulled there, so it
     * does not fire twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseDestroyCallback();
        if (adModuleView != null) {
            adModuleView.onDestroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Fires at most once and then clears the field. Without privacy consent the callback is
     * neither called nor cleared, so it stays in the static field.
     */
    private void releaseDestroyCallback() {
        if (destroyCallback != null) {
            if (privacyAgreed) {
                destroyCallback.onDestroy();
                destroyCallback = null;
            }
        }
    }

    /**
     * Sets up the logo first. It then disarms the close timer through onSplashPassed before any
     * countdown starts.
     */
    private void prepareAdView(boolean useCountDown, AdItem adItem) {
        setupLogo(adItem);
        onSplashPassed();
        if (useCountDown) {
            showCountDown(0);
        }
    }

    /**
     * start_type 1 clears the reader ad-provider cache and resets the interaction helper. Other
     * values do nothing.
     */
    private void handleStartType() {
        Intent intent = getIntent();
        if (intent != null) {
            int start_type = intent.getIntExtra("start_type", 0);
            if (start_type == 1) {
                BaseAdProvider.clearCache();
                InteractionHelper.reset();
            }
        }
    }

    private void setupLogo(AdItem adItem) {
        // The logo bar is hidden for full-screen ads and shown otherwise.
        if (adItem.isFullScreen()) {
            findViewById(R.id.fl_ad_logo).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fl_ad_logo).setVisibility(View.VISIBLE);
        }
        getWindow().setBackgroundDrawableResource(com.kwad.sdk.R.color.white);
        TextView tvText = findViewById(R.id.tv_logo_text);
        tvText.setVisibility(View.VISIBLE);
        // Aggregated items show the aggregate name and others show the source name. An empty name
        // keeps the label's existing text.
        if (adItem.getAggregateType() != 0) {
            if (!TextUtils.isEmpty(adItem.getAggregateName())) {
                tvText.setText(adItem.getAggregateName());
            }
        } else {
            if (!TextUtils.isEmpty(adItem.getSourceName())) {
                tvText.setText(adItem.getSourceName());
            }
        }
        // Repeated taps on the label show the ad's site, code, source and parent details in a
        // toast, and write the same string to the PopupConfig log.
        Utils.setOnMultiClickListener(tvText, new long[2], new Callback2<Integer>() {
            @Override
            public void call(Integer o) {
                String str = String.format("adsite:%s, adcode:%s, adsource:%s, parentcode:%s, parentsource:%s", adItem.getAdSite(), adItem.getAdCode(), adItem.getSourceName(), adItem.getParentCode(), adItem.getParentSource());
                ToastUtil.show(str);
                PopupConfig.log(str);
            }
        });
    }

}
