package com.talnoria.baselib.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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

    /** How this fragment shows that its content loads. */
    public void setLoadingState(MessageStatePresenter state) {
        loadingState = state;
    }

    /** Where the loading state shows. */
    public void setLoadingContainer(ViewGroup container) {
        if (loadingState != null) {
            loadingState.attach(container);
        }
    }

    public void showLoadingView() {
        if (loadingState != null) {
            loadingState.showLoading();
        }
    }

    public void hideLoadingView() {
        if (loadingState != null) {
            loadingState.hideLoading();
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
