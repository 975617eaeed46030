package ad;

/**
 * An ad loaded for a slot in the reader or the listen page.
 */
public class AdItem {
}
