/*
 * Gives the reader the layout item to show, from an IndexedList of items and a LayoutConfig that
 * are both set from outside before use. Page mode returns the first item; scroll mode returns it
 * if complete, else builds a head LayoutItem that appends up to the first three items reaching
 * below offset zero at scroll position y. It also turns the list's loading on and off and clears
 * it together with the shared cache.
 */
package app.reader.layout;

import com.talnoria.baselib.util.CacheManager;

import datalist.IndexedList;
import layout.LayoutConfig;
import typeset.LayoutItem;

public class ItemLayoutManager {

    private LayoutConfig config;
    private IndexedList<LayoutItem> items;

    private LayoutItem computeLayout(int chapterIndex, int ofsY, float y, int direction, int costType) {
        float itemsHeight = 0;
        float itemsOffset = 0;
        // totalHeight is ofsY less top and bottom padding; the loop stops once the visible height
        // gathered passes it.
        int totalHeight = ofsY - config.getPaddingTop() - config.getPaddingBottom();
        LayoutItem cur, head = null, startItem = null;
        // Only items 0, 1 and 2 are looked at; a null item ends the loop early.
        for (int i = 0; i <= 2; i++) {
            cur = items.get(i);
            if (cur == null || itemsHeight > totalHeight) {
                break;
            }
            if (head == null) {
                // The head is made only once an item exists, so an empty list yields null.
                head = new LayoutItem(chapterIndex, totalHeight, ofsY);
                head.setConfig(config);
            }

            float curHeight = cur.getHeight();
            float beginY = y + itemsOffset;
            // The first item that starts below zero, or above it by less than half of ofsY, sets
            // the head's start. Example: ofsY 1000, y -300 gives beginY -300 and 300 < 500, so
            // item 0 starts with startY -300; with y -600 item 0 is passed over.
            if (startItem == null &&
                    (beginY > 0 || -beginY < ofsY / 2)) {
                head.startY = beginY;
                startItem = cur;
            }

            float endY = beginY + curHeight;
            // Items ending above zero are skipped. A non-negative costType appends only items of
            // that chapter, while -1 takes all; the visible part is counted either way, e.g.
            // height 800 starting at -300 adds 500.
            if (endY > 0) {
                if (costType < 0 || costType == cur.getChapterIndex()) {
                    head.append(cur, beginY, direction);
                }
                itemsHeight += Math.min(curHeight, endY);
            }
            itemsOffset += curHeight;
        }
        // When the head has no location after appending, it takes the chapter, page and position
        // of the start item.
        if (head != null && !head.hasLocation() && startItem != null) {
            head.setChapterIndex(startItem.getChapterIndex());
            head.setPageIndex(startItem.getPageIndex());
            head.setPosition(startItem.getPosition());
        }
        return head;
    }

    public boolean enableLoading() {
        items.setState(2, null);
        items.startLoading();
        return true;
    }

    public void disableLoading() {
        items.setState(-2, null);
        items.stopLoading();
    }

    public void release() {
        // Clears the shared CacheManager instance as well as the items, so any other user of that
        // cache loses its entries too.
        CacheManager.getInstance().clear();
        items.clear();
    }

    public LayoutItem getItem(int chapterIndex, int ofsY, float y, int direction) {
        return getItemAt(chapterIndex, ofsY, y, direction, -1);
    }

    public LayoutItem getItemAt(int chapterIndex, int ofsY, float y, int direction, int costType) {
        // Scroll mode reuses item 0 only when it is complete; page mode returns item 0 as is,
        // which may be null.
        if (config.isScrollMode()) {
            LayoutItem curItem = items.get(0);
            if (curItem != null && curItem.isComplete()) {
                return curItem;
            }
            return computeLayout(chapterIndex, ofsY, y, direction, costType);
        } else {
            return items.get(0);
        }
    }

    public void setConfig(LayoutConfig config) {
        this.config = config;
    }

    public void setItems(IndexedList<LayoutItem> items) {
        this.items = items;
    }
}
