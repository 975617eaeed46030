package datacache;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the reader keeps for the open book (its info bean, the chapter-end info), by key.
 */
public class BookInfoStore {
    public static final String KEY_BOOK_INFO = "book_info";
    public static final String KEY_CHAPTER_END_INFO = "chapter_end_info";

    private static final Map<String, Object> VALUES = new HashMap<>();

    public static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }
}
