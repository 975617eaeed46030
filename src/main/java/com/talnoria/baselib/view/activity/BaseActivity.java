package com.talnoria.baselib.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the novel screens: a waiting dialog, the top bar, the status bar style, the enter and
 * exit transitions, and delayed work on the main thread.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Kinds of screen; the reader's chapter list is {@code ro_chapter}. */
    public enum ActivityType {
        normal, ro_chapter
    }

    protected Context context;
    protected View rootView;
    protected View topBarView;
    private Dialog waiting;
    /** Set before starting a screen for a result (camera, crop), so the return is told apart. */
    protected boolean returnedFromResult;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Object waitingToken = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        overrideEnterTransition();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void finish() {
        super.finish();
        overrideExitTransition();
    }

    public void setReturnedFromResult(boolean returned) {
        returnedFromResult = returned;
    }

    public ActivityType getActivityType() {
        return ActivityType.normal;
    }

    protected void overrideEnterTransition() {
    }

    protected void overrideExitTransition() {
    }

    protected void overrideExitAnimation() {
    }

    /** Dims what lies behind a translucent screen. */
    public void setDimBackground() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setupRootView(View root) {
        rootView = root;
    }

    public void initTopBar(View topBar) {
        topBarView = topBar;
    }

    public void initTopView(View topBar) {
        initTopBar(topBar);
    }

    public void initTitleBar(View topBar) {
        initTopBar(topBar);
    }

    public void setupTopView(View topBar) {
        initTopBar(topBar);
    }

    public void applyTopBar(View topBar) {
        initTopBar(topBar);
    }

    public void setTopBarView(View topBar) {
        initTopBar(topBar);
    }

    public void setTopBar(View topBar) {
        initTopBar(topBar);
    }

    public void setTopView(View topBar) {
        initTopBar(topBar);
    }

    public void setRootView(View root) {
        setupRootView(root);
    }

    public void adjustTitleBar(View titleBar, View root) {
        adaptTitleBar(titleBar, root);
    }

    public void adaptTitleBar(View titleBar, View root) {
        initTopBar(titleBar);
        setupRootView(root);
    }

    /** Pads the view by the status bar's height, for screens drawn under the status bar. */
    public void setupStatusBar(View view) {
        if (view == null) {
            return;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public void adaptStatusBar(View view) {
        setupStatusBar(view);
    }

    public void applyStatusBarPadding(View view) {
        setupStatusBar(view);
    }

    /** The view that moves when the screen is slid aside. */
    public void setSlideContentView(View view) {
        rootView = view;
    }

    /** 0: light status bar with dark icons; otherwise dark with light icons. */
    public void setStatusBarStyle(int style) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (style == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** The waiting dialog, made on first use. */
    public Dialog getWaiting() {
        if (waiting == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            waiting = dialog;
        }
        return waiting;
    }

    public void showWaiting() {
        showWaiting(true, 0);
    }

    /** Shows the waiting dialog; cancelable tells whether back closes it, delay is in ms. */
    public void showWaiting(final boolean cancelable, int delay) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Dialog dialog = getWaiting();
                dialog.setCancelable(cancelable);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        };
        if (delay > 0) {
            uiHandler.postAtTime(show, waitingToken, SystemClock.uptimeMillis() + delay);
        } else {
            show.run();
        }
    }

    public void hideWaiting() {
        uiHandler.removeCallbacksAndMessages(waitingToken);
        if (waiting != null && waiting.isShowing()) {
            waiting.dismiss();
        }
    }

    public void dismissWaiting() {
        hideWaiting();
    }

    public void cancelWaiting() {
        hideWaiting();
    }

    public void showProgressDialog(boolean cancelable, int delay) {
        showWaiting(cancelable, delay);
    }

    public void showLoading() {
        showWaiting();
    }

    public void hideLoading() {
        hideWaiting();
    }

    public void showLoadingView(int delay) {
        showWaiting(true, delay);
    }

    public void dismissLoading() {
        hideWaiting();
    }

    public void showProgress() {
        showWaiting();
    }

    public void hideProgress() {
        hideWaiting();
    }

    public void runOnUiThreadDelayed(Runnable runnable, int delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public void postDelayedOnUi(Runnable runnable, int delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        hideWaiting();
        super.onDestroy();
    }
}
