package listener;

import android.view.View;

/**
 * A list page of the catalog panel (chapters or bookmarks) that is told which row was tapped.
 */
public interface ChapterDataView<T> {
    void onItemClick(int id, T item, View view);
}
