package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Endpoints of the account part that BookHandlers does not serve: the graphic code the phone
 * binding page shows, the user info, the privacy switches, and gifts sent to a book from the coin
 * balance. State is kept per user in {@link Store.User#profile}.
 */
final class AccountHandlers {
    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    static void register(AppServer server) {
        server.route("/api/fread/user/getCAPTCHA2", AccountHandlers::captcha);
        server.route("/api/freeClient/user/userInfo", r -> AppServer.ok(userInfo(r.store().user(r.user()))));
        server.route("/api/freeClient/user/privacy", AccountHandlers::privacy);
        server.route("/api/freeClient/gift/info", r -> AppServer.ok(giftPage(r, r.store().user(r.user()))));
        server.route("/api/freeClient/gift/send", AccountHandlers::sendGift);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> T profile(Store.User user, String key, T empty) {
        return (T) user.profile.computeIfAbsent(key, k -> empty);
    }

    private static Map<String, Object> userInfo(Store.User user) {
        return map("sid", user.userId, "nickname", user.profile.get("nickname"), "phoneNum", user.profile.get("phoneNum"),
                "member", Boolean.TRUE.equals(user.profile.get("member")), "coins", user.coins);
    }

    /** A PNG of four random digits (the phone binding page's graphic code). */
    private static Object captcha(AppServer.Request r) throws Exception {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 20, 34);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Reads the two privacy switches (UserPrivacyBean); type recentlyRead or comments flips that one first. */
    private static Object privacy(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            String type = r.param("type", "");
            if (type.equals("recentlyRead") || type.equals("comments")) {
                user.profile.put("privacy." + type, "1".equals(user.profile.getOrDefault("privacy." + type, "1")) ? "0" : "1");
            }
            return AppServer.ok(map("privacySettings", map(
                    "recentlyRead", user.profile.getOrDefault("privacy.recentlyRead", "1"),
                    "comments", user.profile.getOrDefault("privacy.comments", "1"))));
        }
    }

    private static List<Map<String, Object>> gifts() {
        List<Map<String, Object>> gifts = new ArrayList<>();
        String[] names = {"鲜花", "咖啡", "蛋糕", "跑车"};
        int[] prices = {10, 50, 100, 500};
        for (int i = 0; i < names.length; i++) {
            gifts.add(map("id", i + 1, "name", names[i], "originalPrice", prices[i], "iconUrl", ""));
        }
        return gifts;
    }

    /** The gifts a book received, newest first (kept on the book's own record holder). */
    private static List<Map<String, Object>> records(AppServer.Request r, String bookId) {
        return r.store().book(bookId) == null ? new ArrayList<>()
                : profile(r.store().user("book-" + bookId), "giftRecords", new ArrayList<Map<String, Object>>());
    }

    /** The gift page (RewardGiftInfoBean): gifts, coin balance, gifts owned and the book's records. */
    private static Map<String, Object> giftPage(AppServer.Request r, Store.User user) {
        return map("coinBalance", user.coins, "gifts", gifts(), "owned", profile(user, "ownedGifts", new LinkedHashMap<String, Object>()),
                "records", records(r, r.param("bookId", "")));
    }

    /**
     * Sends a gift to a book: one owned gift is used when asked, else its price comes off the coin
     * balance; a record is kept on the book.
     */
    private static Object sendGift(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "no such book");
        }
        Map<String, Object> gift = null;
        for (Map<String, Object> each : gifts()) {
            if (String.valueOf(each.get("id")).equals(r.param("giftId"))) {
                gift = each;
            }
        }
        if (gift == null) {
            return AppServer.fail(404, "no such gift");
        }
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            Map<String, Object> owned = profile(user, "ownedGifts", new LinkedHashMap<String, Object>());
            String id = String.valueOf(gift.get("id"));
            int ownedCount = ((Number) owned.getOrDefault(id, 0)).intValue();
            if ("1".equals(r.param("useOwned")) && ownedCount > 0) {
                owned.put(id, ownedCount - 1);
            } else {
                int price = (Integer) gift.get("originalPrice");
                if (user.coins < price) {
                    return AppServer.fail(402, "您的账户金币余额不足");
                }
                user.coins -= price;
            }
            records(r, bookId).add(0, map("userName", user.profile.get("nickname"), "desc", "送出了" + gift.get("name"),
                    "iconUrl", gift.get("iconUrl")));
            return AppServer.ok(giftPage(r, user));
        }
    }
}
