package yc;

/**
 * A home tab page that may be pulled to refresh.
 */
public interface RefreshableFragment<T> {
    void setRefreshEnabled(boolean enable);
}
