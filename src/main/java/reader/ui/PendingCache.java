package reader.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Items held for the page that comes next; the book detail page empties it when it comes back.
 */
public class PendingCache {
    public static final List<Object> items = new ArrayList<>();
}
