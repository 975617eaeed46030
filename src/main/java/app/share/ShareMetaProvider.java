package app.share;

/**
 * The title without the brand and the share options that a page passes with its content.
 */
public class ShareMetaProvider {

    final String titleNoBrand;
    final ShareOptions shareOptions;

    public ShareMetaProvider(String titleNoBrand, ShareOptions shareOptions) {
        this.titleNoBrand = titleNoBrand;
        this.shareOptions = shareOptions;
    }
}
