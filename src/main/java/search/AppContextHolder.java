package search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnoria.baselib.util.ActivityTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shelf.ShelfBook;
import t7.BookInfo;
import v7.BookRepository;

/**
 * What the search page keeps between visits: the searched keywords (newest first, at most 10, in
 * preferences "search"), whether results may come from cache, and the shelf books it completes.
 */
public class AppContextHolder {
    private static final int MAX_HISTORY = 10;
    private static volatile boolean useCache;

    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static void setUseCache(boolean cache) {
        useCache = cache;
    }

    public static boolean isUseCache() {
        return useCache;
    }

    /** The searched keywords, newest first, or fallback when none were saved. */
    public static String[] getHistory(String[] fallback) {
        String saved = prefs().getString("history", "");
        return TextUtils.isEmpty(saved) ? fallback : saved.split("\n");
    }

    public static void saveHistory(String keyword) {
        List<String> list = new ArrayList<>(Arrays.asList(getHistory(new String[0])));
        list.remove(keyword);
        list.add(0, keyword.replace('\n', ' '));
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        prefs().edit().putString("history", TextUtils.join("\n", list)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove("history").apply();
    }

    /** Fills books with the shelf's books by name. */
    public static void loadShelfBooks(Map<String, ShelfBook> books) {
        for (BookInfo book : BookRepository.getBooks()) {
            if (!TextUtils.isEmpty(book.bookName)) {
                books.put(book.bookName, new ShelfBook(book.bookId, book.bookName));
            }
        }
    }
}
