package com.talnoria.olduiface.menu;

import android.content.Context;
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
public abstract class AbsPopupMenu extends Dialog implements ThemeManager.ThemeListener, MenuPopup {
    private static final long ANIMATION_TIME = 200L;
    private View contentView;
    private PopupDismissListener dismissListener;
    private TouchDelegate touchDelegate;
    private boolean hiding;

    /**
     * Handed the touches the reading page should get while a menu is open.
     */
    public interface TouchDelegate {
        boolean onTouch(android.view.MotionEvent event);
    }

    public AbsPopupMenu(Context context) {
        this(context, true);
    }

    /**
     * @param showStatusBar false keeps the status bar hidden while the menu is open
     */
    public AbsPopupMenu(Context context, boolean showStatusBar) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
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

    public void setMenuLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public View findMenuView(int id) {
        return findView(id);
    }

    /**
     * Called with a status text for the menu; the base does nothing with it.
     */
    public void updateStatus(String status) {
    }

    public void setPopupDismissListener(PopupDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show() {
        // Shown again while hiding: the pending dismiss is dropped.
        hiding = false;
        super.show();
        ThemeManager.registerListener(this);
        onShow();
        startShowAnimation();
    }

    @Override
    public void dismiss() {
        if (!isShowing() || hiding) {
            return;
        }
        hiding = true;
        onHide();
        startHideAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hiding || !isShowing()) {
                    return;
                }
                hiding = false;
                ThemeManager.unregisterListener(AbsPopupMenu.this);
                AbsPopupMenu.super.dismiss();
                onDismissed();
                onDismiss((MenuPopup) AbsPopupMenu.this);
                onDismiss(dismissListener);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }, ANIMATION_TIME);
    }

    protected void hideMenu() {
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
            onDismissed();
            onDismiss((MenuPopup) this);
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
     * Called once the menu has been dismissed.
     */
    protected void onDismissed() {
    }

    public TouchDelegate getTouchDelegate() {
        return touchDelegate;
    }

    public void setTouchDelegate(TouchDelegate delegate) {
        touchDelegate = delegate;
    }

    /**
     * Runs the action on the main thread after the delay, while the menu's window exists.
     */
    public void postDelayed(Runnable action, long delayMillis) {
        getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    /**
     * Called once the menu has been dismissed, with the listener set on it (may be null).
     */
    public void onDismiss(PopupDismissListener listener) {
    }

    /**
     * Called once the menu has been dismissed, with the menu itself.
     */
    public void onDismiss(MenuPopup popup) {
    }

    /**
     * Clears a panel's animation once it has run.
     */
    public static class ViewAnimationListener implements Animation.AnimationListener {
        private final View view;

        public ViewAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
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
        onShowContent();
    }

    protected void onHideAnimation() {
        onHideContent();
    }

    protected void onShowContent() {
        if (contentView != null) {
            contentView.startAnimation(createShowAnimation());
        }
    }

    protected void onHideContent() {
        if (contentView != null) {
            contentView.startAnimation(createHideAnimation());
        }
    }

    protected Animation createShowAnimation() {
        return getShowAnimation();
    }

    protected Animation createHideAnimation() {
        return getHideAnimation();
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
