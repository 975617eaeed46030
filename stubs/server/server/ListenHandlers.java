package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Listening endpoints: a book's own card page (PageRequest) under its detail and player. */
final class ListenHandlers {

    private ListenHandlers() {
    }

    static void register(AppServer server) {
        server.route("/api/freeClient/book/page", ListenHandlers::bookPage);
    }

    /** One "More like this" card: the other books of the same read type first, then the rest. */
    private static Object bookPage(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        String readType = r.param("readType", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "no such book");
        }
        List<Map<String, Object>> same = new ArrayList<>();
        List<Map<String, Object>> rest = new ArrayList<>();
        for (Map<String, Object> book : r.store().books) {
            if (!bookId.equals(book.get("bookId"))) {
                (readType.equals(String.valueOf(book.get("readType"))) ? same : rest).add(book);
            }
        }
        same.addAll(rest);
        List<Object> cards = new ArrayList<>();
        cards.add(StartHandlers.bookListCard(r, 0, "More like this", same));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageId", "book_" + bookId);
        page.put("havemore", 0);
        page.put("cards", cards);
        return AppServer.ok(page);
    }
}
