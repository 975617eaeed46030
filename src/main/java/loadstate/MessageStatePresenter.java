package loadstate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a page's loading state: the given view (a spinner when null) over the page's container
 * while it loads.
 */
public class MessageStatePresenter {
    private View loadingView;
    private ViewGroup container;

    public MessageStatePresenter(View loadingView) {
        this.loadingView = loadingView;
    }

    public void attach(ViewGroup container) {
        this.container = container;
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getParent() != null;
    }

    public void showLoading() {
        if (container == null || isLoading()) {
            return;
        }
        if (loadingView == null) {
            loadingView = new ProgressBar(container.getContext());
        }
        if (container instanceof FrameLayout) {
            container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            container.addView(loadingView);
        }
    }

    public void hideLoading() {
        if (isLoading()) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
