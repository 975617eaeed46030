/*
 * Shows the launch prompt of a splash ad and turns a tap, a shake or a slide into the matching
 * LaunchCallback call. setupLaunchView reads the cover unit's show value and picks one prompt: "0"
 * hides the tip, "2" shows a shake prompt with a ShakeDetector, "3" shows a slide prompt backed by
 * a MovePathView, and any other value shows a tap button. Views are found or inflated under
 * rootView and kept in fields, so that release can clear their images, stop the detector and drop
 * the callback. release runs on its own when the given lifecycle reaches ON_DESTROY, and once the
 * callback is null every handler returns early.
 */
package com.tortemex.news2.advertise.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import resource.ResourceHelper;

/**
 * 控制开屏点拨、摇一摇、滑屏行为
 */
public class SplashAdLaunchHelper {

    private final View rootView;
    private Context context;
    private final SplashCoverUnit coverUnit;
    private final TextView jumpTipView;
    private LaunchCallback callback;
    private ShakeDetector shakeDetector;

    private MovePathView movePathView;
    private GalleryListRecyclingImageView slideImageView;
    private GalleryListRecyclingImageView shakeImageView;
    private ImageView jumpBgView;
    /**
     * Minimum movement in pixels, on either axis, for a touch-up to count as a slide.
     */
    private final int responseDistance = DisplayUtil.dpToPx(15);


    public interface LaunchCallback {

        void onClickToLaunch();

        void onShake();

        void onSlide();
    }

    /**
     * A null rootView leaves context null, and then setupLaunchView only hides the tip.
     */
    public SplashAdLaunchHelper(View rootView, TextView jumpTipView, Lifecycle lifecycle, SplashCoverUnit coverUnit, LaunchCallback callback) {
        this.rootView = rootView;
        this.coverUnit = coverUnit;
        this.jumpTipView = jumpTipView;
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
        callback.onShake();
    }

