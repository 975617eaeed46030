/*
 * Shows a splash-screen ad built from an FfAdBean in a container the caller supplies, and reports
 * its life cycle back to the caller. render turns the bean into a SplashCoverUnit, inflates the
 * splash layout into the container, creates a SplashAdLaunchHelperNew, and picks an
 * ImageSplashAdRender for the "image" or "fullimage" types. The helper and the renderer then call
 * back into this object through the implemented interfaces: onLoadSuccess starts a capped
 * countdown, and clicks, shakes and slides reach handleAdJump, which opens the ad link and reports
 * the click. Outcomes go out through SplashScreenAdInteractionListener as start, error (negative
 * codes), skip, end and page-jump events. The view holder, launch helper, cover unit and timer are
 * shared state that render sets up and clear tears down.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.advertise.AdvertConstants;
import com.tortemex.news2.advertise.splash.SplashAdCallback;
import com.tortemex.news2.advertise.splash.SplashAdLaunchHelperNew;
import com.tortemex.news2.advertise.splash.bean.SplashAdAction;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.advertise.splash.render.BaseSplashAdRender;
import com.tortemex.news2.advertise.splash.render.ImageSplashAdRender;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.AdClickBean;
import com.tortemex.news2.bean.statistics.AdClickExposure;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plutus.core.model.bean.AdAction;
import com.tortemex.news2.reward_task.util.RewardUtils;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;
import com.tortemex.news2.util.AdExposureUtil;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.view.AdRecordRelativeLayout;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

import adcache.AdCacheManager;
import app.net.log.LogUtils;
import app.NewsApp;
import anim.AnimationListener;
import anim.SplashAnimator;
import lf.AdConstants;
import splashad.SplashBroadcastHelper;
import app.ads.AdViewUtils;
import common.Logger;
import statistics.StatisticsReporter;
import pelvilor.ViewRemover;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as the ad object, the launch-helper callback and the splash render callback at once, so the
 * helper and renderer created in render both report back to this same instance.
 */
public class FfSplashScreenAd implements BaseFfAd, SplashAdLaunchHelperNew.NewLaunchCallback, SplashAdCallback {

    private String TAG = "FfSplashScreenAd";
    private boolean isVideo = false;
    /**
     * Set to true only for the "fullimage" type; it hides the bottom logo in render and shows the
     * top logo in onLoadSuccess.
     */
    private boolean showTopLogo = false;
    /**
     * Reset to false by clear; onTick reads it to decide whether to broadcast the countdown-ending
     * notice.
     */
    private boolean adShowed = false;
    private Context mContext;
    /**
     * A nonzero value here takes priority over the bean price in getECPM; only setBidEcpm writes
     * it.
     */
    private int ecmp;
    private int adExposureErrorCode;
    private String adExposureErrorMessage;
    private View adView;

    /**
     * Time of the last handleAdJump call, including calls it rejected, used for its 1000 ms repeat
     * guard.
     */
    private long lastJumpTime = 0;
    /**
     * Shared by goPageForH5 and handleAdJump, so a jump through either one blocks the other for
     * 500 ms.
     */
    private long lastStartActivityTimeMillis;
    private boolean adEnable;//是否展示广告
    private FfAdBean ffAdBean;
    private SplashAnimator mSplashLinkAnim;
    /**
     * Null until render runs and set to null again by clear; each view use first checks
     * isInitView.
     */
    private SplashViewHolder splashViewHolder;
    private BaseSplashAdRender splashAdRender;
    private SplashAdLaunchHelperNew mSplashAdLaunchHelper;

    /**
     * 广告倒计时时间，单位：s
     */
    private int allCountDownTime;
    /**
     * 倒计时计数器
     */
    private CountDownTimer countDownTimer;
    /**
     * 当前倒计时数值，单位：s
     */
    private int currentTimeCount = 0;
    /**
     * Set in render only after convertData succeeds; the click, jump and exposure paths read the
     * ad id, position and link from it.
     */
    private SplashCoverUnit mSplashCoverUnit;

