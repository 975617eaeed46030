/*
 * A standalone loading or failure panel: a FrameLayout holding a loading layout and a lazily
 * created retry layout, switched by visibility. The loading layout is built in onFinishInflate, so
 * it exists only after XML inflation. The retry layout is inflated on the first showRetry and
 * reused after that. Attributes from the StateSwitcher styleable control the background colour,
 * day or night locking, rounded corners, the top back key and vertical margins. Both back buttons
 * go through performBack, which uses the listener supplied by the caller or else calls
 * onBackPressed on an Activity context.
 */
package com.tortemex.news2.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.share.util.LoginUtils;

import loading.ListDataSource;
import loading.OnRetryListener;

import imageloader.ImageLoader;

import resource.ResourceHelper;

import imageload.UriImageOptions;

/**
 * 加载/失败页面
 */
public class LoadingOrRetryView extends FrameLayout implements ListDataSource {

    private View loadingWrapper;

    private LottieAnimationView loadingAnimation;

    private View loadingView;

    private RelativeLayout retryWrapper;

    private RelativeLayout retryLayout;

    private View retryView;

    private ImageView eyeView;

    private TextView failLabel;

    private TextView spaceText;

    private View backKeyView;

    private OnRetryListener retryListener;

    private int bgColor;

    private boolean hasBgColor;

    private boolean shouldRounder;

    private boolean onlyDayMode;

    private boolean onlyNightMode;

    private boolean showBack;

    private boolean showBackKey;

    private float marginTopSize;

    private int screenWidth;

    private View.OnClickListener backListener;

    private ImageView backView;

    private Drawable emptyImg = null;

