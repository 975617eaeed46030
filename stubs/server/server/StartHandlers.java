package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * Endpoints of the start: the book store pages, book info, covers, the stats collectors (statUrl,
 * pageInfoUrl, baseInfoUrl, statusReportUrl, StatConstants.POST_URL) and the config URLs (share config, remote config,
 * unikey, splash ads).
 */
final class StartHandlers {
    /** The key StatisticsReporter signs its fields with. */
    private static final String STAT_SIGN_KEY = "YOUR_STAT_SIGN_KEY";
    private static final Map<String, String> UNIKEYS = new ConcurrentHashMap<>();
    /** How many splash ad lists the app has fetched. */
    private static final AtomicInteger SPLASH_FETCHES = new AtomicInteger();

    private StartHandlers() {
    }

    static void register(AppServer server) {
        server.route("/api/freeClient/book/bookStoreList", StartHandlers::bookStoreList);
        server.route("/api/freeClient/book/info", request -> {
            Map<String, Object> book = request.store().book(request.param("bookId", ""));
            return book == null ? AppServer.fail(404, "书籍不存在") : AppServer.ok(bookInfo(request, book));
        });
        server.route("/cover/", StartHandlers::cover);
        server.route("/collect/stat", request -> collect(request, "stat"));
        server.route("/collect/pageInfo", request -> collect(request, "page"));
        server.route("/collect/baseInfo", request -> {
            if (request.param("collect_secret", "").isEmpty()) {
                return code(400, "collect_secret missing");
            }
            request.store().events.computeIfAbsent("base", k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(request.param("collect_secret"));
            return code(200, "成功");
        });
        server.route("/statistics/user/setStatus", request -> collect(request, "status"));
        server.route("/appsta/post", request -> {
            String datatype = request.param("datatype", "");
            String session = request.param("session", "");
            if (datatype.isEmpty() || session.isEmpty()) {
                return code(400, "datatype and session needed");
            }
            List<String> list = request.store().events.computeIfAbsent(datatype, k -> Collections.synchronizedList(new ArrayList<>()));
            list.addAll(java.util.Arrays.asList(session.split("@")));
            Map<String, Object> map = code(200, "成功");
            map.put("count", list.size());
            return map;
        });
        server.route("/config/share", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("in_company", Boolean.TRUE.equals(request.store().user(request.user()).profile.get("staff")) ? "1" : "0");
            return AppServer.ok(data);
        });
        server.route("/config/remote", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", request.user());
            data.put("loggedIn", !"guest".equals(request.user()));
            data.put("bookCount", request.store().books.size());
            return AppServer.ok(data);
        });
        server.route("/upload/", StartHandlers::upload);
        // The FF flow ad network is an ad service: the stand-in has no flow ads to fill.
        server.route("/ff/flow", request -> AppServer.ok(new ArrayList<>()));
        // So are the splash ads: a plain image ad (its picture a cover image of this server) and a
        // video ad (data/splash.mp4) to fetch ahead, each fetch leading with the next one in turn, each
        // opening its landing page here; no newer splash H5 zip.
        server.route("/splash/preDownload", request -> {
            String host = "http://" + request.header("Host");
            List<Object> ads = new ArrayList<>();
            ads.add(splashAd(host, "splash-1", "image", "detailImage", host + "/cover/splash-1.png"));
            ads.add(splashAd(host, "splash-2", "playvideo", "videoUrl", host + "/splash/video.mp4"));
            Collections.rotate(ads, -SPLASH_FETCHES.getAndIncrement());
            return Collections.singletonMap("data", ads);
        });
        server.route("/splash/video.mp4", request -> Files.readAllBytes(AppServer.dataDir().toPath().resolve("splash.mp4")));
        server.route("/splash/landing/", request -> ("<html><head><meta charset=\"utf-8\"></head><body><h2>广告详情</h2><p>"
                + request.path.substring("/splash/landing/".length()).replace(".html", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        server.route("/splash/zipReload", request -> Collections.singletonMap("data",
                Collections.singletonMap("newh5zip", new ArrayList<>())));
        server.route("/device/getUnikey", request -> unikey(request, null));
        server.route("/device/checkUnikey", request -> unikey(request, request.param("unikey")));
    }

    /**
     * A store page. pageid 1 is the home page: the top-rated book, a poll ad card, the top-rated list, then one card per category;
     * pageid 10 + classId is that category's page. pageNum -1 (or 0) is the first page; pageSize
     * -1 means all cards.
     */
    static Object bookStoreList(AppServer.Request request) {
        Store store = request.store();
        int pageId = request.intParam("pageid", 1);
        List<Map<String, Object>> cards = new ArrayList<>();
        if (pageId == 1) {
            List<Map<String, Object>> top = new ArrayList<>(store.books);
            top.sort((a, b) -> Double.compare(number(b.get("score")), number(a.get("score"))));
            cards.add(card(request, pageId, "card_big_cover", "高分好书", bookBean(request, top.get(0), 1)));
            // the poll ad card: the app loads its feed ad (site 27) itself
            cards.add(card(request, pageId, "card_poll_ad", "广告", new LinkedHashMap<>()));
            cards.add(bookListCard(request, pageId, "高分好书", top.subList(0, Math.min(4, top.size()))));
            for (Map<String, Object> category : store.categories) {
                cards.add(bookListCard(request, pageId, String.valueOf(category.get("title")), BookHandlers.inCategory(store, category.get("classId"))));
            }
        } else {
            Map<String, Object> category = store.category(String.valueOf(pageId - 10));
            if (category != null) {
                for (Map<String, Object> book : BookHandlers.inCategory(store, category.get("classId"))) {
                    cards.add(card(request, pageId, "card_left_cover", String.valueOf(category.get("title")), bookBean(request, book, cards.size() + 1)));
                }
            }
        }
        int pageNum = Math.max(1, request.intParam("pageNum", -1));
        int pageSize = request.intParam("pageSize", -1);
        if (pageSize <= 0) {
            pageSize = Math.max(1, cards.size());
        }
        int from = Math.min(cards.size(), (pageNum - 1) * pageSize);
        int to = Math.min(cards.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageId", String.valueOf(pageId));
        page.put("havemore", to < cards.size() ? 1 : 0);
        page.put("feed", 0);
        page.put("cards", new ArrayList<>(cards.subList(from, to)));
        return AppServer.ok(page);
    }

    static Map<String, Object> bookListCard(AppServer.Request request, int pageId, String title, List<Map<String, Object>> books) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("text", title);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> book : books) {
            items.add(bookBean(request, book, items.size() + 1));
        }
        list.put("list", items);
        return card(request, pageId, "card_book_list", title, list);
    }

    private static Map<String, Object> card(AppServer.Request request, int pageId, String key, String name, Object data) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardid", key + "_" + pageId + "_" + Math.abs(name.hashCode() % 1000));
        card.put("cardkey", key);
        card.put("cardname", name);
        card.put("pageId", String.valueOf(pageId));
        card.put("data", data);
        return card;
    }

