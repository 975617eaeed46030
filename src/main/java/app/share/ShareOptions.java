package app.share;

/**
 * Options a page passes to the share panel along with its content.
 */
public interface ShareOptions {
}
