/*
 * Represents a layout page that draws nothing itself: prepareText and draw are empty, and it
 * reports itself as visible but neither clickable nor animating. It can carry a reference to the
 * following page, set through setNextPage and read through getNextPage.
 */
package app.reader.page;

import android.graphics.Canvas;

import text.TextBlock;
import typeset.LayoutItem;
import typeset.LineBreaker;

public class ChapterRecommendPage extends LayoutItem {
    private LayoutItem nextPage;
    private int padding;

    public ChapterRecommendPage(int width, int height) {
        super(width, height, height);
        // Padding is the full page height, the same value passed as the last argument to the
        // superclass constructor.
        padding = height;
    }

    @Override
    public float getPadding() {
        return padding;
    }

    @Override
    public TextBlock getLine(int i) {
        return super.getLine(i);
    }

    public LayoutItem getNextPage() {
        return nextPage;
    }

    public void setNextPage(LayoutItem nextpage) {
        this.nextPage = nextpage;
    }

    @Override
    public String getViewName() {
        return "ChapterLastRecommend";
    }

    @Override
    public void prepareText(LineBreaker lineBreaker) {

    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

}