    public LoadingOrRetryView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingOrRetryView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingOrRetryView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateSwitcher);
        // -1 is the default for an unset colour. hasBgColor records whether a colour was set, so
        // opaque white (also -1) is kept.
        this.hasBgColor = array.hasValue(R.styleable.StateSwitcher_bg_color);
        this.bgColor = array.getColor(R.styleable.StateSwitcher_bg_color, -1);
        this.onlyNightMode = array.getBoolean(R.styleable.StateSwitcher_onlyNightMode, false);
        this.onlyDayMode = array.getBoolean(R.styleable.StateSwitcher_onlyDayMode, false);
        this.shouldRounder = array.getBoolean(R.styleable.StateSwitcher_shouldRounder, false);
        this.showBackKey = array.getBoolean(R.styleable.StateSwitcher_showBackKey, false);
        // Read as a plain float, treated as dp in setWrapperMarginSize, and used for both the top
        // and bottom margins.
        this.marginTopSize = array.getFloat(R.styleable.StateSwitcher_marginTopSize, 0);
        array.recycle();
    }

    private void initLoadingView() {
        // Inflating against this parent without attaching fixes the root's layout attributes; the
        // layout params are then replaced below.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.if_loading_layout, this, false);
        loadingWrapper = loadingView.findViewById(R.id.loading_normal_fenghuang_wrapper);
        loadingAnimation = loadingView.findViewById(R.id.loading_normal);
        backKeyView = loadingView.findViewById(R.id.image_back);
        if (showBackKey) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backKeyView.getLayoutParams();
            // The status bar offset is applied only for an Activity context here, as in
            // initRetryView.
            if (getContext() instanceof Activity) {
                // Moves the back key below the status bar; a context that only wraps an Activity
                // gets no offset.
                layoutParams.topMargin = DeviceUtil.getStatusBarHeightForActivity((Activity) getContext());
            }
            backKeyView.setVisibility(VISIBLE);
            backKeyView.setOnClickListener(this::onTopBackClick);
        } else {
            backKeyView.setVisibility(GONE);
        }
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The rounded background is applied before updateLoadingBackground, which replaces the
        // wrapper's background when onlyDayMode or hasBgColor is set.
        setNormalLoadingWrapperRounder();
        // Must come after setLayoutParams, because setWrapperMarginSize casts the params to
        // FrameLayout.LayoutParams and changes their margins.
        setWrapperMarginSize();
        addView(loadingView);
        updateLoadingBackground();
    }

    private void initRetryView() {
        // The retry view is inflated only once; later showRetry calls reuse it and its child
        // references.
        if (retryView != null) {
            return;
        }
        retryView = LayoutInflater.from(getContext()).inflate(R.layout.load_fail_detail, this, false);
        retryWrapper = retryView.findViewById(R.id.rl_retry_wrapper);
        retryLayout = retryView.findViewById(R.id.retry);
        eyeView = retryView.findViewById(R.id.eye);
        failLabel = retryView.findViewById(R.id.label_fail);
        spaceText = retryView.findViewById(R.id.space_item_tv_space);
        RelativeLayout backViewLayout = retryView.findViewById(R.id.image_back_rlv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backViewLayout.getLayoutParams();
        if (getContext() instanceof Activity) {
            layoutParams.topMargin = DeviceUtil.getStatusBarHeightForActivity((Activity) getContext());
        }
        backView = retryView.findViewById(R.id.image_back);
        ViewGroup.LayoutParams retryViewParams = retryView.getLayoutParams();
        // A positive screenWidth fixes the panel's width, for example 1080 gives a width of 1080
        // px; otherwise the panel fills its parent.
        if (screenWidth > 0 && retryView != null) {
            retryViewParams.width = screenWidth;
            retryViewParams.height = LayoutParams.MATCH_PARENT;
        } else {
            retryViewParams.width = LayoutParams.MATCH_PARENT;
            retryViewParams.height = LayoutParams.MATCH_PARENT;
        }
        retryView.setLayoutParams(retryViewParams);
        setRetryWrapperRounder();
        setWrapperMarginSize();
        addView(retryView);
    }

    private void onTopBackClick(View v) {
        performBack(backKeyView);
    }

    private void onRetryClick(View v) {
        // This handler is only attached when retryListener is non-null (see showRetry).
        retryListener.onRetry(v);
    }

    private void onBottomBackClick(View v) {
        performBack(backView);
    }

    /**
     * The caller's back listener takes priority; without one, the back press goes to the Activity
     * only when the context itself is an Activity.
     */
    private void performBack(View v) {
        if (backListener != null) {
            backListener.onClick(v);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    private void updateLoadingBackground() {
        if (onlyDayMode) {
            loadingWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (hasBgColor) {
            loadingWrapper.setBackgroundColor(bgColor);
        } else {
            // The rounded drawable is used only when neither day-only nor an explicit colour
            // applies.
            if (shouldRounder) {
                loadingWrapper.setBackgroundResource(R.drawable.common_loading_rounder_bg);
            } else {
                loadingWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_FFFFFF_night_222226));
            }
        }
        ImageLoader.loadImage(new UriImageOptions.UriImageOptionsBuilder(getContext(),
                ResourceHelper.getResourceUri(R.drawable.loading_attention_day)).setImageView(loadingAnimation).setRadius(50).build());
    }

    private void updateRetryImage() {
        if (eyeView == null) {
            return;
        }

        // A custom empty image takes priority over the connectivity-based choice.
        if (emptyImg != null) {
            eyeView.setImageDrawable(emptyImg);
        } else {
            if (LoginUtils.isNetworkAvailable()) {
                eyeView.setImageResource(R.drawable.loading_failure_err);
            } else {
                eyeView.setImageResource(R.drawable.loading_failure_nonet);
            }
        }
    }

    private void setLoadingVisible(boolean isShow) {
        if (loadingView != null) {
            if (isShow) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                // Hiding clears the animation view's image; updateLoadingBackground loads it again
                // on the next showLoading.
                loadingAnimation.setImageDrawable(null);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void setRetryVisible(boolean isShow) {
        if (retryView != null) {
            if (isShow) {
                retryView.setVisibility(View.VISIBLE);
            } else {
                retryView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        // Returns early when loading is already showing, so repeated calls don't reload the image.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            return;
        }
        setLoadingVisible(true);
        setRetryVisible(false);
        updateLoadingBackground();
    }

    @Override
    public void showRetry() {
        // Creates the retry view on first use, so the lines below can assume it exists.
        initRetryView();
        setLoadingVisible(false);
        setRetryVisible(true);
        updateRetryImage();
        // The listener is attached on each display; if no retry listener is set, any handler
        // attached earlier stays in place.
        if (retryListener != null) {
            retryView.setOnClickListener(this::onRetryClick);
        }
        if (backView != null) {
            // Either the showBack flag from setShowBackView or the showBackKey attribute makes the
            // lower back button visible.
            if (showBack || showBackKey) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(this::onBottomBackClick);
            } else {
                backView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏全部loading wrapper
     */
    @Override
    public void hideAll() {
        setLoadingVisible(false);
        setRetryVisible(false);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loading view is built here, so a LoadingOrRetryView created in code without
        // inflation has no loading view.
        initLoadingView();
    }

    public void setTargetView(View view) {
    }

    public int getCurrentState() {
        return -1;
    }

    /**
     * 重新请求点击回调事件
     */
    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        // Applies at once to the loading view; the retry view picks up the width only when it is
        // first created.
        if (screenWidth > 0 && loadingView != null) {
            ViewGroup.LayoutParams loadingViewParams = loadingView.getLayoutParams();
            loadingViewParams.width = screenWidth;
            loadingView.setLayoutParams(loadingViewParams);
        }
    }

    /**
     * 控制显示是否有返回箭头
     */
    public void setShowBackView(boolean showBackView, View.OnClickListener backClickListener) {
        this.showBack = showBackView;
        setBackClickListener(backClickListener);
    }

    /**
     * 设置点击返回箭头事件
     */
    public void setBackClickListener(View.OnClickListener backClickListener) {
        // A null argument leaves any earlier back listener in place.
        if (backClickListener != null) {
            this.backListener = backClickListener;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setNormalLoadingWrapperRounder() {
        // The same rounded drawable is applied to both the wrapper and the whole loading view, and
        // only when shouldRounder is set.
        if (shouldRounder) {
            if (loadingWrapper != null) {
                loadingWrapper.setBackground(getContext().getResources().getDrawable(R.drawable.common_loading_rounder_bg));
            }
            if (loadingView != null) {
                loadingView.setBackground(getContext().getResources().getDrawable(R.drawable.common_loading_rounder_bg));
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setRetryWrapperRounder() {
        if (shouldRounder) {
            if (retryView != null) {
                retryView.setBackground(getContext().getResources().getDrawable(R.drawable.common_loading_rounder_bg));
            }
        }
    }

    public void setWrapperMarginSize() {
        // Example: marginTopSize 8 gives top and bottom margins of 8 converted by
        // DeviceUtil.dpToPxWithContext; zero or negative leaves the margins unchanged.
        if (marginTopSize > 0) {
            if (loadingView != null) {
                FrameLayout.LayoutParams loadingViewParams = (LayoutParams) loadingView.getLayoutParams();
                loadingViewParams.topMargin = DeviceUtil.dpToPxWithContext(getContext(), marginTopSize);
                loadingViewParams.bottomMargin = DeviceUtil.dpToPxWithContext(getContext(), marginTopSize);
                loadingView.setLayoutParams(loadingViewParams);
            }
            if (retryView != null) {
                FrameLayout.LayoutParams retryViewParams = (LayoutParams) retryView.getLayoutParams();
                retryViewParams.topMargin = DeviceUtil.dpToPxWithContext(getContext(), marginTopSize);
                retryViewParams.bottomMargin = DeviceUtil.dpToPxWithContext(getContext(), marginTopSize);
                retryView.setLayoutParams(retryViewParams);
            }
        }
    }
}
