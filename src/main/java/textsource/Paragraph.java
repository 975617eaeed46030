package textsource;

/**
 * One paragraph of text and the byte offset where it starts.
 */
public class Paragraph {
    private final String text;
    private final long offset;

    public Paragraph(String text, long offset) {
        this.text = text;
        this.offset = offset;
    }

    public String getText() {
        return text;
    }

    public long getOffset() {
        return offset;
    }
}
