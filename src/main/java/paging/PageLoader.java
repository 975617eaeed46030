package paging;

/**
 * Loads a list page by page and tells its view about the pages.
 */
public interface PageLoader {

    /** Starts loading the next page; false when it could not be started. */
    boolean loadNext();

    boolean hasMore();

    int getStatus();

    interface Callback {
        void onPageInserted(int position, int count);

        void onPageRemoved(int position, int count);

        void onPageChanged(int pagePosition, int pageIndex, Object lastError);
    }
}
