package app.share;

/**
 * A page's own handler for the share it starts.
 */
public interface ShareHandler {
}
