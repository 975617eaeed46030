/*
 * Shows the launch prompt of a splash ad and turns a tap, a shake or a slide into
 * NewLaunchCallback calls. setupLaunchView dispatches on the cover unit's show value: "0" sets up
 * nothing, "2" a shake prompt, "4" a combined tap, slide and shake layout, "3" a slide prompt, and
 * any other value a tap button. Shake modes pass the configured sensitivity to a ShakeDetector,
 * whose readings go to onShake. Slide modes listen for touch-up on a MovePathView, and mode "4"
 * also treats a short touch near the bottom as a tap. Views are kept in fields, so that release,
 * which runs on lifecycle ON_DESTROY, can clear images, stop the detector and drop the callback.
 */
package com.tortemex.news2.advertise.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.ShakeDetector;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;
import com.tortemex.news2.widget.MovePathView;

import imageload.UriImageOptions;
import imageloader.ImageLoader;
import common.Logger;
import resource.ResourceHelper;

/**
 * 控制开屏点拨、摇一摇、滑屏行为
 */
public class SplashAdLaunchHelperNew {

    private final View rootView;
    private Context context;
    private final SplashCoverUnit coverUnit;
    private NewLaunchCallback callback;
    private ShakeDetector shakeDetector;

    private MovePathView movePathView;
    private GalleryListRecyclingImageView slideImageView;
    private ImageView jumpBgView;
    /**
     * Touch-up movement threshold in pixels, checked separately on each axis.
     */
    private final int responseDistance = DisplayUtil.dpToPx(15);


    public interface NewLaunchCallback {

        void onClickToLaunch();

        /**
         * Receives the x, y and z values that the detector passed to its listener.
         */
        void onShake(float x, float y, float z);

        void onSlide();
    }

