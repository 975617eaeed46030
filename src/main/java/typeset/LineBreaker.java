package typeset;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import layout.LayoutConfig;

/**
 * Breaks paragraphs into lines that fit a width, measured with the paint the page is drawn with.
 */
public class LineBreaker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public void setConfig(LayoutConfig config) {
        paint.setTextSize(config.getTextSize());
        paint.setColor(config.getTextColor());
        titlePaint.setTextSize(config.getTextSize() * 1.3f);
        titlePaint.setColor(config.getTextColor());
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public TextPaint getPaint(boolean title) {
        return title ? titlePaint : paint;
    }

    public float getLineHeight(boolean title, LayoutConfig config) {
        return getPaint(title).getTextSize() * (1 + config.getLineSpacing());
    }

    /**
     * Splits text into lines no wider than width. Body paragraphs start with a two-character
     * indent; a line is never empty.
     */
    public List<String> breakLines(String text, float width, boolean title) {
        TextPaint p = getPaint(title);
        String rest = title ? text.trim() : "\u3000\u3000" + text.trim();
        List<String> lines = new ArrayList<>();
        while (!rest.isEmpty()) {
            int count = p.breakText(rest, true, width, null);
            if (count <= 0) {
                count = 1;
            }
            // a Latin word is not cut: the line ends at the space before it
            if (count < rest.length() && isWordChar(rest.charAt(count)) && isWordChar(rest.charAt(count - 1))) {
                int space = rest.lastIndexOf(' ', count - 1);
                if (space > 0) {
                    count = space + 1;
                }
            }
            lines.add(rest.substring(0, count));
            rest = rest.substring(count);
        }
        return lines;
    }

    private static boolean isWordChar(char c) {
        return c < 0x3000 && Character.isLetterOrDigit(c);
    }

    /**
     * Lays text out in lines across the screen, margin kept free on each side, centred when asked:
     * adds each line's start to lineStarts and returns each character's x. Text past maxLines
     * lines is cut from the buffer.
     */
    public float[] measureCharWidths(Paint paint, StringBuffer text, List<Integer> lineStarts, boolean center,
                                     int maxLines, int margin) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float width = Math.max(1, screenWidth - 2 * margin);
        float[] xs = new float[text.length()];
        int start = 0;
        while (start < text.length()) {
            if (lineStarts.size() == maxLines) {
                text.setLength(start);
                break;
            }
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
            float x = margin + (center ? (width - paint.measureText(text, start, start + count)) / 2 : 0);
            for (int i = start; i < start + count; i++) {
                xs[i] = x;
                x += paint.measureText(text, i, i + 1);
            }
            lineStarts.add(start);
            start += count;
        }
        return xs;
    }
}
