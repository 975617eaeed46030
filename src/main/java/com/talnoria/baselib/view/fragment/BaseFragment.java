package com.talnoria.baselib.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnoria.baselib.view.activity.BaseActivity;

import loadstate.MessageStatePresenter;

/**
 * Base of the novel fragments: the hosting activity under the names the fragments use, its
 * waiting dialog, and the key and touch events the host hands on.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context context;
    protected Activity activity;
    protected Activity hostActivity;
    protected Context hostContext;
    private ViewGroup loadingContainer;
    private View loadingView;
    private MessageStatePresenter loadingState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostContext = context;
        this.activity = getActivity();
        this.hostActivity = getActivity();
    }

    @Override
    public void onClick(View v) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity getAttachedActivity() {
        return getActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /** The host when it is a {@link BaseActivity}, else null. */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public boolean isInvalid() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    public void showLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading();
        }
    }

    public void hideLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    /** How the loading shows; without one, a progress circle. */
    public void setLoadingState(MessageStatePresenter state) {
        loadingState = state;
    }

    /** Where {@link #showLoadingView()} shows its progress circle. */
    public void setLoadingContainer(ViewGroup container) {
        loadingContainer = container;
    }

    public void showLoadingView() {
        if (loadingState != null) {
            loadingState.attach(loadingContainer);
            loadingState.showLoading();
            return;
        }
        if (loadingContainer == null || loadingView != null) {
            return;
        }
        loadingView = new ProgressBar(loadingContainer.getContext());
        if (loadingContainer instanceof FrameLayout) {
            loadingContainer.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            loadingContainer.addView(loadingView);
        }
    }

    public void hideLoadingView() {
        if (loadingState != null) {
            loadingState.hideLoading();
        }
        if (loadingView != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            loadingView = null;
        }
    }

    /** A key the host hands on; true when the fragment used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** A touch the host hands on; true when the fragment used it. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
