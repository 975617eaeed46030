package com.tortemex.news2.util;

import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /** Runs the task after the view's next layout pass; a null view runs nothing. */
    public static void post(View view, Runnable task) {
        if (view != null) {
            view.post(task);
        }
    }
}