    /**
     * With this constructor ffAdBean stays null until setFfAdInfoData is called; otherwise render
     * reports error -1.
     */
    public FfSplashScreenAd() {
    }

    public FfSplashScreenAd(boolean adEnable, FfAdBean ffAdBean) {
        this.adEnable = adEnable;
        this.ffAdBean = ffAdBean;
    }

    /**
     * Assigned at the start of render, so callbacks that come later (onLoadAdFail, skip, end)
     * reach the same listener. clear does not reset it.
     */
    private SplashScreenAdInteractionListener splashScreenAdInteractionListener;

    /**
     * Each failed check reports one negative code through the callback and returns: -5 for a null
     * context or container, -1 when the bean cannot be converted, -7 or -6 when the layout or its
     * root view is missing, and -4 for an ad type without a renderer.
     */
    public void render(Context context, ViewGroup container, @NonNull SplashScreenAdInteractionListener callback) {
        splashScreenAdInteractionListener = callback;
        mContext = context;
        if (mContext == null || container == null) {
            callback.onAdShowError(-5, "context 或 container为空");
            return;
        }
        SplashCoverUnit splashCoverUnit = convertData(ffAdBean);
        if (splashCoverUnit == null) {
            callback.onAdShowError(-1, "数据异常~");
            return;
        }
        mSplashCoverUnit = splashCoverUnit;
        // The layout is inflated with no parent, so the layout params on its XML root are dropped;
        // the MATCH_PARENT params passed to addView set its size instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.reward_ff_splash_ad, null);
        if (null == rootView) {
            callback.onAdShowError(-7, "rootviewGroup为空");
            return;
        }
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdRecordRelativeLayout rootViewGroup = rootView.findViewById(R.id.root_view);
        splashViewHolder = new SplashViewHolder();
        if (rootViewGroup == null) {
            callback.onAdShowError(-6, "rootView为空");
            return;
        }
        // Binds the holder before any renderer is built, so renderer callbacks such as
        // onLoadSuccess find the views in place.
        splashViewHolder.init(rootViewGroup);
        //获取广告location
        String ffAdLocation = AdConstants.getAdType(splashCoverUnit);
        //交给封装的广告处理类
        mSplashAdLaunchHelper = new SplashAdLaunchHelperNew(rootViewGroup, null, splashCoverUnit, this);
        if (null != ffAdLocation) {
            switch (ffAdLocation) {
                case "image":
                    splashAdRender = new ImageSplashAdRender(null, rootViewGroup, splashCoverUnit, mSplashAdLaunchHelper, this, false);
                    break;
                case "fullimage":
                    // The final boolean is the one difference from the "image" case; here it is
                    // true, and the top logo is used instead of the bottom one.
                    splashAdRender = new ImageSplashAdRender(null, rootViewGroup, splashCoverUnit, mSplashAdLaunchHelper, this, true);
                    showTopLogo = true;
                    break;
                default:
                    break;
            }

            if (splashViewHolder != null && splashViewHolder.isInitView()) {
                ViewUtil.setVisibilitySafe(splashViewHolder.rlBottomLogoLayout, showTopLogo ? View.GONE : View.VISIBLE);
                // A tap on the skip area reports an adjump action and calls callHide(true), so the
                // listener gets onSkippedAd and then onAdShowEnd, with no exit animation.
                splashViewHolder.skipLayout.setOnClickListener(v -> {
                    ActionBean actionBean = new ActionBean();
                    actionBean.setType(StatConstants.ActionType.adjump.toString());
                    StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
                    callHide(true);
                });
            }

            if (null != splashAdRender) {
                splashAdRender.render();
            } else {
                // A type string that matches neither case leaves splashAdRender null and ends up
                // here.
                callback.onAdShowError(-4, "不支持的广告类型");
            }
        } else {
            callback.onAdShowError(-4, "不支持的广告类型");
        }
    }

