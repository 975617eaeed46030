/*
 * Specializes a state switcher by building its loading and retry views from layouts, styling their
 * backgrounds and driving a Lottie loading animation. showLoading restarts the animation, while
 * showRetry and reset cancel it and zero animationProgress. The retry view shows either a
 * network-dependent failure image or a custom empty image set with setEmptyImg, plus a message
 * label and an optional back button. Backgrounds are chosen in priority order: a fixed day or
 * night mode, then an explicit bgColor, then a colour resource for the default case. The setters
 * that touch the retry view do nothing until the retry view exists, except setEmptyMsgView, which
 * expects it.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.NightModeUtil;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.share.util.LoginUtils;

import imageloader.ImageLoader;

import imageload.UriImageOptions;

import resource.ResourceHelper;

import xf.ActivityTracker;

/**
 * Fields such as retryView, wrappedView, bgColor and the mode flags are inherited from
 * StateSwitcher.
 */
public class LoadableViewWrapper extends StateSwitcher {
    protected RelativeLayout retryWrapper;
    private LinearLayout loadingWrapper;
    protected ImageView backView;
    /**
     * 是否设置了无网无数据情况下的图片显示方式
     */
    private boolean emptyImgSet = false;
    /**
     * 当前设置的无数据时显示图片
     */
    private Drawable emptyImg = null;
    private LottieAnimationView loadingAnimation;
    private LinearLayout fenghuangWrapper;

    private View.OnClickListener backClickListener;
    private boolean showBackView = false;
    private int animationProgress = 0;

    public LoadableViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initLoadingBackground(View loadingView) {
        // Assumes loadingAnimation was already looked up, since the image load at the end of this
        // method targets it; createLoadingView keeps that order.
        fenghuangWrapper = (LinearLayout) ViewUtil.findOrInflateView(loadingView, R.id.vs_loading_normal_fenghuang_wrapper, R.id.loading_normal_fenghuang_wrapper);

        // The loading background does not check onlyNightMode, unlike updateRetryBackground.
        if (onlyDayMode) {
            fenghuangWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (hasBgColor) {
            fenghuangWrapper.setBackgroundColor(bgColor);
        } else {
            fenghuangWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_FFFFFF_night_222226));
        }