    /** A book as the store cards read it (BookBean). */
    static Map<String, Object> bookBean(AppServer.Request request, Map<String, Object> book, int pos) {
        Map<String, Object> bean = bookInfo(request, book);
        bean.put("title", book.get("bookName"));
        bean.put("desc1", book.get("author") + " · " + bean.get("classify"));
        bean.put("pos", pos);
        bean.put("fire", number(book.get("score")) >= 8.5);
        bean.put("imgRatio", "0.75");
        bean.put("hotStr", ((Number) book.get("readers")).intValue() + "人在读");
        return bean;
    }

    /** A book as the detail and reader read it (BookInfoBean); the cover is served by /cover/. */
    static Map<String, Object> bookInfo(AppServer.Request request, Map<String, Object> book) {
        Store store = request.store();
        String bookId = String.valueOf(book.get("bookId"));
        List<Map<String, Object>> chapters = store.chapters(bookId);
        Map<String, Object> category = store.category(String.valueOf(book.get("classId")));
        String cover = "http://" + request.header("Host") + "/cover/" + bookId + ".png";
        String scheme = ("2".equals(book.get("readType")) ? "fread://interestingnovel/listen_detail?bookId=" : "fread://interestingnovel/book_detail?bookId=") + bookId;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("bookId", bookId);
        bean.put("bookName", book.get("bookName"));
        bean.put("author", book.get("author"));
        bean.put("anchor", book.get("author"));
        bean.put("desc", book.get("desc"));
        bean.put("imageUrl", cover);
        bean.put("cover", cover);
        bean.put("coverUrl", cover);
        bean.put("classId", book.get("classId"));
        bean.put("category", category == null ? null : Collections.singletonMap("name", category.get("title")));
        bean.put("classify", category == null ? "" : category.get("title"));
        bean.put("status", book.get("status"));
        bean.put("fontTotal", book.get("fontTotal"));
        bean.put("readType", book.get("readType"));
        bean.put("chapterCount", chapters.size());
        if (!chapters.isEmpty()) {
            Map<String, Object> lastest = new LinkedHashMap<>();
            lastest.put("title", chapters.get(chapters.size() - 1).get("chapterName"));
            lastest.put("updateDate", book.get("updateDate"));
            bean.put("lastestChapter", lastest);
        }
        bean.put("bookScoreStr", String.valueOf(BookHandlers.score(store, book)));
        bean.put("scheme", scheme);
        // the click statistics link the cards report besides opening the scheme
        bean.put("sensorsScheme", "fread://interestingnovel/sensors_data_agent_click?pageModule=bookCard&clickName=book&clickType=card&bookId=" + bookId);
        bean.put("onShelf", store.user(request.user()).shelf.contains(bookId));
        bean.put("bookGiftRankDesc", giftRank(store, bookId));
        return bean;
    }

