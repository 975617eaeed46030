package ui;

/**
 * A list page whose scrolling, flinging and position the host drives.
 */
public interface RefreshableFragment<T> {
    void setScrollListener(T scrollListener);

    void setTranslationY(float translationY);

    void setFlingListener(androidx.recyclerview.widget.RecyclerView.OnFlingListener listener);

    androidx.recyclerview.widget.RecyclerView.OnFlingListener getFlingListener();
}