    public SplashAdLaunchHelperNew(View rootView, Lifecycle lifecycle, SplashCoverUnit coverUnit, NewLaunchCallback callback) {
        this.rootView = rootView;
        this.coverUnit = coverUnit;
        this.callback = callback;
        if (rootView != null) {
            context = rootView.getContext();
        }
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself before calling release, so it cannot fire a
                        // second time for the same owner.
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        release();
                    }
                }
            });
        }
    }

    private void onJumpClicked(View v) {
        if (callback == null) {
            return;
        }
        callback.onClickToLaunch();
    }

    private void onShake(float x, float y, float z) {
        // The detector is stopped before the callback check, so it stops even after release has
        // cleared the callback.
        shakeDetector.stop();
        if (callback == null) {
            return;
        }
        callback.onShake(x, y, z);
    }

    private void onSlideTouchUp(float downX, float downY, float currentX, float currentY) {
        // A hidden path view, as after release, ignores the gesture; the field is set before this
        // listener is registered.
        if (callback == null || movePathView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (Math.abs(currentX - downX) >= responseDistance || Math.abs(currentY - downY) >= responseDistance) {
            callback.onSlide();
        }
    }

    /**
     * Used for show "4". A touch-up that moves at least responseDistance on either axis is a
     * slide. A shorter touch counts as a tap only when isResponseClick is set and the touch ends
     * in the bottom responseClickHeight pixels of the path view.
     */
    private void onSlideTouchUpResponse(int responseClickHeight, boolean isResponseClick, float downX, float downY, float currentX, float currentY) {
        if (callback == null || movePathView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (Math.abs(currentX - downX) >= responseDistance || Math.abs(currentY - downY) >= responseDistance) {
            callback.onSlide();
        } else {
            Logger.debug("SplashAdLaunchHelper", "currentY = " + currentY + ", mMovePathView.getHeight() = " + movePathView.getHeight() + ", responseClickHeight = " + responseClickHeight);
            // Example: with a path view height of 2000 and a responseClickHeight of 300 the
            // threshold is 1700, so a release at y 1800 launches and a release at y 1600 does
            // nothing.
            if (isResponseClick && currentY > movePathView.getHeight() - responseClickHeight) {
                Logger.debug("SplashAdLaunchHelper", "responseClick");
                callback.onClickToLaunch();
            }
        }
    }

    private void setupJumpTip(@NonNull Context context, @NonNull SplashCoverUnit unit) {
        // 设置跳转按钮
        View contentView = ViewUtil.findOrInflateView(rootView, R.id.splash_click_to_launch_vs, R.id.click_to_launch_layout);
        // If the layout or one of its children is missing, the method returns before loading the
        // background or setting the tap listener.
        if (contentView == null) {
            return;
        }
        final TextView jumpBtn = contentView.findViewById(R.id.jump_btn);
        jumpBgView = contentView.findViewById(R.id.jump_btn_bg);
        if (jumpBtn == null || jumpBgView == null) {
            return;
        }
        UriImageOptions imageOptions = new UriImageOptions.UriImageOptionsBuilder(context, ResourceHelper.getResourceUri(R.drawable.shape_splash_jump_tip_bg_webp))
                .setImageView(jumpBgView)
                .setRadius(1).build();
        ImageLoader.load(imageOptions);

        // Only the inflated button carries the label. It falls back to the third-party tip when
        // the link has a non-empty getDplUrl(), and otherwise to the detail tip.
        String jumpText = unit.getJumpTip();
        if (TextUtils.isEmpty(jumpText)) {
            if (unit.getLink() != null && !TextUtils.isEmpty(unit.getLink().getDplUrl())) {
                jumpText = context.getResources().getString(R.string.splash_jump_thrid_tip);
            } else {
                jumpText = context.getResources().getString(R.string.splash_jump_detail_tip);
            }
        }
        jumpBtn.setText(jumpText);
        contentView.setOnClickListener(this::onJumpClicked);
    }


    private void setupClickSlideShakeTip(@NonNull Context context, int shakeSensitivityAndroid, String shakeN) {
        if (coverUnit == null) {
            return;
        }
        try {
            // The context must be an Activity; any other context fails the cast, the exception is
            // caught, and the combined prompt is skipped, as it is for a destroyed activity.
            if (ViewUtil.isActivityDestroyed((Activity) context)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        View contentView = ViewUtil.findOrInflateView(rootView, R.id.splash_click_slide_shake_to_launch_vs, R.id.click_slide_shake_to_launch_layout);
        if (contentView == null) {
            return;
        }
        setupTipText(contentView, R.string.click_slide_shake_phone);
        setupShakeDetector(context, shakeSensitivityAndroid, shakeN);
        // The combined layout's height from its layout params becomes the bottom band in which a
        // short touch counts as a tap.
        setupSlideTouchWithResponse(true, contentView.getLayoutParams().height);
    }

    private void setupShakeTip(@NonNull Context context, int shakeSensitivityAndroid, String shakeN) {
        if (coverUnit == null) {
            return;
        }
        View contentView = ViewUtil.findOrInflateView(rootView, R.id.splash_shake_to_launch_vs, R.id.shake_to_launch_layout);
        if (contentView == null) {
            return;
        }
        setupTipText(contentView, R.string.shake_phone);
        GalleryListRecyclingImageView moreToLaunchBg = contentView.findViewById(R.id.more_to_launch_iv);
        // The shake art is sized 80 by 89 dp before it is loaded.
        loadTipImage(moreToLaunchBg, DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(89), R.drawable.shake_to_launch_tip);
        setupShakeDetector(context, shakeSensitivityAndroid, shakeN);
    }

    private void setupShakeVariant(@NonNull Context context, String show, int shakeSensitivityAndroid, String shakeN) {
        // Only "2" and "4" do anything here; any other show value sets up nothing.
        if (TextUtils.equals("2", show)) {
            setupShakeTip(context, shakeSensitivityAndroid, shakeN);
        } else if (TextUtils.equals("4", show)) {
            setupClickSlideShakeTip(context, shakeSensitivityAndroid, shakeN);
        }
    }

    private void setupSlideTip() {
        View contentView = ViewUtil.findOrInflateView(rootView, R.id.splash_slide_to_launch_vs, R.id.slide_to_launch_layout);
        if (contentView == null) {
            return;
        }
        setupTipText(contentView, R.string.slide_screen);
        GalleryListRecyclingImageView moreToLaunchBg = contentView.findViewById(R.id.more_to_launch_iv);
        // The slide art is sized 130 by 88 dp before it is loaded.
        loadTipImage(moreToLaunchBg, DisplayUtil.dpToPx(130), DisplayUtil.dpToPx(88), R.drawable.slide_to_launch_tip);
        setupSlideTouch();
    }

    private void loadTipImage(GalleryListRecyclingImageView moreToLaunchBg, int width, int height, @DrawableRes int resId) {
        if (moreToLaunchBg == null) {
            return;
        }
        // Every tip image is stored in slideImageView, the shake image too, so release clears
        // whichever image was loaded.
        slideImageView = moreToLaunchBg;
        // The layout size is overridden before the drawable is loaded into the view.
        ViewGroup.LayoutParams moreToLaunchBgParams = moreToLaunchBg.getLayoutParams();
        moreToLaunchBgParams.width = width;
        moreToLaunchBgParams.height = height;
        moreToLaunchBg.setLayoutParams(moreToLaunchBgParams);
        UriImageOptions imageOptions = new UriImageOptions.UriImageOptionsBuilder(context, ResourceHelper.getResourceUri(resId))
                .setImageView(moreToLaunchBg)
                .setRadius(15).build();
        ImageLoader.load(imageOptions);
    }

    private void setupTipText(View contentView, @StringRes int resId) {
        // All three checks are needed because the fields may be null when the caller's own checks
        // did not cover them.
        if (contentView == null || context == null || coverUnit == null) {
            return;
        }
        TextView topTipTv = contentView.findViewById(R.id.top_tip_tv);
        if (topTipTv != null) {
            topTipTv.setText(context.getResources().getString(resId));
        }
        // The bottom line shows the configured jump tip as it is, with no fallback text when it is
        // empty.
        String tip = coverUnit.getJumpTip();
        TextView bottomTipTv = contentView.findViewById(R.id.bottom_tip_tv);
        if (bottomTipTv != null) {
            bottomTipTv.setText(tip);
        }
    }


    private void setupShakeDetector(@NonNull Context context, int shakeSensitivityAndroid, String shakeN) {
        // Without privacy consent no detector is created and release finds the field null; the
        // sensitivity is set before start.
        if (PrivacyDialogUtil.isPrivacyAgreed()) {
            shakeDetector = new ShakeDetector(context);
            shakeDetector.setSensitivity(shakeSensitivityAndroid);
            shakeDetector.start();
            shakeDetector.setOnShakeListener(this::onShake);
        }
    }

    private void setupSlideTouch() {
        // If the path view is missing, no listener is set, so the slide prompt shows but a slide
        // is never reported.
        movePathView = (MovePathView) ViewUtil.findOrInflateView(rootView, R.id.splash_slide_vs, R.id.splash_move_path_view);
        if (movePathView != null) {
            movePathView.setOnTouchUpListener(this::onSlideTouchUp);
        }
    }

    private void setupSlideTouchWithResponse(boolean isResponseClick, int responseClickHeight) {
        movePathView = (MovePathView) ViewUtil.findOrInflateView(rootView, R.id.splash_slide_vs, R.id.splash_move_path_view);
        if (movePathView != null) {
            // The lambda captures the flag and the height, so each call replaces the listener with
            // the new values.
            movePathView.setOnTouchUpListener((downX, downY, currentX, currentY) -> onSlideTouchUpResponse(responseClickHeight, isResponseClick, downX, downY, currentX, currentY));
        }
    }

    public boolean isCoverHidden() {
        // Mode "4" counts as hidden here even though it is interactive, so isPassive is also true
        // for it.
        return coverUnit != null && (TextUtils.equals(coverUnit.getShow(), "0") || TextUtils.equals(coverUnit.getShow(), "4"));
    }

    public boolean isPassive() {
        // True for a null unit, for "0" and "4", and for every show value other than "2" and "3".
        return coverUnit == null || isCoverHidden()
                || (!TextUtils.equals(coverUnit.getShow(), "2")
                && !TextUtils.equals(coverUnit.getShow(), "3"));
    }

    public void release() {
        // The callback is cleared first, so every handler returns early from then on.
        callback = null;
        ViewUtil.clearImage(jumpBgView);
        ViewUtil.clearImage(slideImageView);
        if (movePathView != null) {
            movePathView.setVisibility(View.GONE);
            movePathView.setOnTouchUpListener(null);
        }
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    public boolean isInteractive() {
        if (coverUnit == null) {
            return false;
        }
        // Interactive means a gesture prompt is set up, which is the case for show values "2", "3"
        // and "4".
        return TextUtils.equals(coverUnit.getShow(), "2")
                || TextUtils.equals(coverUnit.getShow(), "3")
                || TextUtils.equals(coverUnit.getShow(), "4");
    }

    public void setupLaunchView() {
        if (coverUnit == null || context == null || rootView == null) {
            return;
        }
        String show = coverUnit.getShow();
        // Show "0" leaves every prompt view untouched.
        if (TextUtils.equals("0", show)) {
            // 不显示
        } else if (TextUtils.equals("2", show) || TextUtils.equals("4", show)) {
            String shakeSensitivityAndroid = coverUnit.getShakeSensitivityAndroid();
            String shakeN = coverUnit.getShakeN();
            // An empty or non-numeric sensitivity leaves 0, and the detector receives that value.
            int sensitivity = 0;
            if (!TextUtils.isEmpty(shakeSensitivityAndroid)) {
                try {
                    sensitivity = Integer.parseInt(shakeSensitivityAndroid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setupShakeVariant(context, show, sensitivity, shakeN);
        } else if (TextUtils.equals("3", show)) {
            setupSlideTip();
        } else {
            // A null or unrecognised show value falls through to the tap button.
            setupJumpTip(context, coverUnit);
        }
    }

}
