package typeset;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import layout.LayoutConfig;
import text.TextBlock;

/**
 * One laid-out page: its lines, the chapter and page it is, the byte range of the text it shows,
 * and how it draws itself.
 */
public class LayoutItem {
    protected int width;
    protected int height;
    protected int pageHeight;
    protected LayoutConfig config;
    private final List<TextBlock> lines = new ArrayList<>();
    private LineBreaker lineBreaker;
    private int chapterIndex;
    private int pageIndex;
    private long position;
    private long endPosition;
    private boolean titlePage;
    private boolean chapterEnd;
    private String bookId;
    private int top;
    private int bottom;
    /** Where a page stacked from several items (scroll mode) starts on the screen. */
    public float startY;
    private boolean located;

    public LayoutItem(int width, int height, int pageHeight) {
        this.width = width;
        this.height = height;
        this.pageHeight = pageHeight;
    }

    public void setConfig(LayoutConfig config) {
        this.config = config;
    }

    public LayoutConfig getLayoutConfig() {
        return config;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Where the page's view was last laid out. */
    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** The size the page's text takes: its width and the last line's baseline. */
    public Size getMetrics() {
        return new Size(width, lines.isEmpty() ? 0 : (int) lines.get(lines.size() - 1).getBaseline());
    }

    public float getPadding() {
        return config == null ? 0 : config.getPaddingTop();
    }

    public void addLine(TextBlock line) {
        lines.add(line);
    }

    public int getLineCount() {
        return lines.size();
    }

    public TextBlock getLine(int i) {
        return i >= 0 && i < lines.size() ? lines.get(i) : null;
    }

    /**
     * The page's text, a line break between paragraphs.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        long paragraph = -1;
        for (TextBlock line : lines) {
            if (paragraph != -1 && line.getOffset() != paragraph) {
                text.append('\n');
            }
            paragraph = line.getOffset();
            text.append(line.getText().replace("\u3000", ""));
        }
        return text.toString();
    }

    public String getViewName() {
        return "TextPage";
    }

    /**
     * Takes the paints the lines were measured with, to draw them alike.
     */
    public void prepareText(LineBreaker lineBreaker) {
        this.lineBreaker = lineBreaker;
    }

    public void draw(Canvas canvas) {
        if (config != null) {
            canvas.drawColor(config.getBackgroundColor());
            if (config.getBackgroundDrawable() != null) {
                config.getBackgroundDrawable().setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                config.getBackgroundDrawable().draw(canvas);
            }
        }
        if (lineBreaker == null) {
            return;
        }
        for (TextBlock line : lines) {
            Paint paint = lineBreaker.getPaint(line.isTitle());
            if (config != null) {
                paint.setColor(config.getTextColor());
            }
            canvas.drawText(line.getText(), line.getX(), line.getBaseline(), paint);
        }
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isAnimating() {
        return false;
    }

    public boolean isTitlePage() {
        return titlePage;
    }

    public void setTitlePage(boolean titlePage) {
        this.titlePage = titlePage;
    }

    /** The book the page belongs to. */
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isChapterEnd() {
        return chapterEnd;
    }

    public void setChapterEnd(boolean chapterEnd) {
        this.chapterEnd = chapterEnd;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
        located = true;
    }

    /** True once the page has been given its place in the text. */
    public boolean hasLocation() {
        return located;
    }

    /** True for a page laid out whole from its text; a page stacked from items is not. */
    public boolean isComplete() {
        return endPosition > position;
    }

    /**
     * Stacks the item's lines onto this page, y lower (scroll mode; the lines keep their places
     * whichever direction the reader moves).
     */
    public void append(LayoutItem item, float y, int direction) {
        if (lineBreaker == null) {
            lineBreaker = item.lineBreaker;
        }
        for (TextBlock line : item.lines) {
            lines.add(new TextBlock(line.getText(), line.getX(), line.getBaseline() + y, line.getOffset(), line.isTitle()));
        }
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }
}
