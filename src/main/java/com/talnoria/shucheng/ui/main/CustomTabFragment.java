/*
 * Tab fragment that hosts a web page inside a child fragment. The view is inflated with left_view
 * hidden, and the root view is handed to the activity when that activity is a BaseActivity. When
 * the lazy-load hook fires, a CommWebViewFragment built from the "url" argument is added into
 * content_container.
 */
package com.talnoria.shucheng.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.TabBean;
import com.talnoria.shucheng.ui.common.CommWebViewFragment;

import tab.TabProvider;

public class CustomTabFragment extends LazyBaseFragment implements TabProvider {
    private TabBean tabBean;

    /**
     * Adds the child only when the container is empty, so repeated loads or a restored child do
     * not stack a second page; getArguments() must be non-null here.
     */
    private void loadWebFragment() {
        if ((CommWebViewFragment) getChildFragmentManager().findFragmentById(R.id.content_container) == null) {
            Bundle args = getArguments();
            String comicHomeUrl = args.getString("url");

            if (!TextUtils.isEmpty(comicHomeUrl) && !comicHomeUrl.startsWith("http:") && !comicHomeUrl.startsWith("https:")) {
            }

            // The URL is passed on under the same "url" key in a fresh bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", comicHomeUrl);
            LazyBaseFragment fragment = CommWebViewFragment.newInstance(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.content_container, fragment);

            // Allowing state loss lets the add go through even after the state has been saved, at
            // the cost that the transaction may not survive a restore.
            transaction.commitAllowingStateLoss();
            // Marks the child as user-visible immediately after it is added.
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void loadData() {
        // dataLoaded is set only when shouldLoad() allowed the load.
        if (shouldLoad()) {
            loadWebFragment();
            dataLoaded = true;
        }
    }

    @Override
    public TabBean getTabBean() {
        return tabBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setupRootView(view.findViewById(R.id.root_view_id));
        }
        // left_view is hidden in every tab built from this fragment.
        view.findViewById(R.id.left_view).setVisibility(View.GONE);
    }
}
