package stats;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

import statistics.StatisticsReporter;

/**
 * The app's event statistics: page views, clicks, exposures and ad load results. Every call comes down
 * to one event with its name and parameters, sent to the statistics server as an action
 * ({@link StatisticsReporter}) and written to the log under the tag "AdStats".
 */
public class AdStatsReporter {
    private static final String TAG = "AdStats";

    private AdStatsReporter() {
    }

    @SafeVarargs
    private static Map<String, Object> params(Map<String, ?> base, Pair<String, ?>... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (base != null) {
            map.putAll(base);
        }
        if (pairs != null) {
            for (Pair<String, ?> pair : pairs) {
                if (pair != null && pair.first != null) {
                    map.put(pair.first, pair.second);
                }
            }
        }
        return map;
    }

    private static Map<String, Object> page(String page, String type, Map<String, ?> base) {
        Map<String, Object> map = params(base);
        if (page != null && !page.isEmpty()) {
            map.put("page", page);
        }
        if (type != null && !type.isEmpty()) {
            map.put("type", type);
        }
        return map;
    }

    /** Sends one event. */
    private static void track(Context context, String event, Map<String, Object> params) {
        Log.i(TAG, event + " " + params);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("event", event);
        action.putAll(params);
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, action);
    }

    @SafeVarargs
    public static void onEvent(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    public static void onEvent(Context context, String event, Map<String, ?> params) {
        track(context, event, params(params));
    }

    public static void onEvent(Context context, String event, String page, String type) {
        track(context, event, page(page, type, null));
    }

    public static void onEventWithParam(Context context, String event, String page, String type) {
        track(context, event, page(page, type, null));
    }

    public static void onPageShow(Context context, String page) {
        track(context, "page_show", page(page, null, null));
    }

    public static void recordPageEnter(Context context, String page) {
        track(context, "page_enter", page(page, null, null));
    }

    public static void reportPage(Context context, String page) {
        track(context, "page_view", page(page, null, null));
    }

    public static void reportPageView(Context context, String page) {
        track(context, "page_view", page(page, null, null));
    }

    @SafeVarargs
    public static void reportPageShow(Context context, String page, Pair<String, ?>... pairs) {
        track(context, "page_show", page(page, null, params(null, pairs)));
    }

    public static void recordBookInfo(Context context, String bookId, String bookName) {
        track(context, "book_info", params(null, new Pair<>("book_id", bookId), new Pair<>("book_name", bookName)));
    }

    public static void reportBook(Context context, String bookId, String bookName) {
        track(context, "book", params(null, new Pair<>("book_id", bookId), new Pair<>("book_name", bookName)));
    }

    public static void reportBookDetail(Context context, String bookId, String bookName, boolean fromListen) {
        track(context, "book_detail", params(null, new Pair<>("book_id", bookId), new Pair<>("book_name", bookName),
                new Pair<>("listen", fromListen)));
    }

    public static void reportRecommendClick(Context context, String bookId, String bookName) {
        track(context, "recommend_click", params(null, new Pair<>("book_id", bookId), new Pair<>("book_name", bookName)));
    }

    public static void report(Context context, String event, String page, String type) {
        track(context, event, page(page, type, null));
    }

    public static void report(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    /** An ad load result: status 0 is filled, any other value failed with the message. */
    public static void report(Context context, String source, String code, int status, String message, int adSite) {
        reportResult(context, source, code, status, message, adSite);
    }

    public static void reportResult(Context context, String source, String code, int status, String message, int adSite) {
        track(context, "ad_result", params(null, new Pair<>("source", source), new Pair<>("code", code),
                new Pair<>("status", status), new Pair<>("msg", message), new Pair<>("adSite", adSite)));
    }

    public static void reportFail(Context context, String source, String code, String errorCode, String step, String message) {
        track(context, "ad_fail", params(null, new Pair<>("source", source), new Pair<>("code", code),
                new Pair<>("error", errorCode), new Pair<>("step", step), new Pair<>("msg", message)));
    }

    public static void reportButtonClick(Context context, String type, String name, String bookId) {
        track(context, "click_" + name, params(null, new Pair<>("type", type), new Pair<>("book_id", bookId)));
    }

    public static void reportCardExposure(Context context, String pageId, String cardId, String cardKey, String cardName,
                                          String position, String ids, String names) {
        track(context, "card_exposure", params(null, new Pair<>("page_id", pageId), new Pair<>("card_id", cardId),
                new Pair<>("card_key", cardKey), new Pair<>("card_name", cardName), new Pair<>("position", position),
                new Pair<>("ids", ids), new Pair<>("names", names)));
    }

    public static void reportClick(Context context, String event, Map<String, ?> params) {
        track(context, event, params(params));
    }

    public static void reportClick(Context context, String event, String page, String type) {
        track(context, event, page(page, type, null));
    }

    public static void reportClick(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    @SafeVarargs
    public static void reportClick(Context context, String event, String page, String type, Pair<String, ?>... pairs) {
        track(context, event, page(page, type, params(null, pairs)));
    }

    public static void reportClickWithCategory(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    public static void reportClickWithParams(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    @SafeVarargs
    public static void report(Context context, String event, Pair<String, ?>... pairs) {
        reportEvent(context, event, pairs);
    }

    @SafeVarargs
    public static void reportEvent(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    public static void reportEvent(Context context, String event, Map<String, ?> params) {
        track(context, event, params(params));
    }

    public static void reportEvent(Context context, String event, String page, String type) {
        track(context, event, page(page, type, null));
    }

    /** A book's contents screen was opened. */
    public static void openDirectory(Context context, String bookId, String bookName) {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("book_id", bookId);
        params.put("book_name", bookName);
        reportEvent(context, "openBookDirectory", "bookDirectory", null, params);
    }

    public static void reportEvent(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    @SafeVarargs
    public static void reportEvent(Context context, String event, String page, String type, Pair<String, ?>... pairs) {
        track(context, event, page(page, type, params(null, pairs)));
    }

    @SafeVarargs
    public static void reportEventPairs(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    public static void reportEventWithParams(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    /** The listening speed chosen on the player page. */
    public static void reportSpeed(Context context, String event, String speed) {
        track(context, event, page("listenbookplay", "button", java.util.Collections.singletonMap("speed", speed)));
    }

    /** The sleep timer chosen on the player page. */
    public static void reportTime(Context context, String event, String time) {
        track(context, event, page("listenbookplay", "button", java.util.Collections.singletonMap("time", time)));
    }

    public static void reportEventWithMap(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    public static void reportExposure(Context context, String event, Map<String, ?> params) {
        track(context, event, params(params));
    }

    public static void reportItemClick(Context context, String cardId, String position, String type, String id,
                                       String bookId, Map<String, ?> params) {
        track(context, "item_click", params(params, new Pair<>("card_id", cardId), new Pair<>("position", position),
                new Pair<>("type", type), new Pair<>("id", id), new Pair<>("book_id", bookId)));
    }

    public static void reportPlay(Context context, String bookId, String source, String chapterIndex, String title, String playCount) {
        track(context, "listen_play", params(null, new Pair<>("book_id", bookId), new Pair<>("source", source),
                new Pair<>("chapter_index", chapterIndex), new Pair<>("title", title), new Pair<>("play_count", playCount)));
    }

    public static void reportStart(Context context, String bookId, String source) {
        track(context, "listen_start", params(null, new Pair<>("book_id", bookId), new Pair<>("source", source)));
    }

    public static void reportExit(Context context, String bookId, String source) {
        track(context, "listen_exit", params(null, new Pair<>("book_id", bookId), new Pair<>("source", source)));
    }

    public static void reportView(Context context, String event, Map<String, ?> params) {
        track(context, event, params(params));
    }

    @SafeVarargs
    public static void reportView(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    @SafeVarargs
    public static void reportWithPairs(Context context, String event, String page, String type, Pair<String, ?>... pairs) {
        track(context, event, page(page, type, params(null, pairs)));
    }

    @SafeVarargs
    public static void trackClick(Context context, String event, String page, String type, Pair<String, ?>... pairs) {
        track(context, event, page(page, type, params(null, pairs)));
    }

    public static void trackClickWithMap(Context context, String event, String page, String type, Map<String, ?> params) {
        track(context, event, page(page, type, params));
    }

    @SafeVarargs
    public static void trackEvent(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    public static void trackKeyValue(Context context, String key, String value) {
        track(context, key, params(null, new Pair<>("value", value)));
    }

    @SafeVarargs
    public static void trackPageEvent(Context context, String event, Pair<String, ?>... pairs) {
        track(context, event, params(null, pairs));
    }

    @SafeVarargs
    public static void trackShow(Context context, String page, Pair<String, ?>... pairs) {
        track(context, "show", page(page, null, params(null, pairs)));
    }

    public static void trackShowWithMap(Context context, String page, Map<String, ?> params) {
        track(context, "show", page(page, null, params));
    }
}
