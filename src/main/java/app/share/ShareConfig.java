package app.share;

/**
 * Share settings shared by the share panel and its platforms.
 */
public class ShareConfig {

    /**
     * The kind of page being shared; the share texts are composed per kind.
     */
    public enum ShareConfigListener {
        web, splash, comment, vote, other, video, topic
    }
}
