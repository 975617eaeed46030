package tab;

import com.talnoria.shucheng.modularize.common.Page;

/**
 * A book store tab's page as the store presenter drives it: told when it is shown and when its
 * cards changed.
 */
public interface PageListFragment {
    void onSelected();

    void updatePage(Page page);
}
