package epubelement;

import epubparser.TextSegment;

/**
 * A paragraph of a parsed (X)HTML document.
 */
public class TextParagraph extends TextSegment {

    public TextParagraph(String text) {
        super(text);
    }
}
