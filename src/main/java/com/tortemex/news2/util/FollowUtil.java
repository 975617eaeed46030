package com.tortemex.news2.util;

import android.content.Context;

/**
 * Following media accounts from list items and pages.
 */
public class FollowUtil {

    /** Told how a follow request that a page started went. */
    public interface FollowCallback {
    }

    /**
     * Takes up a change of the follow data ("subscription_changed"). The follows are kept on this
     * device alone (AppConfig.localFollows), so there is nothing to reload: the change is marked taken.
     */
    public static void refresh(Context context, FollowCallback callback) {
        PreferenceUtils.saveBoolean(context, "subscription_changed", Boolean.FALSE);
    }
}
