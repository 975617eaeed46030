package pagestate;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Shows a card page's loading state over its content.
 */
public interface PageStateHandler {
    void attach(Context context, ViewGroup content);

    void showLoading();

    void hideLoading();
}
