package com.tortemex.news2.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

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

    /**
     * The view viewId under root; where it is not there yet, the ViewStub stubId is inflated into it.
     */
    public static View findOrInflateView(View root, int stubId, int viewId) {
        View view = root.findViewById(viewId);
        if (view == null && root.findViewById(stubId) instanceof ViewStub) {
            view = ((ViewStub) root.findViewById(stubId)).inflate();
        }
        return view;
    }
}
