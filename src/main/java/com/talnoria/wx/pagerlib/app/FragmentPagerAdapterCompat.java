package com.talnoria.wx.pagerlib.app;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A pager adapter whose pages are fragments kept in the fragment manager, each under the tag
 * {@link #makeFragmentName}.
 */
public abstract class FragmentPagerAdapterCompat extends FragmentPagerAdapter {

    public FragmentPagerAdapterCompat(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The tag under which the page of item id in the pager viewId is kept. */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
