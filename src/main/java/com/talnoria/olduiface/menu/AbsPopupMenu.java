package com.talnoria.olduiface.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import reader.theme.ThemeManager;

/**
 * Base of the reader's menus: a dialog over the whole reading page that shows one content layout,
 * fades it in on show and out on dismiss, and calls the subclass's hooks on the way. While shown it
 * hears of theme changes.
 */
public abstract class AbsPopupMenu extends Dialog implements ThemeManager.ThemeListener {
    private static final long ANIMATION_TIME = 200L;
    private View contentView;
    private PopupDismissListener dismissListener;

    public AbsPopupMenu(Activity activity) {
        this(activity, true);
    }

    /**
     * @param showStatusBar false keeps the status bar hidden while the menu is open
     */
    public AbsPopupMenu(Activity activity, boolean showStatusBar) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!showStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void setContentLayout(int layoutId) {
        contentView = getLayoutInflater().inflate(layoutId, null);
        setContentView(contentView);
    }

    public View findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void setPopupDismissListener(PopupDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show() {
        super.show();
        ThemeManager.registerListener(this);
        onShow();
        startShowAnimation();
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        onHide();
        startHideAnimation();
        ThemeManager.unregisterListener(this);
        super.dismiss();
        onDismiss(dismissListener);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void hideMenu() {
        dismiss();
    }

    /**
     * Dismisses at once, with no hide animation.
     */
    public void hideMenuWithoutAnimation() {
        if (isShowing()) {
            onHide();
            ThemeManager.unregisterListener(this);
            super.dismiss();
            onDismiss(dismissListener);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    protected void onShow() {
    }

    @Override
    public void onThemeChanged(String theme) {
    }

    protected void onHide() {
    }

    /**
     * Called once the menu has been dismissed, with the listener set on it (may be null).
     */
    public void onDismiss(PopupDismissListener listener) {
    }

    protected void startShowAnimation() {
        onShowAnimation();
    }

    protected void startHideAnimation() {
        onHideAnimation();
    }

    /**
     * The show animation; by default the content fades in.
     */
    protected void onShowAnimation() {
        if (contentView != null) {
            contentView.startAnimation(getShowAnimation());
        }
    }

    protected void onHideAnimation() {
        if (contentView != null) {
            contentView.startAnimation(getHideAnimation());
        }
    }

    protected Animation getShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_TIME);
        return animation;
    }

    protected Animation getHideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_TIME);
        return animation;
    }
}
