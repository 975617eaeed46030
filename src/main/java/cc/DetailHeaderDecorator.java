package cc;

import android.app.Activity;
import android.view.ViewGroup;

import g9.ScreenUtils;

/**
 * Fits the book detail header under the status bar, over which the page is drawn.
 */
public class DetailHeaderDecorator {
    private final Activity activity;

    public DetailHeaderDecorator(Activity activity) {
        this.activity = activity;
    }

    public void attachTo(ViewGroup header) {
        header.setPadding(header.getPaddingLeft(),
                header.getPaddingTop() + ScreenUtils.getStatusBarHeight(activity),
                header.getPaddingRight(), header.getPaddingBottom());
    }
}
