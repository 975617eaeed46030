package page;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.modularize.common.Page;

/**
 * A page of a home tab that shows a scrolling list: the tab host hands it a page listener and a
 * fling listener and moves it up and down with the header. Pages that have no list keep the
 * defaults, which do nothing.
 */
public interface PageListFragment {
    default void setPageListener(Page.PageListener pageListener) {
    }

    default void setOnFlingListener(RecyclerView.OnFlingListener onFlingListener) {
    }

    default RecyclerView.OnFlingListener getOnFlingListener() {
        return null;
    }

    default void setTranslationY(float translationY) {
    }
}
