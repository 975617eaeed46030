package epubparser;

/**
 * One piece of a parsed (X)HTML document, with its text.
 */
public class TextSegment {
    public String text;

    public TextSegment(String text) {
        this.text = text;
    }
}
