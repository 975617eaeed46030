package content;

import android.graphics.Canvas;

import typeset.LayoutItem;

/**
 * Draws one laid-out page.
 */
public class PageContent {
    private final LayoutItem item;

    public PageContent(LayoutItem item) {
        this.item = item;
    }

    public LayoutItem getItem() {
        return item;
    }

    public void draw(Canvas canvas) {
        item.draw(canvas);
    }
}
