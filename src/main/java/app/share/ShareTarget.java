package app.share;

/**
 * What is being shared.
 */
public enum ShareTarget implements ShareOptions {
    web
}
