package com.tortemex.news2.util;

import android.app.Activity;

/**
 * The view helpers of {@link AdViewUtil} under the name most callers use, plus the activity check
 * they call.
 */
public class ViewUtil extends AdViewUtil {

    /**
     * A null, finishing or destroyed activity is invalid.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return isActivityDestroyed(activity);
    }
}
