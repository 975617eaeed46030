package catalogstore;

import java.util.HashMap;
import java.util.Map;

import catalog.CatalogChapter;
import catalogdata.CatalogInfo;

/**
 * The catalogs loaded in this run, by book id: the chapter count and the chapters by index.
 */
public class BookCatalogStore {
    private static final Map<String, CatalogInfo> INFOS = new HashMap<>();
    private static final Map<String, Map<String, CatalogChapter>> CHAPTERS = new HashMap<>();

    public static synchronized CatalogInfo getCatalogInfo(String bookId) {
        return INFOS.get(bookId);
    }

    public static synchronized CatalogChapter getChapter(String bookId, String chapterIndex) {
        Map<String, CatalogChapter> chapters = CHAPTERS.get(bookId);
        return chapters == null ? null : chapters.get(chapterIndex);
    }

    public static synchronized void put(String bookId, int chapterCount, Iterable<CatalogChapter> chapters) {
        INFOS.put(bookId, new CatalogInfo(chapterCount));
        Map<String, CatalogChapter> map = CHAPTERS.get(bookId);
        if (map == null) {
            map = new HashMap<>();
            CHAPTERS.put(bookId, map);
        }
        for (CatalogChapter chapter : chapters) {
            map.put("" + chapter.getChapterIndex(), chapter);
        }
    }
}
