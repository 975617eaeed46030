package app.share;

/**
 * Holds a share URL and its ShareTarget, fixed at construction, plus a cached image path readable
 * through its getter.
 */
public class ShareRequest {

    private String url;
    /**
     * 被分享的目标
     */
    private ShareTarget shareTarget;
    private String cachedImagePath;

    public ShareRequest(String url, ShareTarget target) {
        this.url = url;
        shareTarget = target;
    }

    public String getUrl() {
        return url;
    }

    public ShareTarget getShareTarget() {
        return shareTarget;
    }

    public String getCachedImagePath() {
        return cachedImagePath;
    }
}
