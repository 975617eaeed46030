package com.talnoria.baselib.view.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment that loads its content when it is first seen: once its view exists and it is
 * visible (resumed as the current page, or marked visible with setUserVisibleHint),
 * {@link #lazyLoad()} and {@link #onLazyLoad()} run; {@link #onLazyFirstShow()} runs the first
 * time only, {@link #onPageHidden()} and {@link #onInvisible()} when it goes out of sight,
 * {@link #onVisible()} each time it comes into sight.
 */
public class LazyBaseFragment extends BaseFragment {
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean userVisible;
    protected boolean dataLoaded;
    protected boolean isDataLoaded;
    protected boolean hasLoaded;
    private boolean firstShown;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() || !isVisibleToUser) {
            setVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            setVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    private void setVisible(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        userVisible = visible;
        onVisibilityChanged();
        if (!visible) {
            onPageHidden();
            onInvisible();
            return;
        }
        onVisible();
        if (!firstShown && isPrepared) {
            firstShown = true;
            onLazyFirstShow();
        }
        if (isPrepared) {
            lazyLoad();
            onLazyLoad();
        }
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public boolean isViewCreated() {
        return isPrepared;
    }

    /** True when the view exists, the page is seen and its data is not loaded yet. */
    protected boolean shouldLoad() {
        return isPrepared && isVisibleToUser && !dataLoaded;
    }

    protected boolean canLazyLoad() {
        return isPrepared && isVisibleToUser && !isDataLoaded;
    }

    protected boolean isReadyForLazyLoad() {
        return isPrepared && isVisibleToUser && !hasLoaded;
    }

    protected void onVisibilityChanged() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void onLazyFirstShow() {
    }

    public void onPageHidden() {
    }

    protected void onVisible() {
    }

    public void onInvisible() {
    }
}
