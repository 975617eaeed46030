package emptystate;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

/**
 * Swaps a page's content for a state message (loading, empty, failed, no network) and back. The
 * message view is the page's own "no data" view, or, built from an activity, a text laid over the
 * activity's content. Tapping a failed or empty state retries through the listener.
 */
public class EmptyStateView {

    /** Told when the user taps the state view to try again. */
    public interface EmptyStateListener {
        default void onRetry() {
        }

        default void onReload() {
        }
    }

    private final View stateView;
    private final View contentView;
    private final EmptyStateListener listener;
    private int emptyText = R.string.book_detail_no_data;
    private boolean retryable;

    public EmptyStateView(View stateView, View contentView, EmptyStateListener listener) {
        this.stateView = stateView;
        this.contentView = contentView;
        this.listener = listener;
        if (stateView != null) {
            stateView.setOnClickListener(v -> retry());
        }
    }

    public EmptyStateView(Activity activity, View contentView, EmptyStateListener listener) {
        this(overlay(activity), contentView, listener);
    }

    private static View overlay(Activity activity) {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFFFFFFFF);
        text.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return text;
    }

    private void retry() {
        if (!retryable) {
            return;
        }
        showLoading();
        if (listener != null) {
            listener.onRetry();
            listener.onReload();
        }
    }

    private void show(int text, boolean canRetry) {
        retryable = canRetry;
        if (stateView instanceof TextView) {
            ((TextView) stateView).setText(text);
        }
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void setEmptyText(int text) {
        emptyText = text;
    }

    public void setEmptyMessage(int text) {
        setEmptyText(text);
    }

    public void showLoading() {
        show(R.string.store_state_loading, false);
    }

    public void showEmpty() {
        show(emptyText, true);
    }

    public void showFailed() {
        showEmpty();
    }

    public void showError() {
        show(R.string.store_state_failed, true);
    }

    public void showNoNetwork() {
        show(R.string.store_state_no_network, true);
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    public void hide() {
        retryable = false;
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        hide();
    }

    public void showContent() {
        hide();
    }

    public void reset() {
        hide();
    }

    public boolean isShowing() {
        return stateView != null && stateView.getVisibility() == View.VISIBLE;
    }

    public boolean isContentShown() {
        return !isShowing();
    }
}
