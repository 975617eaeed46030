package epub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text of an EPUB file: one string per spine section, in reading order.
 */
public class ParsedDocument {
    /**
     * Parsed documents by file path.
     */
    public static final Map<String, ParsedDocument> CACHE = new HashMap<>();

    public final List<String> sections = new ArrayList<>();
}