        Context context = getContext();
        int drawableRes = R.drawable.loading_attention_day;
        ImageLoader.loadImage(new UriImageOptions.UriImageOptionsBuilder(context,
                ResourceHelper.getResourceUri(drawableRes)).setImageView(loadingAnimation).setRadius(50).build());
    }

    /**
     * Night-only is checked first, so a view flagged both night-only and day-only gets the night
     * colour on retry but white while loading.
     */
    private void updateRetryBackground() {
        if (retryWrapper != null) {
            if (onlyNightMode) {
                retryWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_242424));
            } else if (onlyDayMode) {
                retryWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            } else if (hasBgColor) {
                retryWrapper.setBackgroundColor(bgColor);
            } else {
                retryWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_FFFFFF_night_222226));
            }
        }
    }

    private void updateRetryImage() {
        if (retryWrapper == null) {
            return;
        }
        ImageView imageView = retryWrapper.findViewById(R.id.eye);
        // The image depends on connectivity at the time of the call: an error picture when the
        // network is up, and a no-network picture when it is down.
        if (LoginUtils.isNetworkAvailable()) {
            imageView.setImageResource(R.drawable.loading_failure_err);
        } else {
            imageView.setImageResource(R.drawable.loading_failure_nonet);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Stops the animation so it does not keep running while the content is shown.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        animationProgress = 0;
    }

    /**
     * 显示重试界面
     */
    @Override
    public void showRetry() {
        // The retry view is made on the first display, so it exists before it is filled below.
        super.showRetry();
        // The custom empty image is applied again on each retry display.
        if (emptyImgSet && emptyImg != null) {
            setEmptyImg(emptyImg);
        }
        // isNoNetEmpty is true only with a network and a custom empty image. Example: with a
        // custom image set and no network, it returns false, so the no-network picture replaces
        // the custom image just set and the label is hidden.
        if (!isNoNetEmpty(context)) {
            updateRetryImage();
            // 隐藏失败提示文字
            View loadFail = getRetryView().findViewById(R.id.label_fail);
            if (loadFail != null) {
                loadFail.setVisibility(View.INVISIBLE);
            }
        }
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        animationProgress = 0;

        if (showBackView && backView != null) {
            backView.setVisibility(VISIBLE);
            // The listener reads backClickListener at click time, so a later setShowBackView call
            // with a new listener takes effect without another retry.
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (backClickListener != null) {
                        backClickListener.onClick(view);
                    }
                }
            });
        }
    }

    @Override
    protected View createLoadingView() {
        // Inflated with no parent; the superclass decides how the returned view is attached.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.if_loading, null);
        loadingWrapper = loadingView.findViewById(R.id.ll_circle_loading_wrapper);
        loadingAnimation = loadingView.findViewById(R.id.loading_normal);
        initLoadingBackground(loadingView);
        return loadingView;
    }

    @Override
    protected View createRetryView() {
        View retryView = LayoutInflater.from(getContext()).inflate(R.layout.load_fail_detail, null);
        retryWrapper = retryView.findViewById(R.id.rl_retry_wrapper);
        RelativeLayout backViewLayout = retryView.findViewById(R.id.image_back_rlv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backViewLayout.getLayoutParams();
        // The Activity is found by unwrapping the context, to get the status bar height.
        Activity activity = ActivityTracker.getActivity(getContext());
        if (activity != null) {
            // The back button is pushed down by the status bar height when an Activity can be
            // found for this context.
            layoutParams.topMargin = DeviceUtil.getStatusBarHeightForActivity(activity);
        }
        backView = retryView.findViewById(R.id.image_back);
        // Must follow the assignment of retryWrapper, because updateRetryBackground does nothing
        // while it is null.
        updateRetryBackground();
        return retryView;
    }

    public View getLoadingWrapper() {
        return loadingWrapper;
    }

    public View getRetryView() {
        return retryView;
    }

    public View getRetryWrapper() {
        return retryWrapper;
    }

    public View getWrappedView() {
        return wrappedView;
    }


    /**
     * The context parameter is not used; the result depends only on connectivity and whether
     * setEmptyImg has succeeded.
     */
    public boolean isNoNetEmpty(Context context) {
        return LoginUtils.isNetworkAvailable() && emptyImgSet;
    }

    /**
     * Does nothing until the retry view exists. Once applied, the flag and drawable are kept so
     * that showRetry can apply the image again.
     */
    public void setEmptyImg(Drawable drawable) {
        if (getRetryView() == null) {
            return;
        }
        emptyImgSet = true;
        emptyImg = drawable;
        ((ImageView) (getRetryView().findViewById(R.id.eye))).setImageDrawable(drawable);
    }

    /**
     * 设置错误提示消息
     **/
    public void setEmptyMsg(String text) {
        if (getRetryView() == null) {
            return;
        }
        ((TextView) (getRetryView().findViewById(R.id.label_fail))).setText(text);
    }

    /**
     * Unlike setEmptyMsg, this also makes the label visible and restyles it as 15sp text, coloured
     * according to night mode.
     */
    public void setEmptyMsgForJumpOtherPage(String text) {
        if (getRetryView() == null) {
            return;
        }
        TextView textView = getRetryView().findViewById(R.id.label_fail);
        textView.setVisibility(View.VISIBLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor(NightModeUtil.isNightMode() ? "#ff237cd8" : "#ff309af5"));
        textView.setText(text);
    }

    /**
     * 给空页面提示view设置占位的高度
     */
    public void setEmptyMsgViewPadding(int height) {
        if (getRetryView() == null) {
            return;
        }
        (getRetryView().findViewById(R.id.label_fail)).setPadding(0, height, 0, 0);
    }

    /**
     * 设置错误提示消息是否显示
     **/
    public void setEmptyMsgView(int visible) {
        // Has no null check, so it must only be called after the retry view has been created.
        getRetryView().findViewById(R.id.label_fail).setVisibility(visible);
    }

    public void setShowBackView(boolean showBackView, View.OnClickListener backClickListener) {
        this.showBackView = showBackView;
        // A null listener keeps the previous one, so only the visibility flag changes.
        if (backClickListener != null) {
            this.backClickListener = backClickListener;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingAnimation != null) {
            // Cancelling first makes playAnimation start again from the beginning rather than
            // carry on from where it stopped.
            loadingAnimation.cancelAnimation();
            loadingAnimation.playAnimation();
            animationProgress = 0;
        }
    }
}