    private void onSlideTouchUp(float downX, float downY, float currentX, float currentY) {
        // movePathView is non-null here because this handler is registered only after the view was
        // found; a hidden path view, as after release, ignores the gesture.
        if (callback == null || movePathView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each axis is tested on its own rather than by distance: with responseDistance 45, a drag
        // of 30 right and 50 down is a slide, but 30 right and 40 down is not.
        if (Math.abs(currentX - downX) >= responseDistance || Math.abs(currentY - downY) >= responseDistance) {
            callback.onSlide();
        }
    }


    private void setupJumpTip(@NonNull Context context, @NonNull TextView jumpTipView, @NonNull SplashCoverUnit unit) {
        String jumpText = unit.getJumpTip();
        // If no tip text is configured, the label depends on the link: a non-empty getDplUrl()
        // gives the third-party tip, and otherwise the detail tip is used.
        if (TextUtils.isEmpty(jumpText)) {
            if (unit.getLink() != null && !TextUtils.isEmpty(unit.getLink().getDplUrl())) {
                jumpText = context.getResources().getString(R.string.splash_jump_thrid_tip);
            } else {
                jumpText = context.getResources().getString(R.string.splash_jump_detail_tip);
            }
        }
        ViewUtil.setVisibilitySafe(jumpTipView, View.VISIBLE);
        jumpTipView.setText(jumpText);

        // 设置跳转按钮
        View contentView = ViewUtil.findOrInflateView(rootView, R.id.splash_click_to_launch_vs, R.id.click_to_launch_layout);
        // If the click layout or one of its children is missing, the tip text stays visible but no
        // tap listener is set.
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

        final String originalJumpText = unit.getJumpTip();
        // The button uses the same fallback rule as the tip text above, so both show the same
        // label.
        jumpBtn.setText(TextUtils.isEmpty(originalJumpText) ?
                unit.getLink() != null && !TextUtils.isEmpty(unit.getLink().getDplUrl()) ? context.getResources().getString(R.string.splash_jump_thrid_tip)
                        : context.getResources().getString(R.string.splash_jump_detail_tip) : originalJumpText);
        // The listener is set on the whole layout, so a tap anywhere on it launches, not only a
        // tap on the button.
        contentView.setOnClickListener(this::onJumpClicked);
    }


    private void setupShakeTip(@NonNull Context context, @NonNull TextView jumpTipView) {
        ViewUtil.setVisibilitySafe(jumpTipView, View.VISIBLE);
        // Removes any compound drawables the tip view has, so only the shake text shows.
        jumpTipView.setCompoundDrawables(null, null, null, null);
        jumpTipView.setText(context.getResources().getString(R.string.shake_to_launch_app));

        shakeImageView = (GalleryListRecyclingImageView) ViewUtil.findOrInflateView(rootView, R.id.splash_shake_to_launch_vs, R.id.shake_to_launch_iv);
        if (shakeImageView == null) {
            return;
        }
        UriImageOptions imageOptions = new UriImageOptions.UriImageOptionsBuilder(context, ResourceHelper.getResourceUri(R.drawable.shake_to_launch_tip))
                .setImageView(shakeImageView)
                .setRadius(15).build();
        ImageLoader.load(imageOptions);

        // Without privacy consent no detector is created, so the prompt shows but shaking does
        // nothing, and release finds the field null.
        if (PrivacyDialogUtil.isPrivacyAgreed()) {
            startShakeDetector(context);
        }
    }

    private void startShakeDetector(@NonNull Context context) {
        // Kept in a field so onShake and release can stop it.
        shakeDetector = new ShakeDetector(context);
        shakeDetector.start();
        shakeDetector.setOnShakeListener(this::onShake);
    }

    private void setupSlideTip(@NonNull Context context, @NonNull TextView jumpTipView) {
        ViewUtil.setVisibilitySafe(jumpTipView, View.VISIBLE);
        jumpTipView.setCompoundDrawables(null, null, null, null);
        jumpTipView.setText(context.getResources().getString(R.string.slide_to_launch_app));

        slideImageView = (GalleryListRecyclingImageView) ViewUtil.findOrInflateView(rootView, R.id.splash_slide_to_launch_vs, R.id.slide_to_launch);
        if (slideImageView == null) {
            return;
        }
        UriImageOptions imageOptions = new UriImageOptions.UriImageOptionsBuilder(context, ResourceHelper.getResourceUri(R.drawable.slide_to_launch_tip))
                .setImageView(slideImageView)
                .setRadius(15).build();
        ImageLoader.load(imageOptions);

        // The path view gets a listener only if it exists; without it the slide prompt shows but a
        // slide is never reported.
        movePathView = (MovePathView) ViewUtil.findOrInflateView(rootView, R.id.splash_slide_vs, R.id.splash_move_path_view);
        if (movePathView != null) {
            movePathView.setOnTouchUpListener(this::onSlideTouchUp);
        }
    }

    public boolean isCoverHidden() {
        // Only an explicit show value of "0" counts as hidden; a null unit is not hidden.
        return coverUnit != null && TextUtils.equals(coverUnit.getShow(), "0");
    }

    public boolean isPassive() {
        // Passive means there is no shake or slide gesture. It is true for a null unit, for "0",
        // and for every show value other than "2" and "3".
        return coverUnit == null || isCoverHidden() || (!TextUtils.equals(coverUnit.getShow(), "2") && !TextUtils.equals(coverUnit.getShow(), "3"));
    }

    public void release() {
        // The callback is cleared first, so any later tap, shake or touch-up returns early.
        callback = null;
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        if (slideImageView != null) {
            slideImageView.setImageDrawable(null);
        }
        if (shakeImageView != null) {
            shakeImageView.setImageDrawable(null);
        }
        if (movePathView != null) {
            movePathView.setVisibility(View.GONE);
            movePathView.setOnTouchUpListener(null);
        }
    }

    public void setupLaunchView() {
        // Without a tip view nothing is set up at all, not even the tap button.
        if (jumpTipView == null) {
            return;
        }
        if (coverUnit == null || context == null || rootView == null) {
            ViewUtil.setVisibilitySafe(jumpTipView, View.GONE);
            return;
        }
        String show = coverUnit.getShow();
        if (TextUtils.equals("0", show)) {
            ViewUtil.setVisibilitySafe(jumpTipView, View.GONE);
        } else if (TextUtils.equals("2", show)) {
            setupShakeTip(context, jumpTipView);
        } else if (TextUtils.equals("3", show)) {
            setupSlideTip(context, jumpTipView);
        } else {
            // A null or unrecognised show value falls through to the tap button.
            setupJumpTip(context, jumpTipView, coverUnit);
        }
    }

}
