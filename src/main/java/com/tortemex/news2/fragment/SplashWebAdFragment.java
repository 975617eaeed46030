/*
 * Shows a full-screen splash ad and hands control back to the hosting activity when the ad ends,
 * is skipped, fails or is clicked. onCreate reads the cover unit and tag and finds the activity
 * callback. onViewCreated wires the views and a SplashAdLaunchHelper. The first onResume then
 * builds a SplashAdProvider, passing this fragment as its callback, and renders the ad. The
 * provider's callbacks start a per-second countdown, record exposure and route clicks. Every exit
 * goes through jumpToMain or onLoadAdFail, which end in onAdDismissed on the activity; coverUnit,
 * remainingSeconds and lastClickTime are the state these paths share.
 */
package com.tortemex.news2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.advertise.splash.SplashAdLaunchHelper;
import com.tortemex.news2.advertise.splash.SplashAdPreloader;
import com.tortemex.news2.advertise.splash.SplashAdProvider;
import com.tortemex.news2.advertise.splash.SplashAdCallback;
import com.tortemex.news2.advertise.splash.SplashAdCallback2;
import com.tortemex.news2.advertise.splash.bean.SplashAdAction;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.advertise.splash.render.SplashAdRenderer;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.AdClickBean;
import com.tortemex.news2.bean.statistics.AdClickExposure;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.AdDirectDownloader;
import com.tortemex.news2.util.AdExposureUtil;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.view.AdRecordRelativeLayout;
import com.tortemex.news2.advertise.AdvertConstants.AdvertJumpType;

import adcache.AdCacheManager;

import ads.loader.ShowFlag;

import app.NewsApp;

import app.AppForegroundTracker;

import lf.AdConstants;

import anim.SplashAnimator;

import anim.AnimationListener;

import splashad.SplashBroadcastHelper;

import common.Logger;

import app.ads.AdViewUtils;

import statistics.StatisticsReporter;

import java.util.ArrayList;

/**
 * Listens for clicks on the skip area and jump button, receives launch events from
 * SplashAdLaunchHelper, and receives load, exposure and jump events from the ad provider and
 * renderer through SplashAdCallback.
 */
public class SplashWebAdFragment extends Fragment implements View.OnClickListener, SplashAdLaunchHelper.LaunchCallback, SplashAdCallback {