    /** The book's place among the books by gifts received (AccountHandlers keeps the gifts). */
    private static String giftRank(Store store, String bookId) {
        int gifts = gifts(store, bookId);
        if (gifts == 0) {
            return "暂无礼物";
        }
        int rank = 1;
        for (Map<String, Object> other : store.books) {
            if (gifts(store, String.valueOf(other.get("bookId"))) > gifts) {
                rank++;
            }
        }
        return "礼物榜第" + rank + "名（" + gifts + "件）";
    }

    private static int gifts(Store store, String bookId) {
        Store.User book = store.peek("book-" + bookId);
        Object records = book == null ? null : book.profile.get("giftRecords");
        return records instanceof List ? ((List<?>) records).size() : 0;
    }

    /** A solid cover placeholder, its colour taken from the book id. */
    private static Object cover(AppServer.Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".png", "");
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Keeps an uploaded body (POST /upload/<type>) and serves it back (GET /upload/files/<id>);
     * answers the file's URL and size.
     */
    private static Object upload(AppServer.Request request) {
        Map<String, byte[]> files = request.store().files;
        if ("GET".equals(request.method) && request.path.startsWith("/upload/files/")) {
            byte[] file = files.get(request.path.substring("/upload/files/".length()));
            return file == null ? AppServer.fail(404, "no such file") : file;
        }
        if (request.body.length == 0) {
            return AppServer.fail(400, "empty upload");
        }
        String type = request.path.substring("/upload/".length());
        String id = type.contains("-") ? type : files.size() + 1 + "-" + type;
        files.put(id, request.body);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "http://" + request.header("Host") + "/upload/files/" + id);
        data.put("size", request.body.length);
        return AppServer.ok(data);
    }

    /** Keeps a signed stats report: code 200 when the sign matches the fields, else 401. */
    private static Object collect(AppServer.Request request, String kind) throws Exception {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, Object> entry : request.params.entrySet()) {
            fields.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String sign = fields.remove("sign");
        if (sign != null) {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                }
            }
            text.append("key=").append(STAT_SIGN_KEY);
            if (!sign.equalsIgnoreCase(md5(text.toString()))) {
                return code(401, "bad sign");
            }
        }
        List<String> list = request.store().events.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
        list.add(fields.getOrDefault("collect", Json.write(fields)));
        Map<String, Object> map = code(200, "成功");
        map.put("count", list.size());
        return map;
    }

    /** A splash ad of 3 seconds whose file (the named field) the app fetches ahead; a tap opens its landing page. */
    private static Map<String, Object> splashAd(String host, String id, String type, String field, String url) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adType", type);
        ad.put("duration", "3");
        ad.put(field, url);
        ad.put("adAction", Collections.singletonMap("adId", id));
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("type", "web");
        link.put("url", host + "/splash/landing/" + id + ".html");
        ad.put("link", link);
        return ad;
    }

    /** One unikey per machineInfo: issued on the first request, the same one after. */
    private static Object unikey(AppServer.Request request, String checked) {
        String machine = request.param("machineInfo", "");
        if (machine.isEmpty()) {
            Map<String, Object> map = code(0, "machineInfo missing");
            map.put("code", "0");
            return map;
        }
        String unikey = UNIKEYS.computeIfAbsent(machine, m -> UUID.nameUUIDFromBytes(m.getBytes(StandardCharsets.UTF_8)).toString());
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", "1");
        map.put("msg", unikey.equals(checked) ? "valid" : "issued");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unikey", unikey);
        map.put("data", data);
        return map;
    }

    private static Map<String, Object> code(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
