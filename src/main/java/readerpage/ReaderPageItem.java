package readerpage;

import typeset.LayoutItem;

/**
 * A page of the reader that holds a page ad (PageAdModule) instead of text; the module records where
 * its view was laid out.
 */
public class ReaderPageItem extends LayoutItem {
    public ReaderPageItem(int width, int height) {
        super(width, height, height);
    }

    @Override
    public String getViewName() {
        return "PageAd";
    }
}
