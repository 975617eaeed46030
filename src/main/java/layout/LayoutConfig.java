package layout;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.graphics.drawable.Drawable;

import settings.LaunchFlags;

/**
 * How pages are laid out and painted: text size, line spacing, margins, colours and whether the
 * book scrolls or turns pages. A change is named by one of the TYPE_ values.
 */
public class LayoutConfig {
    public static final int TYPE_TEXT_SIZE = 1;
    public static final int TYPE_LINE_SPACE = 2;
    public static final int TYPE_THEME = 3;
    /** Line spacing by the settings' line space index: wide, middle, narrow. */
    private static final float[] LINE_SPACES = {0.9f, 0.6f, 0.3f};

    /**
     * Told when a setting has changed, with its TYPE_ value.
     */
    public interface OnUpdateListener {
        void onUpdate(int type);
    }

    private OnUpdateListener updateListener;
    private float density = 1;

    private float textSize = 48;
    private float lineSpacing = 0.5f;
    private int paddingLeft = 48;
    private int paddingTop = 96;
    private int paddingRight = 48;
    private int paddingBottom = 72;
    private int textColor = Color.rgb(0x33, 0x33, 0x33);
    private int backgroundColor = Color.rgb(0xF5, 0xEF, 0xDC);
    private boolean scrollMode;
    private Drawable backgroundDrawable;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public void setOnUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * The screen's scaled density, turning font sizes in sp into pixels.
     */
    public void setDensity(float density) {
        this.density = density;
    }

    /**
     * Saves the reading font size (in sp) and applies it.
     */
    public void setFontSize(int size) {
        LaunchFlags.setFontSize(size);
        update(TYPE_TEXT_SIZE);
    }

    /**
     * Takes the saved reading settings of this type again, and tells the listener.
     */
    public void update(int type) {
        if (type == TYPE_TEXT_SIZE) {
            textSize = LaunchFlags.getFontSize() * density;
        } else if (type == TYPE_LINE_SPACE) {
            lineSpacing = LINE_SPACES[Math.max(0, Math.min(LaunchFlags.getFormatIndex(), LINE_SPACES.length - 1))];
        }
        if (updateListener != null) {
            updateListener.onUpdate(type);
        }
    }

    public float getTextSize() {
        return textSize;
    }

    /** The paint of the reading text, at the text size. */
    public TextPaint getPaint() {
        paint.setTextSize(textSize);
        return paint;
    }


    /**
     * Space between lines, as a share of the text size.
     */
    public float getLineSpacing() {
        return lineSpacing;
    }


    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /** The room above the first line, in pixels: where the reader's top bar ends. */
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /** The room below the last line, in pixels: where the reader's bottom banner begins. */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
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

    /**
     * A picture drawn as the page background instead of the colour, or null.
     */
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public boolean isScrollMode() {
        return scrollMode;
    }

}