    /**
     * Nulling the field makes repeated calls harmless, and startCountDown relies on this call so
     * that only one timer runs at a time.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public int getAllCountDownTime() {
        return allCountDownTime;
    }

    public int getCurrentTimeCount() {
        return currentTimeCount;
    }

    /**
     * Example: with no bid value stored and a bean price that parses to 12.8, the int cast
     * truncates it to 12. With no bean and no bid, it returns 0.
     */
    public int getECPM() {
        if (ecmp != 0) {
            return ecmp;
        }
        if (ffAdBean != null) {
            return (int) RewardUtils.parseDouble(ffAdBean.getPrice());
        }
        return 0;
    }

    public FfAdBean getFfAdInfoData() {
        return ffAdBean;
    }

    /**
     * The countdown stops before the page opens, so the timer cannot hide the splash later. If
     * openExtension returns false, the caller gets error -3 through onLoadAdFail and onGoOtherPage
     * is not sent.
     */
    private void goToNewPageOrFinish(Extension extension) {
        cancelCountDown();
        if (ExtensionRouter.openExtension(mContext, extension)) {
            if (splashScreenAdInteractionListener != null) {
                splashScreenAdInteractionListener.onGoOtherPage();
            }
        } else {
            onLoadAdFail();
        }
    }

    /**
     * Keeps the duration within (0, 5000] ms. Examples: 0 or a negative value becomes 3000, 8000
     * is capped at 5000, and 4200 stays 4200.
     */
    private void registerCountDownEvent(int milliseconds) {
        int duration = milliseconds <= 0 ? 3 * 1000 : milliseconds;
        if (duration > 5 * 1000) {
            duration = 5 * 1000;
        }
        startCountDown(duration);
    }

    /**
     * An empty or "0" source leaves the tag as it is, hidden or shown. "1" and "2" set their own
     * texts, and any other non-empty value shows the tag with the text it already has.
     */
    private void setAdvertTag(TextView advertTag, String advertSource) {
        if (advertTag == null) {
            return;
        }

        if (TextUtils.isEmpty(advertSource) || "0".equals(advertSource)) {
            return;
        }

        if ("1".equals(advertSource)) {
            advertTag.setText(R.string.txt_promotion);
        } else if ("2".equals(advertSource)) {
            advertTag.setText(R.string.txt_real_promotion);
        }

        advertTag.setVisibility(View.VISIBLE);
        advertTag.bringToFront();
    }

    private void setBidEcpm(int ecpm) {
        ecmp = ecpm;
    }

    /**
     * Does nothing until the holder is bound. The whole seconds come from integer division: 4200
     * ms gives 4, and 900 ms gives 0, which hides the ad at once as a skip.
     */
    private void startCountDown(int countDownTime) {
        Logger.debug(TAG, "startCountDown:" + countDownTime);
        if (splashViewHolder == null || !splashViewHolder.isInitView()) {
            return;
        }

        allCountDownTime = countDownTime / 1000;
        if (allCountDownTime <= 0) {
            callHide(true);
            return;
        }
        //展示文案计时
        splashViewHolder.skipLayout.setVisibility(View.VISIBLE);
        updateCountDownText(allCountDownTime);
        currentTimeCount = allCountDownTime;
        // Stops any running timer first; reStartCountDown can reach this method while a countdown
        // is already running.
        cancelCountDown();
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onFinish() {
                cancelCountDown();
                callHide(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The division truncates: 1999 ms left gives 1 and 999 ms gives 0, so the ad is
                // hidden as soon as less than a second remains, without waiting for onFinish.
                long seconds = millisUntilFinished / 1000;
                currentTimeCount = (int) seconds;
                Logger.debug(TAG, "CountDownTimer----seconds--->" + seconds + "  " + "currentTimeCount" + "---->" + currentTimeCount);
                if (currentTimeCount <= 0) {
                    cancelCountDown();
                    callHide(true);
                } else {
                    updateCountDownText(currentTimeCount);
                    // The ending notice is sent once, on the tick that shows 1, and only when
                    // adShowed is true.
                    if (currentTimeCount == 1) {
                        if (adShowed) {
                            SplashBroadcastHelper.notifyCountDownEnding();
                        }
                    }
                }

            }
        };
        countDownTimer.start();
    }

