package setting;

/**
 * How a page background is given: a plain colour or a drawable.
 */
public enum BackgroundType {
    color, drawable
}
