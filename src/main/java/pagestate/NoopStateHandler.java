package pagestate;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The state handler of a page that shows no loading state of its own (its pull-to-refresh header
 * and empty view suffice); the argument is the host, unused.
 */
public class NoopStateHandler implements PageStateHandler {

    public NoopStateHandler(Object host) {
    }

    @Override
    public void attach(Context context, ViewGroup content) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
