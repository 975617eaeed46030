package app.share;

import android.app.Activity;

/**
 * One place a share can go (WeChat chat, moments, mini program, WeCom): it sends the prepared
 * ShareData and tells the callback how it went.
 */
public abstract class SharePlatform {

    protected final Activity activity;
    private ShareData shareInfo;
    private ShareCallback callback;

    protected SharePlatform(Activity activity) {
        this.activity = activity;
    }

    public ShareData getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareData shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public abstract void share(ShareCallback callback);

    /** A result or reset sent back for this platform; platforms keep no sign-in of their own. */
    public void handleResult(ThirdPartyLoginRequest result) {
    }
}
