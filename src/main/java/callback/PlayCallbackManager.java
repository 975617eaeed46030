package callback;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import app.share.ShareConfig;
import app.share.ShareDialog;
import share.ShareContent;

/**
 * Holds the listener that a page registers for the result of the QQ share it started.
 */
public class PlayCallbackManager {

    private static final PlayCallbackManager INSTANCE = new PlayCallbackManager();

    public ShareCallback shareListener;

    public static PlayCallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the share panel for a page (title, text, picture and link) and keeps the callback that
     * the chosen channel reports its result to.
     */
    public void share(Activity activity, String title, String desc, String imageUrl, String url,
                      boolean showPanel, ShareCallback callback) {
        shareListener = callback;
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
        }
        new ShareDialog(activity, new ShareContent(activity), url, title, desc, images, url, null,
                ShareConfig.ShareConfigListener.web, null, null).show(activity);
    }

    /** Told the share type (3 QQ, 4 QZone) and its result (1001 done, 1002 cancelled, 1003 error). */
    public interface ShareCallback {
        void onShareResult(int shareType, int resultCode);
    }
}
