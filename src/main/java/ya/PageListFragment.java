package ya;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.modularize.common.Page;

/**
 * A home tab page with a list the tab host follows: its page listener, scroll and fling listeners
 * and the header's offset.
 */
public interface PageListFragment {
    void setPageListener(Page.PageListener pageListener);

    void addScrollListener(RecyclerView.OnScrollListener scrollListener);

    void setFlingListener(RecyclerView.OnFlingListener listener);

    RecyclerView.OnFlingListener getFlingListener();

    void setTranslationY(float translationY);
}
