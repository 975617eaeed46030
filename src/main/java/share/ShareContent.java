package share;

import android.content.Context;

/**
 * The screen a share is started from.
 */
public class ShareContent {

    private final Context context;

    public ShareContent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
