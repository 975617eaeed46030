package scroll;

/**
 * A page that can be pulled to refresh and whose scrolling the host follows.
 */
public interface RefreshableFragment<T> {
    void setScrollListener(T scrollListener);

    boolean isRefreshing();
}
