package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Part of the server replacement for the app's own servers (see AppServer).
 * The book API under /api/freeClient/...: recommendations, catalog and chapter content, search,
 * categories, history, shelf, score/level/like/tip, end info, coupon receive/use, coin and
 * red-packet calls, reader tasks, personal page, ad rules and listen permission/download/chapter
 * URL, at the paths the request classes name. Paths no request class names yet (/search/search,
 * /book/chapterList, /category/..., /shelf/..., /listen/...) are the server's: a part that writes
 * such a request uses the path below. Account, sign-in, welfare, coupon list, feedback, messages,
 * pay and upgrade are AccountHandlers'; the hot words and rank lists StoreHandlers'.
 */
final class BookHandlers {
    private static final String API = "/api/freeClient";
    /** Coins for one sign-in: day n of a streak gets SIGN_COINS[min(n, 7) - 1]. */
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    private static final Random RANDOM = new Random();

    private BookHandlers() {
    }

    static void register(AppServer server) {
        server.route(API + "/book/recommend", r -> AppServer.ok(recommend(r, r.param("bookId", ""))));
        server.route(API + "/read/exitReadRecommend", r -> AppServer.ok(recommend(r, r.param("bookId", ""))));
        server.route(API + "/book/chapterList", BookHandlers::chapterList);
        server.route(API + "/read/chapterContent", BookHandlers::chapterContent);
        server.route(API + "/read/videoUnblockChapter", BookHandlers::videoUnblockChapter);
        server.route(API + "/search/search", BookHandlers::search);
        server.route(API + "/category/labels", BookHandlers::labels);
        server.route(API + "/category/books", r -> AppServer.ok(beans(r, inCategory(r.store(), r.param("classId", "")))));
        server.route(API + "/read/addHistory", BookHandlers::addHistory);
        server.route(API + "/read/addHistoryList", BookHandlers::addHistoryList);
        server.route(API + "/read/historyList", BookHandlers::loadHistory);
        server.route(API + "/read/clearHistory", BookHandlers::clearHistory);
        server.route(API + "/shelf/add", r -> shelf(r, true));
        server.route(API + "/shelf/remove", r -> shelf(r, false));
        server.route(API + "/shelf/list", r -> {
            List<Map<String, Object>> books = new ArrayList<>();
            for (String bookId : r.store().user(r.user()).shelf) {
                books.add(r.store().book(bookId));
            }
            return AppServer.ok(beans(r, books));
        });
        server.route(API + "/book/score", BookHandlers::score);
        server.route(API + "/book/level", BookHandlers::level);
        server.route(API + "/book/like", BookHandlers::like);
        server.route(API + "/book/tipLikeCount", BookHandlers::tipLikeCount);
        server.route(API + "/book/endInfo", BookHandlers::endInfo);
        server.route(API + "/read/endInfo", BookHandlers::chapterEndInfo);
        server.route(API + "/book/endRelationInfo", BookHandlers::endRelationInfo);
        server.route(API + "/coupon/receive", BookHandlers::couponReceive);
        server.route(API + "/coin/authorHongBao", r -> coins(r, "authorHongBao", 30, 1));
        server.route(API + "/coin/doubleAuthorHongBao", r -> coins(r, "doubleAuthorHongBao", 30, 1));
        server.route(API + "/coin/chapterEndAuthorHongBao", BookHandlers::chapterEndRedPacket);
        // The video coins of an ad site: 40 the holiday packet, else the chapter end's.
        server.route(API + "/coin/chapterEndFlashHongBao", r -> "40".equals(r.param("adSite", "")) ? coins(r, "holidayHongBao", 15, 1)
                : coins(r, "chapterEndFlashHongBao", 15, 3));
        server.route(API + "/coin/bigLuckyDraw", r -> coins(r, "bigLuckyDraw", 10 + RANDOM.nextInt(91), 1));
        server.route(API + "/coin/doubleReadTime", BookHandlers::readTimeBonus);
        server.route(API + "/coin/nextReadTimeBonusRequire", BookHandlers::nextReadTimeBonus);
        server.route(API + "/book/freeTrialActivity", r -> readerTask(r, "freeTrial"));
        server.route(API + "/user/statusBack", r -> readerTask(r, "statusBack" + r.param("type", "")));
        server.route(API + "/personal/page", BookHandlers::personalPage);
        server.route(API + "/ad/getRuleList", BookHandlers::adRules);
        server.route(API + "/ad/getRuleListByAdSite", BookHandlers::adRules);
    }