    /**
     * While the launch helper is in interactive mode, the seconds and their divider stay hidden
     * and only the skip area shows. A negative count hides them the same way.
     */
    private void updateCountDownText(int countDownTime) {
        if (splashViewHolder == null || !splashViewHolder.isInitView()) {
            return;
        }

        if (mSplashAdLaunchHelper.isInteractive() || countDownTime < 0) {
            splashViewHolder.skipSecondsDivide.setVisibility(View.GONE);
            splashViewHolder.skipSeconds.setVisibility(View.GONE);
        } else {
            splashViewHolder.skipSecondsDivide.setVisibility(View.VISIBLE);
            splashViewHolder.skipSeconds.setVisibility(View.VISIBLE);
            splashViewHolder.skipSeconds.setText(String.valueOf(countDownTime));
        }
    }

    /**
     * With skip true, the listener gets onSkippedAd and then onAdShowEnd at once. With skip false
     * and an animator from onCreateAnimInfoSuccess, onAdShowEnd waits for the animation to end.
     * The helper is released and the timer cancelled before the view checks, so this also happens
     * after clear has dropped the holder.
     */
    public void callHide(boolean skip) {
        if (skip && splashScreenAdInteractionListener != null) {
            splashScreenAdInteractionListener.onSkippedAd();
        }
        if (mSplashAdLaunchHelper != null) {
            mSplashAdLaunchHelper.release();
        }
        cancelCountDown();
        if (splashViewHolder == null || !splashViewHolder.isInitView()) {
            return;
        }
        if (splashScreenAdInteractionListener != null) {
            boolean needShowAnim = !skip && mSplashLinkAnim != null;
            if (needShowAnim) {
                // When the normal container is not visible, this path plays no animation and does
                // not call onAdShowEnd.
                if (splashViewHolder.mNormalAdContainer.getVisibility() == View.VISIBLE) {
                    mSplashLinkAnim.play(new AnimationListener(){
                        @Override
                        public void onAnimEnd() {
                            Logger.debug(TAG, "onAnimEnd");
                            SplashBroadcastHelper.notifyAnimEnd();
                            splashScreenAdInteractionListener.onAdShowEnd();
                        }

                        @Override
                        public void onAnimStart() {
                            Logger.debug(TAG, "onAnimStart");
                            // INVISIBLE keeps the container's layout space while the linked
                            // animation plays over it.
                            ViewUtil.setVisibilitySafe(splashViewHolder.mNormalAdContainer, View.INVISIBLE);
                        }
                    });
                }
            } else {
                splashScreenAdInteractionListener.onAdShowEnd();
            }
        }
    }

    /**
     * Cancels the timer, removes the inflated views and drops the bean, cover unit, animator,
     * helper and renderer, destroying the renderer. Rendering again needs a new bean from
     * setFfAdInfoData; the context and listener are kept.
     */
    public void clear() {
        cancelCountDown();
        adShowed = false;
        if (splashViewHolder != null) {
            ViewRemover.INSTANCE.removeViews(splashViewHolder.mRootView);
            splashViewHolder = null;
        }
        adEnable = false;
        ffAdBean = null;
        mSplashCoverUnit = null;
        mSplashLinkAnim = null;
        mSplashAdLaunchHelper = null;
        if (null != splashAdRender) {
            splashAdRender.destroy();
            splashAdRender = null;
        }
    }

