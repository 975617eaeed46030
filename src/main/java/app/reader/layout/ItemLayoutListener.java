/*
 * Callbacks a reader item layout sends: attach and detach, item add, remove and measure, clears,
 * scrolls, layout passes and size changes, plus readiness and scroll queries.
 */
package app.reader.layout;

import typeset.LayoutItem;

public interface ItemLayoutListener {
    void onAttach();

    void onDetach();

    boolean isReady();

    void onItemAdded(LayoutItem item);

    void onItemRemoved(LayoutItem item);

    void onClear();

    void onRefresh();

    void onItemMeasured(LayoutItem item, int ofsY);

    void onScroll(float y, float sy);

    void onLayoutStart();

    void onLayoutEnd();

    void onInvalidate();

    boolean canScroll();

    void onSizeChanged();

}
