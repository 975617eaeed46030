package app.share;

/**
 * Keeps the handler of the page whose share panel is open.
 */
public class AdSdkFactory {

    private static final AdSdkFactory INSTANCE = new AdSdkFactory();

    private ShareHandler shareHandler;

    public static AdSdkFactory getInstance() {
        return INSTANCE;
    }

    public void setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }
}
