package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * Endpoints of the book store pages in the shapes their beans read: the search page's hot words
 * as {text, hot} and its books (SearchHotBean), and the rank lists by the rank page's types 4, 5
 * and 6 (RankCommonBean). Registered after BookHandlers, so these answer those two paths.
 */
final class StoreHandlers {
    private static final String API = "/api/freeClient";

    private StoreHandlers() {
    }

    static void register(AppServer server) {
        server.route(API + "/search/hot", StoreHandlers::searchHot);
        server.route(API + "/book/rankList", StoreHandlers::rankList);
        server.route(API + "/task", StoreHandlers::task);
        server.route(API + "/book/giftRank", StoreHandlers::giftRank);
        server.route(API + "/category/bookList", StoreHandlers::categoryBooks);
    }

    /**
     * The box hint (the most searched word, else the best book's name), the hot words (searched
     * ones marked hot, then book names) and the books by score.
     */
    private static Object searchHot(AppServer.Request r) {
        Store store = r.store();
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(store.searchCounts.entrySet());
        counted.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> words = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counted) {
            words.add(word(entry.getKey(), true));
            texts.add(entry.getKey());
        }
        List<Map<String, Object>> books = sorted(store, "5");
        for (Map<String, Object> book : books) {
            if (!texts.contains(String.valueOf(book.get("bookName")))) {
                words.add(word(String.valueOf(book.get("bookName")), false));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("searchWord", words.get(0).get("text"));
        data.put("hotWords", words);
        data.put("bookList", BookHandlers.beans(r, books));
        return AppServer.ok(data);
    }

    private static Map<String, Object> word(String text, boolean hot) {
        Map<String, Object> word = new LinkedHashMap<>();
        word.put("text", text);
        word.put("hot", hot);
        return word;
    }

    /** One page of a rank: rankType 4 by readers, 5 by score, 6 finished books by length. */
    private static Object rankList(AppServer.Request r) {
        List<Map<String, Object>> books = sorted(r.store(), r.param("rankType", "4"));
        int pageSize = Math.max(1, r.intParam("pageSize", 50));
        int from = Math.min(books.size(), (Math.max(1, r.intParam("page", 1)) - 1) * pageSize);
        return AppServer.ok(BookHandlers.beans(r, books.subList(from, Math.min(books.size(), from + pageSize))));
    }

    private static List<Map<String, Object>> sorted(Store store, String rankType) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> book : store.books) {
            if (!"6".equals(rankType) || Boolean.FALSE.equals(book.get("status"))) {
                books.add(book);
            }
        }
        if ("4".equals(rankType)) {
            books.sort((a, b) -> Double.compare(StartHandlers.number(b.get("readers")), StartHandlers.number(a.get("readers"))));
        } else if ("6".equals(rankType)) {
            books.sort((a, b) -> Double.compare(StartHandlers.number(b.get("fontTotal")), StartHandlers.number(a.get("fontTotal"))));
        } else {
            books.sort((a, b) -> Double.compare(BookHandlers.score(store, b), BookHandlers.score(store, a)));
        }
        return books;
    }

    /** A numbered request: 98 is the category page's label tree. */
    private static Object task(AppServer.Request r) {
        if (r.intParam("taskId", 0) != 98) {
            return AppServer.fail(404, "任务不存在");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> category : r.store().categories) {
            List<Map<String, Object>> books = BookHandlers.inCategory(r.store(), category.get("classId"));
            Map<String, Object> item = label(category.get("classId"), category.get("title"), 1);
            item.put("imageUrl", books.isEmpty() ? "" : StartHandlers.bookInfo(r, books.get(0)).get("imageUrl"));
            Map<String, Object> group = label(category.get("classId"), category.get("title"), 1);
            group.put("subClassify", new ArrayList<>(List.of(item)));
            groups.add(group);
        }
        Map<String, Object> tab = label(0, "全部", 1);
        tab.put("subClassify", groups);
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(tab);
        return AppServer.ok(tabs);
    }

    private static Map<String, Object> label(Object classId, Object title, int type) {
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("classId", Integer.parseInt(String.valueOf(classId)));
        label.put("title", title);
        label.put("type", type);
        label.put("subClassify", new ArrayList<>());
        return label;
    }

    /**
     * One page of a category's books: sortType 1 by readers, 2 the ongoing ones, 3 the finished
     * ones, else all in the data's order.
     */
    private static Object categoryBooks(AppServer.Request r) {
        int sortType = r.intParam("sortType", 0);
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> book : BookHandlers.inCategory(r.store(), r.param("classId", ""))) {
            boolean ongoing = Boolean.TRUE.equals(book.get("status"));
            if ((sortType != 2 || ongoing) && (sortType != 3 || !ongoing)) {
                books.add(book);
            }
        }
        if (sortType == 1) {
            books.sort((a, b) -> Double.compare(StartHandlers.number(b.get("readers")), StartHandlers.number(a.get("readers"))));
        }
        int pageSize = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(books.size(), (Math.max(1, r.intParam("page", 1)) - 1) * pageSize);
        List<Map<String, Object>> rows = BookHandlers.beans(r, books.subList(from, Math.min(books.size(), from + pageSize)));
        for (Map<String, Object> row : rows) {
            row.put("bookState", Boolean.TRUE.equals(row.get("status")) ? "连载" : "完结");
        }
        return AppServer.ok(rows);
    }

    /**
     * The books ranked by the gifts they received (the records kept by /gift/send), then by
     * readers (RewardRankBean: rank, bookName, score).
     */
    private static Object giftRank(AppServer.Request r) {
        Store store = r.store();
        List<Map<String, Object>> books = new ArrayList<>(store.books);
        Map<Object, Integer> gifts = new LinkedHashMap<>();
        for (Map<String, Object> book : books) {
            Object records = store.user("book-" + book.get("bookId")).profile.get("giftRecords");
            gifts.put(book.get("bookId"), records instanceof List ? ((List<?>) records).size() : 0);
        }
        books.sort((a, b) -> gifts.get(b.get("bookId")).equals(gifts.get(a.get("bookId")))
                ? Double.compare(StartHandlers.number(b.get("readers")), StartHandlers.number(a.get("readers")))
                : gifts.get(b.get("bookId")) - gifts.get(a.get("bookId")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> book : books) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rank", rows.size() + 1);
            row.put("bookId", book.get("bookId"));
            row.put("bookName", book.get("bookName"));
            row.put("score", gifts.get(book.get("bookId")));
            rows.add(row);
        }
        return AppServer.ok(rows);
    }
}