    @Override
    public void coverAdExposure() {
        //汇报覆盖曝光曝光
        String adId = null;
        String posId = null;
        ArrayList<String> pvUrls = null;
        String adStartTime = null;
        String reqMethod = null;


        // An empty or "0" position id, or a missing cover unit, falls back to the fixed default
        // position. convertData always sets a SplashAdAction, so the action branch runs even when
        // the bean had none, with a null ad id.
        if (mSplashCoverUnit != null) {
            SplashAdAction action = mSplashCoverUnit.getAdAction();
            if (!TextUtils.isEmpty(mSplashCoverUnit.getAdPositionId()) && !"0".equals(mSplashCoverUnit.getAdPositionId())) {
                posId = mSplashCoverUnit.getAdPositionId();
            } else {
                posId = "10000112";
            }
            if (action != null) {
                adStartTime = action.getAdStartTime();
                adId = action.getAdId();
                pvUrls = action.getPvurl();

            }
            reqMethod = mSplashCoverUnit.getReqmethod();
        } else {
            posId = "10000112";
        }
        // With a usable ad id, the ad is marked exposed and removed from the cache before the
        // exposure is reported. Otherwise the unit, which may be null, is reported as not
        // shown.
        if (!TextUtils.isEmpty(adId) && !"0".equals(adId)) {
            AdCacheManager.getInstance().markExposed(adId);
            AdCacheManager.getInstance().removeAd(adId);
            AdExposureUtil.exposeAdWithObject(adId, posId, pvUrls, adStartTime, reqMethod, mSplashCoverUnit);
        } else {
            AdConstants.reportLoadFailure(mContext, mSplashCoverUnit);
        }
    }

