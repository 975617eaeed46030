package contract;

/**
 * Marks a book store page that can be pulled to refresh.
 */
public interface RefreshableFragment {
}
