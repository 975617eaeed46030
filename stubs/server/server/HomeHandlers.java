package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * The home tabs' and account pages' card pages that no other handler serves: the member page
 * (VIP units and privileges from app.json's memberUnits and memberPrivileges, the user's VIP orders as purchase records) and
 * the feedback done page (books to read on).
 */
final class HomeHandlers {
    private static final String API = "/api/freeClient";

    private HomeHandlers() {
    }

    static void register(AppServer server) {
        server.route(API + "/member/page", HomeHandlers::memberPage);
        server.route(API + "/feedback/complete", HomeHandlers::feedbackComplete);
    }

    private static Map<String, Object> card(String id, String key, Object data) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardid", id);
        card.put("cardkey", key);
        card.put("data", data);
        return card;
    }

    private static Object page(List<Object> cards) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cards", cards);
        return AppServer.ok(data);
    }

    /** VIP units (the first one chosen), the entry to the member's status, privileges and orders. */
    @SuppressWarnings("unchecked")
    private static Object memberPage(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Object> units = new ArrayList<>();
        for (Object unit : (List<Object>) r.store().app.get("memberUnits")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) unit);
            copy.put("isSelected", units.isEmpty() ? 1 : 0);
            units.add(copy);
        }
        List<Object> cards = new ArrayList<>();
        boolean vip = Boolean.TRUE.equals(user.profile.get("member"));
        Map<String, Object> enter = new LinkedHashMap<>();
        enter.put("text", vip ? "您已是会员" : "开通会员，畅读全站");
        enter.put("btnText", vip ? "续费" : "立即开通");
        cards.add(card("0", "member_enter", enter));
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("list", units);
        cards.add(card("1", "member_price", price));
        Map<String, Object> gain = new LinkedHashMap<>();
        gain.put("list", r.store().app.get("memberPrivileges"));
        cards.add(card("2", "member_gain", gain));
        synchronized (user) {
            Object orders = user.profile.get("orders");
            if (orders instanceof List) {
                for (Object o : (List<Object>) orders) {
                    Map<String, Object> order = (Map<String, Object>) o;
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("des", units.stream().map(u -> (Map<String, Object>) u).filter(u -> u.get("id").equals(order.get("productId")))
                            .map(u -> u.get("typeDes")).findFirst().orElse(order.get("productId")));
                    record.put("buytime", String.valueOf(r.store().today()));
                    record.put("price", order.get("price"));
                    record.put("status", Boolean.TRUE.equals(order.get("paid")) ? "已支付" : "未支付");
                    cards.add(card("order-" + order.get("orderNum"), "member_record", record));
                }
            }
        }
        return page(cards);
    }

    /** Books to read on after feedback: the first three books the user has not read yet. */
    private static Object feedbackComplete(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Object> books = new ArrayList<>();
        synchronized (user) {
            for (Map<String, Object> book : r.store().books) {
                boolean read = false;
                for (Map<String, Object> entry : user.history) {
                    read |= String.valueOf(book.get("bookId")).equals(String.valueOf(entry.get("bookId")));
                }
                if (!read && books.size() < 3) {
                    books.add(StartHandlers.bookBean(r, book, books.size() + 1));
                }
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("text", "猜你喜欢");
        list.put("list", books);
        List<Object> cards = new ArrayList<>();
        cards.add(card("0", "card_book_list", list));
        return page(cards);
    }
}
