package refresh;

/**
 * A page that can be pulled to refresh, that may load more, and whose scrolling the host follows.
 */
public interface RefreshableFragment<T> {
    void addOnScrollListener(T listener);

    void setRefreshEnabled(boolean enabled);

    boolean canLoadMore();
}