    static List<Map<String, Object>> inCategory(Store store, Object classId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> book : store.books) {
            if (String.valueOf(book.get("classId")).equals(String.valueOf(classId))) {
                list.add(book);
            }
        }
        return list;
    }

    static List<Map<String, Object>> beans(AppServer.Request r, List<Map<String, Object>> books) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> book : books) {
            if (book != null) {
                list.add(StartHandlers.bookBean(r, book, list.size() + 1));
            }
        }
        return list;
    }

    /** The book's score: the data's score averaged with the users' scores (1-10). */
    static double score(Store store, Map<String, Object> book) {
        String bookId = String.valueOf(book.get("bookId"));
        double sum = StartHandlers.number(book.get("score"));
        int n = 1;
        for (String id : new ArrayList<>(store.userIds())) {
            Integer score = store.user(id).scores.get(bookId);
            if (score != null) {
                sum += score;
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    /** Other books, those of the same category and author first (BookRecommendBean); a text book's are text books. */
    private static Map<String, Object> recommend(AppServer.Request r, String bookId) {
        Map<String, Object> book = r.store().book(bookId);
        boolean text = book != null && !"2".equals(book.get("readType"));
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> other : r.store().books) {
            if (!other.get("bookId").equals(bookId) && !(text && "2".equals(other.get("readType")))) {
                others.add(other);
            }
        }
        if (book != null) {
            others.sort((a, b) -> Integer.compare(likeness(book, b), likeness(book, a)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", bookId);
        data.put("recommList", beans(r, others));
        data.put("btnText", "今日热榜");
        data.put("btnText2", "去阅读");
        return data;
    }

    /** The books a book's end recommends (ChapterLastBookEndInfoBean): the likest text books first. */
    private static Object endRelationInfo(AppServer.Request r) {
        Map<String, Object> book = r.store().book(r.param("bookId", ""));
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> other : r.store().books) {
            if (other != book && !"2".equals(other.get("readType"))) {
                others.add(other);
            }
        }
        if (book != null) {
            others.sort((a, b) -> Integer.compare(likeness(book, b), likeness(book, a)));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> other : others) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bookid", other.get("bookId"));
            item.put("bookname", other.get("bookName"));
            item.put("imgUrl", StartHandlers.bookInfo(r, other).get("imageUrl"));
            item.put("desc", other.get("desc"));
            item.put("hotDesc", ((Number) other.get("readers")).intValue() + "人在读");
            item.put("status", Boolean.TRUE.equals(other.get("status")) ? "连载中" : "已完结");
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recommList", list);
        return AppServer.ok(data);
    }

    /** The one book a chapter's end recommends: the likest other book that is read as text. */
    private static Map<String, Object> chapterEndBook(AppServer.Request r, String bookId) {
        Map<String, Object> book = r.store().book(bookId);
        Map<String, Object> best = null;
        for (Map<String, Object> other : r.store().books) {
            if (!other.get("bookId").equals(bookId) && !"2".equals(other.get("readType"))
                    && (best == null || book != null && likeness(book, other) > likeness(book, best))) {
                best = other;
            }
        }
        if (best == null) {
            return null;
        }
        Map<String, Object> info = StartHandlers.bookInfo(r, best);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", best.get("bookId"));
        data.put("bookName", best.get("bookName"));
        data.put("bookCoverUrl", info.get("imageUrl"));
        data.put("categoryName", info.get("classify"));
        data.put("desc", best.get("desc"));
        data.put("buttonText", r.store().user(r.user()).shelf.contains(String.valueOf(best.get("bookId")))
                ? "已在书架" : "加书架");
        return data;
    }

    private static int likeness(Map<String, Object> book, Map<String, Object> other) {
        return (book.get("classId").equals(other.get("classId")) ? 2 : 0) + (book.get("author").equals(other.get("author")) ? 1 : 0);
    }

    private static Object chapterList(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        boolean member = Boolean.TRUE.equals(r.store().user(r.user()).profile.get("member"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> chapter : r.store().chapters(bookId)) {
            Map<String, Object> item = new LinkedHashMap<>();
            int num = ((Number) chapter.get("chapterNum")).intValue();
            item.put("bookId", bookId);
            item.put("chapterId", bookId + "_" + num);
            item.put("chapterNum", num);
            item.put("chapterIndex", num - 1);
            item.put("index", num - 1);
            item.put("chapterName", chapter.get("chapterName"));
            item.put("name", chapter.get("chapterName"));
            item.put("freeType", num <= 2 || member ? 0 : 1);
            item.put("url", "http://" + r.header("Host") + API + "/read/chapterContent?bookId=" + bookId + "&chapterNum=" + num);
            list.add(item);
        }
        return AppServer.ok(list);
    }

    private static Object chapterContent(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        List<Map<String, Object>> chapters = r.store().chapters(bookId);
        int num = r.intParam("chapterNum", r.intParam("chapterIndex", 0) + 1);
        if (num < 1 || num > chapters.size()) {
            return AppServer.fail(404, "章节不存在");
        }
        Map<String, Object> chapter = chapters.get(num - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", bookId);
        data.put("chapterNum", num);
        data.put("title", chapter.get("chapterName"));
        data.put("chapterName", chapter.get("chapterName"));
        if (blocked(r, bookId, num)) {
            // the text waits for a video: the chapter comes with the ad that unblocks it
            data.put("locked", true);
            data.put("videoUnblockChapterBean", VIDEO_UNBLOCK_CHAPTER);
        } else {
            data.put("content", chapter.get("content"));
        }
        data.put("hasNext", num < chapters.size());
        return AppServer.ok(data);
    }

    /** The video ad that unblocks chapters: its site, how many chapters one video unblocks, its source. */
    private static final Map<String, Object> VIDEO_UNBLOCK_CHAPTER = new LinkedHashMap<>();

    static {
        VIDEO_UNBLOCK_CHAPTER.put("adSite", 38);
        VIDEO_UNBLOCK_CHAPTER.put("freeNum", 3);
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("source", "gromore");
        source.put("code", "38_gromore");
        VIDEO_UNBLOCK_CHAPTER.put("commonAdSourceList", Collections.singletonList(source));
    }

    /** True when the book's chapter (from 1) waits for a video this user has not watched (members read all). */
    private static boolean blocked(AppServer.Request r, String bookId, int num) {
        Object from = r.store().book(bookId) == null ? null : r.store().book(bookId).get("videoUnblockFrom");
        Store.User user = r.store().user(r.user());
        return from != null && num >= ((Number) from).intValue() && !Boolean.TRUE.equals(user.profile.get("member"))
                && !user.unblockedChapters.contains(bookId + "_" + num);
    }

    /** A watched unblock video: the chapter (chapterIndex) and the next ones, freeNum in all, are unblocked. */
    private static Object videoUnblockChapter(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        int count = r.store().chapters(bookId).size();
        int num = r.intParam("chapterIndex", -1) + 1;
        if (num < 1 || num > count) {
            return AppServer.fail(404, "章节不存在");
        }
        Store.User user = r.store().user(r.user());
        int last = Math.min(count, num + ((Number) VIDEO_UNBLOCK_CHAPTER.get("freeNum")).intValue() - 1);
        for (int i = num; i <= last; i++) {
            user.unblockedChapters.add(bookId + "_" + i);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", bookId);
        data.put("unblockNum", last - num + 1);
        return AppServer.ok(data);
    }

    /** Books whose name, author or description holds the keyword (any case); counts the keyword. */
    static Object search(AppServer.Request r) {
        String keyword = r.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            return AppServer.fail(400, "请输入搜索词");
        }
        r.store().searchCounts.merge(keyword, 1, Integer::sum);
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> book : r.store().books) {
            String text = (book.get("bookName") + "\n" + book.get("author") + "\n" + book.get("desc")).toLowerCase(Locale.ROOT);
            if (text.contains(needle)) {
                found.add(book);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("keyword", keyword);
        data.put("total", found.size());
        data.put("list", beans(r, found));
        return AppServer.ok(data);
    }

    /** The category tree (ClassifyLabelBean): each category with its books' count. */
    private static Object labels(AppServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : r.store().categories) {
            Map<String, Object> label = new LinkedHashMap<>(category);
            label.put("selected", list.isEmpty());
            label.put("bookCount", inCategory(r.store(), category.get("classId")).size());
            label.put("sensorsScheme", "fread://interestingnovel/sensors_data_agent_click?pageModule=classify&clickName=classifyTab&clickType=tab&classId="
                    + category.get("classId"));
            label.put("subClassify", new ArrayList<>());
            list.add(label);
        }
        return AppServer.ok(list);
    }

    /** Stores a history entry: one per book and read type, the newest first. */
    static Object addHistory(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        Store.User user = r.store().user(r.user());
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("bookId", bookId);
        entry.put("readType", r.param("readType", "1").replaceAll("\\D", "").isEmpty() ? "1" : r.param("readType", "1").replaceAll("\\D", ""));
        entry.put("chapterNum", r.intParam("chapterNum", 0));
        entry.put("readTime", Long.parseLong(r.param("readTime", "0")));
        synchronized (user) {
            user.history.removeIf(e -> e.get("bookId").equals(bookId) && e.get("readType").equals(entry.get("readType")));
            user.history.add(0, entry);
        }
        return AppServer.ok(bookId);
    }

    private static Object addHistoryList(AppServer.Request r) {
        List<Object> list = AppServer.list(r.params.get("bookList"));
        int added = 0;
        for (Object item : list) {
            if (item instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) item;
                AppServer.Request one = r;
                one.params.put("bookId", String.valueOf(map.get("bookId")));
                one.params.put("readType", map.containsKey("readType") ? map.get("readType") : "1");
                one.params.put("chapterNum", map.containsKey("chapterNum") ? map.get("chapterNum") : 0.0);
                one.params.put("readTime", map.containsKey("readTime") ? map.get("readTime") : 0.0);
                if (((Number) ((Map<?, ?>) addHistory(one)).get("code")).intValue() == 100) {
                    added++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("added", added);
        data.put("showType", 0);
        return AppServer.ok(data);
    }

    /**
     * The user's history, newest first (HistoryTimeLineBean: bookList of bookId, bookname,
     * chapterName, coverUrl, readChapterNum, readType); pageNum/pageSize page it.
     */
    static Object loadHistory(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        List<Map<String, Object>> entries;
        synchronized (user) {
            entries = new ArrayList<>(user.history);
        }
        int pageSize = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(entries.size(), (Math.max(1, r.intParam("pageNum", 1)) - 1) * pageSize);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : entries.subList(from, Math.min(entries.size(), from + pageSize))) {
            Map<String, Object> book = r.store().book(String.valueOf(entry.get("bookId")));
            Map<String, Object> item = new LinkedHashMap<>();
            List<Map<String, Object>> chapters = r.store().chapters(String.valueOf(entry.get("bookId")));
            int num = ((Number) entry.get("chapterNum")).intValue();
            item.put("bookId", entry.get("bookId"));
            item.put("bookname", book.get("bookName"));
            // The app sends the chapter's index (an audiobook's track index), and opens it again as such.
            item.put("chapterName", num >= 0 && num < chapters.size() ? chapters.get(num).get("chapterName") : "");
            item.put("coverUrl", StartHandlers.bookInfo(r, book).get("coverUrl"));
            item.put("readChapterNum", String.valueOf(num));
            item.put("readType", Integer.parseInt(String.valueOf(entry.get("readType"))));
            item.put("readTime", entry.get("readTime"));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookList", list);
        return AppServer.ok(data);
    }

    /** Clears the listed books' history (bookIds, comma separated), or all of it. */
    private static Object clearHistory(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        String ids = r.param("bookIds", r.param("bookId", ""));
        synchronized (user) {
            if (ids.isEmpty()) {
                user.history.clear();
            } else {
                List<String> list = java.util.Arrays.asList(ids.split(","));
                user.history.removeIf(e -> list.contains(String.valueOf(e.get("bookId"))));
            }
            return AppServer.ok(user.history.size());
        }
    }

    private static Object shelf(AppServer.Request r, boolean add) {
        String bookId = r.param("bookId", "");
        if (r.store().book(bookId) == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            boolean changed = add ? user.shelf.add(bookId) : user.shelf.remove(bookId);
            return changed ? AppServer.ok(user.shelf.size()) : AppServer.fail(add ? 409 : 404, add ? "已在书架" : "不在书架");
        }
    }

    /** Keeps the user's score (1-10) of a book; score 0 only reads it (BookScoreRateBean: userScore, totalScore). */
    private static Object score(AppServer.Request r) {
        Map<String, Object> book = r.store().book(r.param("bookId", ""));
        int score = r.intParam("score", 0);
        if (book == null || score < 0 || score > 10) {
            return AppServer.fail(400, "请打0到10分");
        }
        Map<String, Integer> scores = r.store().user(r.user()).scores;
        if (score > 0) {
            scores.put(String.valueOf(book.get("bookId")), score);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userScore", scores.getOrDefault(String.valueOf(book.get("bookId")), 0));
        data.put("totalScore", score(r.store(), book));
        return AppServer.ok(data);
    }

    /** Keeps the user's review (level 1-4) of a book; level 0 only reads it (BookReviewBean: userLevel). */
    private static Object level(AppServer.Request r) {
        String bookId = r.param("bookId", "");
        int level = r.intParam("level", 0);
        Map<String, Integer> levels = r.store().user(r.user()).levels;
        if (level > 0) {
            levels.put(bookId, level);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userLevel", levels.getOrDefault(bookId, 0));
        return AppServer.ok(data);
    }

    private static Object like(AppServer.Request r) {
        String key = "like:" + r.param("bookId", "");
        Store.User user = r.store().user(r.user());
        synchronized (user) {
            user.taskCounts.merge(key, Math.max(1, r.intParam("like", 1)), Integer::sum);
        }
        return tipLikeCount(r);
    }

    /** Likes of a book over all users (TipLikeCountBean, ReportTimeResultBean). */
    private static Object tipLikeCount(AppServer.Request r) {
        String key = "like:" + r.param("bookId", "");
        int likes = 0;
        for (String id : new ArrayList<>(r.store().userIds())) {
            likes += r.store().user(id).taskCounts.getOrDefault(key, 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", r.param("bookId", ""));
        data.put("likeCount", likes);
        data.put("tipCount", likes);
        data.put("bottomType", 0);
        return AppServer.ok(data);
    }

    /**
     * The end-of-book page (PageNewBean): the recommendation cards, then a bottom bar whose button
     * puts the first recommended book on the shelf and opens it (the app adds its status and rating cards).
     */
    private static Object endInfo(AppServer.Request r) {
        Map<String, Object> book = r.store().book(r.param("bookId", ""));
        if (book == null) {
            return AppServer.fail(404, "书籍不存在");
        }
        List<Object> cards = new ArrayList<>();
        List<Object> others = AppServer.list(recommend(r, String.valueOf(book.get("bookId"))).get("recommList"));
        for (Object item : others) {
            Map<?, ?> other = (Map<?, ?>) item;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardkey", "card_left_cover");
            card.put("cardname", other.get("bookName"));
            card.put("data", other);
            cards.add(card);
        }
        if (!others.isEmpty()) {
            Object next = ((Map<?, ?>) others.get(0)).get("bookId");
            Map<String, Object> bottom = new LinkedHashMap<>();
            bottom.put("bookId", next);
            bottom.put("addShelf", true);
            bottom.put("buttonText", "加入书架并继续阅读");
            bottom.put("buttonScheme", "fread://interestingnovel/reader?bookId=" + next + "&chapterIndex=-1");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardkey", "card_bottom_layout");
            card.put("data", bottom);
            cards.add(card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookStatus", Boolean.TRUE.equals(book.get("status")) ? 1 : 0);
        data.put("cards", cards);
        return AppServer.ok(data);
    }

    /** The coins of the chapter-end red packets a user may open each day. */
    private static final int[] CHAPTER_END_PACKETS = {10, 20, 30};

    /** The ad site of the chapter-end red packets' video. */
    private static final int CHAPTER_END_PACKET_SITE = 31;

    /**
     * Claims a chapter-end red packet after its video: the packet that the video's once code names
     * (its position), only the day's next one; its coins are added and the day's count raised.
     */
    private static Object chapterEndRedPacket(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        int position = r.intParam("videoOnceCode", -1);
        synchronized (user) {
            int opened = user.taskCount("chapterEndRedPacket", r.store().today());
            if (position != opened || position >= CHAPTER_END_PACKETS.length) {
                return AppServer.fail(201, position >= 0 && position < opened ? "红包已领取" : "请按顺序领取红包");
            }
            return coins(r, "chapterEndRedPacket", CHAPTER_END_PACKETS[position], CHAPTER_END_PACKETS.length);
        }
    }

    /** Chapter-end info (ChapterEndInfoBean): recommendation and what the reader may still claim. */
    private static Object chapterEndInfo(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recommend", chapterEndBook(r, r.param("bookId", "")));
        if (!Boolean.TRUE.equals(user.profile.get("member"))) {
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("buttonLabel", "免广告阅读");
            vip.put("buttonText", "开通会员");
            data.put("vipAdFree", vip);
        }
        Map<String, Object> hongBao = new LinkedHashMap<>();
        hongBao.put("title", "作者红包");
        hongBao.put("packetCount", user.taskCount("authorHongBao", today));
        data.put("authorHongBaoPop", hongBao);
        Map<String, Object> headPage = new LinkedHashMap<>();
        headPage.put("title", "作者红包");
        headPage.put("dayLimit", 3);
        headPage.put("reloadCountdown", 3);
        headPage.put("packetCount", user.taskCount("authorHongBao", today));
        data.put("authorHongBaoHeadPage", headPage);
        Map<String, Object> flash = new LinkedHashMap<>();
        flash.put("left", Math.max(0, 3 - user.taskCount("chapterEndFlashHongBao", today)));
        flash.put("packetCount", user.taskCount("chapterEndFlashHongBao", today));
        data.put("chapterEndFlashHongBao", flash);
        Map<String, Object> holiday = new LinkedHashMap<>();
        holiday.put("packetCount", user.taskCount("holidayHongBao", today));
        data.put("holidayActivity", holiday);
        Map<String, Object> draw = new LinkedHashMap<>();
        int drawsLeft = Math.max(0, 1 - user.taskCount("bigLuckyDraw", today));
        draw.put("left", drawsLeft);
        draw.put("title", "幸运抽奖");
        draw.put("desc", "今日剩余" + drawsLeft + "次");
        draw.put("scheme", "");
        data.put("bigLuckyDraw", draw);
        List<Object> packets = new ArrayList<>();
        int opened = user.taskCount("chapterEndRedPacket", today);
        for (int i = 0; i < CHAPTER_END_PACKETS.length; i++) {
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("coin", CHAPTER_END_PACKETS[i]);
            packet.put("received", i < opened);
            // only the day's next packet opens its video, whose once code names the packet
            packet.put("scheme", i == opened ? "fread://interestingnovel/reward_video?adSite=" + CHAPTER_END_PACKET_SITE + "&bookId="
                    + r.param("bookId", "") + "&position=" + i + "&videoOnceCode=" + i : "");
            packets.add(packet);
        }
        Map<String, Object> welfare = new LinkedHashMap<>();
        welfare.put("title", "章节红包");
        welfare.put("desc", "今日剩余" + (CHAPTER_END_PACKETS.length - Math.min(opened, CHAPTER_END_PACKETS.length)) + "个");
        welfare.put("packets", packets);
        data.put("welfareMoneyTask", welfare);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("buttonText", "看视频领50金币");
        reward.put("buttonLabel", "领取20金币");
        reward.put("activityBonus", 50);
        reward.put("activityRequire", 20);
        reward.put("activityType", 1);
        reward.put("hasGotDouble", user.taskCount("readReward", today) > 0);
        reward.put("hashVideoGotDouble", user.taskCount("readRewardVideo", today) > 0);
        data.put("extraReward", reward);
        Map<String, Object> download = new LinkedHashMap<>();
        download.put("buttonLabel", "离线阅读");
        download.put("buttonText", "下载本书");
        data.put("downloadToLocalActivity", download);
        if (!Boolean.TRUE.equals(user.profile.get("member"))) {
            Map<String, Object> adFree = new LinkedHashMap<>();
            adFree.put("buttonText", "看视频免30分钟广告");
            adFree.put("buttonTip", "30分钟后恢复广告");
            adFree.put("freeMinutes", 30);
            data.put("videoAdFree", adFree);
        }
        return AppServer.ok(data);
    }

    /**
     * Receives (useFlg 0) or uses (useFlg 1) a coupon of the user (CouponBean): each once per
     * coupon, a use only once received; AccountHandlers' coupon list reads the use back.
     */
    private static Object couponReceive(AppServer.Request r) {
        String recordId = r.param("recordId", "");
        String useFlg = r.param("useFlg", "0");
        Store.User user = r.store().user(r.user());
        String key = "coupon:" + recordId + ":" + useFlg;
        synchronized (user) {
            if (recordId.isEmpty() || user.taskCounts.containsKey(key)) {
                return AppServer.fail(409, recordId.isEmpty() ? "卡券不存在" : "1".equals(useFlg) ? "已使用" : "已领取");
            }
            if ("1".equals(useFlg) && !user.taskCounts.containsKey("coupon:" + recordId + ":0")) {
                return AppServer.fail(409, "卡券未领取");
            }
            user.taskCounts.put(key, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordId", recordId);
        data.put("useFlg", useFlg);
        data.put("status", "1".equals(useFlg) ? 2 : 1);
        return AppServer.ok(data);
    }

    /** Adds coins for one claim of a reward, at most perDay claims a day; answers the new balance. */
    static Object coins(AppServer.Request r, String key, int amount, int perDay) {
        Store.User user = r.store().user(r.user());
        LocalDate today = r.store().today();
        synchronized (user) {
            if (user.taskCount(key, today) >= perDay) {
                return AppServer.fail(201, "今日次数已用完");
            }
            user.countTask(key, today);
            user.earn(amount, today);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coin", amount);
            data.put("gold", amount);
            data.put("totalCoin", user.coins);
            data.put("times", user.taskCount(key, today));
            data.put("totalTimes", perDay);
            return AppServer.ok(data);
        }
    }

    /**
     * The next read-time step (ReportTimeResultBean, in seconds): one step per 10 minutes read, the
     * day's read time standing at the last step claimed, its coins 10 more per step; once the day's
     * 5 are claimed, none (the next at the last).
     */
    private static Object nextReadTimeBonus(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        int done = user.taskCount("doubleReadTime", r.store().today());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nextCoinBonus", 10 * (done + 1));
        data.put("nextTimeMills", 600L * Math.min(done + 1, 5));
        data.put("lastTimeMills", 600L * done);
        data.put("dayReadTime", 600L * done);
        data.put("bottomType", done >= 5 ? 1 : 0);
        data.put("showType", 0);
        return AppServer.ok(data);
    }

    /** Claims the read-time step reached (at most 5 a day): its coins, as text (the app reads a string). */
    private static Object readTimeBonus(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        int done = user.taskCount("doubleReadTime", r.store().today());
        if (r.intParam("readTime", 0) < 600) {
            return AppServer.fail(202, "阅读时长不足");
        }
        Object result = coins(r, "doubleReadTime", 10 * (done + 1), 5);
        Object data = ((Map<?, ?>) result).get("data");
        return data instanceof Map ? AppServer.ok(String.valueOf(((Map<?, ?>) data).get("coin"))) : result;
    }

    /** Reader tasks (ReaderTaskBean: top, vipPop) for a user who is not a member. */
    private static Object readerTask(AppServer.Request r, String key) {
        Store.User user = r.store().user(r.user());
        boolean member = Boolean.TRUE.equals(user.profile.get("member"));
        Map<String, Object> data = new LinkedHashMap<>();
        // the task on top: the coupons in turn (coupons.json's first one the user has not received)
        Map<String, Object> coupon = r.store().coupons.stream().filter(c -> !user.taskCounts.containsKey(
                "coupon:" + ((Number) c.get("id")).longValue() + ":0")).findFirst().orElse(null);
        if (!member && coupon != null) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("recordId", coupon.get("id"));
            task.put("name", coupon.get("name"));
            task.put("desc", coupon.get("desc"));
            task.put("label", "免费" + coupon.get("name") + "待领取");
            task.put("times", 3);
            task.put("start", 1);
            task.put("interval", 3);
            task.put("tipSec", 5);
            data.put("top", task);
        }
        data.put("vipPop", member ? null : new LinkedHashMap<>());
        return AppServer.ok(data);
    }

    /** The personal page (PageNewBean): the header card with the user's counts, then the entries of app.json's personalSettings. */
    private static Object personalPage(AppServer.Request r) {
        Store.User user = r.store().user(r.user());
        long readMillis = 0;
        long todayMillis = 0;
        synchronized (user) {
            for (Map<String, Object> entry : user.history) {
                readMillis += ((Number) entry.get("readTime")).longValue();
            }
            todayMillis = user.taskCount("readTime", r.store().today());
        }
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("nickName", user.profile.get("nickname"));
        top.put("userid", user.userId);
        Map<String, Object> gold = new LinkedHashMap<>();
        gold.put("gold", user.coins);
        top.put("goldReward", gold);
        top.put("readBooks", String.valueOf(user.history.size()));
        top.put("todayReadTime", todayMillis / 60 + "分钟");
        top.put("totalReadTime", readMillis / 60 + "分钟");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardid", "0");
        card.put("cardkey", "personal_top");
        card.put("data", top);
        List<Object> cards = new ArrayList<>();
        cards.add(card);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("cardid", "1");
        settings.put("cardkey", "setting_items");
        settings.put("data", r.store().app.get("personalSettings"));
        cards.add(settings);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cards", cards);
        return AppServer.ok(data);
    }

    /**
     * Ad rules of an ad site. getRuleList answers logged-in users only (10002 otherwise, as the app
     * expects); getRuleListByAdSite, which the app sends without a login, answers guests too.
     */
    private static Object adRules(AppServer.Request r) {
        if ("guest".equals(r.user()) && !r.path.endsWith("ByAdSite")) {
            return AppServer.fail(10002, "请先登录");
        }
        String adSite = r.param("adSite", "0");
        List<Object> rules = new ArrayList<>();
        List<Object> sources = AdsHandlers.sources(adSite);
        for (int i = 0; i < sources.size(); i++) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("adSite", adSite);
            rule.put("adSource", sources.get(i));
            rule.put("adId", adSite + "_" + sources.get(i));
            rule.put("sort", i + 1);
            rules.add(rule);
        }
        return AppServer.ok(rules);
    }
}