    /**
     * The 500 ms guard also counts jumps from handleAdJump. Example: a jump at t=1000 blocks this
     * call at t=1300. The timestamp is updated even when the url is empty and nothing opens.
     */
    @Override
    public void goPageForH5(@Nullable String url) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastStartActivityTimeMillis < 500) {
            return;
        }
        lastStartActivityTimeMillis = currentTimeMillis;

        if (!TextUtils.isEmpty(url)) {
            Extension extension = new Extension();
            extension.setType("web");
            extension.setUrl(url);
            if (splashViewHolder!=null && splashViewHolder.mRootView!=null) {
                AdClickPositionRecorder adClickPositionRecorder = splashViewHolder.mRootView.getAdClickPositionRecorder();
                if(adClickPositionRecorder != null){
                    adClickPositionRecorder.attachTo(extension);
                    extension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
            }
            // The result of openExtension is not checked here, unlike goToNewPageOrFinish;
            // onGoOtherPage is sent and the countdown cancelled either way.
            ExtensionRouter.openExtension(mContext, extension);
            if(splashScreenAdInteractionListener!=null){
                splashScreenAdInteractionListener.onGoOtherPage();
            }
            cancelCountDown();
            if (mSplashCoverUnit!=null && mSplashCoverUnit.getAdAction()!=null) {
                AdViewUtils.appendExtension(mSplashCoverUnit.getAdAction().getAsync_click(),
                        extension, mSplashCoverUnit.getAdAction().getAdId(), mSplashCoverUnit.getAdPositionId(), null, null);
            }
        }
    }

    /**
     * Handles click, shake and slide jumps. Two guards apply: a 1000 ms repeat guard, then the 500
     * ms guard shared with goPageForH5. The link opens only when it has a url, but the async click
     * is appended whenever the ad action exists.
     */
    @Override
    public void handleAdJump(@NonNull AdvertConstants.AdvertJumpType jumpType) {
        //防重复，跳转url
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is refreshed on rejected calls too, so a steady stream of calls stays
        // blocked. Example: calls at t=5000, 5800 and 6600 — the first passes, the second is 800
        // ms after it, and the third is 800 ms after the rejected second, so both are dropped.
        if (currentTimeMillis - lastJumpTime <= 1000) {
            lastJumpTime = currentTimeMillis;
            return;
        }
        lastJumpTime = currentTimeMillis;
        if(splashScreenAdInteractionListener!=null){
            // onAdClicked is sent before the cover unit is checked and before the 500 ms guard, so
            // the listener can see a click that opens no page.
            splashScreenAdInteractionListener.onAdClicked();
        }
        Logger.debug(TAG, "splash handleAdJump");

        // Show values "2" and "4" are the ones that also report a shake action with the unit's
        // shake tag and update the daily shake record.
        if (mSplashCoverUnit != null && ("2".equals(mSplashCoverUnit.getShow())||("4".equals(mSplashCoverUnit.getShow())))) {
            String ad_tag = mSplashCoverUnit.getShakeN();
            ActionBean actionBean = new ActionBean();
            actionBean.setType(StatConstants.ActionType.adshake.toString());
            actionBean.setValue(ad_tag);
            StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
            PreferenceUtils.recordDailyStartUpShake(NewsApp.getApplication());
        }

        currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastStartActivityTimeMillis < 500) {
            return;
        }
        lastStartActivityTimeMillis = currentTimeMillis;

        if (mSplashCoverUnit == null) {
            return;
        }

        // Before the jump, the recorder gets the jump type and the current size of the ad content
        // view, so the recorded position carries them.
        if (splashViewHolder != null && splashViewHolder.mRootView != null) {
            RelativeLayout adMediaContainer = splashViewHolder.mRootView.findViewById(R.id.rl_ad_content);
            AdClickPositionRecorder adClickPositionRecorder = splashViewHolder.mRootView.getAdClickPositionRecorder();
            if (adClickPositionRecorder != null) {
                adClickPositionRecorder.setJumpType(jumpType.getValue());
                if (adMediaContainer != null) {
                    adClickPositionRecorder.recordViewSize(adMediaContainer.getWidth(), adMediaContainer.getHeight());
                }
            }
        }

        Extension extension = mSplashCoverUnit.getLink();
        SplashAdAction action = mSplashCoverUnit.getAdAction();
        String adId = null;
        if (action != null) {
            adId = action.getAdId();
        }
        String posId = mSplashCoverUnit.getAdPositionId();
        if (extension != null && !TextUtils.isEmpty(extension.getUrl())) {
            if (splashViewHolder != null && splashViewHolder.mRootView != null) {
                AdClickPositionRecorder adClickPositionRecorder = splashViewHolder.mRootView.getAdClickPositionRecorder();
                if (adClickPositionRecorder != null) {
                    extension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
            }
            // The click is reported after this call whether the page opened or not; the ADCLICK
            // statistic also needs a non-empty ad id.
            goToNewPageOrFinish(extension);
            String linkType = AdExposureUtil.getAdType(extension);
            //点击上报
            AdClickExposure.newAdClickExposure().
                    addDocID(adId).
                    addPosition(posId).
                    addLinktype(linkType).
                    start();
            if (!TextUtils.isEmpty(adId)) {
                AdClickBean bean = new AdClickBean();
                bean.setId(adId);
                bean.setLoc(posId);
                bean.setLinktype(linkType);
                StatisticsReporter.report(StatisticsReporter.ReportType.ADCLICK, bean);
            }
        }

        if (action != null) {
            //上报异步点击
            Logger.debug(TAG, "ChannelItemRenderUtil.async_clickAdCallback----->");
            // Runs even when the link is null or has no url, so async click tracking still happens
            // for a jump that opens nothing.
            AdViewUtils.appendDefaultExtension(action.getAsync_click(), extension);
        }
    }

    /**
     * When a bean is present, its own flag decides and the stored adEnable value is ignored;
     * adEnable only counts while ffAdBean is null.
     */
    public boolean isAdEnable() {
        if (ffAdBean != null) {
            return ffAdBean.isSplashAd();
        } else {
            return adEnable;
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    @Override
    public void onClickToLaunch() {
        Logger.debug(TAG, "go page by native click.");
        // Only a helper in passive mode turns a plain tap into a jump; in other modes the tap is
        // ignored here.
        if (null != mSplashAdLaunchHelper && mSplashAdLaunchHelper.isPassive()) {
            Logger.debug(TAG, "go page by native click.--->handleAdJump()");
            handleAdJump(AdvertConstants.AdvertJumpType.ADVERT_JUMP_TYPE_CLICK);
        }
    }

    @Override
    public void onCreateAnimInfoSuccess(@NonNull SplashAnimator splashLinkAnim) {
        // Stored for callHide(false), which plays it before sending onAdShowEnd; clear drops it.
        mSplashLinkAnim = splashLinkAnim;
    }

    /**
     * Reports code -3 both when the ad fails to load and, through goToNewPageOrFinish, when the
     * link cannot be opened.
     */
    @Override
    public void onLoadAdFail() {
        if (splashScreenAdInteractionListener != null) {
            //加载或跳转失败
            splashScreenAdInteractionListener.onAdShowError(-3, "onLoadAdFail");
        }
    }

    /**
     * Runs after the renderer has loaded the ad. The top logo matches the choice made in render,
     * and onAdShowStart comes last, after the countdown and ad tag are set.
     */
    @Override
    public void onLoadSuccess(@NonNull SplashCoverUnit data) {
        if (splashViewHolder != null && splashViewHolder.isInitView()) {
            ViewUtil.setVisibilitySafe(splashViewHolder.topLogoImageView, showTopLogo ? View.VISIBLE : View.GONE);
            if (showTopLogo) {
                splashViewHolder.topLogoImageView.setImageUrl(data.getLogoImage());
            }
        }

        // The launch view is set up before the countdown starts. getDuration already gives
        // milliseconds, the unit registerCountDownEvent takes.
        mSplashAdLaunchHelper.setupLaunchView();
        registerCountDownEvent(data.getDuration());

        setAdvertTag(splashViewHolder.mAdIcon, data.getAdvert_source());

        if (splashScreenAdInteractionListener != null) {
            splashScreenAdInteractionListener.onAdShowStart();
        }
    }

    /**
     * Scales each axis by 100, truncates it to an int and shifts it 980 away from zero by sign
     * before recording it, then jumps as a shake. Examples: x=1.5 gives 150+980=1130, y=-0.3 gives
     * -30-980=-1010, and z=0 gives 980.
     */
    @Override
    public void onShake(float x, float y, float z) {
        Logger.debug(TAG, "go page from native shake.");
        Logger.debug(TAG, "----- onShake, x = " + x + ", y = " + y + ", z = " + z);
        if (splashViewHolder != null && splashViewHolder.mRootView != null) {
            AdClickPositionRecorder adClickPositionRecorder = splashViewHolder.mRootView.getAdClickPositionRecorder();
            if (adClickPositionRecorder != null) {
                //加速度放大100倍转为整数，并按符号偏移980
                int mx = (int) (x * 100), my = (int) (y * 100), mz = (int) (z * 100);
                if (x >= 0) {
                    mx += 980;
                } else {
                    mx += -980;
                }
                if (y >= 0) {
                    my += 980;
                } else {
                    my += -980;
                }
                if (z >= 0) {
                    mz += 980;
                } else {
                    mz += -980;
                }
                adClickPositionRecorder.setMaxAcceleration(mx, my, mz);
            }
        }
        handleAdJump(AdvertConstants.AdvertJumpType.ADVERT_JUMP_TYPE_SHAKE);
    }

    @Override
    public void onSlide() {
        Logger.debug(TAG, "go page from native slide.");
        handleAdJump(AdvertConstants.AdvertJumpType.ADVERT_JUMP_TYPE_SLIDE);
    }

    @Override
    public void reStartCountDown(int milliseconds) {
        startCountDown(milliseconds);
    }

    /**
     * Only records the code and reason in this instance; nothing is reported from here.
     */
    public void reportAdExposureFailed(int errorCode, String reason) {
        adExposureErrorCode = errorCode;
        adExposureErrorMessage = reason;
    }


    public void setAdEnable(boolean adEnable) {
        this.adEnable = adEnable;
    }

    public void setFfAdInfoData(FfAdBean bean) {
        this.ffAdBean = bean;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }


    /**
     * Copies the bean field by field into a new SplashCoverUnit and returns null only for a null
     * bean. The action is always a new SplashAdAction, filled only when the bean has one, so later
     * readers of getAdAction never get null from this unit.
     */
    private SplashCoverUnit convertData(FfAdBean data) {
        if (null == data) {
            return null;
        }
        SplashCoverUnit splashCoverUnit = new SplashCoverUnit();
        splashCoverUnit.setPid(data.getPid());

        SplashAdAction adAction = new SplashAdAction();
        if (data.getAdAction() != null) {
            AdAction oldAdAction = data.getAdAction();
            adAction.setAdEndTime(oldAdAction.getAdEndTime());
            adAction.setAdStartTime(oldAdAction.getAdStartTime());
            adAction.setAdId(oldAdAction.getAdId());
            adAction.setAsync_click(oldAdAction.getAsync_click());
            adAction.setPvurl(oldAdAction.getPvurl());
        }
        splashCoverUnit.setAdAction(adAction);

        splashCoverUnit.setAdType(data.getAdType());
        splashCoverUnit.setAdvert_source(data.getAdvert_source());
        splashCoverUnit.setButton(data.getButton());
        splashCoverUnit.setDesc(data.getDesc());
        splashCoverUnit.setDetailImage(data.getDetailImage());
        splashCoverUnit.setDuration(data.getDuration());
        splashCoverUnit.setIssdk(data.getIssdk());
        splashCoverUnit.setJumpTip(data.getJumpTip());
        splashCoverUnit.setLink(data.getLink());
        splashCoverUnit.setLossnotices(data.getLossnotices());
        splashCoverUnit.setWinnotices(data.getWinnotices());
        splashCoverUnit.setPrice(data.getPrice());
        splashCoverUnit.setShakeN(data.getShakeN());
        splashCoverUnit.setShakeSensitivityAndroid(data.getShakeSensitivityAndroid());
        splashCoverUnit.setShareurl(data.getShareurl());
        splashCoverUnit.setShow(data.getShow());
        splashCoverUnit.setUpdateTime(data.getUpdateTime());
        LogUtils.debug(TAG, "---------------以下是------splashCoverUnit-------------------------->\n"
                + splashCoverUnit.toString());
        return splashCoverUnit;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    /**
     * Not static, so each holder is tied to this ad instance. render creates it and clear drops
     * it.
     */
    class SplashViewHolder {


        public AdRecordRelativeLayout mRootView;
        public View mNormalAdContainer;



        public TextView mAdIcon;



        public GalleryListRecyclingImageView topLogoImageView;
        public RelativeLayout rlBottomLogoLayout;
        /**
         * 跳过按钮所在区域
         */
        public LinearLayout skipLayout;
        /**
         * 跳过时间
         */
        public TextView skipSeconds;
        /**
         * 分割线
         */
        public View skipSecondsDivide;

        /**
         * Only the top logo and the skip area are checked; the other views can still be null when
         * this returns true.
         */
        private boolean isInitView(){
            return topLogoImageView!=null && skipLayout!=null;
        }


        /**
         * Each view is looked up by id in the root, and any id the layout lacks leaves its field
         * null.
         */
        public void init(@NonNull AdRecordRelativeLayout rootView) {
            mRootView = rootView;
            mNormalAdContainer = rootView.findViewById(R.id.normal_ad_container);
            mAdIcon = rootView.findViewById(R.id.adv_label);
            topLogoImageView = rootView.findViewById(R.id.iv_top_logo_for_fullsrceen);
            rlBottomLogoLayout = rootView.findViewById(R.id.splash_logo_layout);
            skipLayout = rootView.findViewById(R.id.skip_layout);
            skipSeconds = rootView.findViewById(R.id.skip_seconds);
            skipSecondsDivide = rootView.findViewById(R.id.skip_divider);
        }
    }

    /**
     * render and its collaborators drive this listener: start, error, skip, end, click and
     * page-jump events come from the methods above.
     */
    public interface SplashScreenAdInteractionListener {

        void onAdClicked();

        void onAdShowStart();

        /**
         * The codes are: -1 when the bean cannot be converted, -3 when the ad fails to load or its
         * link cannot be opened, -4 for an unsupported ad type, -5 for a null context or
         * container, and -6 or -7 when the layout root is missing.
         */
        void onAdShowError(int code, String reason);

        /**
         * Sent from callHide(true), from the skip tap or the end of the countdown, always before
         * onAdShowEnd.
         */
        void onSkippedAd();

        void onAdShowEnd();



        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        /**
         * 跳转其他页面
         */
        void onGoOtherPage();
    }

}
