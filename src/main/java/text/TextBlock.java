package text;

/**
 * One laid-out line of a page: its text, where it is drawn and the byte offset of the paragraph
 * it comes from.
 */
public class TextBlock {
    private final String text;
    private final float x;
    private final float baseline;
    private final long offset;
    private final boolean title;

    public TextBlock(String text, float x, float baseline, long offset, boolean title) {
        this.text = text;
        this.x = x;
        this.baseline = baseline;
        this.offset = offset;
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getBaseline() {
        return baseline;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isTitle() {
        return title;
    }
}
