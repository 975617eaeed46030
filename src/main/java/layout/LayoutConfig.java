package layout;

import android.graphics.Color;

/**
 * How pages are laid out and painted: text size, line spacing, margins, colours and whether the
 * book scrolls or turns pages. A change is named by one of the TYPE_ values.
 */
public class LayoutConfig {
    public static final int TYPE_TEXT_SIZE = 1;
    public static final int TYPE_LINE_SPACE = 2;
    public static final int TYPE_THEME = 3;

    private float textSize = 48;
    private float lineSpacing = 0.5f;
    private int paddingLeft = 48;
    private int paddingTop = 96;
    private int paddingRight = 48;
    private int paddingBottom = 72;
    private int textColor = Color.rgb(0x33, 0x33, 0x33);
    private int backgroundColor = Color.rgb(0xF5, 0xEF, 0xDC);
    private boolean scrollMode;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Space between lines, as a share of the text size.
     */
    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isScrollMode() {
        return scrollMode;
    }

    public void setScrollMode(boolean scrollMode) {
        this.scrollMode = scrollMode;
    }
}
