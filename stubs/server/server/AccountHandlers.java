package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * Endpoints of the account part: device login, user info, phone binding by SMS code (the graphic
 * code is drawn here; no SMS gateway, the codes sent are kept in {@link #SMS}), nickname, privacy,
 * upgrade check, sign-in per day and the welfare red packet, card coupons (used through
 * BookHandlers' coupon/receive), feedback and the message notices answering it, VIP orders (never
 * paid: no payment can be made here) and gifts sent to a book from the coin balance. State is kept
 * per user in {@link Store.User#profile}.
 */
public final class AccountHandlers {
    /** The SMS codes this stand-in "sent", per phone number (there is no SMS gateway here). */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** The graphic codes drawn, per phone number. */
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** The account each bound phone logs in. */
    private static final Map<String, String> PHONES = new ConcurrentHashMap<>();
    /** Bonus per day of a seven-day sign-in run. */
    private static final int[] SIGN_BONUS = {10, 20, 30, 40, 50, 60, 100};
    private static final int RED_PACKETS_PER_DAY = 3;
    /** The money task's steps of a day, in fen. */
    private static final int[] MONEY_STEPS = {10, 20, 30};
    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    /** The last SMS code sent to a phone (what its owner would read), or null. */
    public static String sentCode(String phone) {
        return SMS.get(phone);
    }

    /** The graphic code last drawn for a phone (what its owner would read off the image), or null. */
    public static String drawnCode(String phone) {
        return CAPTCHAS.get(phone);
    }

    static void register(AppServer server) {
        server.route("/api/freeClient/user/login", AccountHandlers::login);
        server.route("/api/freeClient/user/userInfo", r -> AppServer.ok(userInfo(r.store().user(r.user()))));
        server.route("/api/freeClient/user/logout", AccountHandlers::logout);
        server.route("/api/fread/user/getCAPTCHA2", AccountHandlers::captcha);
        server.route("/api/freeClient/user/verifyCode", AccountHandlers::verifyCode);
        server.route("/api/freeClient/user/bindPhone", AccountHandlers::bindPhone);
        server.route("/api/freeClient/user/updateNickName", AccountHandlers::nickname);
        server.route("/api/freeClient/user/privacy", AccountHandlers::privacy);
        server.route("/api/freeClient/app/upgrade", AccountHandlers::upgrade);
        server.route("/api/freeClient/sign/info", AccountHandlers::signInfo);
        server.route("/api/freeClient/sign/signIn", AccountHandlers::signIn);
        server.route("/api/freeClient/welfare/center", r -> AppServer.ok(welfare(r)));
        server.route("/api/freeClient/welfare/redPacket", AccountHandlers::redPacket);
        server.route("/api/freeClient/welfare/claimMoney", AccountHandlers::claimMoney);
        server.route("/api/freeClient/coupon/list", r -> AppServer.ok(coupons(r)));
        server.route("/api/freeClient/feedback/imgUrls", AccountHandlers::imageSlots);
        server.route("/api/freeClient/feedback/deleteImg", AccountHandlers::deleteImage);
        server.route("/api/freeClient/feedback/commit", AccountHandlers::commitFeedback);
        server.route("/api/freeClient/message/list", AccountHandlers::messages);
        server.route("/api/freeClient/message/detail", AccountHandlers::messageDetail);
        server.route("/api/freeClient/pay/createOrder", AccountHandlers::createOrder);
        server.route("/api/freeClient/pay/wxpayResult", AccountHandlers::payResult);
        server.route("/api/freeClient/pay/alipayResult", AccountHandlers::payResult);
        server.route("/api/freeClient/gift/info", r -> AppServer.ok(giftPage(r, r.store().user(r.user()))));
        server.route("/api/freeClient/gift/send", AccountHandlers::sendGift);
        server.route("/api/freeClient/coin/videoReward", AccountHandlers::videoReward);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    @SuppressWarnings("unchecked")
    private static <T> T profile(Store.User user, String key, T empty) {
        return (T) user.profile.computeIfAbsent(key, k -> empty);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Store.User user, String key) {
        return (List<Map<String, Object>>) user.profile.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static String text(Store.User user, String key) {
        Object value = user.profile.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> userInfo(Store.User user) {
        return map("sid", user.userId, "nickname", text(user, "nickname"), "phoneNum", text(user, "phoneNum"),
                "member", Boolean.TRUE.equals(user.profile.get("member")), "coins", user.coins,
                "headPhotoUrl", text(user, "headPhotoUrl"));
    }

    /** Logs the device in; a device without an account (guest) gets a new one. */
    private static Object login(AppServer.Request r) {
        String userId = r.user();
        if (userId.equals("guest")) {
            userId = "d" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        }
        Store.User user = r.store().user(userId);
        synchronized (user) {
            user.profile.put("loggedIn", true);
            return AppServer.ok(userInfo(user));
        }
    }

    /** Cancelling the account drops its phone, reading records and login. */
    private static Object logout(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            if (!Boolean.TRUE.equals(user.profile.get("loggedIn"))) {
                return answer(101, "未登录", null);
            }
            user.profile.remove("phoneNum");
            user.profile.put("loggedIn", false);
            user.history.clear();
            user.shelf.clear();
            return answer(100, "注销成功", null);
        }
    }

    private static Object captcha(AppServer.Request r) throws Exception {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CAPTCHAS.put(r.param("phoneNum", ""), code);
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

    /** Sends an SMS code to the phone once the graphic code drawn for it is typed right. */
    private static Object verifyCode(AppServer.Request r) {
        String phone = r.param("phoneNum", "");
        if (phone.length() < 8) {
            return answer(30010, "手机号不正确", null);
        }
        String captcha = CAPTCHAS.remove(phone);
        if (captcha == null || !captcha.equals(r.param("imgCode", ""))) {
            return answer(30011, "图形验证码错误", null);
        }
        SMS.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return answer(100, "验证码已发送", null);
    }

    /**
     * Binds the phone whose SMS code matches to the asking account and logs it in; a device without
     * an account (guest) logs into the account holding that phone, or a new one.
     */
    private static Object bindPhone(AppServer.Request r) {
        String phone = r.param("phoneNum", "");
        String code = SMS.get(phone);
        if (code == null || !code.equals(r.param("code", ""))) {
            return answer(30404, "验证码错误", null);
        }
        SMS.remove(phone);
        String userId = r.user();
        if (userId.equals("guest")) {
            userId = PHONES.computeIfAbsent(phone, p -> owner(r.store(), p));
        }
        PHONES.put(phone, userId);
        Store.User user = r.store().user(userId);
        synchronized (user) {
            user.profile.put("phoneNum", phone);
            user.profile.put("loggedIn", true);
        }
        return answer(100, "绑定成功", user.userId);
    }

    /** The account of users.json that holds the phone, else a new one. */
    private static String owner(Store store, String phone) {
        for (String id : store.userIds()) {
            if (phone.equals(store.user(id).profile.get("phoneNum"))) {
                return id;
            }
        }
        return "p" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
    }

    private static Object nickname(AppServer.Request r) {
        String name = r.param("nickName", "");
        if (name.length() < 2 || name.length() > 12) {
            return answer(30020, "昵称长度不符", null);
        }
        Store.User user = r.store().user(r.user());
        user.profile.put("nickname", name);
        return answer(100, "修改成功", null);
    }

    /** Reads the two privacy switches; type recentlyRead or comments flips that one first. */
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

    /** The newest version is the highest versionCode in the data; none is offered to it or later. */
    private static Object upgrade(AppServer.Request r) {
        int current = r.intParam("versionCode", 0);
        Map<String, Object> app = r.store().app;
        int newest = ((Number) app.get("versionCode")).intValue();
        return AppServer.ok(current >= newest ? null : map("updateInfo", map("versionName", app.get("versionName"),
                "versionCode", newest, "content", app.get("content"), "downloadUrl", "", "forceUpdate", app.get("forceUpdate"))));
    }

    private static Map<String, Object> daySignIn(Store.User user, LocalDate today) {
        int streak = Math.max(user.streak(today), user.streak(today.minusDays(1)));
        int signedInRun = user.signDays.contains(today) ? ((streak - 1) % 7) + 1 : streak % 7;
        List<Map<String, Object>> bonus = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            bonus.add(map("bonus", SIGN_BONUS[i], "highLight", i < signedInRun ? 1 : 0));
        }
        return map("dayCount", signedInRun, "bonusList", bonus,
                "flag", map("text", "（连签7天最高可得%s金币）", "replace", String.valueOf(SIGN_BONUS[6])));
    }

    private static Object signInfo(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        return AppServer.ok(map("todayFlg", user.signDays.contains(today) ? 1 : 0,
                "doubleFlg", user.taskCount("signDouble", today) > 0 ? 1 : 0));
    }

    /** Signs today once: the bonus of the day in the run is added to the coins. */
    private static Object signIn(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            if (user.signDays.contains(today)) {
                return answer(30100, "今日已签到", map("daySignIn", daySignIn(user, today)));
            }
            user.signDays.add(today);
            user.earn(SIGN_BONUS[(user.streak(today) - 1) % 7], today);
            return AppServer.ok(map("daySignIn", daySignIn(user, today)));
        }
    }

    private static Map<String, Object> welfare(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        int opened = user.taskCount("redPacket", today);
        String yuan = String.format("%.2f", RewardHandlers.cents(user) / 100.0);
        return map("daySignIn", daySignIn(user, today), "gold", user.coins, "money", yuan,
                "redPacket", map("times", opened, "totalTimes", RED_PACKETS_PER_DAY, "freeTimes", 0,
                        "toTimes", RED_PACKETS_PER_DAY - opened, "flagText", "领金币"),
                "cards", welfareCards(user, today, yuan));
    }

    /**
     * The welfare centre's cards: the cash balance (welfare_top), the sign-in week (welfare_sign:
     * signType 1 signed, 2 today still to sign, marked 补签, which opens the day's reward video; the
     * day signed today doubles its bonus once through the reward video, as the sign-in popup does) and
     * today's money steps (welfare_money: isGet 1 for each step claimed through claimMoney; the next
     * step claims through the page's money event).
     */
    private static List<Object> welfareCards(Store.User user, LocalDate today, String yuan) {
        int streak = Math.max(user.streak(today), user.streak(today.minusDays(1)));
        boolean signedToday = user.signDays.contains(today);
        int run = signedToday ? ((streak - 1) % 7) + 1 : streak % 7;
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int signType = i < run ? 1 : (i == run && !signedToday ? 2 : 0);
            int bonus = signType == 2 ? SIGN_BONUS[i] : signedToday && i == run - 1 && user.taskCount("signDouble", today) == 0 ? 2 * SIGN_BONUS[i] : 0;
            days.add(map("signType", signType, "isBigGoin", i == 6, "text1", "+" + SIGN_BONUS[i], "text2", "第" + (i + 1) + "天",
                    "scheme", bonus > 0 ? "fread://interestingnovel/reward_video?adSite=13&bonusLocal=" + bonus : ""));
        }
        int claimed = user.taskCount("claimMoney", today);
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            steps.add(map("text1", String.valueOf(MONEY_STEPS[i]), "isGet", i < claimed ? 1 : 0, "scheme", i == claimed
                    ? "fread://interestingnovel/eventbus?methName=createWelfareMoney&amount=" + MONEY_STEPS[i] : ""));
        }
        List<Object> cards = new ArrayList<>();
        cards.add(map("cardid", "0", "cardkey", "welfare_top", "data", map("rmbLabel", "元", "display", true,
                "coinRmbFen", RewardHandlers.cents(user), "coinRmbYuan", yuan, "coinRmbLabel", "元", "rmb", RewardHandlers.cents(user))));
        cards.add(map("cardid", "1", "cardkey", "welfare_sign", "data", map("text1", "已连续签到%s天",
                "signDay", String.valueOf(run), "text2", "连签7天最高可得" + SIGN_BONUS[6] + "金币", "list", days)));
        cards.add(map("cardid", "2", "cardkey", "welfare_money", "data", map("text1", "每日领现金",
                "text2", "每天可领" + MONEY_STEPS.length + "次", "list", steps)));
        return cards;
    }

    /** Opens one of today's red packets: 10 to 50 gold, while any are left. */
    private static Object redPacket(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            int opened = user.taskCount("redPacket", today);
            if (opened >= RED_PACKETS_PER_DAY) {
                return answer(30200, "今日红包已领完", null);
            }
            opened = user.countTask("redPacket", today);
            int gold = 10 + RANDOM.nextInt(41);
            user.earn(gold, today);
            return AppServer.ok(map("gold", gold, "times", opened, "totalTimes", RED_PACKETS_PER_DAY,
                    "freeTimes", 0, "flag", String.valueOf(RED_PACKETS_PER_DAY - opened)));
        }
    }

    /** Adds a money task reward (amount in fen) to the cash balance as its coins, three times a day at most. */
    private static Object claimMoney(AppServer.Request r) {
        int amount = r.intParam("amount", 0);
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            if (amount <= 0 || user.taskCount("claimMoney", today) >= 3) {
                return answer(30210, "今日已领取", null);
            }
            user.countTask("claimMoney", today);
            user.earn(amount * RewardHandlers.COINS_PER_FEN, today);
            return AppServer.ok(map("cashCents", RewardHandlers.cents(user)));
        }
    }

    /**
     * The user's card coupons (CardCouponBean) from coupons.json: status 2 once received through
     * BookHandlers' coupon/receive (useFlg 0) and usable, 1 once used (useFlg 1), else 0.
     */
    private static List<Map<String, Object>> coupons(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : r.store().coupons) {
            String id = String.valueOf(((Number) coupon.get("id")).longValue());
            int status = user.taskCounts.containsKey("coupon:" + id + ":1") ? 1
                    : user.taskCounts.containsKey("coupon:" + id + ":0") ? 2 : 0;
            list.add(map("id", coupon.get("id"), "couponType", coupon.get("couponType"), "status", status,
                    "name", coupon.get("name"), "desc", coupon.get("desc"),
                    "endTime", "有效期至" + r.store().today().plusDays(((Number) coupon.get("days")).longValue()),
                    "btnTitle", status == 2 ? "去使用" : status == 1 ? "已使用" : "未领取"));
        }
        return list;
    }

    /** Three upload slots: the image is posted to uploadUrl (StartHandlers' /upload/) and read from originalUrl. */
    private static Object imageSlots(AppServer.Request r) {
        List<Map<String, Object>> slots = new ArrayList<>();
        String base = "http://" + r.header("Host") + "/upload/";
        for (int i = 0; i < 3; i++) {
            String id = "feedback-" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            slots.add(map("uploadUrl", base + id, "originalUrl", base + "files/" + id));
        }
        return AppServer.ok(map("list", slots));
    }

    private static Object deleteImage(AppServer.Request r) {
        String url = r.param("url", "");
        r.store().files.remove(url.substring(url.lastIndexOf('/') + 1));
        return AppServer.ok(null);
    }

    /**
     * Keeps the feedback and answers it with a message notice; data is the feedback id, counted
     * from 101 (the app's done page takes id 1 for a page without cards).
     */
    private static Object commitFeedback(AppServer.Request r) {
        String content = r.param("content", "");
        if (content.isEmpty()) {
            return answer(30400, "请输入反馈内容", null);
        }
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            List<Map<String, Object>> messages = list(user, "messages");
            int id = messages.size() + 101;
            messages.add(0, map("replayId", id, "title", "反馈回复", "subTitle", content,
                    "timeFormat", String.valueOf(r.store().today()), "readFlg", 0,
                    "content1", content, "content2", "已收到您的反馈" + (r.param("contact", "").isEmpty() ? "" : "，我们会联系" + r.param("contact")),
                    "imgList1", r.param("images", ""), "imgList2", ""));
            return AppServer.ok(String.valueOf(id));
        }
    }

    /** Ten notices a page; page counts from 1. */
    private static Object messages(AppServer.Request r) {
        List<Map<String, Object>> all = list(r.store().user(r.user()), "messages");
        int page = Math.max(1, r.intParam("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(all.get(i));
        }
        return AppServer.ok(map("list", list));
    }

    private static Object messageDetail(AppServer.Request r) {
        for (Map<String, Object> message : list(r.store().user(r.user()), "messages")) {
            if (String.valueOf(message.get("replayId")).equals(r.param("replayId"))) {
                message.put("readFlg", 1);
                return AppServer.ok(message);
            }
        }
        return answer(30500, "消息不存在", null);
    }

    private static Object createOrder(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            List<Map<String, Object>> orders = list(user, "orders");
            String orderNum = user.userId + "-" + (orders.size() + 1);
            orders.add(map("orderNum", orderNum, "productId", r.param("productId", ""), "price", r.param("price", ""),
                    "payChannel", r.param("payChannel", ""), "paid", false));
            return AppServer.ok(map("orderNum", orderNum));
        }
    }

    /** No payment can be made here: every order stays unpaid. */
    private static Object payResult(AppServer.Request r) {
        for (Map<String, Object> order : list(r.store().user(r.user()), "orders")) {
            if (order.get("orderNum").equals(r.param("orderNum"))) {
                return answer(30600, "订单未支付", null);
            }
        }
        return answer(30601, "订单不存在", null);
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
            return AppServer.fail(404, "书籍不存在");
        }
        Map<String, Object> gift = null;
        for (Map<String, Object> each : gifts()) {
            if (String.valueOf(each.get("id")).equals(r.param("giftId"))) {
                gift = each;
            }
        }
        if (gift == null) {
            return AppServer.fail(404, "礼物不存在");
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

    /**
     * The reward of a watched video (api.VideoRewardRequest), by ad site: 13 signs today with its
     * bonus, or doubles the bonus of the day signed today, once; 37 the chapter end's read reward
     * (route get_coin its coins, else its video's), once a day each; 45 the gift page's, get_coin
     * coins three times a day, its video a gift drawn into the gifts owned (no data, msg names it).
     * data holds the coins granted.
     */
    private static Object videoReward(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        boolean getCoin = "get_coin".equals(r.param("route"));
        synchronized (user) {
            switch (r.param("adSite", "")) {
                case "13":
                    if (!user.signDays.add(today)) {
                        if (user.taskCount("signDouble", today) > 0) {
                            return answer(30101, "今日已翻倍", null);
                        }
                        user.countTask("signDouble", today);
                    }
                    int bonus = SIGN_BONUS[(user.streak(today) - 1) % 7];
                    user.earn(bonus, today);
                    return AppServer.ok(map("coin", bonus, "totalCoin", user.coins));
                case "37": // the amounts the chapter-end info offers
                    return getCoin ? BookHandlers.coins(r, "readReward", 20, 1) : BookHandlers.coins(r, "readRewardVideo", 50, 1);
                case "45":
                    if (getCoin) {
                        return BookHandlers.coins(r, "giftVideo", 50, 3);
                    }
                    Map<String, Object> gift = gifts().get(RANDOM.nextInt(gifts().size()));
                    profile(user, "ownedGifts", new LinkedHashMap<String, Object>())
                            .merge(String.valueOf(gift.get("id")), 1, (a, b) -> ((Number) a).intValue() + 1);
                    return answer(100, "获得礼物：" + gift.get("name"), null);
                default:
                    return answer(30102, "该视频没有奖励", null);
            }
        }
    }
}
