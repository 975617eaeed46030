package epubparser;

import java.util.ArrayList;

/**
 * An (X)HTML document as its segments, in reading order.
 */
public class ParsedDocument {
    public final ArrayList<TextSegment> segments = new ArrayList<>();
}
