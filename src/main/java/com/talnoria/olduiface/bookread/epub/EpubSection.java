package com.talnoria.olduiface.bookread.epub;

/**
 * One spine section of an EPUB book: its file in the book (href) and, once loaded, its text.
 */
public class EpubSection {
    private final String href;
    private String text;

    EpubSection(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    /** The section's text, a line per paragraph; null until the section is loaded. */
    public String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }
}
