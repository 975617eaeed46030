/*
 * Provides a tab fragment that only inflates its layout. It meets the refreshable, page-list and
 * tab-list contracts with empty setters and a null fling listener, and it returns false from
 * matchesKey and isSelectable, under the tab name soundforce. On lazy load it calls loadContent
 * and sets hasLoaded once isReadyForLazyLoad passes.
 */
package com.talnoria.subject.view.soundforce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.Page;

import ya.PageListFragment;
import ya.TabListFragment;

import yc.RefreshableFragment;

public class OkSoundForceFragment extends LazyBaseFragment implements View.OnClickListener,
        RefreshableFragment<RecyclerView.OnScrollListener>,
        PageListFragment, TabListFragment {
    /**
     * Holds the inflated layout; it is assigned on each onCreateView.
     */
    private View rootView;

    public OkSoundForceFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ok_soundforce, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadContent() {
    }

    @Override
    public void setPageListener(Page.PageListener pageListener) {

    }

    @Override
    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {

    }

    @Override
    public void setFlingListener(RecyclerView.OnFlingListener listener) {

    }

    @Override
    public RecyclerView.OnFlingListener getFlingListener() {
        // Callers asking this tab for its fling listener always get null.
        return null;
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setTranslationY(float translationY) {

    }

    @Override
    public boolean matchesKey(Object object) {
        // Returns false for every key, so no lookup by key ever selects this tab.
        return false;
    }

    @Override
    public String getTabName() {
        return "soundforce";
    }

    /**
     * 是否可选中
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected void onLazyLoad() {
        if (this.isReadyForLazyLoad()){
            loadContent();
            // Set only after loading, so a call made before isReadyForLazyLoad passes leaves the
            // flag unset.
            hasLoaded = true;
        }
    }

}
