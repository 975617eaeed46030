/*
 * Static helpers that send listen-book click events to AdStatsReporter. Each call passes the app
 * context from ActivityTracker, a page name ("listenbookDetail" for the detail page,
 * "listenbookplay" for the play page) and the element type "button". Variants with parameters
 * build a fresh map per call, and they print and swallow any exception instead of letting it
 * propagate. The class holds no state.
 */
package app.listen;

import android.text.TextUtils;

import com.talnoria.baselib.util.ActivityTracker;

import java.util.HashMap;
import java.util.Map;

import stats.AdStatsReporter;

public class ListenStats {
    //听书点击事件
    public static void logDetailClick(String eventId) {
        // Unlike the variants with parameters, this call has no try/catch around it.
        AdStatsReporter.reportEvent(ActivityTracker.getAppContext(), eventId, "listenbookDetail", "button");
    }

    public static void logDetailBookClick(String eventId, String bookId, String bookName) {
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("bookId", bookId);
            // bookName is added only when non-empty, so a null or "" name leaves the key out.
            // bookId is always put, even when null.
            if (!TextUtils.isEmpty(bookName)) {
                eventParams.put("bookName", bookName);
            }
            AdStatsReporter.reportEventWithParams(ActivityTracker.getAppContext(), eventId, "listenbookDetail", "button", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDetailNums(String eventId, String bookId, String sets) {
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("bookId", bookId);
            // The count goes through unchanged as a string under "nums".
            eventParams.put("nums", sets);
            AdStatsReporter.reportEventWithParams(ActivityTracker.getAppContext(), eventId, "listenbookDetail", "button", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDetailChapter(String eventId, String bookId, String chapterName, String chapterNum) {
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("bookId", bookId);
            // Chapter name and number are both put as given, nulls included.
            eventParams.put("chapterName", chapterName);
            eventParams.put("chapterNum", chapterNum);
            AdStatsReporter.reportEventWithParams(ActivityTracker.getAppContext(), eventId, "listenbookDetail", "button", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听书播放界面元素点击
    public static void logPlayClick(String eventId) {
        AdStatsReporter.reportEvent(ActivityTracker.getAppContext(), eventId, "listenbookplay", "button");
    }

    /**
     * @param eventId  点击事件ID
     * @param bookId   书籍ID
     * @param bookName 书籍名称
     */
    public static void logPlayBookClick(String eventId, String bookId, String bookName) {
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("bookId", bookId);
            if (!TextUtils.isEmpty(bookName)) {
                eventParams.put("bookName", bookName);
            }
            AdStatsReporter.reportEventWithParams(ActivityTracker.getAppContext(), eventId, "listenbookplay", "button", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param key     speed time
     */
    public static void logSpeedOrTime(String eventId, String key, String value) {
        try {
            // The key picks the reporter: "speed" calls reportSpeed and "time" calls reportTime.
            // Any other key, including null, reports nothing, since TextUtils.equals handles null.
            if (TextUtils.equals(key, "speed")) {
                AdStatsReporter.reportSpeed(ActivityTracker.getAppContext(), eventId, value);
            } else if (TextUtils.equals(key, "time")) {
                AdStatsReporter.reportTime(ActivityTracker.getAppContext(), eventId, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
