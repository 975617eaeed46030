package loading;

import android.view.View;

/**
 * Told when the user taps retry after a failed load.
 */
public interface OnRetryListener {
    void onRetry(View view);
}
