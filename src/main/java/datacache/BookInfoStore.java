package datacache;

import bookinfo.CommonInfoManager;
import reader.SharedPermissionChecker;
import reader.ui.ChapterPermissionChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the reader keeps for the open book (its info bean, the chapter-end info), by key.
 */
public class BookInfoStore {
    public static final String KEY_BOOK_INFO = "book_info";
    public static final String KEY_CHAPTER_END_INFO = "chapter_end_info";

    private static final Map<String, Object> VALUES = new HashMap<>();
    private static final BookInfoStore INSTANCE = new BookInfoStore();

    private final Map<String, CommonInfoManager> bookInfos = new HashMap<>();

    public static BookInfoStore getInstance() {
        return INSTANCE;
    }

    /** The listen pages' shared checker, which keeps the chapters the permission answers allowed. */
    public static ChapterPermissionChecker getStore() {
        return SharedPermissionChecker.getInstance();
    }

    /** The listening info of the book filed under the key (see HuaweiUtils.hash), made once. */
    public synchronized CommonInfoManager getBookInfo(String key) {
        CommonInfoManager info = bookInfos.get(key);
        if (info == null) {
            info = new CommonInfoManager(key);
            bookInfos.put(key, info);
        }
        return info;
    }

    public static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }
}