    /**
     * Set in onCreate only when the hosting activity implements SplashAdCallback2. Every dismiss
     * or click notification in this class is skipped while it is null.
     */
    private SplashAdCallback2 navigator;
    /**
     * Root view inflated in onCreateView. It is handed to the launch helper and the provider, and
     * it supplies the click-position recorder attached to outgoing extensions.
     */
    private AdRecordRelativeLayout adContainer;
    private View normalAdContainer;
    private TextView adIconView;
    private ImageView logoView;
    private RelativeLayout logoLayout;
    private LinearLayout skipLayout;
    private TextView skipSecondsView;
    private SplashAnimator animator;
    /**
     * Ad description from the arguments or the preloader. It stays null only when no unit was
     * passed and coverStoryTag is 0.
     */
    private SplashCoverUnit coverUnit;
    private SplashAdLaunchHelper launchHelper;
    private SplashAdProvider adProvider;
    private SplashAdRenderer adRenderer;
    /**
     * Whole seconds of the last countdown started; remainingSeconds is the live value the tick
     * handler lowers.
     */
    private int countDownSeconds;
    private int remainingSeconds = 0;
    /**
     * Shared by handleAdJump and goPageForH5 as a 500 ms debounce, so a click through either path
     * blocks both paths for half a second.
     */
    private long lastClickTime;
    /**
     * Read from the arguments with a default of 0. A value of 0 allows the exit animation and
     * immediate dismissal when there is no unit, 4 forces a two-second countdown, and any nonzero
     * value enables the preloader fallback in readArguments.
     */
    private int coverStoryTag;
    /**
     * Message 1000 is the one-second tick. Starting from remainingSeconds 3, the ticks go 3→2 and
     * reschedule, then 2→1, which also broadcasts that the countdown is ending, then 1→0, which
     * stops and calls jumpToMain(false): three seconds in all.
     */
    private final Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1000) {
                // Covers a tick that arrives when the count is already at zero, so it exits
                // without going negative.
                if (remainingSeconds <= 0) {
                    stopCountDown();
                    jumpToMain(false);
                } else {
                    remainingSeconds--;
                    skipSecondsView.setText(String.valueOf(remainingSeconds));
                    if (remainingSeconds <= 0) {
                        stopCountDown();
                        jumpToMain(false);
                    } else {
                        if ((remainingSeconds == 1) && isAdded()) {
                            SplashBroadcastHelper.notifyCountDownEnding();
                        }
                        // A tick is rescheduled only while time remains, so the chain ends by
                        // itself at zero.
                        countDownHandler.sendEmptyMessageDelayed(1000, 1000);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Acts only on notched devices. It moves the skip layout to 5 px below the status bar and
     * gives the top logo the same top margin. The casts expect RelativeLayout params; any
     * exception is printed and the layout is left unchanged.
     */
    private void updateLogoMargin() {
        if (getActivity() == null) {
            return;
        }
        try {
            if (!DeviceUtil.hasNotch(getActivity())) {
                return;
            }

            int handOffsetHigh = DeviceUtil.getStatusBarHeight(NewsApp.getApplication());
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) skipLayout.getLayoutParams();
            rl.topMargin = handOffsetHigh + 5;
            skipLayout.setLayoutParams(rl);
            RelativeLayout.LayoutParams out = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
            out.topMargin = rl.topMargin;
            logoView.setLayoutParams(out);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void stopCountDown() {
        countDownHandler.removeMessages(1000);
    }

    /**
     * Returns null when there is no unit or the unit has no action, so logging and releasing
     * receive null rather than failing.
     */
    private String getAdId() {
        if (coverUnit == null) {
            return null;
        }
        SplashAdAction adAction = coverUnit.getAdAction();
        if (adAction == null) {
            return null;
        }
        return adAction.getAdId();
    }

    /**
     * The direct downloader gets the first chance at the extension. If it handles it, the method
     * returns without stopping the countdown or notifying the activity. Otherwise the countdown
     * stops and the extension is routed: success reports a click, failure goes through
     * onLoadAdFail and dismisses the splash.
     */
    private void openExtension(Extension extension) {
        AdDirectDownloader splashAdDownloader = new AdDirectDownloader();
        boolean downloadSuccess = splashAdDownloader.download(this.getContext(), extension);
        if (downloadSuccess) {
            return;
        }
        stopCountDown();
        boolean success = ExtensionRouter.openExtension(getContext(), extension);
        if (success) {
            if (navigator != null) {
                navigator.onAdClicked();
            }
        } else {
            onLoadAdFail();
        }
    }

    /**
     * With tag 0 and no unit, the splash is dismissed at once and view wiring is skipped, but only
     * if an activity callback exists. SDK units get their container inflated into adContainer
     * before the other views are looked up.
     */
    private void initViews(View root) {
        if (coverStoryTag == 0 && coverUnit == null) {
            if (navigator != null) {
                navigator.onAdDismissed();
                return;
            }
        }
        if (coverUnit != null && coverUnit.isSDK()) {
            ViewUtil.findOrInflateView(adContainer, R.id.splash_ad_fengfei_vs, R.id.splash_fengfei_container);
        }
        normalAdContainer = root.findViewById(R.id.normal_ad_container);
        adIconView = root.findViewById(R.id.splash_ad_icon);
        logoView = root.findViewById(R.id.iv_top_logo_for_fullsrceen);
        logoLayout = root.findViewById(R.id.splash_logo_layout);
        skipLayout = root.findViewById(R.id.skip_layout);
        skipSecondsView = root.findViewById(R.id.skip_seconds);
        TextView jumpButton = root.findViewById(R.id.jump_btn);

        jumpButton.setOnClickListener(this);

        // The helper receives the jump button and the fragment lifecycle. launchHelper is
        // therefore null until this line runs, which is why later callers check it.
        launchHelper = new SplashAdLaunchHelper(adContainer, jumpButton, getLifecycle(),
                coverUnit, this);
        skipLayout.setOnClickListener(this);
    }

    /**
     * Reacts only to the splashToMain.anim action and passes the target rectangle to the animator.
     * Missing extras arrive as -1 for the coordinates and 0 for the sizes. The broadcast is
     * ignored until onCreateAnimInfoSuccess has supplied an animator, while the systemDialogClosed
     * flag is set, or when the activity is invalid.
     */
    private final BroadcastReceiver shakeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppForegroundTracker.systemDialogClosed || animator == null) {
                return;
            }
            if (ViewUtil.isActivityInvalid(getActivity())) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals("com.tortemex.news2.splashToMain.anim", action)) {
                int targetX = intent.getIntExtra("intent_extra_target_x", -1);
                int targetY = intent.getIntExtra("intent_extra_target_y", -1);
                float targetWidth = intent.getFloatExtra("intent_extra_target_width", 0);
                float targetHeight = intent.getFloatExtra("intent_extra_target_height", 0);
                Logger.info(AdConstants.TAG, "targetX:" + targetX + ",targetY:" + targetY);
                Logger.info(AdConstants.TAG, "targetWidth:" + targetWidth + ",targetHeight:" + targetHeight);
                animator.onSlideTouchUp(targetX, targetY, targetWidth, targetHeight);
            }
        }
    };

    /**
     * Calls the navigator without a null check; its one caller, onLoadAdFail, checks first.
     */
    private void notifyFinish() {
        navigator.onAdDismissed();
    }

    /**
     * Message 100 forces an immediate return to the main page without animation; onDestroy removes
     * any pending one.
     */
    private Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                Logger.info(AdConstants.TAG, "closePage");
                jumpToMain(true);
            }
        }
    };

    /**
     * A null bundle leaves coverUnit null and coverStoryTag 0, so the fallback below does not run.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            coverUnit = (SplashCoverUnit) bundle.getSerializable("splash_web_ad_data");
            coverStoryTag = bundle.getInt("COVER_STORY_TAG", 0);
        }
        // none handed in (a page opened with the splash): the splash ad the app has, the preloaded
        // one, else the SDK splash of the start
        if (coverUnit == null && coverStoryTag != 0) {
            coverUnit = SplashAdPreloader.getCurrentAd();
            if (coverUnit == null) {
                // Last resort: a bare unit carrying only the splash pid, so the provider can still
                // try an SDK splash.
                coverUnit = new SplashCoverUnit();
                coverUnit.setPid(ShowFlag.SPLASH_CODE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root doubles as adContainer, so the layout's top element must be an
        // AdRecordRelativeLayout or the cast fails.
        adContainer = (AdRecordRelativeLayout) inflater.inflate(R.layout.fragment_splash_layout, container, false);
        return adContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Making the root clickable means it consumes touches instead of passing them to views
        // behind the splash.
        adContainer.setClickable(true);
        initViews(adContainer);
    }

    /**
     * Runs before onCreateView, so coverUnit, coverStoryTag and navigator are set before initViews
     * reads them. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册message
        SplashBroadcastHelper.register(getActivity(), shakeReceiver);
        readArguments(getArguments());
        // the hosting page hears when the splash ends
        if (getActivity() instanceof SplashAdCallback2) {
            navigator = (SplashAdCallback2) getActivity();
        }
    }

    /**
     * Takes a duration in milliseconds. Tag 4 always gets 2000. Otherwise a value of 0 or less
     * becomes 3000 and anything larger is capped at 5000: for example, 8000 becomes 5000, giving 5
     * seconds, and 2500 stays 2500, giving 2 seconds after startCountDown's division.
     */
    private void startCountDownFor(int duration) {
        int countDown;
        if (coverStoryTag == 4) {
            countDown = 2000;
        } else {
            countDown = duration <= 0 ? 3000 : duration;
            countDown = Math.min(countDown, 5000);
        }
        startCountDown(countDown);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adProvider is set only by loadAd, so the ad loads once; later resumes do nothing. The
        // load runs 100 ms after the resume.
        if (this.adProvider == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 100L);
        }

    }

    /**
     * Clears every pending tick before releasing the helper, renderer and animator, so no tick can
     * reach released objects.
     */
    private void releaseResources() {
        countDownHandler.removeCallbacksAndMessages(null);
        if (launchHelper != null) {
            launchHelper.release();
        }
        if (adRenderer != null) {
            adRenderer.destroy();
        }
        if (animator != null) {
            animator.destroy();
        }
    }

    /**
     * The renderer comes from the provider. A null renderer reports a load failure and dismisses
     * the splash. Otherwise the notch margins are set and the logo layout is shown or hidden as
     * the provider decides, before rendering.
     */
    private void loadAd() {
        Logger.info(AdConstants.TAG, "load ad id is " + getAdId());
        this.adProvider = new SplashAdProvider(this, adContainer, coverUnit, launchHelper);
        adRenderer = this.adProvider.createRenderer();
        if (adRenderer == null) {
            AdConstants.reportLoadFailure(this.getContext(), coverUnit);
            onLoadAdFail();
            return;
        }
        updateLogoMargin();
        ViewUtil.setVisibilitySafe(logoLayout, adProvider.isLogoHidden() ? View.GONE : View.VISIBLE);
        adRenderer.render();
    }

    /**
     * An empty source or "0" leaves the label hidden. "1" and "2" choose between two promotion
     * strings. Any other non-empty value still shows the icon, with whatever text the layout
     * already holds.
     */
    private void setAdSourceLabel(TextView adIcon, String adSource) {
        if (adIcon == null) {
            return;
        }
        if (TextUtils.isEmpty(adSource) || "0".equals(adSource)) {
            return;
        }
        if ("1".equals(adSource)) {
            adIcon.setText(R.string.txt_promotion);
        } else if ("2".equals(adSource)) {
            adIcon.setText(R.string.txt_real_promotion);
        }
        adIcon.setVisibility(View.VISIBLE);
        adIcon.bringToFront();
    }

    /**
     * Unregisters the receiver, clears splash state and releases the ad by id before freeing the
     * countdown, helper, renderer and animator.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 删除message
        closeHandler.removeMessages(100);
        SplashBroadcastHelper.unregister(getActivity(), shakeReceiver);
        AdConstants.clearSplashState(getActivity());
        AdConstants.releaseAd(getAdId());

        releaseResources();
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 2999 gives 2 and anything
     * under 1000 jumps to main at once. Pending ticks are removed before the first one is queued,
     * so a restart never runs two tick chains.
     */
    private void startCountDown(int countDown) {
        Logger.info(AdConstants.TAG, "startCountDown:" + countDown);
        countDownSeconds = countDown / 1000;
        if (countDownSeconds <= 0) {
            jumpToMain(true);
            return;
        }
        skipLayout.setVisibility(View.VISIBLE);
        skipSecondsView.setText(String.valueOf(countDownSeconds));
        remainingSeconds = countDownSeconds;
        stopCountDown();
        countDownHandler.sendEmptyMessageDelayed(1000, 1000);
    }

    @Override
    public void onShake() {
        Logger.info(AdConstants.TAG, "go page from native shake.");
        handleAdJump(AdvertJumpType.ADVERT_JUMP_TYPE_SHAKE);
    }

    @Override
    public void onSlide() {
        Logger.info(AdConstants.TAG, "go page from native slide.");
        handleAdJump(AdvertJumpType.ADVERT_JUMP_TYPE_SLIDE);
    }

    /**
     * Passing true skips the exit animation. The animation plays only with tag 0, an animator
     * present and the normal container visible. When it starts, it clears the fullscreen flag and
     * hides the container; when it ends, it broadcasts the end and dismisses. Every other case
     * dismisses directly. The helper is released first in all cases.
     */
    public void jumpToMain(boolean immediate) {
        if (launchHelper != null) {
            launchHelper.release();
        }
        stopCountDown();
        if (navigator != null) {
            if (!immediate && coverStoryTag == 0 && animator != null) {
                if (normalAdContainer.getVisibility() == View.VISIBLE) {
                    animator.play(new AnimationListener() {
                        @Override
                        public void onAnimEnd() {
                            Logger.info(AdConstants.TAG, "onAnimEnd");
                            SplashBroadcastHelper.notifyAnimEnd();
                            navigator.onAdDismissed();
                        }

                        @Override
                        public void onAnimStart() {
                            Logger.info(AdConstants.TAG, "onAnimStart");
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }
                            ViewUtil.setVisibilitySafe(normalAdContainer, View.INVISIBLE);
                        }
                    });
                } else {
                    navigator.onAdDismissed();
                }
            } else {
                navigator.onAdDismissed();
            }
        }
    }

    /**
     * A launch click counts only when the helper reports passive mode.
     */
    @Override
    public void onClickToLaunch() {
        // 进行由呼起方式正确性的判断
        if (launchHelper != null && launchHelper.isPassive()) {
            Logger.info(AdConstants.TAG, "go page by native click.");
            handleAdJump(AdvertJumpType.ADVERT_JUMP_TYPE_CLICK);
        }
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    @Override
    public void onCreateAnimInfoSuccess(@NonNull SplashAnimator animator) {
        this.animator = animator;
    }

    /**
     * When the provider hides the logo layout, the full-screen top logo is shown instead, and the
     * reverse. The countdown then starts from the unit's duration, and the source label is set.
     */
    @Override
    public void onLoadSuccess(@NonNull SplashCoverUnit coverUnit) {
        if (adProvider != null) {
            boolean hideLogo = adProvider.isLogoHidden();
            ViewUtil.setVisibilitySafe(logoView, hideLogo ? View.VISIBLE : View.GONE);
        }
        launchHelper.setupLaunchView();
        startCountDownFor(coverUnit.getDuration());
        setAdSourceLabel(adIconView, coverUnit.getAdvert_source());
    }

    /**
     * Posting through runOnUiThread lets this be called from any thread. Nothing happens when the
     * activity is invalid or has no navigator.
     */
    @Override
    public void onLoadAdFail() {
        Activity activity = getActivity();
        if (ViewUtil.isActivityInvalid(activity)) {
            return;
        }
        if (navigator != null) {
            activity.runOnUiThread(SplashWebAdFragment.this::notifyFinish);
        }
    }

    @Override
    public void reStartCountDown(int countDown) {
        startCountDown(countDown);
    }

    /**
     * The position defaults to "10000112" unless the unit has a non-empty position id other than
     * "0". A missing id or "0" reports a load failure instead of an exposure. Otherwise the ad is
     * removed from the cache and marked exposed before the exposure is reported.
     */
    @Override
    public void coverAdExposure() {
        SplashCoverUnit coverUnit = this.coverUnit;
        String id = null;
        String position = "10000112";
        String startTime = null;
        ArrayList<String> pvurl = null;
        if (coverUnit != null) {
            SplashAdAction action = coverUnit.getAdAction();
            if (!TextUtils.isEmpty(coverUnit.getAdPositionId()) && !"0".equals(coverUnit.getAdPositionId())) {
                position = coverUnit.getAdPositionId();
            }
            if (action != null) {
                startTime = action.getAdStartTime();
                id = action.getAdId();
                pvurl = action.getPvurl();
            }
        }
        if (TextUtils.isEmpty(id) || "0".equals(id)) {
            AdConstants.reportLoadFailure(getContext(), coverUnit);
            return;
        }
        AdCacheManager.getInstance().removeAd(id);
        AdCacheManager.getInstance().markExposed(id);
        AdExposureUtil.exposeAdSimple(id, position, pvurl, startTime);
    }

    /**
     * Shares the 500 ms debounce with handleAdJump. A non-empty url becomes a web extension, with
     * the click position attached when a recorder exists. It is opened, the activity is told of
     * the click, and the countdown stops. Async click urls are appended only when the unit has an
     * action.
     */
    @Override
    public void goPageForH5(String url) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 500) {
            return;
        }
        lastClickTime = clickTime;
        if (!TextUtils.isEmpty(url)) {
            Extension extension = new Extension();
            extension.setType("web");
            extension.setUrl(url);
            if (adContainer != null) {
                AdClickPositionRecorder adClickPositionRecorder = adContainer.getAdClickPositionRecorder();
                if (adClickPositionRecorder != null) {
                    adClickPositionRecorder.attachTo(extension);
                }
            }
            ExtensionRouter.openExtension(this.getContext(), extension);
            if (this.navigator != null) {
                this.navigator.onAdClicked();
            }
            stopCountDown();
            if (coverUnit != null && coverUnit.getAdAction() != null) {
                AdViewUtils.appendExtension(coverUnit.getAdAction().getAsync_click(), extension, coverUnit.getAdAction().getAdId(), coverUnit.getAdPositionId(), null, null);
            }
        }
    }

    /**
     * The jump button acts only in passive mode. The skip area records an adjump action through
     * two separate statistics paths, then leaves at once with no animation.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_btn:
                // 进行跳转正确性的判断
                if (launchHelper != null && launchHelper.isPassive()) {
                    Logger.info(AdConstants.TAG, "go page from native.jumptip");
                    handleAdJump(AdvertJumpType.ADVERT_JUMP_TYPE_CLICK);
                }
                break;
            case R.id.skip_layout:
                new ActionStatistic.Builder().
                        addType(StatConstants.ActionType.adjump).
                        builder().
                        runStatistics();
                ActionBean actionBean = new ActionBean();
                actionBean.setType(StatConstants.ActionType.adjump.toString());
                StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
                jumpToMain(true);
                break;
        }
    }

    /**
     * Shares the 500 ms debounce with goPageForH5. Only a unit link with a non-empty url is
     * opened: it gets the click recorder, deep-link urls, mini-program user name and path, and the
     * async urls for a Tencent download, then opens through openExtension and reports the click.
     */
    @Override
    public void handleAdJump(AdvertJumpType jumpType) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 500) {
            return;
        }
        lastClickTime = clickTime;
        Extension extension = null;
        if (coverUnit != null) {
            extension = coverUnit.getLink();
        }
        if (extension != null && !TextUtils.isEmpty(extension.getUrl())) {
            if (adContainer != null) {
                AdClickPositionRecorder adClickPositionRecorder = adContainer.getAdClickPositionRecorder();
                if (adClickPositionRecorder != null) {
                    extension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
            }
            if (this.coverUnit.getAdAction() != null) {
                if (!ListUtils.isBlank(this.coverUnit.getAdAction().getDpturls())) {
                    extension.setDpturls(this.coverUnit.getAdAction().getDpturls());
                }
                if (!ListUtils.isBlank(this.coverUnit.getAdAction().getDpsurls())) {
                    extension.setDpsurls(this.coverUnit.getAdAction().getDpsurls());
                }
            }
            if (TextUtils.equals(extension.getType(), "WeChatMiniProgram") && this.coverUnit.getAdAction() != null) {
                extension.setUserName(this.coverUnit.getAdAction().getUserName());
                extension.setPath(this.coverUnit.getAdAction().getPath());
            }
            AdDirectDownloader splashAdDownloader = new AdDirectDownloader();
            boolean isTencentDownload = splashAdDownloader.isTencentDownload(extension);
            if (isTencentDownload && this.coverUnit.getAdAction() != null) {
                extension.setAsync_click(this.coverUnit.getAdAction().getAsync_click());
                extension.setAsync_download(this.coverUnit.getAdAction().getAsync_download());
                extension.setAsync_downloadCompletedurl(this.coverUnit.getAdAction().getAsync_downloadCompletedurl());
            }
            openExtension(extension);
            if (coverUnit != null && coverUnit.getAdAction() != null) {
                AdClickExposure.newAdClickExposure().addDocID(this.coverUnit.getAdAction().getAdId()).addPosition(this.coverUnit.getAdPositionId()).
                        start();
                if (!TextUtils.isEmpty(this.coverUnit.getAdAction().getAdId())) {
                    AdClickBean adClickBean = new AdClickBean();
                    adClickBean.setId(this.coverUnit.getAdAction().getAdId());
                    adClickBean.setLoc(this.coverUnit.getAdPositionId());
                    StatisticsReporter.report(StatisticsReporter.ReportType.ADCLICK, adClickBean);
                }
            }
        }

        // Runs even when no link was opened, in which case a null extension is passed along with
        // the action's async click urls.
        if (this.coverUnit != null && this.coverUnit.getAdAction() != null) {
            AdViewUtils.appendDefaultExtension(coverUnit.getAdAction().getAsync_click(), extension);
        }
    }

}
