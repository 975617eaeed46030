package loading;

/**
 * A view that shows a list's loading state: loading, failed with a retry, or nothing.
 */
public interface ListDataSource {
    void showLoading();

    void showRetry();

    void hideAll();
}
