package com.talnoria.shucheng.ui.main;

/**
 * The home tabs' lazy fragment: {@link #loadData()} runs when the tab is first seen, and
 * {@link #isLazyLoadReady()} / {@link #onStartLoad()} serve the list pages.
 */
public class LazyBaseFragment extends com.talnoria.baselib.view.fragment.LazyBaseFragment {

    @Override
    protected void lazyLoad() {
        loadData();
    }

    protected void loadData() {
    }

    protected boolean isLazyLoadReady() {
        return isPrepared && isVisibleToUser;
    }

    protected void onStartLoad() {
    }
}
