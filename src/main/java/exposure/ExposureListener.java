package exposure;

/**
 * Told when a list item scrolls into view, so it can report its exposure.
 */
public interface ExposureListener {
}
